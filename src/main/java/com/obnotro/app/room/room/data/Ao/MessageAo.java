/*
 * Carries a room id and a message id, which are public fields and also reachable through plain
 * getters and setters.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class MessageAo extends BaseAo {


    public String roomId;
    public String msgId;

    /**
     * Prints both fields quoted, so roomId "7" and msgId "m1" give MessageAo{roomId='7',
     * msgId='m1'}.
     */
    @Override
    public String toString() {
        return "MessageAo{" +
                "roomId='" + roomId + '\'' +
                ", msgId='" + msgId + '\'' +
                '}';
    }

    public String getMsgId() {
        return msgId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
