/*
 * Request body extending BaseAo with a user id and numeric theme id.
 */
package com.obnotro.app.room.mine.data;

import com.dallavan.match.common.user.BaseAo;

public class Room_RoomThemeAo extends BaseAo {
    public String userId;
    public int themeId;
}
