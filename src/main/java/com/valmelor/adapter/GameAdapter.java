/*
 * Shows each game as an image with 12dp rounded corners and reports taps on the item row to a
 * SelectListener by list position. The listener is assigned through setListener and read at click
 * time, so it must be set before a row is tapped.
 */
package com.valmelor.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.wellanix.framework.list.ViewBindingSingleItemAdapter;
import com.valmelor.MYApplication;
import com.valmelor.data.bean.GameInfoListBean;
import com.valmelor.util.DensityUtil;
import com.qualerex.chatplay.databinding.ItemGameLayoutBinding;

public class GameAdapter extends ViewBindingSingleItemAdapter<GameInfoListBean, ItemGameLayoutBinding> {

    private SelectListener listener;
    public GameAdapter(Context context) {
        super(context);
    }


    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(ViewBindingRecyclerHolder<ItemGameLayoutBinding> holder, final int position,GameInfoListBean item) {

        // bitmapTransform applies only the rounded-corner transformation, with no center crop,
        // unlike the album and home page adapters in this package.
        Glide.with(MYApplication.getAppContext())
                .load(item.getPicUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(12))))
                .into(holder.getViewBinding().gameImg);

        // The handler captures the position from this bind, and it is replaced each time the
        // holder is rebound.
        holder.getViewBinding().itemGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectPosition(position);
            }
        });
    }

    public interface SelectListener {
        public void selectPosition(int position);
    }

}
