/*
 * Request object carrying the user id for the room level detail query.
 */
package com.obnotro.app.room.level;

import com.dallavan.match.common.user.BaseAo;

public class Room_RoomLevelAo extends BaseAo {
    public String userId;
}
