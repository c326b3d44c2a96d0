/*
 * Plain mutable holder of seven values behind getters and setters, with no validation and no link
 * between the fields.
 */
package com.valmelor.data.bean;

import java.math.BigDecimal;

public class RechargeSuccessBean {

    /**
     * amount is a Double (null until set) while coinNum and presents are ints.
     */
    private Double amount;
    /**
     * coinNum and presents are separate ints and no total is kept, so a caller that wants both
     * adds them, e.g. 100 + 20 = 120.
     */
    private int coinNum;//充值金币数
    private String configProductId;
    private String currency;//充值币种
    private String orderId; //订单号
    private int presents;
    /**
     * type is a plain int defaulting to 0, so an unset type cannot be told apart from type 0.
     */
    private int type; //区分充值成功的界面

    /**
     * Returns null until setAmount is called, so unboxing it, e.g. double d = getAmount(), throws
     * NullPointerException in that case.
     */
    public Double getAmount() {
        return amount;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public String getConfigProductId() {
        return configProductId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPresents() {
        return presents;
    }

    public int getType() {
        return type;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setConfigProductId(String configProductId) {
        this.configProductId = configProductId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPresents(int presents) {
        this.presents = presents;
    }

    public void setType(int type) {
        this.type = type;
    }
}
