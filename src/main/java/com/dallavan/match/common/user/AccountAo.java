/*
 * Request parameters for a user id; the constructor clears BaseAo's productId and appKey to null.
 */
package com.dallavan.match.common.user;

public class AccountAo extends BaseAo{
    //用户id
    public String userId;

    public AccountAo() {
        productId = null;
        appKey = null;
    }
}
