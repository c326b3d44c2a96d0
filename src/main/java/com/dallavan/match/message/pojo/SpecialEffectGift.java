/*
 * Describes a gift sent from one user to another, with the goods details and the receiver's charm
 * value. Lombok adds a getter and setter for every field, so purchase gets isPurchase and
 * setPurchase.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SpecialEffectGift implements Serializable {

    public String senderHeadImage;

    public String senderNickName;

    public String senderAppId;

    public String senderUserId;

    public String receiverAppId;

    public String receiverNickName;

    public String receiverUserId;

    public boolean purchase;

    public String title;

    public String goodImgAddr;

    public String goodsName;

    public long goodsId;

    public int goodsNum;

    /** 受赠方魅力值 */
    public int receiverVigor;

}
