/*
 * Event carrying one int eventType. The static newInstance is only a shortcut for the constructor.
 */
package com.obnotro.app.room.event;

/**
 * 房间加入成功
 */
public class RoomJoinedEvent {
    public int eventType;


    public RoomJoinedEvent(int eventType) {
        this.eventType = eventType;
    }

    public static RoomJoinedEvent newInstance(int eventType) {
        return new RoomJoinedEvent(eventType);
    }
}
