/*
 * Request body extending BaseAo that carries only a user id.
 */
package com.obnotro.app.room.mine.data;

import com.dallavan.match.common.user.BaseAo;

public class Room_RoomBonusAo extends BaseAo {
    public String userId;
}
