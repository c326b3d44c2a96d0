/*
 * Tells a room its new fan level limit for seats, as a Serializable pair behind plain accessors.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class ChangeSeatLimitTypeMsg implements Serializable {

    private String roomId;// 房间 ID
    private int seatFansLevel; // 麦位等级限制

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getSeatFansLevel() {
        return seatFansLevel;
    }

    /**
     * Accepts any int, including zero or a negative value, without checks.
     */
    public void setSeatFansLevel(int seatFansLevel) {
        this.seatFansLevel = seatFansLevel;
    }
}
