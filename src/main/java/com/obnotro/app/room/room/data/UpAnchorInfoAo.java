/*
 * Request payload extending BaseAo that carries a userId, whatsapp, description, fansTitle, a
 * string list and covers.
 */
package com.obnotro.app.room.room.data;

import com.dallavan.match.common.user.BaseAo;

import java.util.List;

public class UpAnchorInfoAo extends BaseAo {
    public String userId;
    public String whatsapp;
    public String description;
    public String fansTitle;
    public List<String> mLists;
    public String covers;
}
