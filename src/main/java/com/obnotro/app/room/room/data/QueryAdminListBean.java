package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** The room's admin list page (v.v.r.queryAdminList). */
public class QueryAdminListBean implements Serializable {
}
