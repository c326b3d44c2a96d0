/*
 * Serializable result of an anchor match. It holds ids for the user, app, live session and linked
 * party, plus the linked party's name, age, video address and portrait. It also holds a token, a
 * cname, a match flag, a BigDecimal price, a list of MsgListBean entries, voice and link-type
 * settings, a free-time value and a random video string. Each field is reached only through its
 * getter and setter; nothing is computed.
 */
package com.valmelor.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MatchAnchorBean implements Serializable {

    private String userId;

    private String appId;

    private String liveId;

    private String linkUid;

    private String linkAppId;

    private String linkUserId;

    private String linkName;

    private String linkVideoAddress;

    private String cname;

    /**
     * The linked party's age is kept as a String, not a number, so callers must parse it
     * themselves.
     */
    private String linkAge;

    private int userType;

    /**
     * Spelled with a capital K in the field and in both accessor names; callers use
     * getLinKPortraitUrl.
     */
    private String linKPortraitUrl;

    private String token;

    /**
     * False until set, so an unset bean reads as no match.
     */
    private boolean matchResult;

    /**
     * BigDecimal keeps the price exact; it is null when never set, so check it before arithmetic.
     */
    private BigDecimal price;

    /**
     * Null until set; the getter hands back the same list instance, so changes made through it
     * alter this bean.
     */
    private List<MsgListBean> msgList;

    /**
     * Both setVoice and lianmaiLinkType are ints that read 0 when never set.
     */
    private int setVoice;

    private int lianmaiLinkType;

    /**
     * Boxed Long, so it can be null, unlike the int fields; unboxing a null getter result throws
     * NullPointerException.
     */
    private Long linkFreeTimeMills;

    /**
     * Kept as an opaque String; this class does not interpret it.
     */
    private String randomVideo;

    public String getAppId() {
        return appId;
    }

    public String getCname() {
        return cname;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLinkAppId() {
        return linkAppId;
    }

    public String getLinkAge() {
        return linkAge;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkUid() {
        return linkUid;
    }

    public String getLinkUserId() {
        return linkUserId;
    }

    public String getLinkVideoAddress() {
        return linkVideoAddress;
    }

    public String getLinKPortraitUrl() {
        return linKPortraitUrl;
    }

    public int getUserType() {
        return userType;
    }

    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public int getLianmaiLinkType() {
        return lianmaiLinkType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public boolean isMatchResult() {
        return matchResult;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Long getLinkFreeTimeMills() {
        return linkFreeTimeMills;
    }

    public int getSetVoice() {
        return setVoice;
    }

    public String getRandomVideo() {
        return randomVideo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLinkAppId(String linkAppId) {
        this.linkAppId = linkAppId;
    }

    public void setLinkAge(String linkAge) {
        this.linkAge = linkAge;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinKPortraitUrl(String linKPortraitUrl) {
        this.linKPortraitUrl = linKPortraitUrl;
    }

    public void setLinkUid(String linkUid) {
        this.linkUid = linkUid;
    }

    public void setLinkUserId(String linkUserId) {
        this.linkUserId = linkUserId;
    }

    public void setLinkVideoAddress(String linkVideoAddress) {
        this.linkVideoAddress = linkVideoAddress;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setMsgList(List<MsgListBean> msgList) {
        this.msgList = msgList;
    }

    public void setLinkFreeTimeMills(Long linkFreeTimeMills) {
        this.linkFreeTimeMills = linkFreeTimeMills;
    }

    public void setLianmaiLinkType(int lianmaiLinkType) {
        this.lianmaiLinkType = lianmaiLinkType;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMatchResult(boolean matchResult) {
        this.matchResult = matchResult;
    }

    public void setSetVoice(int setVoice) {
        this.setVoice = setVoice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRandomVideo(String randomVideo) {
        this.randomVideo = randomVideo;
    }



    /**
     * Non-static inner class: every instance needs an enclosing MatchAnchorBean, and Java
     * serialization of an entry also writes that enclosing bean.
     */
    public class MsgListBean implements Serializable {

        /**
         * timeGap and contentType default to 0, and content to null, until set.
         */
        private int timeGap;

        private String content;

        private int contentType;

        public int getTimeGap() {
            return timeGap;
        }

        public String getContent() {
            return content;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setTimeGap(int timeGap) {
            this.timeGap = timeGap;
        }
    }
}
