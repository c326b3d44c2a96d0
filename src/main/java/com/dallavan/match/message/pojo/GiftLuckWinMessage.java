/*
 * Serializable public-field record of a winner's nickname, avatar, multiplier, app id and user id.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class GiftLuckWinMessage implements Serializable {
    public String nickname;
    public String headImg;
    public int times;//中奖倍数
    public String appId;
    public String userId;

    /**
     * Prints all five fields, wrapping the string fields in single quotes. A null string prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "GiftLuckWinMessage{nickname='" + this.nickname + '\'' + ", headImg='" + this.headImg + '\'' + ", times=" + this.times + ", appId='" + this.appId + '\'' + ", userId='" + this.userId + '\'' + '}';
    }
}
