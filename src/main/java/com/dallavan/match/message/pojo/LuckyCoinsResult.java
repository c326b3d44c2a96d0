/*
 * Holds a nickname, game name, game URL and room id together with a list of per-user entries, each
 * carrying an app id, head image, nickname, user id and coin count. Both classes are plain mutable
 * holders that are filled through setters and read through getters, with no checks on any value.
 * Both are Serializable, so Java serialization of the outer object also walks every entry in
 * redPackets.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.List;

public class LuckyCoinsResult implements Serializable {

    private String nickName;
    private String gameName;
    private String gameUrl;
    /**
     * roomId is a primitive long, so it reads 0 rather than null when it was never set.
     */
    private long roomId;
    private List<RedPacketsBean> redPackets;

    /**
     * The text leaves out roomId and labels nickName as "nickname". Each list entry is printed
     * through its own toString.
     */
    @Override
    public String toString() {
        return "LuckyCoinsResult{" +
                "nickname='" + nickName + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameUrl='" + gameUrl + '\'' +
                ", redPackets=" + redPackets +
                '}';
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this object.
     * It is null until setRedPackets runs.
     */
    public List<RedPacketsBean> getRedPackets() {
        return redPackets;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRedPackets(List<RedPacketsBean> redPackets) {
        this.redPackets = redPackets;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * One entry of the redPackets list. It must stay Serializable for the outer object to
     * serialize with a non-empty list.
     */
    public static class RedPacketsBean implements Serializable {

        private String appId;
        private String headImg;
        private String nickName;
        private String userId;
        /**
         * coin is a primitive int that defaults to 0, so an entry whose coin was never set cannot
         * be told apart from one that holds zero coins.
         */
        private int coin;

        public String getAppId() {
            return appId;
        }

        public int getCoin() {
            return coin;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "RedPacketsBean{" +
                    "appId='" + appId + '\'' +
                    ", headImg='" + headImg + '\'' +
                    ", nickname='" + nickName + '\'' +
                    ", userId='" + userId + '\'' +
                    ", coin=" + coin +
                    '}';
        }
    }
}
