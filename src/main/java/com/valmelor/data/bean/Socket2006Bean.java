/*
 * Holds the same cname, liveId, message and reason as Socket2005Bean, plus the linkAppId and
 * linkUserId pair. The accessors store values unchanged, and the class is Serializable.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class Socket2006Bean implements Serializable {
    private String cname;
    /**
     * This is the same link pair found in RequestLinkResponse and Socket2019Bean.
     */
    private String linkAppId;
    private String linkUserId;
    private String liveId;
    private String message;
    /**
     * Defaults to 0 when never set.
     */
    private int reason;

    public String getCname() {
        return cname;
    }

    public String getLinkAppId() {
        return linkAppId;
    }

    public String getLinkUserId() {
        return linkUserId;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getMessage() {
        return message;
    }

    public int getReason() {
        return reason;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setLinkAppId(String linkAppId) {
        this.linkAppId = linkAppId;
    }

    public void setLinkUserId(String linkUserId) {
        this.linkUserId = linkUserId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }
}
