/*
 * Mutable account summary: balances of diamonds and gold, noble, VIP, ride and role levels, expiry
 * values and status codes, plus app and user ids. Every accessor stores or returns its field
 * unchanged. Numeric fields default to 0 and Strings to null until set. The class does not
 * implement Serializable, unlike several sibling beans.
 */
package com.valmelor.data.bean;

public class UserAccountDetailBean {
    private String appId; //应用Id
    /**
     * Balances are ints; setters accept negatives and do no overflow or range handling.
     */
    private int diamonds; //钻石余额
    private int gold; //金币余额
    private int nobleBuyWay; //贵族来源
    /**
     * Noble expiry is an int, while vipExpire is a String, so the two expiry values arrive in
     * different forms and must be compared with that in mind.
     */
    private int nobleExpire; //贵族到期时间
    private int nobleLevel; //贵族等级
    /**
     * A status code is taken as given; an unset value reads 0, indistinguishable from an explicit
     * 0.
     */
    private int payStatus; //支付状态
    private int rideLevel; //坐骑等级
    private int userGrade; //用户角色
    private String userId; //用户Id
    /**
     * Kept as raw text; no date parsing happens here.
     */
    private String vipExpire; //vip到期时间
    private int vipLevel; //vip等级
    /**
     * Like the other codes, 0 is both the default and a possible real value.
     */
    private int vipStatus; //vip状态
    private int vipType; //vip来源

    public String getAppId() {
        return appId;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public int getGold() {
        return gold;
    }

    public int getNobleBuyWay() {
        return nobleBuyWay;
    }

    public int getNobleExpire() {
        return nobleExpire;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getRideLevel() {
        return rideLevel;
    }

    public int getUserGrade() {
        return userGrade;
    }

    public String getUserId() {
        return userId;
    }

    public String getVipExpire() {
        return vipExpire;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public int getVipType() {
        return vipType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setNobleBuyWay(int nobleBuyWay) {
        this.nobleBuyWay = nobleBuyWay;
    }

    public void setNobleExpire(int nobleExpire) {
        this.nobleExpire = nobleExpire;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setRideLevel(int rideLevel) {
        this.rideLevel = rideLevel;
    }

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVipExpire(String vipExpire) {
        this.vipExpire = vipExpire;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
