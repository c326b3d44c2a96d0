/*
 * Serializable record with the same fields as LeftWheat: order number, room id, int status and
 * user id. The fields are public and have plain getters and setters.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class LeftWheatByAnchor implements Serializable {
    /**
     * Ints default to 0 when they are not set.
     */
    public int orderNo;
    public String roomId;
    public int status;
    public String userId;

    /**
     * Only the LeftWheatByAnchor label tells this output apart from LeftWheat's.
     */
    @Override
    public String toString() {
        return "LeftWheatByAnchor{orderNo=" + this.orderNo + ", status=" + this.status + ", roomId='" + this.roomId + '\'' + ", userId='" + this.userId + '\'' + '}';
    }

    /**
     * Getters return the fields unchanged.
     */
    public int getOrderNo() {
        return this.orderNo;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Plain assignment, with no checks.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
