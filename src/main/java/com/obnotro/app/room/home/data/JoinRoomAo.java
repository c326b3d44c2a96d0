/*
 * Request fields naming a user twice: by the string userId and by the numeric uid.
 */
package com.obnotro.app.room.home.data;

import com.dallavan.match.common.user.BaseAo;

public class JoinRoomAo extends BaseAo {
    public String userId;
    public long uid;
}
