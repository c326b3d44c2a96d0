/*
 * Searches by a long displayId, which is 0 until set, on behalf of userId.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class SearchUserAo extends BaseAo {

    public String userId;
    public long displayId;

}
