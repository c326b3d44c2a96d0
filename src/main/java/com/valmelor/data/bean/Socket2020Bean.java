/*
 * Plain mutable holder for twelve fields, arranged as A/B pairs of app id and user id plus a live
 * id, a cname, a free-time value, a source code and four boolean flags. Each field has one getter
 * and one setter that store and return the value exactly as given, with no checks. Until a setter
 * runs, strings read null, booleans false, and the long and int fields 0.
 */
package com.valmelor.data.bean;

public class Socket2020Bean {
    /**
     * appIdA/userIdA and appIdB/userIdB are separate fields with no link between them, so setting
     * one half of a pair leaves the other unchanged.
     */
    private String appIdA;
    private String appIdB;
    private boolean autoFainLink;
    private String cname;
    /**
     * Stored as a long and returned as is; nothing here converts units or rejects negatives.
     */
    private long freeTimeMills;
    private boolean linkCardConsumeFlag;
    private String liveId;
    private boolean mixCardConsumeFlag;
    private boolean shareVideoFlag;
    /**
     * A plain int code with no range check; an unset value reads as 0, which a caller cannot tell
     * apart from an explicit 0.
     */
    private int source;
    private String userIdA;
    private String userIdB;

    public String getAppIdA() {
        return appIdA;
    }

    public String getAppIdB() {
        return appIdB;
    }

    public String getCname() {
        return cname;
    }

    public long getFreeTimeMills() {
        return freeTimeMills;
    }

    public String getLiveId() {
        return liveId;
    }

    public int getSource() {
        return source;
    }

    public String getUserIdA() {
        return userIdA;
    }

    public String getUserIdB() {
        return userIdB;
    }

    /**
     * Boolean getters use the is-prefix, so bean-style tools see the property names autoFainLink,
     * linkCardConsumeFlag, mixCardConsumeFlag and shareVideoFlag.
     */
    public boolean isAutoFainLink() {
        return autoFainLink;
    }

    public boolean isLinkCardConsumeFlag() {
        return linkCardConsumeFlag;
    }

    public boolean isMixCardConsumeFlag() {
        return mixCardConsumeFlag;
    }

    public boolean isShareVideoFlag() {
        return shareVideoFlag;
    }

    public void setAppIdA(String appIdA) {
        this.appIdA = appIdA;
    }

    public void setAppIdB(String appIdB) {
        this.appIdB = appIdB;
    }

    public void setAutoFainLink(boolean autoFainLink) {
        this.autoFainLink = autoFainLink;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setFreeTimeMills(long freeTimeMills) {
        this.freeTimeMills = freeTimeMills;
    }

    public void setLinkCardConsumeFlag(boolean linkCardConsumeFlag) {
        this.linkCardConsumeFlag = linkCardConsumeFlag;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setMixCardConsumeFlag(boolean mixCardConsumeFlag) {
        this.mixCardConsumeFlag = mixCardConsumeFlag;
    }

    public void setShareVideoFlag(boolean shareVideoFlag) {
        this.shareVideoFlag = shareVideoFlag;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setUserIdA(String userIdA) {
        this.userIdA = userIdA;
    }

    public void setUserIdB(String userIdB) {
        this.userIdB = userIdB;
    }
}
