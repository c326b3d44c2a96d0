package com.obnotro.app.room.event;

/** New room chat items are in RoomData; from is the message's asy flag, isClean a chat wipe. */
public class Room_MsgRoomChatReceiver {
    public int from;
    public boolean isClean;

    public Room_MsgRoomChatReceiver(int from, boolean isClean) {
        this.from = from;
        this.isClean = isClean;
    }
}
