package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** One supporter of a seat user (v.v.r.querySeatCounterList). */
public class RoomCalBean implements Serializable {
    public String headImg;
    public String nickname;
    public long giftValue;
}
