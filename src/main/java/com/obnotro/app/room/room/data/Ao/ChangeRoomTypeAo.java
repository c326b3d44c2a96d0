/*
 * Holds a user, a room id and an int type, plus a boxed gameCategory that can stay null.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class ChangeRoomTypeAo extends BaseAo {
    public String userId;
    /**
     * 房间id
     */
    public String roomId;
    public int type;

    public Integer gameCategory;
}
