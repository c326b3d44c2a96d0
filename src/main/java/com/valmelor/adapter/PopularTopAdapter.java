/*
 * Displays top users as circle-cropped avatars with a background that marks whether each one is
 * online, and attaches no click handling.
 */
package com.valmelor.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.wellanix.framework.list.ViewBindingSingleItemAdapter;
import com.valmelor.MYApplication;
import com.valmelor.data.bean.PopularTopBean;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.ItemPopularTopLayoutBinding;

public class PopularTopAdapter extends ViewBindingSingleItemAdapter<PopularTopBean, ItemPopularTopLayoutBinding> {
    public PopularTopAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(ViewBindingRecyclerHolder<ItemPopularTopLayoutBinding> holder, int position, PopularTopBean item) {
        // circleCrop makes the avatar round, so no corner radius is needed here.
        Glide.with(MYApplication.getAppContext())
                .load(item.getUrl())
                .apply(new RequestOptions()
                        .circleCrop())
                .into(holder.getViewBinding().image);
        // Only status 1 picks the online background. Every other value, such as 0 or 2, falls to
        // the offline background, so each bind sets one of the two and a recycled row never keeps
        // a stale one.
        if(item.getOnlineStatus()==1){
            holder.getViewBinding().bg.setBackgroundResource(R.drawable.update_icon_online);
        }else{
            holder.getViewBinding().bg.setBackgroundResource(R.drawable.update_icon_offline);
        }
    }
}
