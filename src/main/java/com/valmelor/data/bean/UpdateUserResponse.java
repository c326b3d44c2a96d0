/*
 * Serializable record of eleven String fields describing a user update: age, birthday, head image,
 * language, nickname, profile, and app, package, device and user identifiers. Every accessor is a
 * direct copy with no parsing, so age and birthday stay text in whatever format the caller
 * supplies. Unset fields read null.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class UpdateUserResponse implements Serializable {

  /**
   * Even numeric-looking values such as age are Strings here, so a caller must parse them and
   * handle failures itself.
   */
  private String age;
  private String appId;
  private String appKey;
  /**
   * No date parsing or validation happens on the way in or out.
   */
  private String birthday;
  private String deviceId;
  private String headImg;
  private String lang;
  private String nickname;
  private String packageAppId;
  private String profile;
  private String userId;

    public String getAge() {
        return age;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getLang() {
        return lang;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    public String getProfile() {
        return profile;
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

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
