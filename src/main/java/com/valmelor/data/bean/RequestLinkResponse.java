/*
 * Carries the fields of a link request or response: device and app identifiers, an IP, a live id
 * and cname, link and mix flags, a link version and the ids of the linked party. Every private
 * field has a plain getter and setter that store values unchanged, with no validation or copying.
 * The object is Serializable, so all of its fields, the public taskSign included, take part in
 * Java serialization.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class RequestLinkResponse implements Serializable {
    /**
     * The booleans start as false until a setter runs, so a missing value cannot be told apart
     * from an explicit false.
     */
    private boolean addLinkQueue;
    private String androidId;
    private String cname;
    /**
     * Unlike the other int fields, which start at 0, streamType starts at 1. An object built
     * without calling setStreamType therefore reports 1, and setStreamType(0) is the only way to
     * get 0.
     */
    private int streamType=1;
    /**
     * userGroup and linkVersion start at 0 when never set, so 0 also means "not set".
     */
    private int userGroup;
    private String appId;
    private String appKey;
    private String deviceId;
    private String ip;
    private boolean linkCardUsable;
    private int linkVersion;
    private String liveId;
    private boolean mixCardUsable;
    private String packageAppId;
    private String userId;
    /**
     * linkAppId and linkUserId form the same pair that Socket2006Bean and Socket2019Bean carry.
     */
    private String linkAppId;
    private String linkUserId;

    /**
     * Public field with no getter or setter, so code reads and writes it directly. It starts at 0.
     */
    public int taskSign;

    public String getAndroidId() {
        return androidId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCname() {
        return cname;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIp() {
        return ip;
    }

    public String getLinkAppId() {
        return linkAppId;
    }

    public String getLinkUserId() {
        return linkUserId;
    }

    public int getLinkVersion() {
        return linkVersion;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    public int getStreamType() {
        return streamType;
    }

    public int getUserGroup() {
        return userGroup;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAddLinkQueue() {
        return addLinkQueue;
    }

    public boolean isLinkCardUsable() {
        return linkCardUsable;
    }

    public boolean isMixCardUsable() {
        return mixCardUsable;
    }

    public void setAddLinkQueue(boolean addLinkQueue) {
        this.addLinkQueue = addLinkQueue;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLinkAppId(String linkAppId) {
        this.linkAppId = linkAppId;
    }

    public void setLinkCardUsable(boolean linkCardUsable) {
        this.linkCardUsable = linkCardUsable;
    }

    public void setLinkUserId(String linkUserId) {
        this.linkUserId = linkUserId;
    }

    public void setLinkVersion(int linkVersion) {
        this.linkVersion = linkVersion;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setMixCardUsable(boolean mixCardUsable) {
        this.mixCardUsable = mixCardUsable;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setUserGroup(int userGroup) {
        this.userGroup = userGroup;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
