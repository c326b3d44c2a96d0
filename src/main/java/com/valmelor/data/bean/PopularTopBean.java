/*
 * Mutable holder for two int values, onlineStatus and url, each reading as 0 until its setter
 * runs.
 */
package com.valmelor.data.bean;

public class PopularTopBean{
    private int onlineStatus;
    private int url;

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getUrl() {
        return url;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setUrl(int url) {
        this.url = url;
    }
}
