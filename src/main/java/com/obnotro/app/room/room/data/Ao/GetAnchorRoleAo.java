/*
 * Asks on behalf of a user about one anchor, given by app id and user id.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class GetAnchorRoleAo extends BaseAo {

    public String userId;
    public String anchorAppId;
    public String anchorUserId;

}
