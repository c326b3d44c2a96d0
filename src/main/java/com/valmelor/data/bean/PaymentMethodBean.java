/*
 * Holds one payment method's icon, sort order, bonus rate, app id, channel name and integer pay
 * type, set and read through plain accessors. Unlike most beans here, it does not implement
 * Serializable.
 */
package com.valmelor.data.bean;

import java.math.BigDecimal;

public class PaymentMethodBean {

    private String icon;
    /**
     * Plain int, 0 when unset; this class does no sorting itself.
     */
    private int sort;
    /**
     * presentRate is the bonus share of a pack paid this way; 0 when never set.
     */
    private double presentRate;
    private String appId;
    private String payChannel;
    /**
     * 0 until set; payChannel is a string while payType is an int.
     */
    private int payType;

    public String getIcon() {
        return icon;
    }

    public int getSort() {
        return sort;
    }

    public double getPresentRate() {
        return presentRate;
    }

    public String getAppId() {
        return appId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public int getPayType() {
        return payType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setPresentRate(double presentRate) {
        this.presentRate = presentRate;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
