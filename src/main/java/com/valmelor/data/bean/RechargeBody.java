/*
 * Gathers nineteen values for a recharge request: app and device identity, user, goods, pricing
 * and payment-channel details. It is a plain mutable holder with no validation, so ints default to
 * 0, the Strings and the BigDecimal price to null, and every value reaches whoever reads it
 * exactly as it was set.
 */
package com.valmelor.data.bean;

import java.math.BigDecimal;

public class RechargeBody {

    /**
     * An unset activityType also reads as 0, the same as an explicit 0, because int fields default
     * to 0.
     */
    private int activityType;//活动类型，比如说像限时这种特殊活动这时候就为那种活动的类型0普通充值礼包活动
    private String appId;
    private String appKey;
    private int bizVersion;//版本号
    private int buyGoodsType;//购买商品的类型商品类型
    /**
     * channel and payChannel are separate Strings and channelType is a separate int; none is
     * derived from another, so each must be set on its own.
     */
    private String channel;//渠道类型
    private int channelType; //终端类型
    private String country;//所在国家
    /**
     * currency is free text and nothing here ties it to payPrice, so a payPrice of 9.99 only has
     * meaning together with the currency code the caller sets.
     */
    private String currency; //用户实时货币币种
    private String deviceId;//设备id
    /**
     * extra is an opaque String that this class passes through unchanged.
     */
    private String extra;//额外信息
    private String goodsUniqueCode;//商品唯一码
    private String ip;//当前ip
    private String packageAppId;//包名
    private String pageName;//当前页面名字
    private String payChannel;//支付渠道
    /**
     * BigDecimal keeps the exact decimal amount; compare with compareTo, because equals treats 9.9
     * and 9.90 as different when their scales differ.
     */
    private BigDecimal payPrice;//商品金额
    private String pmId;//支付方式，编号
    private String userId;//用户id

    public int getActivityType() {
        return activityType;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getBizVersion() {
        return bizVersion;
    }

    public int getBuyGoodsType() {
        return buyGoodsType;
    }

    public String getChannel() {
        return channel;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExtra() {
        return extra;
    }

    public String getGoodsUniqueCode() {
        return goodsUniqueCode;
    }

    public String getIp() {
        return ip;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public BigDecimal getPayPrice() {
        return payPrice;
    }

    public String getPmId() {
        return pmId;
    }

    public String getUserId() {
        return userId;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setBizVersion(int bizVersion) {
        this.bizVersion = bizVersion;
    }

    public void setBuyGoodsType(int buyGoodsType) {
        this.buyGoodsType = buyGoodsType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGoodsUniqueCode(String goodsUniqueCode) {
        this.goodsUniqueCode = goodsUniqueCode;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * Stores the given reference; BigDecimal is immutable, so sharing it with the caller cannot
     * change the stored price.
     */
    public void setPayPrice(BigDecimal payPrice) {
        this.payPrice = payPrice;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
