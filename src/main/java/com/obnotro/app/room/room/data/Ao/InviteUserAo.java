/*
 * Names the inviting user, a receiver given by app id and user id, and the room the invite is for.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class InviteUserAo extends BaseAo {

    public String userId;
    public String receiverAppId;
    public String receiverUserId;
    public String roomId;
}
