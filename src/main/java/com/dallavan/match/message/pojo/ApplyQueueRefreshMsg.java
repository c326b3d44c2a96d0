/*
 * Sends a room's current list of applicants, tagged with a message type, as a Serializable object
 * with private fields behind accessors.
 */
package com.dallavan.match.message.pojo;

import com.dallavan.match.message.protocol.ApplyerDetailData;

import java.io.Serializable;
import java.util.List;

public class ApplyQueueRefreshMsg implements Serializable {

    private String roomId;// 房间 ID
    private int msgType; //消息类型
    private List<ApplyerDetailData> applyList; //申请者列表

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public List<ApplyerDetailData> getApplyList() {
        return applyList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to the caller's list show through
     * this message. Null is accepted.
     */
    public void setApplyList(List<ApplyerDetailData> applyList) {
        this.applyList = applyList;
    }
}
