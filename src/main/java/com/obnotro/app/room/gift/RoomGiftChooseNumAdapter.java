/*
 * Adapter for a list of number strings in which the row at one position is highlighted;
 * setChoosePos moves the highlight and redraws every row.
 */
package com.obnotro.app.room.gift;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnotro.app.room.R;

public class RoomGiftChooseNumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Highlighted row index; it defaults to 0, so the first row is highlighted until setChoosePos
     * is called.
     */
    private int pos;

    public void setChoosePos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public RoomGiftChooseNumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String num) {
        TextView numText = (TextView) baseViewHolder.getView(R.id.tv_choose_num);
        numText.setText(num);
        int layoutPosition = baseViewHolder.getLayoutPosition();
        // The highlighted row gets the white rounded background and dark text; every other row
        // loses its background and uses the white_60 colour.
        if (this.pos == layoutPosition) {
            numText.setBackground(this.mContext.getResources().getDrawable(R.drawable.shape_r42_ffffff));
            numText.setTextColor(this.mContext.getResources().getColor(R.color.color_232136));
            return;
        }
        numText.setBackground(null);
        numText.setTextColor(this.mContext.getResources().getColor(R.color.white_60));
    }
}
