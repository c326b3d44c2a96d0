/*
 * Serializable record of a user with public fields: uId, userId, appId, headImg, nickName, sex,
 * onLine and an isInvite flag.
 */
package com.dallavan.match.common.room;

import java.io.Serializable;

public class UserOnlineBean implements Serializable {
    public int uId;
    public String userId;
    public String appId;
    public String headImg;
    public String nickName;
    public int sex;
    public int onLine;
    public boolean isInvite;
}
