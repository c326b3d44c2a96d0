package com.valmelor.data.bean;

/**
 * The addImUser request's business part: the user that the IM account is made for.
 */
public class AddImUserResponse {
    private String appId;
    private String userId;
    private String nickName;
    private String headImg;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
