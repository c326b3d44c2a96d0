/*
 * Serializable holder for appId, flag and userId with plain accessors and no checks, so both
 * Strings start as null and flag starts as 0.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

//结果返回
public class QueryAppPayChannelResponse implements Serializable{
    private String appId;
    private int flag;
    private String userId;

    public String getAppId() {
        return appId;
    }

    public int getFlag() {
        return flag;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
