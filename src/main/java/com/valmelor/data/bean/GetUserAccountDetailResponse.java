/*
 * Carries the five identifiers a request names (package app, app, user, app key and product), each
 * set through its own setter; no getter is shown, so the values leave the object only when it is
 * serialized as part of a request body.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

/**
 * The request body that names the app and user (updateVersion, getUserAccountDetail).
 */
public class GetUserAccountDetailResponse implements Serializable {
    private String packageAppId;
    private String appId;
    private String userId;
    private String appKey;
    private String productId;

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
