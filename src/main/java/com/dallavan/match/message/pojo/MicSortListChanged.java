/*
 * Announces a room's new seat list: a room id plus an ordered list of MicSort entries, one per
 * seat. Each entry holds a user's identity, avatar, gender, age, mute and status codes, seat
 * orderNo, rank fields and a list of PropDetailBean items. Every field is public, and many of them
 * also have getters and setters, so either style of access reaches the same state.
 */
package com.dallavan.match.message.pojo;

import com.dallavan.match.common.room.PropDetailBean;

import java.io.Serializable;
import java.util.List;

public class MicSortListChanged implements Serializable {

    public String roomId;
    /**
     * This field is public and also exposed through a getter and setter, so it can be replaced
     * either way. It is null until assigned.
     */
    public List<MicSort> maiList;

    @Override
    public String toString() {
        // Prints maiList before roomId and relies on each MicSort's own toString for the entries.
        return "MicSortListChanged{" +
                "maiList=" + maiList +
                ", roomId='" + roomId + '\'' +
                '}';
    }

    public List<MicSort> getMaiList() {
        return maiList;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setMaiList(List<MicSort> maiList) {
        this.maiList = maiList;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public static class MicSort implements Serializable {
        /**
         * age is kept as a String, not an int, so it is null until set and carries its text
         * exactly as given.
         */
        public String age;

        public String avatarUrl;
        public int mute;
        /**
         * role, voiceAnchor and type have no accessors, and appId and giftPoints have getters but
         * no setters. Because every field is public, code assigns these directly.
         */
        public int role;
        public boolean voiceAnchor;
        public int type;
        public int gender;
        /**
         * orderNo is a primitive int, so an entry whose orderNo was never set reads 0.
         */
        public int orderNo;
        public String userName;
        public String userId;
        public String appId;
        public int status;
        // 大神标识 0-普通 1-大神 2-顶级大神
        public int identification;
        public List<PropDetailBean> propDetails;
        //贵族等级
        public int nobleLevel;

        public int giftPoints;

        /**
         * uid is an int id kept beside the String userId, and toString prints both.
         */
        public int uid;


        @Override
        public String toString() {
            // Covers only part of the fields. role, voiceAnchor, type, identification,
            // propDetails, nobleLevel and giftPoints are left out of the text.
            return "MicSort{" +
                    "orderNo=" + orderNo +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", userId='" + userId + '\'' +
                    ", appId='" + appId + '\'' +
                    ", gender=" + gender +
                    ", mute=" + mute +
                    ", uid=" + uid +
                    ", status=" + status +
                    ", age=" + age +
                    ", userName='" + userName + '\'' +
                    '}';
        }

        public String getAge() {
            return age;
        }

        public String getAppId() {
            return appId;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        /**
         * Boxes the primitive gender into an Integer, so the result is never null and unboxing it
         * is always safe from NullPointerException. It reads 0 when unset.
         */
        public Integer getGender() {
            return gender;
        }
        public int getGiftPoints() {
            return giftPoints;
        }

        public int getIdentification() {
            return identification;
        }

        public int getMute() {
            return mute;
        }

        public int getNobleLevel() {
            return nobleLevel;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public List<PropDetailBean> getPropDetails() {
            return propDetails;
        }

        public int getStatus() {
            return status;
        }
        public int getUid() {
            return uid;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setIdentification(int identification) {
            this.identification = identification;
        }

        public void setMute(int mute) {
            this.mute = mute;
        }

        public void setNobleLevel(int nobleLevel) {
            this.nobleLevel = nobleLevel;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public void setPropDetails(List<PropDetailBean> propDetails) {
            this.propDetails = propDetails;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
