/*
 * Tells a user in a room that their identity role changed, using the codes listed on
 * identification.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class UserInfoChange implements Serializable {
    /**
     * 0: 普通用户 1: 主持嘉宾 2: 助理嘉宾
     */
    public int identification;
    /** 房间ID */
    public long roomId;
    /** 自己的userId */
    public String userId;
    public String appId;

    @Override
    public String toString() {
        // Prints every field.
        return "UserInfoChange{identification=" + identification
                + ", roomId=" + roomId
                + ", userId='" + userId + '\''
                + ", appId='" + appId + '\''
                + '}';
    }
}
