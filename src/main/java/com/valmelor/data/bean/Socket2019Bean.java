/*
 * Holds only the linkAppId and linkUserId pair, each null until set.
 */
package com.valmelor.data.bean;

public class Socket2019Bean {

    private String linkAppId;
    private String linkUserId;

    public String getLinkAppId() {
        return linkAppId;
    }

    public String getLinkUserId() {
        return linkUserId;
    }

    public void setLinkAppId(String linkAppId) {
        this.linkAppId = linkAppId;
    }

    public void setLinkUserId(String linkUserId) {
        this.linkUserId = linkUserId;
    }
}
