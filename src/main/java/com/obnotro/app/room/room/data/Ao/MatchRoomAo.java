/*
 * roomType starts at 1 unless changed, while userId and uid start null.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class MatchRoomAo extends BaseAo {
    public Integer roomType = 1;

    public String userId;

    public Integer uid;

}
