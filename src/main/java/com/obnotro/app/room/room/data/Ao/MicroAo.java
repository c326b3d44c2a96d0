/*
 * Holds fields for a seat action on a room and a target user; seatType alone is primitive and
 * defaults to 0, while the other fields start null.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class MicroAo extends BaseAo {

    public String userId;
    public String targetAppId;
    public String targetUserId;
    public String roomId;
    public Integer orderNo;
    public Integer eventType;
    public int seatType;
    public String token;
    public Integer extraTag;
}
