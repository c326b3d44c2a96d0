/*
 * Envelope that OnSuccessAndFaultListener and ResponseInterception judge by code, holding a
 * message, a single data value or an items list of the same T, and paging numbers.
 */
package com.valmelor.data;

import java.util.List;

/**
 * Desc:返回基类
 */
public class BaseResponse<T> {

    private int code;
    private String message;
    private T data;
    private List<T> items;
    private int totalCount;
    private int pageSize;
    private int page;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '\'' +
                ", items=" + items +
                '\'' +
                ", totalCount=" + totalCount + '\'' +
                ", pageSize=" + pageSize + '\'' +
                ", page=" + page + '}';
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Returns the message field, which Gson fills from a JSON key named "message", as in
     * ResponseInterception's fallback body {"code":-1,"message":"error"}.
     */
    public String getMsg() {
        return message;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }
}
