/*
 * Holds a message type code and a countdown value as two primitive ints. Both are 0 until set, and
 * they are read and written only through getters and setters.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class MatchTimeMessage implements Serializable{

    private int msgType;
    private int countDown;

    public int getCountDown() {
        return countDown;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

}
