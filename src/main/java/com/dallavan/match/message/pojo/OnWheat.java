/*
 * Describes one seat slot by its orderNo and status, with optional content, user id and room id.
 * All five fields are public, and four of them also have getters and setters.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class OnWheat implements Serializable {
    /**
     * These status constants are private, so code outside this class cannot refer to them by name.
     */
    private static final int STATUE_NULL = 0;
    private static final int STATUE_USED = -1;
    private static final int STATUE_CLOSE = 1;

    public int orderNo;
    public int status;
    /**
     * content has no getter or setter and is reached only through the public field, though
     * toString still prints it.
     */
    public String content;
    public String userId;
    public String roomId;

    public int getOrderNo() {
        return orderNo;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "OnWheat{" +
                "orderNo=" + orderNo +
                ", status=" + status +
                ", content='" + content + '\'' +
                ", userId='" + userId + '\'' +
                ", roomId='" + roomId + '\'' +
                '}';
    }
}
