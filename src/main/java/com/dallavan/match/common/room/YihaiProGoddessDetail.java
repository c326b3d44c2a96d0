/*
 * Carries one user's profile card as plain public fields, serializable so it can be passed whole;
 * getters cover the main fields, while vsId, specialId and starLevel4Real are reached only as
 * fields.
 */
package com.dallavan.match.common.room;

import java.io.Serializable;

/** A user's profile card as getAngleInfoByUserId and updateFansTitle answer it. */
public class YihaiProGoddessDetail implements Serializable {
    public String appId;
    public String userId;
    public String nickName;
    public String headImg;
    public String cover;
    public int age;
    public int gender;
    /**
     * A long, so large prices need no narrowing; nothing here checks its range.
     */
    public long price;
    /** The anchor's call status; "0" in UserGlobals.anchorStatusMap means free for a call. */
    public int status;
    public String vsId;
    public boolean specialId;
    public boolean anchor;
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

    public String getHeadImg() {
        return headImg;
    }

    public String getCover() {
        return cover;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public long getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only boolean getter; specialId is read straight from the field.
     */
    public boolean isAnchor() {
        return anchor;
    }
}
