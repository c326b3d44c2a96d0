package com.obnotro.app.room.rook_pk.bean;

import java.util.List;

/**
 * The PK requests pending for a room (queryPendingInfo): sent invitations and a running match.
 */
public class RoomPeddingBean {
    public List<InvitePkBean> inviteInfos;
    public RoomPkMatchBean matchInfo;
}
