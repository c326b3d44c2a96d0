package com.obnotro.app.room.room.data;

import java.io.Serializable;
import java.util.List;

/** The super admins (v.v.r.queryAdminList): the list, how many there are and the limit. */
public class QueryAdminListBean implements Serializable {
    public int total;
    public int limit;
    public List<ListBean> list;

    /** One super admin. */
    public static class ListBean implements Serializable {
        public String userId;
        public String appId;
        public String nickname;
        public String headImg;
    }
}
