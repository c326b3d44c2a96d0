/*
 * Serializable public-field record of a red packet amount with the recipient's profile, the room
 * and an int game id.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class LuckyCoinsInfo implements Serializable {
    /**
     * An int amount that defaults to 0 when unset.
     */
    public int redPacketAmount;
    public String nickname;
    public String appId;
    public String userId;
    public String roomId;
    public String headImg;
    public int gameId;

    /**
     * Prints all seven fields and quotes the strings.
     */
    @Override
    public String toString() {
        return "LuckyCoinsInfo{redPacketAmount=" + this.redPacketAmount + ", nickname='" + this.nickname + '\'' + ", appId='" + this.appId + '\'' + ", userId='" + this.userId + '\'' + ", roomId='" + this.roomId + '\'' + ", headImg='" + this.headImg + '\'' + ", gameId=" + this.gameId + '}';
    }
}
