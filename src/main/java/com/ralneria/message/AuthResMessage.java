package com.ralneria.message;

/**
 * Reply to the auth message (type 32769, plain JSON): code 0 is a good login, 1 a token that does not
 * exist, 2 a token that is not valid.
 */
public class AuthResMessage {
    public int code;
    public String msg;
}
