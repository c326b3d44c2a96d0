/*
 * Holds the values for a call room in one Serializable object: connection values (cname, token,
 * resource, appId), a user's profile and identifiers, and the room and stream types. Every field
 * is public, so callers can use the fields directly or go through the accessors, which only pass
 * values through.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class AcceptedForLianM implements Serializable {

    public String cname;
    public String token;
    public String resource;
    public String appId;
    public String nickname;
    public String city;
    public String headImg;
    public int sex;
    public int age;
    /**
     * gold is a long while the other counters are int, so a large balance fits without overflow.
     */
    public long gold;
    public String userId;
    public int role;
    public int likeNum;
    /**
     * Identifiers appear both as int (uid) and as String (userId, otherUid), and nothing here
     * converts between them.
     */
    public int uid;
    public int roomType; // 通话房间类型
    public int streamType;
    /**
     * linkFreeTimeMills, liveId and otherUid have no accessors, so bean tools that work through
     * getters and setters do not see them. linkFreeTimeMills is a String, so any numeric use needs
     * parsing.
     */
    public String linkFreeTimeMills;
    public String liveId;
    public String otherUid;

    public String getCname() {
        return cname;
    }

    public String getToken() {
        return token;
    }

    public String getResource() {
        return resource;
    }

    public String getAppId() {
        return appId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCity() {
        return city;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public long getGold() {
        return gold;
    }

    public String getUserId() {
        return userId;
    }

    public int getRole() {
        return role;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getUid() {
        return uid;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getStreamType() {
        return streamType;
    }

    /**
     * Setters take any value without checks, including null or negative numbers.
     */
    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
