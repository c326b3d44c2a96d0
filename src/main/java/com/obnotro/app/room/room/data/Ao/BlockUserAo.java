/*
 * Holds the requesting user, the user to block with that user's app id, and an int type.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class BlockUserAo extends BaseAo {

    public String userId;
    public String blockUserId;
    public String blockAppId;
    public int type;
}
