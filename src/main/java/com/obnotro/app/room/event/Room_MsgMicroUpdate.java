package com.obnotro.app.room.event;

import com.obnotro.app.room.room.data.MicroBean;

/** One seat changed: its position (order number) and new state. */
public class Room_MsgMicroUpdate {
    public int position;
    public MicroBean microBean;

    public Room_MsgMicroUpdate(int position, MicroBean microBean) {
        this.position = position;
        this.microBean = microBean;
    }
}
