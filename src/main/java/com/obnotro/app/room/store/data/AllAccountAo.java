/*
 * Plain data holder that extends BaseAo with user identifiers and the fields that pick a prop; it
 * has no behavior of its own.
 */
package com.obnotro.app.room.store.data;

import com.dallavan.match.common.user.BaseAo;

public class AllAccountAo extends BaseAo {
    public String uid;
    public String userId;
    public String category;

    public String propId;

    public Integer propType;
}
