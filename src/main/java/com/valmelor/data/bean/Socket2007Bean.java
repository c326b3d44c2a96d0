/*
 * Holds the values of a link event as Strings: ids, cname, live id, the person's name, age, sex,
 * city and portrait, a source, an event time and a free-time value. It also has a public
 * lianmaiType field. Each private field has a plain getter and setter with no parsing, so
 * numeric-looking values stay text and unset ones are null.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class Socket2007Bean implements Serializable {
    /**
     * A public field with no accessors that starts as "1". Code reads or writes it directly, and
     * it goes through serialization with the rest of the object.
     */
    public String lianmaiType ="1";


    /**
     * age and sex are Strings here, but Socket2008Bean holds them as ints. Parse before comparing
     * the two.
     */
    private String age;
    private String androidId;
    private String appId;
    private String city;
    private String cname;
    /**
     * eventTime and linkFreeTimeMills are Strings here, while Socket2008Bean holds them as longs.
     */
    private String eventTime;
    private String linkFreeTimeMills;
    private String liveId;
    private String name;
    private String portraitUri;
    private String sex;
    private String source;
    /**
     * uid and userId are separate fields and may hold different values.
     */
    private String uid;
    private String userId;

    public String getAge() {
        return age;
    }

    public String getAndroidId() {
        return androidId;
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

    public String getEventTime() {
        return eventTime;
    }

    public String getLinkFreeTimeMills() {
        return linkFreeTimeMills;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public String getSex() {
        return sex;
    }

    public String getSource() {
        return source;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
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

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setLinkFreeTimeMills(String linkFreeTimeMills) {
        this.linkFreeTimeMills = linkFreeTimeMills;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
