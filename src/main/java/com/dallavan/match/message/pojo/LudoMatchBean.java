/*
 * Carries a game room id, an ip, an agoraToken string, a room id and a numeric message id, plus a
 * list of joined players. Each player is a public-field record of user id, app id, head image and
 * nickname. The outer class is read and written through getters and setters, while player entries
 * are accessed through their fields directly.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.List;

public class LudoMatchBean implements Serializable {

    private String gameRoomId;
    private String ip;
    private String agoraToken;
    private String roomId;
    /**
     * msgId is a primitive long that is 0 when unset. Unlike the other ids here, it is not a
     * String.
     */
    private long msgId;
    private List<JoinPlayerBean> users;


    @Override
    public String toString() {
        return "LudoMatchBean{" +
                "gameRoomId='" + gameRoomId + '\'' +
                ", ip='" + ip + '\'' +
                ", msgId=" + msgId +
                ", agoraToken='" + agoraToken + '\'' +
                ", roomId='" + roomId + '\'' +
                ", users=" + users +
                '}';
    }

    public String getAgoraToken() {
        return agoraToken;
    }

    public String getGameRoomId() {
        return gameRoomId;
    }

    public String getIp() {
        return ip;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until setUsers runs.
     */
    public List<JoinPlayerBean> getUsers() {
        return users;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public void setGameRoomId(String gameRoomId) {
        this.gameRoomId = gameRoomId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUsers(List<JoinPlayerBean> users) {
        this.users = users;
    }

    /**
     * This class has only public fields and no accessors. Its name field is spelled nickname, not
     * nickName as in LuckyCoinsResult, so any mapping by field name must use this exact spelling.
     */
    public static class JoinPlayerBean implements Serializable {

        public String userId;
        public String appId;
        public String headImg;
        public String nickname;


        @Override
        public String toString() {
            return "JoinPlayerBean{" +
                    "userId='" + userId + '\'' +
                    ", appId='" + appId + '\'' +
                    ", headImg='" + headImg + '\'' +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }
}
