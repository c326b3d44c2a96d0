/*
 * Groups the values of a phone-based message: app id and key, device, IP, package app id, phone,
 * product id and zone, all as Strings. Every field has a plain getter and setter and starts as
 * null.
 */
package com.valmelor.data.bean;

/**
 * Unlike most of the beans alongside it, this class does not implement Serializable.
 */
public class SendMessageResponse {

    private String appId;
    private String appKey;
    private String device;
    private String ip;
    private String packageAppId;
    /**
     * phone and zone are stored separately, and nothing here joins or checks them.
     */
    private String phone;
    private String productId;
    private String zone;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDevice() {
        return device;
    }

    public String getIp() {
        return ip;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    public String getPhone() {
        return phone;
    }

    public String getProductId() {
        return productId;
    }

    public String getZone() {
        return zone;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
