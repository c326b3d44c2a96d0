/*
 * Acts on a target applyer in a room whose roomId is held as a boxed Integer; type and seatType
 * default to 0.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class UpdateApplyerAo extends BaseAo {

    public String userId;
    public Integer roomId;
    public String targetAppId;
    public String targetUserId;
    public int type;
    public int seatType;
}
