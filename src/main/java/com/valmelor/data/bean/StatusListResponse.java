/*
 * Serializable carrier of app and device identity fields, a product id, an under-review flag and
 * paging values. Its accessors only copy values in and out. The paging fields are boxed, so they
 * can stay null, while the flag is a primitive that defaults to false.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class StatusListResponse implements Serializable {

  private String appId;

  private String appKey;

  private String deviceId;

  private String packageAppId;

  /**
   * Integer rather than int, so it stays null until set; unboxing it into an int while null throws
   * NullPointerException.
   */
  private Integer pageNo;

  /**
   * Same null rule as pageNo; no check here keeps the size positive or ties it to pageNo.
   */
  private Integer pageSize;

  private String productId;

  /**
   * Primitive boolean, so "not set" and false are the same value.
   */
  private boolean underReview;

  private String userId;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getProductId() {
        return productId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isUnderReview() {
        return underReview;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUnderReview(boolean underReview) {
        this.underReview = underReview;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
