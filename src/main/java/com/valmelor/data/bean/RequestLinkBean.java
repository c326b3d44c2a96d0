/*
 * Holds the values of a link request: a nested TargetUserInfo plus cname, liveId, token and two
 * time values, all kept as text. Each getter returns its field as stored and each setter replaces
 * it with no checks, so any field that was never set reads as null.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class RequestLinkBean implements Serializable {
    /**
     * Nested object that stays null until setTargetUserInfo is called, so callers must check it
     * before reading through it.
     */
    private TargetUserInfo targetUserInfo;

    private String cname;
    /**
     * linkFreeTimeMills and waitExpireTime are Strings here, while Socket2008Bean keeps
     * linkFreeTimeMills as a long, so callers must parse these before doing any arithmetic.
     */
    private String linkFreeTimeMills;
    private String liveId;
    private String token;
    private String waitExpireTime;

    public String getCname() {
        return cname;
    }

    public String getLinkFreeTimeMills() {
        return linkFreeTimeMills;
    }

    public String getLiveId() {
        return liveId;
    }

    public TargetUserInfo getTargetUserInfo() {
        return targetUserInfo;
    }

    public String getToken() {
        return token;
    }

    public String getWaitExpireTime() {
        return waitExpireTime;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setLinkFreeTimeMills(String linkFreeTimeMills) {
        this.linkFreeTimeMills = linkFreeTimeMills;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setTargetUserInfo(TargetUserInfo targetUserInfo) {
        this.targetUserInfo = targetUserInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWaitExpireTime(String waitExpireTime) {
        this.waitExpireTime = waitExpireTime;
    }
}
