/*
 * Request base whose field initializers call ChannelUtils.getChannelId and read the UserModel user
 * id each time an instance is built.
 */
package com.valmelor.data;

import com.valmelor.MYApplication;
import com.valmelor.UserModel;

import java.io.Serializable;

import channel.ChannelUtils;

/**
 * Desc:请求基类Ao
 */
public class BaseAo implements Serializable {
    public String appId = "YOUR_APP_ID";
    public Integer productId = 302;
    /**
     * Initializers run in order, so this copies the value appId was just given.
     */
    public String packageAppId = appId;
    public String appKey = String.valueOf(ChannelUtils.getChannelId(MYApplication.getAppContext()));
    public String userId = UserModel.getUser().getUserInfo().getUserId();
    public int pageSize;
    public int linkPriceLimit;
}
