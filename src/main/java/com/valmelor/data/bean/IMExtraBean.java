package com.valmelor.data.bean;

/**
 * The extra JSON of an anchor's robot message: who sent it, its id and the robot type.
 */
public class IMExtraBean {
    private String angleAppId;
    private String angleUserId;
    private String msgId;
    private String robotType;

    public String getAngleAppId() {
        return angleAppId;
    }

    public String getAngleUserId() {
        return angleUserId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getRobotType() {
        return robotType;
    }
}
