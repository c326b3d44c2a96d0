/*
 * Holds the values of a gift-style event: goods id, image, name and count, the sender's and
 * receiver's ids and nicknames, the sender's head image, the receiver's vigor, a title and two
 * flags. Getters return the stored fields and setters overwrite them without checks. Unset Strings
 * read as null, the int reads as 0 and the booleans read as false.
 */
package com.valmelor.data.bean;

/**
 * Does not implement Serializable, so it cannot go through Java serialization the way SendGiftBody
 * can.
 */
public class Socket2003Bean {
    /**
     * goodsId and goodsNum are Strings here but ints in SendGiftBody. Compare or convert them
     * explicitly, because "5" and 5 are not equal across the two types.
     */
    private String goodsId;
    private String goodsImgAddr;
    private String goodsName;
    private String goodsNum;
    /**
     * Both flags default to false, so an unset flag looks the same as an explicit false.
     */
    private boolean newCharge;
    private boolean purchase;
    private String receiverAppId;
    private String receiverNickName;
    private String receiverUserId;
    /**
     * The only numeric field in the class. It defaults to 0.
     */
    private int receiverVigor;
    /**
     * The sender is named by app id, user id, nickname and head image, while the receiver has ids
     * and a nickname but no image.
     */
    private String senderAppId;
    private String senderHeadImage;
    private String senderNickName;
    private String senderUserId;
    /**
     * A free-text title stored as given.
     */
    private String title;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImgAddr() {
        return goodsImgAddr;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getReceiverAppId() {
        return receiverAppId;
    }

    public String getReceiverNickName() {
        return receiverNickName;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public int getReceiverVigor() {
        return receiverVigor;
    }

    public String getSenderAppId() {
        return senderAppId;
    }

    public String getSenderHeadImage() {
        return senderHeadImage;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNewCharge() {
        return newCharge;
    }

    public boolean isPurchase() {
        return purchase;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImgAddr(String goodsImgAddr) {
        this.goodsImgAddr = goodsImgAddr;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setNewCharge(boolean newCharge) {
        this.newCharge = newCharge;
    }

    public void setPurchase(boolean purchase) {
        this.purchase = purchase;
    }

    public void setReceiverAppId(String receiverAppId) {
        this.receiverAppId = receiverAppId;
    }

    public void setReceiverNickName(String receiverNickName) {
        this.receiverNickName = receiverNickName;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setReceiverVigor(int receiverVigor) {
        this.receiverVigor = receiverVigor;
    }

    public void setSenderAppId(String senderAppId) {
        this.senderAppId = senderAppId;
    }

    public void setSenderHeadImage(String senderHeadImage) {
        this.senderHeadImage = senderHeadImage;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
