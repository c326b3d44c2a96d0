/*
 * Serializable record with the same fields as LockedWheat: order number, room id and status. It
 * uses public fields plus plain accessors.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class LockedWheatCancel implements Serializable {
    /**
     * Unset ints read as 0.
     */
    public int orderNo;
    public String roomId;
    public int status;

    /**
     * Only the LockedWheatCancel label distinguishes this output from LockedWheat's.
     */
    @Override
    public String toString() {
        return "LockedWheatCancel{orderNo=" + this.orderNo + ", status=" + this.status + ", roomId='" + this.roomId + '\'' + '}';
    }

    public int getOrderNo() {
        return this.orderNo;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * The setters store values as given, with no checks.
     */
    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
