/*
 * Mutable holder for one page of list results: a status code, request id and success flag, the
 * paging numbers and the items, each read and written only through plain accessors, with nothing
 * checked or derived.
 */
package com.valmelor.data;

import java.util.List;

/**
 * T is the element type of items only; every other field has a fixed type, and until a setter runs
 * the ints stay 0, the booleans false and the references null.
 */
public class AlbumBasePageResponse<T> {
    private int code;
    private String requestId;
    private boolean success;
    private boolean hasMore;
    private int pageSize;
    private int page;
    private int totalCount;

    private String message;

    private List<T> items;


    /**
     * Builds its text from every field in declaration order; items goes through the list's own
     * toString, so each element's toString appears inside it, and a null list prints as "null".
     */
    @Override
    public String toString() {
        return "AlbumBasePageResponse{" +
                "code=" + code +
                ", requestId=" + requestId +
                ", success=" + success +
                ", hasMore=" + hasMore +
                ", hasMore=" + pageSize +
                ", hasMore=" + page +
                ", hasMore=" + totalCount +
                ", hasMore=" + message +
                ", hasMore=" + items +
                '}';
    }

    public int getCode() {
        return code;
    }

    public List<T> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
