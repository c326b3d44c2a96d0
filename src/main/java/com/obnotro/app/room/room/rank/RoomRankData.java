package com.obnotro.app.room.room.rank;

import java.io.Serializable;

/** Answer of v.statis.queryAllRoomRankList. */
public class RoomRankData implements Serializable {
}
