/*
 * Carries a user, a room, an int status and the fansAutoJoin switch, which defaults to false.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class RoomJoinManageAo extends BaseAo {
    public String userId;
    public String roomId;
    public int status;
    public boolean fansAutoJoin; // 是否粉丝自动允许加入/开关
}
