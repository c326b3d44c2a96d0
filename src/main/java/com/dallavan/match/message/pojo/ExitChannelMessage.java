/*
 * Reports why a user left a live room: reason holds one of the REASON_ codes 1 to 4, message holds
 * the hang-up text, cname holds the peer's user id, and liveId holds a separate marker. liveId has
 * no accessors, while the other three fields each have a getter and a setter.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

//退出直播间信息
public class ExitChannelMessage implements Serializable {
    public final static int REASON_OWE = 1;//欠费
    public final static int REASON_MATCH_OUTTIME = 2;//超时
    public final static int REASON_OTHER_OUT = 3;// 对方退出
    public final static int REASON_OTHER_HANG_UP = 4;// 通话挂断 4

    //退出直播间，欠费，对方退出
    public int reason;
    //挂断原因
    public String message;
    //你通话对象的userId
    public String cname;

    /*
        机器人自动退房标识
     */
    public String liveId;

    /**
     * Returns 0 when reason was never set, a value that no REASON_ constant uses.
     */
    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }


    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
