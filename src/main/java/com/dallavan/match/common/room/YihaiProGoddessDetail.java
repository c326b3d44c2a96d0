package com.dallavan.match.common.room;

import java.io.Serializable;

/** An anchor's call details (getAngleInfoByUserId, updateFansTitle). */
public class YihaiProGoddessDetail implements Serializable {
    public String appId;
    public String userId;
    public String vsId;
    public String nickName;
    public long price;
    public int status;
    public boolean anchor;
    public boolean specialId;
    public int starLevel4Real;

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public long getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public boolean isAnchor() {
        return anchor;
    }
}
