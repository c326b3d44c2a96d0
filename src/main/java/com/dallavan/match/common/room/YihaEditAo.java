package com.dallavan.match.common.room;

import java.io.Serializable;

/** Asks for a user's profile card (getAngleInfoByUserId): the user, and who is asking. */
public class YihaEditAo implements Serializable {
    public String appId;
    public String userId;
    public String consumerAppId;
    public String consumerUserId;
    public String token;
}
