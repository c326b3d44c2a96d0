/*
 * Holds liveId, cname, portraitUri, user and app ids, name, uid, eventTime, streamType,
 * lianmaiType, linkFreeTimeMills and androidId as public fields. Only appId and userId also have
 * accessors.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

/**
 *@description：            瀑布流红娘连麦，客户端弹框小窗，通知红娘页面
 */

public class RequestForLianM implements Serializable {
    public String liveId;
    public String cname;
    public String portraitUri;
    public String userId;
    public String appId;
    public String name;//主播名称
    public String uid;
    public long eventTime;//毫秒级时间戳
    public int streamType;//0视频，1音频
    /**
     * lianmaiType defaults to "1" rather than null, so a request built without setting it still
     * carries that value.
     */
    public String lianmaiType = "1";
    public String linkFreeTimeMills;//特权免费的连麦时长，单位：毫秒
    public String androidId;

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }


    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
