/*
 * Carries a seat order number and a room id, with plain accessors and a toString that prints both;
 * the public fields and the accessors read and write the same two values.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class CloseMic implements Serializable {
    public int orderNo;
    public String roomId;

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
    @Override
    public String toString() {
        return "CloseMic{" +
                "orderNo=" + orderNo +
                ", roomId='" + roomId + '\'' +
                '}';
    }
}
