package com.obnotro.app.room.rook_pk.bean;

/**
 * The invitation that invitePk creates: its id, the PK mode and time, and ms left before it expires.
 */
public class InvitePkBean {
    public Long inviteId;
    public int pkMode;
    public long fireDuration;
    public long expireTime;
}
