/*
 * Describes a gift being sent: the sender and app identifiers, the goods id and count, the
 * receiver's ids and nickname, and a send type. The getters and setters copy values in and out
 * with no checks. Nothing limits goodsNum or goodsId, so zero or negative counts pass through
 * unchanged.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class SendGiftBody implements Serializable {

    private String appId;
    private String appKey;
    /**
     * goodsId and goodsNum are ints here, while Socket2003Bean holds the same names as Strings.
     * Moving a value between the two classes needs a conversion.
     */
    private int goodsId;
    private int goodsNum;
    private String packageAppId;
    /**
     * The receiver is named three ways: app id, user id and nickname. Each one is set on its own.
     */
    private String receiverAppId;
    private String receiverNickName;
    private String receiverUserId;
    private String senderNickName;
    private String userId;
    /**
     * Defaults to 0 when setSendGiftType is never called.
     */
    private int sendGiftType;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getPackageAppId() {
        return packageAppId;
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

    public int getSendGiftType() {
        return sendGiftType;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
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

    public void setSendGiftType(int sendGiftType) {
        this.sendGiftType = sendGiftType;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
