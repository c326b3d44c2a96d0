/*
 * Signals that a ban in a room has been lifted, giving the room and an order number.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class BanCanceled implements Serializable {

    public String roomId;     //房间ID
    public int orderNo;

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

    /**
     * Lists orderNo before roomId and quotes roomId, so a null room prints as roomId='null'.
     */
    @Override
    public String toString() {
        return "BanCanceled{" +
                "orderNo=" + orderNo +
                ", roomId='" + roomId + '\'' +
                '}';
    }
}
