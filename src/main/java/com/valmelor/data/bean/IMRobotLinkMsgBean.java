/*
 * Serializable holder for a robot-link record: user and app ids, a notify flag, robot type,
 * profile fields, country, message id and private media links. Each is set and read through plain
 * accessors, except the public uid field. Nothing is validated or derived; every value is whatever
 * a setter or deserializer put there.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class IMRobotLinkMsgBean implements Serializable {

    private String angleUserId;

    private String angleAppId;

    /**
     * False until set, whether by setRejectNotify or by deserialization.
     */
    private boolean rejectNotify;

    /**
     * robotType, age, gender and extendType default to 0, so an unset value reads the same as an
     * explicit 0.
     */
    private int robotType;

    private int age;

    private int gender;
    private String nickName;

    private String headImg;

    private int extendType;

    private String countryCode;

    private String msgId;

    /**
     * Both private media links start null and change only through their own setters.
     */
    private String privatePhotoUrl;

    private String privateVideoUrl;

    /**
     * Public and without accessors, unlike the other fields; it is still part of Java
     * serialization since it is not transient.
     */
    public String uid;

    public void setAngleUserId(String angleUserId) {
        this.angleUserId = angleUserId;
    }

    public void setAngleAppId(String angleAppId) {
        this.angleAppId = angleAppId;
    }

    public void setRejectNotify(boolean rejectNotify) {
        this.rejectNotify = rejectNotify;
    }

    public void setRobotType(int robotType) {
        this.robotType = robotType;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getAngleUserId() {
        return angleUserId;
    }

    public String getAngleAppId() {
        return angleAppId;
    }

    public boolean isRejectNotify() {
        return rejectNotify;
    }

    public int getRobotType() {
        return robotType;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getExtendType() {
        return extendType;
    }

    public void setExtendType(int extendType) {
        this.extendType = extendType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getPrivatePhotoUrl() {
        return privatePhotoUrl;
    }

    public String getPrivateVideoUrl() {
        return privateVideoUrl;
    }

    public void setPrivatePhotoUrl(String privatePhotoUrl) {
        this.privatePhotoUrl = privatePhotoUrl;
    }

    public void setPrivateVideoUrl(String privateVideoUrl) {
        this.privateVideoUrl = privateVideoUrl;
    }
}
