/*
 * Event carrying one int eventType, built either with the constructor or with the equivalent
 * static newInstance factory.
 */
package com.obnotro.app.room.event;

/**
 * 用户信息更新
 */
public class Room_UserInfoUpdateEvent {

    public int eventType;

    public Room_UserInfoUpdateEvent(int eventType) {
        this.eventType = eventType;
    }

    public static Room_UserInfoUpdateEvent newInstance(int eventType) {
        return new Room_UserInfoUpdateEvent(eventType);
    }
}
