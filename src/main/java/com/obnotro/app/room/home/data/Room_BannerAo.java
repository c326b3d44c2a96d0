package com.obnotro.app.room.home.data;

import com.dallavan.match.common.user.BaseAo;

/**
 * Request body for getBanner; the boxed Integer fields may be left null, unlike int fields.
 */
public class Room_BannerAo extends BaseAo {

    public String device;
    public String lang;
    public Integer appType;
    public Integer modelCode;
    public String version;
    public String userId;
}
