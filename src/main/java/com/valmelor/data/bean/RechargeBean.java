/*
 * Serializable holder of an orderId and an extra String, both null until set and exposed through
 * plain accessors.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class RechargeBean implements Serializable{

    private String orderId;//订单号
    private String extra;

    public String getExtra() {
        return extra;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
