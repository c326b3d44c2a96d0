/*
 * Describes one pk by its id, room, channel, creator, description, start and expiry times,
 * remaining time and state, plus an optional voter and a list of users. Each user entry carries
 * identity fields, a state, a poll count, a lose reason, a uid, a winGold amount, an avatar frame
 * url and a list of supporters. Each supporter holds only a head image. All nested classes are
 * Serializable, because Java serialization of the outer object walks voter, users and supporters
 * and throws NotSerializableException on any element that is not.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.List;

public class PkInfoMessage implements Serializable {

    private int channel;
    private String creatorNickname;
    private String creatorUserId;
    private String desc;
    /**
     * The three time values are stored as given, and nothing here derives remainTime from
     * startTime and expireTime, so whoever fills the message must keep them consistent.
     */
    private long expireTime;
    private int pkId;
    private int remainTime;
    private int roomId;
    private long startTime;
    /**
     * state is a bare int code with no named constants in this class, and it is 0 until set.
     */
    private int state;
    /**
     * voter is a single nested object and stays null when unset, in which case toString prints
     * "null" for it.
     */
    private VoterBean voter;
    private int msgType;
    private List<UsersBean> users;

    /**
     * Omits creatorNickname, creatorUserId and desc, and prints voter and users through their own
     * toString methods.
     */
    @Override
    public String toString() {
        return "PkInfoMessage{" +
                "pkId=" + pkId +
                ", expireTime=" + expireTime +
                ", channel=" + channel +
                ", remainTime=" + remainTime +
                ", startTime=" + startTime +
                ", state=" + state +
                ", voter=" + voter +
                ", roomId=" + roomId +
                ", msgType=" + msgType +
                ", users=" + users +
                '}';
    }

    public int getChannel() {
        return channel;
    }

    public String getCreatorNickname() {
        return creatorNickname;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    public String getDesc() {
        return desc;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getPkId() {
        return pkId;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public int getRoomId() {
        return roomId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this message.
     * It is null until setUsers runs.
     */
    public List<UsersBean> getUsers() {
        return users;
    }

    public VoterBean getVoter() {
        return voter;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCreatorNickname(String creatorNickname) {
        this.creatorNickname = creatorNickname;
    }

    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public void setVoter(VoterBean voter) {
        this.voter = voter;
    }

    /**
     * Identifies a voter by app id and user id. Its toString is declared above the fields, which
     * Java allows because member order does not affect field access.
     */
    public static class VoterBean implements Serializable {
        @Override
        public String toString() {
            return "VoterBean{" +
                    "appId='" + appId + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }

        private String appId;
        private String userId;

        public String getAppId() {
            return appId;
        }

        public String getUserId() {
            return userId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * One user entry of the pk. Its state field is separate from the message-level state, so the
     * two can differ.
     */
    public static class UsersBean implements Serializable {
        /**
         * Leaves out uid, winGold, avatarFrameUrl and supporters, so logs built from it do not
         * show those values.
         */
        @Override
        public String toString() {
            return "UsersBean{" +
                    "headImg='" + headImg + '\'' +
                    ", appId='" + appId + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", state=" + state +
                    ", poll=" + poll +
                    ", userId='" + userId + '\'' +
                    ", loseReason=" + loseReason +
                    '}';
        }

        private String headImg;
        private String appId;
        private String nickname;
        private int state;
        /**
         * poll is a primitive int that is 0 when unset, so a user with no poll and one whose poll
         * was never set look the same.
         */
        private int poll;
        private String userId;
        /**
         * loseReason is a bare int code with no constants in this class, and it defaults to 0 when
         * unset.
         */
        private int loseReason;
        /**
         * uid is a numeric id kept beside the String userId. Because the field is private, getUid
         * and setUid are the only way to reach it.
         */
        private int uid;

        /**
         * app专有
         */
        private int winGold;
        private String avatarFrameUrl;
        /**
         * Typed to SupportsBean, the nested class below, which holds only a public headImg.
         */
        private List<SupportsBean> supporters;

        public String getAppId() {
            return appId;
        }

        public String getAvatarFrameUrl() {
            return avatarFrameUrl;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getLoseReason() {
            return loseReason;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPoll() {
            return poll;
        }

        public int getState() {
            return state;
        }

        public List<SupportsBean> getSupporters() {
            return supporters;
        }

        public int getUid() {
            return uid;
        }
        public String getUserId() {
            return userId;
        }

        public int getWinGold() {
            return winGold;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAvatarFrameUrl(String avatarFrameUrl) {
            this.avatarFrameUrl = avatarFrameUrl;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setLoseReason(int loseReason) {
            this.loseReason = loseReason;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPoll(int poll) {
            this.poll = poll;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSupporters(List<SupportsBean> supporters) {
            this.supporters = supporters;
        }
        public void setUid(int uid) {
            this.uid = uid;
        }
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWinGold(int winGold) {
            this.winGold = winGold;
        }
    }

    /**
     * Has a single public field and no accessors, so code reads headImg directly. It must stay
     * Serializable for a users list with supporters to serialize.
     */
    public static class SupportsBean implements Serializable {
        public String headImg;
    }
}
