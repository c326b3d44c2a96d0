/*
 * Pushed topic message from one user in a room, with sender identity, grade, text, a type code and
 * a topics string.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class TopicPushInfo implements Serializable {
    public long roomId;
    public String userId;
    public String appId;
    public long uid;
    public String nickname;
    public String avatar;
    public String msg;
    /**
     * Only types 1 and 3 are named in the field comment; other values are stored as received.
     */
    public int type;//1 普通文本  3 Note
    /** 发送用户等级 */
    public int userGrade;

    public String topics;

    @Override
    public String toString() {
        // Prints every field, so the log text carries the sender's avatar and message body.
        return "TopicPushInfo{roomId=" + roomId
                + ", userId='" + userId + '\''
                + ", appId='" + appId + '\''
                + ", uid=" + uid
                + ", nickname='" + nickname + '\''
                + ", avatar='" + avatar + '\''
                + ", msg='" + msg + '\''
                + ", type=" + type
                + ", userGrade=" + userGrade
                + ", topics='" + topics + '\''
                + '}';
    }
}
