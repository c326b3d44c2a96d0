/*
 * Carries a room invitation's countdown data: the room id, remaining and total counts, an expiry
 * value and a room state. Every field except state also has a bean getter and setter.
 */
package com.dallavan.match.message.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomInviteStart implements Serializable {

    public String roomId;
    public int rest;
    public int total;
    /**
     * Gson reads this value from either the JSON key expireTime or timeLeft, and always writes it
     * back under expireTime.
     */
    @SerializedName(value = "expireTime", alternate = "timeLeft")
    public int expireTime;
    /** 1：粉钻房间（移除单人连麦）2：普通房间 */
    public int state;

    @Override
    public String toString() {
        // The text is labelled EnterRoom and leaves out the state field, so logs will not show
        // whether the room is the pink-diamond kind.
        return "EnterRoom{roomId='" + roomId + '\''
                + ", total='" + total + '\''
                + ", rest='" + rest + '\''
                + ", expireTime='" + expireTime + '\''
                + '}';
    }

    public int getExpireTime() {
        return expireTime;
    }

    public int getRest() {
        return rest;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getTotal() {
        return total;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setRest(int rest) {
        this.rest = rest;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
