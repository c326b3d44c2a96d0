/*
 * Holds a message type and a seat type as ints, plus room id, user id, app id and nickname as
 * Strings. Each field is private behind a getter and setter.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class NewApplyMsg implements Serializable{

    private int msgType;
    private int seatType;
    private String roomId;
    private String userId;
    private String appId;
    private String nickname;

    public String getAppId() {
        return appId;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * The accessor pair is named NickName while the field is nickname. Tools that derive JavaBeans
     * property names from accessors therefore see nickName, not the field's spelling.
     */
    public String getNickName() {
        return nickname;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getSeatType() {
        return seatType;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSeatType(int seatType) {
        this.seatType = seatType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
