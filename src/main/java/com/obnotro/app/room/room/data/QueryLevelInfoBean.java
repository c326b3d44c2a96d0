package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** Room level and its stage experience (v.a.level.queryLevelInfo); the last answer is kept in nowQueryLevelInfoBean. */
public class QueryLevelInfoBean implements Serializable {
    public static QueryLevelInfoBean nowQueryLevelInfoBean;
}
