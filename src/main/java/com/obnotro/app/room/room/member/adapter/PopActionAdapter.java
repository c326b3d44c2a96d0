/*
 * Binds each ActionItem to one popup-menu row. The item's text resource goes to the title view and
 * its image resource to the icon view, and the icon is hidden when no image resource is set.
 */
package com.obnotro.app.room.room.member.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.micropop.ActionItem;

import java.util.List;

public class PopActionAdapter extends BaseQuickAdapter<ActionItem, BaseViewHolder> {
    public PopActionAdapter(int layoutResId, List<ActionItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ActionItem actionItem) {

        baseViewHolder.setText(R.id.tv_pop_menu,actionItem.getText());
        ImageView img = baseViewHolder.getView(R.id.iv_pop_menu);

        // A resource id of 0 means the item has no icon. INVISIBLE still keeps the icon's space in
        // the row, unlike GONE.
        if (actionItem.getResId() == 0) {
            img.setVisibility(View.INVISIBLE);
        } else {
            img.setImageResource(actionItem.getResId());
            img.setVisibility(View.VISIBLE);
        }
    }
}
