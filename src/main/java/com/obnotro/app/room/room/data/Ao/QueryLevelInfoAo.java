/*
 * Asks on behalf of a user about a target given by app id and user id.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class QueryLevelInfoAo extends BaseAo {

    public String userId;
    public String targetAppId;
    public String targetUserId;

}
