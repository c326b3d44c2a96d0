package com.obnotro.app.room.event;

/** The user toggled their microphone in the chat bar. */
public class Room_MsgMicroSwitch {
    public boolean open;

    public Room_MsgMicroSwitch(boolean open) {
        this.open = open;
    }
}
