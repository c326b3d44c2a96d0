/*
 * Serializable set of match parameters: package and app ids, user id, IP, app key, device and
 * Android ids, an integer stream type and a boolean named disjunctor. Values pass unchanged
 * through getters and setters, with no defaults.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class MatchAnchorResponse implements Serializable {

    private String packageAppId;

    private String userId;

    private String ip;

    private String appKey;

    private String appId;

    private String deviceId;

    /**
     * 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int streamType;

    /**
     * Separate from deviceId; both are plain strings and neither is filled automatically.
     */
    private String androidId;

    /**
     * False until set; its getter is isDisjunctor, following the boolean accessor convention.
     */
    private boolean disjunctor;

    public String getIp() {
        return ip;
    }

    public boolean isDisjunctor() {
        return disjunctor;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setDisjunctor(boolean disjunctor) {
        this.disjunctor = disjunctor;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
