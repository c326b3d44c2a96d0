/*
 * Carries the followAnchor request's fields on top of those of BaseRequestAo. Each side is named
 * by an app id plus user id pair, and the accessors store and return values with no checks.
 */
package com.valmelor.data.bean;

/**
 * Request body of followAnchor: the follower (consumer) and the anchor followed.
 */
public class FollowAnchorBody extends BaseRequestAo {
    /**
     * Held apart from consumerUserId; nothing here ties the two together, so the caller sets each
     * of them.
     */
    private String userId;
    private String anchorAppId;
    private String anchorUserId;
    private String consumerAppId;
    private String consumerUserId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAnchorAppId() {
        return anchorAppId;
    }

    public void setAnchorAppId(String anchorAppId) {
        this.anchorAppId = anchorAppId;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public String getConsumerAppId() {
        return consumerAppId;
    }

    public void setConsumerAppId(String consumerAppId) {
        this.consumerAppId = consumerAppId;
    }

    public String getConsumerUserId() {
        return consumerUserId;
    }

    public void setConsumerUserId(String consumerUserId) {
        this.consumerUserId = consumerUserId;
    }
}
