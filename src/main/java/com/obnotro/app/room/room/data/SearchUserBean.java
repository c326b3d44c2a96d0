package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** A user found by v.a.searchUser. */
public class SearchUserBean implements Serializable {
    public String userId;
    public String appId;
    public long uid;
    public String nickName;
    public String headImg;
}
