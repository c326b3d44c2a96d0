/*
 * Mutable holder of seven String fields, each with one getter and one setter and no validation, so
 * any field left unset reads as null.
 */
package com.valmelor.data.bean;

/**
 * 签到确认请求实体类
 */

public class QueryDailySignInResponse {

    private String appId;
    /**
     * appKey is stored and returned exactly as given, with no transformation in this class.
     */
    private String appKey;
    private String userId;//用户id
    /**
     * activityType is a String here, unlike the int activityType in RechargeBody, so sharing a
     * value between the two needs parsing, e.g. Integer.parseInt("0").
     */
    private String activityType;//活动类型
    private String ip;//当前地址
    private String packageAppId;//包名
    private String deviceId;//设备id

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getIp() {
        return ip;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
