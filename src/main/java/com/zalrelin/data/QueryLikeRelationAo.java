/*
 * Request fields, on top of BaseAo, naming a user and an anchor user plus the anchor's app id.
 */
package com.zalrelin.data;

import com.dallavan.match.common.user.BaseAo;

public class QueryLikeRelationAo extends BaseAo {

    /**
     * 用户id
     */
    public String userId;
    /**
     * 博主id
     */
    public String anchorUserId;

    public String anchorAppId;



}
