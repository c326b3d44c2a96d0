/*
 * Displays a list of photo URLs as center-cropped images and forwards taps on each item frame to a
 * SelectListener as a position. The layout binding is shared with the video adapter, so the video
 * marker view is hidden on every bind here. The listener comes from setListener and is read only
 * when a tap happens.
 */
package com.valmelor.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.wellanix.framework.list.ViewBindingSingleItemAdapter;
import com.valmelor.MYApplication;
import com.qualerex.chatplay.databinding.ItemSpacePhotoBinding;

public class HomePagePhotoAdapter extends ViewBindingSingleItemAdapter<String, ItemSpacePhotoBinding> {


    private SelectListener listener;
    public HomePagePhotoAdapter(Context context) {
        super(context);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(ViewBindingRecyclerHolder<ItemSpacePhotoBinding> holder, final int position, String item) {

        // This is reset on each bind so a recycled holder never keeps the marker visible.
        holder.getViewBinding().photoVideo.setVisibility(View.GONE);
        // The value 20 is passed straight to RoundedCorners, which takes pixels, so this radius
        // does not scale with screen density the way the 12dp radius in other adapters does.
        Glide.with(MYApplication.getAppContext())
                .load(item)
                .apply(new RequestOptions().transform(new CenterCrop()
                                , new RoundedCorners(20)))
                .into(holder.getViewBinding().photoImage);
        // The position is captured at bind time, while the listener itself is looked up at click
        // time.
        holder.getViewBinding().photoFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.selectPosition(position);
            }
        });
    }


    public interface SelectListener {
        public void selectPosition(int position);
    }

}
