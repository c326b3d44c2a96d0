package com.obnotro.app.room.purchase.data;

/**
 * The order that a purchase call (buyPropVc, recharge, buyNobleVc) creates.
 */
public class Room_Order {
    public String orderId;
}
