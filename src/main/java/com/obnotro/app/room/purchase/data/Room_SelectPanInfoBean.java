package com.obnotro.app.room.purchase.data;

/**
 * The reply of the purchase service call that returns it; no caller reads its fields.
 */
public class Room_SelectPanInfoBean {
}
