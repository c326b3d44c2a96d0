/*
 * Maps integer status codes to named constants with a message. valueOf(int) scans values() in
 * order and adds an int overload beside the enum's built-in valueOf(String).
 */
package com.dallavan.service.message;

public enum AuthStatusCallback$ErrorCode {
        UNKNOWN(-1,"unknown"),
        CONNECTED(0,"connected");

        private int code;
        private String msg;

        AuthStatusCallback$ErrorCode(int code,String msg){
            this.code = code;
            this.msg = msg;
        }

        public int getValue(){
            return code;
        }

        public String getMessage(){
            return this.msg;
        }

        /**
         * For example, valueOf(0) yields CONNECTED, while valueOf(7) and valueOf(-1) both yield
         * UNKNOWN.
         */
        public static AuthStatusCallback$ErrorCode valueOf(int code){
            for (AuthStatusCallback$ErrorCode c : AuthStatusCallback$ErrorCode.values()){
                if (code == c.getValue()){
                    return c;
                }
            }
            // Unmatched codes are reported through the shared UNKNOWN constant, left unchanged
            return UNKNOWN;
        }
    }
