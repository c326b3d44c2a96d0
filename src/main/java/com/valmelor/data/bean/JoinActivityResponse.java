/*
 * Serializable bundle of nine strings, moved in and out only through getters and setters: app and
 * package ids, user, IP, app key, device, extra, activity type and activity id. No field has a
 * default, so each is null until set.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class JoinActivityResponse implements Serializable {

    private String appId;

    private String packageAppId;

    private String userId;

    private String ip;

    private String appKey;

    private String deviceId;

    /**
     * A plain string here; unlike the message classes, this class does no JSON handling of it.
     */
    private String extra;

    /**
     * Both activity fields are strings, so any numeric type or id arrives as text.
     */
    private String activityType;

    private String activityId;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getExtra() {
        return extra;
    }

    public String getUserId() {
        return userId;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    public String getIp() {
        return ip;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppId() {
        return appId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

}
