/*
 * Holds request fields for member lookups on a room or a target user, with paging, tag and
 * ordering options and an optional nested filter. The boxed fields stay null until set, while
 * orderNo is a primitive that starts at 0.
 */
package com.obnotro.app.room.room.data.Ao;

import com.dallavan.match.common.user.BaseAo;

import java.io.Serializable;

public class MemberAo extends BaseAo {

    public String userId;
    public String countryCode;
    public String sendUserId;
    public int orderNo;
    public String targetAppId;
    public String targetUId;
    public String roomId;
    public String targetUserId;
    public Integer pageSize;
    public Integer pageNo;

    public Integer tagId;
    public Boolean orderByCharisma;
    public Integer queryFlag;
    public String tagStr;
    public Boolean extra;

    //    缺省的是null
    public FilterBeanAo filter;

    /**
     * Serializable in its own right; its extra is a primitive that defaults to false, unlike the
     * outer boxed extra, which starts null.
     */
    public static class FilterBeanAo implements Serializable{

        public Integer group;
        public String lang;
        public boolean extra;
        public String countryCode;
    }
}
