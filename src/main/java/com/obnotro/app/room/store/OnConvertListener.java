/*
 * Callback that binds one node object, of any type, into a list view holder.
 */
package com.obnotro.app.room.store;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnConvertListener {
    void convert(BaseViewHolder holder, Object node);
}
