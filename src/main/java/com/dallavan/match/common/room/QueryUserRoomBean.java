/*
 * Holds the attributes of one room as a mutable Serializable record, with every field private and
 * reachable only through a matching getter and setter. There is no logic, validation or defaulting
 * beyond Java's own null for Strings and 0 for ints. Values go in through the setters and come out
 * through the getters unchanged. Nothing in the class ties one field to another, so setting
 * needPassword, for instance, leaves password untouched.
 */
package com.dallavan.match.common.room;

import java.io.Serializable;

/**
 * Serializable works here because every field is either a String or an int, and both serialize
 * without extra handling.
 */
public class QueryUserRoomBean implements Serializable {

    /**
     * Fields from announcement through roomId are declared here, and the rest, roomMembers through
     * userId, come after the accessors at the bottom. Java resolves fields regardless of where
     * they are declared in the class, so the split has no effect on behavior.
     */
    private String announcement;
    private String appId;
    private String avatarUrl;
    /**
     * bossSeatPrice, counterEnd, counterLeft, expToNextGrade and fans are kept as String rather
     * than a number type. The class never parses them, so any arithmetic has to parse them and
     * deal with null or non-numeric text on the caller's side.
     */
    private String bossSeatPrice;
    private String counterEnd;
    private String counterLeft;
    /**
     * An int field that was never set reads as 0, so a 0 from its getter cannot be told apart from
     * an explicit 0.
     */
    private int counterState;
    private String countryCode;
    private String cover;
    private int deltaFansCount;
    private int exp;
    private String expToNextGrade;
    private String fans;
    private String gmtCreate;
    private String gmtModified;
    private int grade;
    private String lang;
    private int likeCount;
    private int messageState;
    private String napTickTime;
    /**
     * needPassword is a String, not a boolean, and is stored independently of password; no code
     * here derives one from the other.
     */
    private String needPassword;
    /**
     * Returned as-is by getPassword. Because no field is transient, Java serialization writes it
     * along with every other field.
     */
    private String password;
    private int productId;
    private String propDetails;
    private String roomDressUrl;
    private int roomId;

    /**
     * Each getter returns its field directly, so a String getter returns null for any field that
     * was never set.
     */
    public String getAnnouncement() {
        return announcement;
    }

    public String getAppId() {
        return appId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBossSeatPrice() {
        return bossSeatPrice;
    }

    public String getCounterEnd() {
        return counterEnd;
    }

    public String getCounterLeft() {
        return counterLeft;
    }

    public int getCounterState() {
        return counterState;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCover() {
        return cover;
    }

    public int getDeltaFansCount() {
        return deltaFansCount;
    }

    public int getExp() {
        return exp;
    }

    public String getExpToNextGrade() {
        return expToNextGrade;
    }

    public String getFans() {
        return fans;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public int getGrade() {
        return grade;
    }

    public String getLang() {
        return lang;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getMessageState() {
        return messageState;
    }

    public String getNapTickTime() {
        return napTickTime;
    }

    public String getNeedPassword() {
        return needPassword;
    }

    public String getPassword() {
        return password;
    }

    public int getProductId() {
        return productId;
    }

    public String getPropDetails() {
        return propDetails;
    }

    public String getRoomDressUrl() {
        return roomDressUrl;
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * The getters from here through getUserId read the fields declared at the end of the class.
     */
    public String getRoomMembers() {
        return roomMembers;
    }

    public int getRoomMode() {
        return roomMode;
    }

    public String getSeatLimitType() {
        return seatLimitType;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getShowRoomGuide() {
        return showRoomGuide;
    }

    public int getStatus() {
        return status;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getTag() {
        return tag;
    }

    public int getTagType() {
        return tagType;
    }

    public int getTakeMicMode() {
        return takeMicMode;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Each setter assigns its argument unchanged and accepts null, empty text or any int value
     * without checks.
     */
    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBossSeatPrice(String bossSeatPrice) {
        this.bossSeatPrice = bossSeatPrice;
    }

    public void setCounterEnd(String counterEnd) {
        this.counterEnd = counterEnd;
    }

    public void setCounterLeft(String counterLeft) {
        this.counterLeft = counterLeft;
    }

    public void setCounterState(int counterState) {
        this.counterState = counterState;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDeltaFansCount(int deltaFansCount) {
        this.deltaFansCount = deltaFansCount;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setExpToNextGrade(String expToNextGrade) {
        this.expToNextGrade = expToNextGrade;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }

    public void setNapTickTime(String napTickTime) {
        this.napTickTime = napTickTime;
    }

    public void setNeedPassword(String needPassword) {
        this.needPassword = needPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setPropDetails(String propDetails) {
        this.propDetails = propDetails;
    }

    public void setRoomDressUrl(String roomDressUrl) {
        this.roomDressUrl = roomDressUrl;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomMembers(String roomMembers) {
        this.roomMembers = roomMembers;
    }

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    public void setSeatLimitType(String seatLimitType) {
        this.seatLimitType = seatLimitType;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShowRoomGuide(String showRoomGuide) {
        this.showRoomGuide = showRoomGuide;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setTakeMicMode(int takeMicMode) {
        this.takeMicMode = takeMicMode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * These remaining fields work exactly like the ones at the top: they default to null or 0 and
     * change only through their setters.
     */
    private String roomMembers;
    private int roomMode;
    private String seatLimitType;
    private int shareCount;
    private String showRoomGuide;
    private int status;
    private int streamType;
    private String tag;
    private int tagType;
    private int takeMicMode;
    private String title;
    private int type;
    /**
     * uid and userId are separate Strings, and nothing in the class keeps them in step.
     */
    private String uid;
    private String userId;
}
