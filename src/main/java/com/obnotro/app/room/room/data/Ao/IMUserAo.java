/*
 * Bundles a token, a language and profile fields with paging values; pageSize, pageNo and maxId
 * are boxed, so any left unset stay null.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

public class IMUserAo extends BaseAo {

    public String token;
    public String language;
    public String userId;
    public String nickName;
    public String headImg;
    public Integer pageSize;
    public Integer pageNo;
    public Integer maxId;
}
