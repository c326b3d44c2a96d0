/*
 * Holds a user id, a pk id and the targeted PkInfoMessage.UsersBean on top of BaseAo's fields.
 */
package com.obnotro.app.room.pk;

import com.dallavan.match.common.user.BaseAo;
import com.dallavan.match.message.pojo.PkInfoMessage;

public class VotePkGameAo extends BaseAo {

    public String userId;
    public long pkId;
    public PkInfoMessage.UsersBean targetUser;
}
