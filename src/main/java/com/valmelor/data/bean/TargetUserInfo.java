/*
 * Serializable profile snapshot of a target user: six private String fields with getter/setter
 * pairs, plus a public countryCode. All values pass through unchanged and read null until set.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class TargetUserInfo implements Serializable {

    private String age;
    private String appId;
    private String headImg;
    private String nickname;
    private String uid;
    private String userId;

    /**
     * Unlike the other fields, this one is public and has no accessor pair, so callers read and
     * write it directly, and accessor-based tools will not see it as a property.
     */
    public String countryCode;

    public String getAge() {
        return age;
    }

    public String getAppId() {
        return appId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
