package com.app.activitylib.recharge;

/** Asks for the first-recharge options of a user (getRechargeConfig). */
public class RechargeAo {
    public String userId;

    public RechargeAo(String userId) {
        this.userId = userId;
    }
}
