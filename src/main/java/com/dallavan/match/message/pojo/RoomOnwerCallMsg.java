/*
 * Plain message for a room owner's call, carrying the caller's ids, avatar, a nap tick time and
 * the room id.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

/**
 * 房主呼叫类
 *
 */
public class RoomOnwerCallMsg implements Serializable {
    public String userId;
    public String appId;
    public String avatarUrl;// 直播头像
    public int napTickTime;

    public String roomId;
}
