/*
 * Holds a head image, a user id and an app id as private strings reached only through getters and
 * setters; as a Serializable class with no declared ID, it uses a serialVersionUID derived from
 * its shape.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class ComFloatBeanExtraBean implements Serializable {
    private String headImg;

    private String userId;

    private String appId;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
