/*
 * Serializable holder of seven String fields for app, user and device identity, each with a getter
 * and setter and no validation, so any unset field reads as null.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure, and adding,
 * removing or retyping a field changes it so that older serialized forms fail to load.
 */
public class QueryRandomInfoResponse implements Serializable {

    private String appId;
    private String appKey;
    private String userId;//用户id
    private String ip;//ip地址
    private String packageAppId;//app包名
    private String deviceId;//设备id
    private String androidId;//安卓id

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUserId() {
        return userId;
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

    public String getAndroidId() {
        return androidId;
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

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }
}
