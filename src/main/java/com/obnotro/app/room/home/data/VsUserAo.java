package com.obnotro.app.room.home.data;

import com.dallavan.match.common.user.BaseAo;

/**
 * Request body for queryUserVsid: the caller, a verified user and app, a target user and app, and
 * a vsId.
 */
public class VsUserAo extends BaseAo {
    public String userId;
    public String verifiedUserId;
    public String verifiedAppId;
    public String targetUserId;
    public String targetAppId;
    public String vsId;
}
