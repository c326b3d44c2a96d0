/*
 * Serializable holder for one smile message. It carries a user's avater, nickName, userId and uid,
 * a roomId, effect and previewUrl strings, and two int codes, msgType and extendType. All fields
 * are private and read and written only through the plain getters and setters.
 */
package com.obnotro.app.room.event;

import java.io.Serializable;

public class MsgSmileEvent implements Serializable {
    private String avater;
    private String effect;
    private String nickName;
    private String previewUrl;
    private String roomId;
    private String userId;
    /**
     * This numeric id is stored beside the string userId. The class never compares the two or
     * keeps them in step.
     */
    private long uid;
    private int msgType;
    private int extendType;

    /**
     * Prints every field, but labels nickName as "nickname" and puts msgType third, so the log
     * text does not follow the field order.
     */
    @Override
    public String toString() {
        return "MsgSmileEvent{" +
                "avater='" + avater + '\'' +
                ", effect='" + effect + '\'' +
                ", msgType=" + msgType +
                ", nickname='" + nickName + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                ", roomId='" + roomId + '\'' +
                ", uid=" + uid +
                ", extendType=" + extendType +
                ", userId='" + userId + '\'' +
                '}';
    }

    public String getAvater() {
        return avater;
    }

    public String getEffect() {
        return effect;
    }


    public int getExtendType() {
        return extendType;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * None of the setters checks its argument. A null string is stored as given and prints as
     * "null" in toString.
     */
    public void setAvater(String avater) {
        this.avater = avater;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setExtendType(int extendType) {
        this.extendType = extendType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
