/*
 * Request body for queryPayWay. channel starts as googleplay unless the caller overwrites it.
 */
package com.obnotro.app.room.purchase.data;

import com.dallavan.match.common.user.BaseAo;

public class Room_PayWayAo extends BaseAo {

    //支付渠道
    public String channel = "googleplay";

}
