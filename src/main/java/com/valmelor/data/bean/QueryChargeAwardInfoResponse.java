/*
 * Mutable holder of seven String fields, each with one getter and one setter and no validation, so
 * any field left unset reads as null.
 */
package com.valmelor.data.bean;

//结果返回
public class QueryChargeAwardInfoResponse {

    private String appId;
    private String appKey;
    private String userId;
    /**
     * queryDetail is a String here but a boolean in QueryChargeAwardInfo, so copying between them
     * needs a conversion, e.g. Boolean.parseBoolean("true") yields true and any other text yields
     * false.
     */
    private String queryDetail;
    private String ip;
    private String packageAppId;
    private String deviceId;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getQueryDetail() {
        return queryDetail;
    }

    public String getIp() {
        return ip;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setQueryDetail(String queryDetail) {
        this.queryDetail = queryDetail;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
