/*
 * Shows each status entry's head image, center-cropped with 20-pixel rounded corners. Tapping the
 * item passes the whole StatusListBean to a SelectListener, which comes from setListener and is
 * read at click time.
 */
package com.valmelor.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.wellanix.framework.list.ViewBindingSingleItemAdapter;
import com.valmelor.MYApplication;
import com.valmelor.data.bean.StatusListBean;
import com.qualerex.chatplay.databinding.ItemPopularStatusBinding;

public class PopularStatusAdapter extends ViewBindingSingleItemAdapter<StatusListBean, ItemPopularStatusBinding> {

    private SelectListener listener;


    public PopularStatusAdapter(Context context) {
        super(context);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(ViewBindingRecyclerHolder<ItemPopularStatusBinding> holder, int position, StatusListBean data) {
        // The transformations are given directly on the request builder and run in order: the crop
        // first, then the corner rounding, so the corners are cut from the already-cropped image.
        Glide.with(MYApplication.getAppContext())
                .load(data.getHeadImg())
                .transform(new CenterCrop()
                        , new RoundedCorners(20))
                .into(holder.getViewBinding().img);
        // The bean is captured per bind, so the listener receives the entry this holder shows at
        // the moment of the tap.
        holder.getViewBinding().itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectPosition(data);
            }
        });
    }

    public interface SelectListener {
        public void selectPosition(StatusListBean data);
    }

}
