/*
 * Gift send request on top of BaseAo with sender, receiver, goods, room and serial fields, plus
 * type checks derived from extendType.
 */
package com.dallavan.match.common.room;

import com.dallavan.match.common.user.BaseAo;

public class GiftAo extends BaseAo {
    public String senderNickName;
    public String receiverNickName;
    public String age;
    public String price;
    public String goodsNum;//送礼数量
    public String goodsId;// 礼物Id
    public String receiverUserId;
    public String receiverAppId;
    public String sendGiftSerialNum;
    public String lang;
    public int extendType;
    public String tabs;
    public int nobleLevel;
    public boolean isBossGift;

    public String serialId;
    public String roomId;
    public String userId; //发送者用户id
    /**
     * Boxed Integer fields stay null until set, unlike the int fields, which default to 0.
     */
    public Integer entrance;//入口类型
    public Integer sendType;

    public Integer goodsVersion;//礼物版本号
    public Integer effectDuration;
    public Integer goodsSecondCategory;//二级分类
    public Integer genderFlag;//是否区分性别
    public Integer identification;//标识

    /**
     * extendType 20, 13 and 21 mark boss, luck and fans gifts; any other value matches none of the
     * three.
     */
    public boolean isBossGift() {
        return extendType == 20;
    }

    public boolean isLuckGift() {
        return extendType == 13;
    }

    public boolean isFansGift() {
        return extendType == 21;

    }
}
