/*
 * Plain holder for one status-list entry: ten String fields covering age, app id, city, flag and
 * head image URLs, nickname, region name, uid, user id and video URL. Every accessor reads or
 * writes its field directly, with no validation or conversion, and unset fields read null.
 */
package com.valmelor.data.bean;

public class StatusListBean {
  /**
   * Age is kept as text, so no numeric parsing or range check happens here.
   */
  private String age;
  private String appId;
  private String city;
  private String flagUrl;
  private String headImg;
  private String nickname;
  private String regionName;
  /**
   * uid and userId are independent fields; nothing keeps them consistent.
   */
  private String uid;
  private String userId;

  /**
   * Stored verbatim; the URL is not checked or normalized.
   */
  private String videoUrl;

    public String getAge() {
        return age;
    }

    public String getAppId() {
        return appId;
    }

    public String getCity() {
        return city;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
