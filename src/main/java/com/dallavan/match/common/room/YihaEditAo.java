package com.dallavan.match.common.room;

import java.io.Serializable;

/** The request of getAngleInfoByUserId: the anchor asked about and the consumer asking. */
public class YihaEditAo implements Serializable {
    public String appId;
    public String userId;
    public String consumerAppId;
    public String consumerUserId;
    public String token;
}
