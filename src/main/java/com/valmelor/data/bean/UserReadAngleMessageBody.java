/*
 * Request body for reading messages with another user, identified by angle app and user ids. It
 * also carries the caller's ids, device, IP, package, a robot-type tag and the two paging cursors
 * msgId and nextMsgId. All fields are Strings, including the numeric robot type, and every
 * accessor copies values without checks. Unset fields read null.
 */
package com.valmelor.data.bean;

public class UserReadAngleMessageBody {
      /** 天使的应用标识 */
  private String angleAppId;

  /** 天使的用户ID */
  private String angleUserId;

  /** 用户应用标识 */
  private String appId;

  /** 应用秘钥 */
  private String appKey;

  /** 设备唯一标识 */
  private String deviceId;

  /** IP地址 */
  private String ip;

  /** 当前页参数（走最新消息传null参数即可，无需传值） */
  private String msgId;

  /** 下一页参数（用于向后翻页） */
  private String nextMsgId;

  /** 安卓包名标识 */
  private String packageAppId;

  /** 数字进行传值，无实际意义，原大聊天记录，小机器人聊天记录，传1传2进行区分 */
  private String robotType;

  /** 当前用户的用户ID */
  private String userId;

    public String getAngleAppId() {
        return angleAppId;
    }

    public String getAngleUserId() {
        return angleUserId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Returns null if never set, which is the value the field note describes for fetching the
     * newest messages.
     */
    public String getMsgId() {
        return msgId;
    }

    /**
     * Independent of msgId; nothing here stops both cursors from being set at once.
     */
    public String getNextMsgId() {
        return nextMsgId;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    /**
     * Returned as text; any numeric meaning is up to the receiver.
     */
    public String getRobotType() {
        return robotType;
    }

    public String getUserId() {
        return userId;
    }

    public void setAngleAppId(String angleAppId) {
        this.angleAppId = angleAppId;
    }

    public void setAngleUserId(String angleUserId) {
        this.angleUserId = angleUserId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNextMsgId(String nextMsgId) {
        this.nextMsgId = nextMsgId;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public void setRobotType(String robotType) {
        this.robotType = robotType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
