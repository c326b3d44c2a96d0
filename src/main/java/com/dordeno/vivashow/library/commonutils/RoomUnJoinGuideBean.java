package com.dordeno.vivashow.library.commonutils;

/**
 * One entry of the stored room-guide list: the room, the day it was last recorded (yyyy/MM/dd)
 * and the guide message shown for it, empty when none.
 */
public class RoomUnJoinGuideBean {
    public String roomId;
    public String currentDate;
    public String msg;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
