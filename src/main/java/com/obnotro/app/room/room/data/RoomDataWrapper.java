package com.obnotro.app.room.room.data;

import com.selterel.vivalite.retrofit.entity.base.BaseDataWrapper;

/**
 * A paged room reply: besides the page in data it carries the total count of all pages.
 */
public class RoomDataWrapper<T> extends BaseDataWrapper<T> {
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
