/*
 * Serializable record of a kicked user's app, room and user ids, with the kicked user's profile,
 * the operator's profile and a reason. All fields are public. Only the three ids also have getters
 * and setters.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class KickedRoom implements Serializable {
    public String appId;
    public String roomId;
    public String userId;

    /**
     * A boxed Long, so it is null when unset rather than 0.
     */
    public Long operatorDisplayId;  // 踢人者的用户号
    public String headImg;          // 被踢人的头像
    public String nickName;         // 被踢人的昵称
    public String operatorHeadImg;  // 踢人者的头像
    public String operatorNickName; // 踢人者的昵称
    /**
     * A boxed Integer. It is null when absent.
     */
    public Integer operatorIdentity;// 房间身份
    public String reason;           // 踢人理由

    /**
     * Prints only appId, roomId and userId. The operator fields, the profile fields and the reason
     * do not appear.
     */
    @Override
    public String toString() {
        return "KickedRoom{appId='" + this.appId + '\'' + ", roomId='" + this.roomId + '\'' + ", userId='" + this.userId + '\'' + '}';
    }

    /**
     * Accessors exist only for the three id fields. The other fields are read directly.
     */
    public String getAppId() {
        return this.appId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Plain assignment, with no null check.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
