/*
 * List adapter for UserPoints rows that takes its row layout and data from the caller; convert
 * binds nothing, so each row shows the layout as inflated.
 */
package com.obnotro.app.room.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.message.pojo.UserPoints;

import java.util.List;

public class CalculateResultAdapter extends BaseQuickAdapter<UserPoints, BaseViewHolder> {
    
    public CalculateResultAdapter(int layoutResId, @Nullable List<UserPoints> data) {
        super(layoutResId, data);
    }
    
    @Override
    public void convert(@NonNull BaseViewHolder holder, UserPoints characterPoints) {
    
    }
}
