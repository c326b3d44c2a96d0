package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class RoomChatCommentAo extends BaseAo {
    /**
     * userId 用户id
     * roomId 房间号信息
     * msg 用户输入的评论
     */
    public String userId;
    public String roomId;
    public String msg;
    /**
     * Boxed, so the content type may be left null.
     */
    public Integer contentType;
}
