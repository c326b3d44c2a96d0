package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** A user found by v.a.searchUser; roomId and needPassword are copied in from the room the user is in. */
public class SearchUserBean implements Serializable {
    public String userId;
    public String appId;
    public long uid;
    public String nickName;
    public String headImg;
    public Integer grade;
    public int role;
    public int status;
    public int unReadMessageCount;
    public String regionName;
    public String city;
    public String flagUrl;
    public String roomId;
    public int needPassword;

    public String getRegionName() {
        return regionName;
    }
}
