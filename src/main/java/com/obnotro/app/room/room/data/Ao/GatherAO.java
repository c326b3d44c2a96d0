/*
 * Holds just a user id and a room id, both null until set.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class GatherAO extends BaseAo {
    public String userId;
    public String roomId;
}
