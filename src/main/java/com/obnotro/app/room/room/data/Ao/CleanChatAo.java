/*
 * Names a user and a room, with roomId held here as a boxed Integer rather than a String.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class CleanChatAo extends BaseAo {

    public String userId;
    public Integer roomId;
}
