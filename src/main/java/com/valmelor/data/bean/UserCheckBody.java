/*
 * Request body for the user check: the app and user asking, plus a device string and an IP
 * address, set through setters only, with no getters.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

/**
 * The userCheck request: who asks, from which device and address.
 */
public class UserCheckBody implements Serializable {
    private String appId;
    private String userId;
    private String device;
    private String ip;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
