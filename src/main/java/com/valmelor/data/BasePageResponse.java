/*
 * Read-only page wrapper with getters only, so its fields keep their defaults unless something
 * sets them by reflection, as Gson does.
 */
package com.valmelor.data;

import java.util.List;

/**
 * Desc:分页返回基类
 */
public class BasePageResponse<T> {

    /**
     * pageNo, hasMore and pageSize are Strings, so callers compare or parse text; toString also
     * leaves out items.
     */
    private String pageNo;
    private String hasMore;
    /**
     * 分页大小
     */
    private String pageSize;
    private int vipStatus;
    private List<T> items;

    @Override
    public String toString() {
        return "BasePageResponse{" +
                "pageNo=" + pageNo +
                ", hasMore=" + hasMore +
                ", pageSize=" + pageSize +
                ", vipStatus=" + vipStatus + '}';
    }

    public String getHasMore() {
        return hasMore;
    }

    public List<T> getItems() {
        return items;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public int getVipStatus() {
        return vipStatus;
    }
}
