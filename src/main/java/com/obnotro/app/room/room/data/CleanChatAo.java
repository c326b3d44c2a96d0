/*
 * Request object adding a room id and user id to BaseAo's fields.
 */
package com.obnotro.app.room.room.data;

import com.dallavan.match.common.user.BaseAo;

public class CleanChatAo extends BaseAo {

    public Integer roomId;
    public String userId;
}
