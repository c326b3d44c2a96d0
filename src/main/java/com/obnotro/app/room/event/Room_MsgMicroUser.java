package com.obnotro.app.room.event;

/** The current user went on (userStatus 1) or off (0) a seat. */
public class Room_MsgMicroUser {
    public int userStatus;

    public Room_MsgMicroUser(int userStatus) {
        this.userStatus = userStatus;
    }
}
