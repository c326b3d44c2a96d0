/*
 * Serializable auth payload that fills itself at construction: the token, user id, latitude and
 * longitude come from RoomGuideStore, language from LanguageUtil using the application context,
 * device from UserModel, and appId is a fixed literal. The values are captured once, so later
 * changes in storage are not seen unless a setter is called.
 */
package com.valmelor.data.bean;

import com.valmelor.MYApplication;
import com.valmelor.UserModel;

import java.io.Serializable;

import va.LanguageUtil;

import app.storage.RoomGuideStore;

public class UserAuthBean implements Serializable {

  /** 设备ID */
  public String device;

  /** 语言 */
  public String language;
  /** 纬度 */
  public String lat;

  /** 经度 */
  public String lng;

  /** 地区 */
  public String region;
  private String appId;

  private String token;

  private String userId;

  /**
   * Each store lookup passes "" as the default, so a missing key yields an empty string rather
   * than null. region is never assigned here and stays null.
   */
  public UserAuthBean() {
    super();
    this.token = RoomGuideStore.getStringApp("userToken", "");
    // A fixed literal is assigned here, and setAppId can replace it afterwards.
    this.appId = "YOUR_APP_ID";
    this.userId = RoomGuideStore.getStringApp("userId", "");
    // Needs MYApplication's context to be available when the bean is built.
    this.language = LanguageUtil.getLanguage(MYApplication.getAppContext());
    this.lat = RoomGuideStore.getStringApp("SP_KEY_LATITUDE", "");
    this.lng = RoomGuideStore.getStringApp("SP_KEY_LONGITUDE", "");
    this.device = UserModel.getDeviceId();
  }

  public String getAppId() {
    return appId;
  }

  public String getToken() {
    return token;
  }

  public String getUserId() {
    return userId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
