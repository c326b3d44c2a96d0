/*
 * Serializable holder of many display fields, mixing ints for counts, levels and statuses with
 * Strings for identifiers, text and URLs. Each field has one getter and one setter with no
 * validation, so Strings default to null and ints to 0 until set. Nothing here keeps related
 * fields consistent with each other, so that job falls to whoever fills the object.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class QueryStarListBean implements Serializable{

    /**
     * age is stored as given, and no range check rejects zero or negative values.
     */
    private int age;
    private String appId;
    private String city;
    private String cover;
    private String flagUrl;
    private int grade;
    /**
     * hasVideo is an int, not a boolean, and this class never checks it against videoUrl, so
     * hasVideo can be 1 while videoUrl is still null.
     */
    private int hasVideo;
    private String headImg;
    private int linkFansLevel;
    /**
     * linkMinMinutes is a plain int with default 0, and nothing here enforces a minimum.
     */
    private int linkMinMinutes;
    private String nickName;
    /**
     * As an int, price holds only whole numbers, so a fractional amount such as 9.99 cannot be
     * stored here as is.
     */
    private int price;
    private String regionName;
    private int status;
    private String tag;
    /**
     * uid and userId are independent Strings; setting one never updates the other.
     */
    private String uid;
    private String userId;
    private String videoCoverUrl;
    private String videoUrl;

    public int getAge() {
        return age;
    }

    public String getAppId() {
        return appId;
    }

    public String getCity() {
        return city;
    }

    public String getCover() {
        return cover;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public int getGrade() {
        return grade;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getLinkFansLevel() {
        return linkFansLevel;
    }

    public int getLinkMinMinutes() {
        return linkMinMinutes;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPrice() {
        return price;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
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

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLinkFansLevel(int linkFansLevel) {
        this.linkFansLevel = linkFansLevel;
    }

    public void setLinkMinMinutes(int linkMinMinutes) {
        this.linkMinMinutes = linkMinMinutes;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
