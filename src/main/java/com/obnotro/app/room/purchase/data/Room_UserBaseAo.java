/*
 * Request body holding only a user id, which queryAppPayChannel sends.
 */
package com.obnotro.app.room.purchase.data;

import com.dallavan.match.common.user.BaseAo;

public class Room_UserBaseAo extends BaseAo {

    public String userId;
}
