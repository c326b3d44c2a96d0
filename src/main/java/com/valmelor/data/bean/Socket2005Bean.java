/*
 * Holds cname, liveId, a message and an int reason, each with a plain getter and setter.
 */
package com.valmelor.data.bean;

public class Socket2005Bean {
    private String cname;
    private String liveId;
    private String message;
    /**
     * reason is 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int reason;

    public String getCname() {
        return cname;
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
