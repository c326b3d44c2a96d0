/*
 * Carries one seat-grab request: room, user, token, seat order number, the onSeatFlag background
 * switch and seatType. Every field except seatType also has a getter and a setter that reach the
 * same public field, and toString prints token, room, order and flag but leaves out userId and
 * seatType.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

//主播抢上麦
public class EmbraceWheat implements Serializable {
    public int orderNo;
    public String roomId;
    public String userId;
    public String token;
    // 是否需要切换背景
    public boolean onSeatFlag;

    public boolean isOnSeatFlag() {
        return onSeatFlag;
    }

    public void setOnSeatFlag(boolean onSeatFlag) {
        this.onSeatFlag = onSeatFlag;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Declared after the accessors and has none of its own; a new instance starts at 0, the value
     * that marks entering the room.
     */
    public int seatType; //麦上 下 进房间 0

    @Override
    public String toString() {
        return "EmbraceWheat{" +
                "token='" + token + '\'' +
                ", roomId='" + roomId + '\'' +
                ", orderNo=" + orderNo +
                ", onSeatFlag=" + onSeatFlag +
                '}';
    }
}
