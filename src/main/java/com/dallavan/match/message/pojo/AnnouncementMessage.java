/*
 * Carries a room's announcement text keyed by room ID, as public fields that also have plain
 * accessors.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class AnnouncementMessage implements Serializable {

    public String roomId;//房间ID
    public String announcement;//公告

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }
}
