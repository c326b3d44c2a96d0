/*
 * Carries linkAppId, linkUserId, a reason code, a message, liveId and cname. userRefuse compares
 * reason with REASON_REFUSE.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

/**
 *@description：X 被动连麦拒绝回调
 */

public class RejectedForLianM implements Serializable {
    /*0、异常
1、被连麦用户拒绝
2、挂断*/
    public static final int REASON_REFUSE = 1;
    public static final int REASON_HANG_UP = 2;
   //谁取消了连麦
    public String linkAppId;
    public String linkUserId;
    //原因
    public int reason;
    public String message;
    public String liveId;
    public String cname;

    public String getLinkAppId() {
        return linkAppId;
    }

    public String getLinkUserId() {
        return linkUserId;
    }

    public String getMessage() {
        return message;
    }

    public int getReason() {
        return reason;
    }

    public void setLinkAppId(String linkAppId) {
        this.linkAppId = linkAppId;
    }

    public void setLinkUserId(String linkUserId) {
        this.linkUserId = linkUserId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    /**
     * Returns true only when reason equals REASON_REFUSE. REASON_HANG_UP, 0 or any other code
     * gives false; for example, a reason of 2 yields false.
     */
    public boolean userRefuse() {
        return reason == REASON_REFUSE;
    }
}
