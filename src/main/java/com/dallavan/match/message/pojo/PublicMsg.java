/*
 * Pairs an int messageState with a room id. Both are set by the only constructor, and both are
 * also public with getters and setters.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class PublicMsg implements Serializable {
    /**
     * Declaring this constructor removes the implicit no-argument one, so every creation through
     * new must supply both values.
     */
    public PublicMsg(int messageState,String roomId) {
        this.messageState = messageState;
        this.roomId = roomId;
    }

    /**
     *直播
     * 连线匹配
     * 结束
     */

   public  int messageState;
   public  String roomId;
    public  int getMessageState() {
        return messageState;
    }

    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
