/*
 * Requests one page for an owner given by app id and user id; pageNo and pageSize stay 0 unless
 * set.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class FansListAo extends BaseAo {

    public String userId;
    public String ownerAppId;
    public String ownerUserId;
    public int pageNo;
    public int pageSize;
}
