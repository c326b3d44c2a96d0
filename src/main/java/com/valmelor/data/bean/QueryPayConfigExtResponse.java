package com.valmelor.data.bean;

/**
 * Request body of queryPayConfigExt: the user whose pay config is asked for.
 */
public class QueryPayConfigExtResponse extends BaseRequestAo {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
