package com.obnotro.app.room.rook_pk.bean;

/**
 * A PK time option (queryRoomPkTimeOption); isCheck marks the picked one on screen.
 */
public class RoomPkTimeBean {
    public long timeOption;
    public boolean isCheck;
}
