/*
 * Handles taps on a gift cell in GiftPopView's grid. It moves the selection highlight and the
 * pulsing image to the tapped cell and records its index in the owner's currentPosition, which the
 * send action reads.
 */
package app.gift;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GiftItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final GiftPopView owner;

    public GiftItemClickListener(GiftPopView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on null padding cells or gifts without a price do nothing; otherwise, with a
        // current selection, the old cell, if laid out, is deselected and its pulse cancelled.
        GiftMap originItem = (GiftMap) adapter.getData().get(position);
        if (originItem == null) {
            return;
        }
        if (originItem.goodsDto == null || TextUtils.isEmpty(originItem.goodsDto.price)) {
            return;
        }
        if (!(owner.currentPosition < 0)) {
            RecyclerView.ViewHolder originHolder = owner.recyclerView.findViewHolderForLayoutPosition(owner.currentPosition);
            if (originHolder != null) {
                originHolder.itemView.setSelected(false);
                if (owner.animatorSet != null) {
                    owner.animatorSet.cancel();
                }
            }
        }

        // By this point the tapped cell holds a priced gift, so only gift positions are ever
        // stored in currentPosition.
        RecyclerView.ViewHolder holder = owner.recyclerView.findViewHolderForLayoutPosition(position);
        holder.itemView.setSelected(true);
        // startScaleAnimator replaces owner.animatorSet, so the next tap on another gift cancels
        // this pulse.
        owner.startScaleAnimator(holder.itemView.findViewById(R.id.gift_image));
        // Stored last, after the old cell is cleared, so the next tap deselects this cell; the
        // adapter also compares against it when rebinding.
        owner.currentPosition = position;
    }
}
