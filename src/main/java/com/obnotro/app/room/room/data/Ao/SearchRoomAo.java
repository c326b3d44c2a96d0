/*
 * Holds a single String roomId, which is null until set.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class SearchRoomAo extends BaseAo {
    public String roomId;
}
