/*
 * Request body for the Google checks. payCheckGoogleSubscribe fills only subscriptionId, payToken
 * and extra, and leaves the rest unset.
 */
package com.obnotro.app.room.purchase.data;

import com.dallavan.match.common.user.BaseAo;

public class Room_GoogleCheckAo extends BaseAo {

    public String receipt;
    public String sign;
    //商品id
    public String payProductId;
    public String subscriptionId;
    public String payToken;
    public String extra;
}
