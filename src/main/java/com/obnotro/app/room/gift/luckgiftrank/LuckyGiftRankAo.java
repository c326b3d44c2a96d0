/*
 * Paging request built by both fragments; only the ranking query fills roomId.
 */
package com.obnotro.app.room.gift.luckgiftrank;

import com.dallavan.match.common.user.BaseAo;

public class LuckyGiftRankAo extends BaseAo {
    public String userId;
    public String roomId;
    public int pageNo;
    public int pageSize;
}
