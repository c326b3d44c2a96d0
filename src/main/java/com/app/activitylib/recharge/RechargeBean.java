package com.app.activitylib.recharge;

import java.util.List;

/** The first-recharge options that getRechargeConfig answers. */
public class RechargeBean {
    public List<MoneyConfigExtBOSBean> moneyConfigExtBOS;
}
