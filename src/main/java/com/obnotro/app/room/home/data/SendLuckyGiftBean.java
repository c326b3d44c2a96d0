package com.obnotro.app.room.home.data;

/**
 * The reply of joinActivity: extra carries the reward as JSON.
 */
public class SendLuckyGiftBean {
    public String extra;
}
