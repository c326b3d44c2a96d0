package com.valmelor.data.bean;

/**
 * Request body of addImUser: the user's IM profile (nick name and head image) besides the app fields.
 */
public class AddImUserResponse extends BaseRequestAo {
    private String userId;
    private String nickName;
    private String headImg;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
