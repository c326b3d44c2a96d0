package com.valmelor.data.bean;

import java.io.Serializable;

/**
 * The getUserAccountDetail reply: VIP and pay state, the VIP expiry and the AETD flag.
 */
public class GetUserAccountDetailBean implements Serializable {
    public boolean AETD;
    private int vipStatus;
    private int payStatus;
    private String vipExpire;

    public int getVipStatus() {
        return vipStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getVipExpire() {
        return vipExpire;
    }
}
