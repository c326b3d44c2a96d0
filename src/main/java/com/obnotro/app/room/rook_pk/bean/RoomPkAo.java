/*
 * Request object for the RoomPkProxy calls. Callers fill only the fields a call needs: the match
 * request sets userId and roomId, and the time-option query sends it empty.
 */
package com.obnotro.app.room.rook_pk.bean;

import com.dallavan.match.common.user.BaseAo;

public class RoomPkAo extends BaseAo {

    public String userId;
    public String roomId;

    public String pkUserId;
    public String cname;
    public Long inviteId;
    public Long fireDuration;

    public Integer opeType;
    public Integer muteRoomOwner;

    public Long pkId;

    public String targetRoomId;
    public Integer pkMode;

    public String pkAppId;

    public Integer state;

    public Integer pageNo;
    public Integer pageSize;

}
