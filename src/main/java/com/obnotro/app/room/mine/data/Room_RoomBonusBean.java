package com.obnotro.app.room.mine.data;

import java.io.Serializable;

/** The room's bonus detail (v.v.r.queryRoomBonusDetail). */
public class Room_RoomBonusBean implements Serializable {
}
