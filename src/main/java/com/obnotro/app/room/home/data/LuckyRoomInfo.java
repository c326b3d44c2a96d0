package com.obnotro.app.room.home.data;

import java.io.Serializable;

/**
 * Serializable record of a room: its id, a stream type code and a needPassword flag kept as an
 * int.
 */
public class LuckyRoomInfo implements Serializable {
    public String roomId;
    public int streamType;
    public int needPassword;

    @Override
    public String toString() {
        // Only roomId is quoted; a null roomId prints as 'null' inside the quotes.
        return "LuckyRoomInfo{" +
                "roomId='" + roomId + '\'' +
                ", streamType=" + streamType +
                ", needPassword=" + needPassword +
                '}';
    }
}
