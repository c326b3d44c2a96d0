package com.obnotro.app.room.room.create;

import java.io.Serializable;

/** A room type offered on the create screen: its label and id (0 chat, 1 dating, 2 CP). */
public class ChatRoomTypeBean implements Serializable {
    public String type;
    public int typeId;
}
