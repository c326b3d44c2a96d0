/*
 * Holds a user id and an int beans count, which is 0 until set.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class ConvertCoinAo extends BaseAo {

    public String userId;
    public int beans;
}
