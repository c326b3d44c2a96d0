package com.obnotro.app.room.home.data;

import com.dallavan.match.common.user.BaseAo;

/**
 * Request fields for a pick: the acting user, room, seat and pick id, plus a target user, its app
 * and a gift.
 */
public class PickAo extends BaseAo {
    public String userId;
    public String roomId;
    public String seatNo;
    public String pickId;
    public String targetUserId;
    public String targetAppId;
    public String giftId;
}
