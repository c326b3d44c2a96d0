package com.valmelor.data.bean;

import java.io.Serializable;

/**
 * The getUserAccountDetail reply: VIP and pay state, the VIP expiry, gold and the AETD flag.
 */
public class GetUserAccountDetailBean implements Serializable {
    public boolean AETD;
    private int vipStatus;
    private int payStatus;
    private String vipExpire;
    private long gold;

    public int getVipStatus() {
        return vipStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getVipExpire() {
        return vipExpire;
    }

    public long getGold() {
        return gold;
    }
}
