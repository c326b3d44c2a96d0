/*
 * Bean announcing a change of the mic-taking mode in a room, with a message type and text. Every
 * field is private and reached through its own getter and setter.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class TakeMicModeChangeMsg implements Serializable {

    //上麦模式（0：非0元，1：0元）
    private int takeMicMode;
    private int msgType;
    private String roomId;
    private String content;

    public int getTakeMicMode() {
        return takeMicMode;
    }

    public void setTakeMicMode(int takeMicMode) {
        this.takeMicMode = takeMicMode;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
