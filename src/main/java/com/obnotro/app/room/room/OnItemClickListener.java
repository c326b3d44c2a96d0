package com.obnotro.app.room.room;

/** Click on one item of a room list: the item and its position. */
public interface OnItemClickListener<T> {
    void onItemClickListener(T item, int position);
}
