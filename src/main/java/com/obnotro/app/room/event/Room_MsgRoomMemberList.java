package com.obnotro.app.room.event;

import com.obnotro.app.room.room.data.MemberBean;

import java.util.List;

/** The room's online members; totalNum 0 means "count the list". */
public class Room_MsgRoomMemberList {
    public List<MemberBean> memberBeans;
    public int totalNum;

    public Room_MsgRoomMemberList(List<MemberBean> memberBeans) {
        this.memberBeans = memberBeans;
    }
}
