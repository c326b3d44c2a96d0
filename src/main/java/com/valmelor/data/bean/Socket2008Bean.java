/*
 * Holds a link session's values: identity and profile fields, role and stream type, a token, an
 * event time and a free-time value as longs, and the resource and otherUid strings. Every field
 * has a getter and setter that store the value unchanged, with no range checks. Unset numbers read
 * as 0 and unset Strings as null.
 */
package com.valmelor.data.bean;

public class Socket2008Bean {

    /**
     * age and sex are ints here but Strings in Socket2007Bean. An unset value reads as 0.
     */
    private int age;
    private String appId;
    private String city;
    private String cname;
    /**
     * Held as a long, so a millisecond-sized value such as 1,700,000,000,000 fits, which would
     * overflow an int (2,147,483,647 max).
     */
    private long eventTime;
    private String headImg;
    /**
     * linkFreeTimeMills is a long here but a String in RequestLinkBean and Socket2007Bean, so
     * moving a value between them needs parsing.
     */
    private long linkFreeTimeMills;
    private String liveId;
    private String nickname;
    /**
     * role and streamType default to 0. That differs from RequestLinkResponse, where streamType
     * starts at 1.
     */
    private int role;
    private int sex;
    private int streamType;
    /**
     * The token is stored and returned as given.
     */
    private String token;
    private String uid;
    private String userId;
    private String resource;
    /**
     * otherUid is separate from uid, and the code does not link the two.
     */
    private String otherUid;

    public int getAge() {
        return age;
    }

    public String getAppId() {
        return appId;
    }

    public String getCity() {
        return city;
    }

    public String getCname() {
        return cname;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public long getLinkFreeTimeMills() {
        return linkFreeTimeMills;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRole() {
        return role;
    }

    public int getSex() {
        return sex;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLinkFreeTimeMills(long linkFreeTimeMills) {
        this.linkFreeTimeMills = linkFreeTimeMills;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getOtherUid() {
        return otherUid;
    }

    public void setOtherUid(String otherUid) {
        this.otherUid = otherUid;
    }
}
