/*
 * Records a gold bean reward for an anchor: the amount, item ID, source, display text, links,
 * sender and room.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class AnchorGetBeansMessage implements Serializable {
    public int gameType;
    public int beans;        //金豆数值
    public String goodsId;       //金豆ID
    public String userId;       //主播用户ID
    public String desc;      //金豆奖励来源描述，用来展示
    public String appId;
    public String from; //金币来源
    public String goldBeanUrl;
    public String gameUrl;
    public String senderUserId; //发送者 Id
    public String roomId;
}
