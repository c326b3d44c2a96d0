/*
 * Holds a user id and a room id as public fields on top of BaseAo.
 */
package com.obnotro.app.room.pk;

import com.dallavan.match.common.user.BaseAo;

public class QueryPkAo extends BaseAo {

    public String userId;
    public String roomId;
}
