/*
 * Announces the result for a room's box: the box level and, for each rewarded user, who they are
 * and what they won. Fields are private and reached through plain accessors. The nested bean holds
 * one user's entry.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.List;

public class BoxResultDetailMsg implements Serializable {

    private String roomId;
    private int boxLevel;//宝箱等级
    /**
     * The order and size of the list are whatever the setter receives; an empty or null list is
     * kept as given.
     */
    private List<AwardUsersBean> awardUsers;//用户信息

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getBoxLevel() {
        return boxLevel;
    }

    public void setBoxLevel(int boxLevel) {
        this.boxLevel = boxLevel;
    }

    public List<AwardUsersBean> getAwardUsers() {
        return awardUsers;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setAwardUsers(List<AwardUsersBean> awardUsers) {
        this.awardUsers = awardUsers;
    }

    /**
     * Implements Serializable itself because Java serialization of the outer message also writes
     * every list element, and fails with NotSerializableException on any element that is not
     * serializable.
     */
    public static class AwardUsersBean implements Serializable {

        private String appId;
        private String userId;
        private String headImg;
        private String nickname;
        private int goodsType;
        /**
         * goodsValue is an int here, while BoxGiftMessage holds its goodsValue as a String.
         */
        private int goodsValue;
        private String goodsUrl;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public int getGoodsValue() {
            return goodsValue;
        }

        public void setGoodsValue(int goodsValue) {
            this.goodsValue = goodsValue;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }
    }
}
