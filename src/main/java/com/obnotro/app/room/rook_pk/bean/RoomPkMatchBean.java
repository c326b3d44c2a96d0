package com.obnotro.app.room.rook_pk.bean;

/**
 * A random match that initPkMatch started: the PK mode and time, and ms left before the match expires.
 */
public class RoomPkMatchBean {
    public int pkMode;
    public long fireDuration;
    public long expireTime;
}
