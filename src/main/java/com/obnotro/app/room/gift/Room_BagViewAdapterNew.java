/*
 * Binds bag items into gift grid cells (prop icon, count, title, and charm shown as EXP) and
 * pulses the icon of the selected item. The pulse's AnimatorSet is stored as a tag on the icon
 * under R.id.gift_image. That tag lets cancelAnim stop the pulse, and lets the attach and detach
 * callbacks resume and pause it as the cell enters and leaves the window. startAnim cancels any
 * earlier set first, so at most one runs per icon.
 */
package com.obnotro.app.room.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.PropDetailBean;
import com.obnotro.app.room.R;

import java.util.List;

import app.image.ImageLoader;
import app.image.RtlUtils;

public class Room_BagViewAdapterNew extends BaseQuickAdapter<PropDetailBean, BaseViewHolder> {

    // Endless pulse animation for the selected gift icon
    private void startAnim(View view) {
        cancelAnim(view);
        AnimatorSet animatorSet = new AnimatorSet();
        // Scales from 1.0 down to 0.8 and back to 1.0. An INFINITE repeat count repeats it without
        // end.
        ValueAnimator ofFloat = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 0.8f, 1.0f});
        ValueAnimator ofFloat2 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 0.8f, 1.0f});
        ofFloat.setRepeatCount(ValueAnimator.INFINITE);
        ofFloat2.setRepeatCount(ValueAnimator.INFINITE);
        // The set's duration applies to both children, so each 1.0→0.8→1.0 cycle takes 900 ms; the
        // endless repeat is set on each child animator.
        animatorSet.setDuration(900);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(ofFloat).with(ofFloat2);
        view.setTag(R.id.gift_image, animatorSet);
        animatorSet.start();
    }

    public Room_BagViewAdapterNew(int layoutResId, List<PropDetailBean> list) {
        super(layoutResId, list);
    }

    /**
     * Stops and forgets the stored set, then resets scale to 1.0, because a cancelled animator
     * leaves the view at whatever scale it had reached, e.g. 0.9.
     */
    private void cancelAnim(View view) {
        Object running = view.getTag(R.id.gift_image);
        if (running instanceof AnimatorSet) {
            ((AnimatorSet) running).cancel();
            view.setTag(R.id.gift_image, null);
        }
        view.clearAnimation();
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        View icon = holder.itemView.findViewById(R.id.gift_image);
        Object running = icon == null ? null : icon.getTag(R.id.gift_image);
        if (running instanceof AnimatorSet) {
            ((AnimatorSet) running).resume();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        View icon = holder.itemView.findViewById(R.id.gift_image);
        Object running = icon == null ? null : icon.getTag(R.id.gift_image);
        if (running instanceof AnimatorSet) {
            ((AnimatorSet) running).pause();
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PropDetailBean propDetailBean) {
        // A null item shows as an empty cell with no selector background; its other views keep
        // whatever an earlier bind put there.
        if (propDetailBean == null) {
            baseViewHolder.itemView.setBackground(null);
            return;
        }
        baseViewHolder.itemView.setBackground(this.mContext.getDrawable(R.drawable.room_a_gift_selector));
        // The holder is kept out of recycling, so a cell's icon and its stored animation are not
        // reused for another item.
        baseViewHolder.setIsRecyclable(false);
        ImageLoader.loadImage((ImageView) baseViewHolder.getView(R.id.gift_image), propDetailBean.propUrl);
        // A count of 0 hides the count text. Otherwise, RTL layouts put the x after the number,
        // e.g. 5 shows as "5x" instead of "x5".
        if (propDetailBean.num == 0) {
            baseViewHolder.getView(R.id.tv_num).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
        }
        if (RtlUtils.isRtlLayout(this.mContext)) {
            baseViewHolder.setText(R.id.tv_num, propDetailBean.num + "x");
        } else {
            baseViewHolder.setText(R.id.tv_num, "x" + propDetailBean.num);
        }
        baseViewHolder.setText(R.id.gift_name, propDetailBean.propTitle);
        // e.g. a charm of 10 shows as "+10 EXP".
        baseViewHolder.setText(R.id.gift_exp, "+" + propDetailBean.charm + " EXP");
        baseViewHolder.itemView.setSelected(propDetailBean.isSelected);
        // Selected cells start the pulse; unselected ones cancel any pulse left from an earlier
        // bind.
        if (propDetailBean.isSelected) {
            startAnim(baseViewHolder.itemView.findViewById(R.id.gift_image));
        } else {
            cancelAnim(baseViewHolder.itemView.findViewById(R.id.gift_image));
        }
    }
}
