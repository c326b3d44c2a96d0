package com.dallavan.match.message.pojo;

import java.io.Serializable;

/**
 * Socket message 2201: a user entered the room. Shown as the welcome line, the fans badge and the
 * ride (car) effect; the JSON keys are the field names, avaterUrl included.
 */
public class EnterRoom implements Serializable {
    public String roomId;
    public String userId;
    public String appId;
    public String userName;
    public String avaterUrl;
    public int fansLevel;
    public String fansTitle;
    public int nobleLevel;
    public String rideUrl;

    public String getUserId() {
        return userId;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvaterUrl() {
        return avaterUrl;
    }
}
