/*
 * Pages through a room's applyers; pageSize and pageNo are primitives that start at 0.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class QueryApplyerAo extends BaseAo {

    public String userId;
    public String roomId;
    public int pageSize;
    public int pageNo;

}
