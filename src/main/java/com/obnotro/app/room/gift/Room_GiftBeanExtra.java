package com.obnotro.app.room.gift;

/**
 * The JSON of Room_GiftBean.extra: the time a pick gift adds and the default group count.
 */
public class Room_GiftBeanExtra {
    public int appendDuration;
    public Integer defaultGroupNum;
}
