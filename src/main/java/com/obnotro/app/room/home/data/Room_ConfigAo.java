package com.obnotro.app.room.home.data;

import com.dallavan.match.common.user.BaseAo;

/**
 * Request fields holding two user identifiers, a key and a nullable integer biz.
 */
public class Room_ConfigAo extends BaseAo {

    public String uId;
    public String userId;

    public String key;

    public Integer biz;
}
