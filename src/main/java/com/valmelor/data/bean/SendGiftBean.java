package com.valmelor.data.bean;

/**
 * One row of the gift combo in a video call: the gift and its sender, how many were sent this
 * time and the running count of the combo.
 */
public class SendGiftBean implements Cloneable {
    private int theGiftId;
    private int theUserId;
    private int theGiftCount;
    private int theSendGiftSize;
    private String giftImg;
    private String userAvatar;
    private String receiverUserName;

    public int getTheGiftId() {
        return theGiftId;
    }

    public int getTheUserId() {
        return theUserId;
    }

    public int getTheGiftCount() {
        return theGiftCount;
    }

    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    public int getTheSendGiftSize() {
        return theSendGiftSize;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getReceiverUserName() {
        return receiverUserName;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
