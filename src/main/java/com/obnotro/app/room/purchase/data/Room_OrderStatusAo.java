/*
 * Request body for checkThirdOrderStatus, which names an order by its business id and its
 * third-party id.
 */
package com.obnotro.app.room.purchase.data;

import com.dallavan.match.common.user.BaseAo;

public class Room_OrderStatusAo extends BaseAo {

    public String bizOrderId;
    public String thirdOrderId;
    public String channel;
    public String userId;
    //校验总和
    public String checkSum;
}
