/*
 * Binds SecretsListBean entries to the shared photo item layout. Each entry's URL is loaded as a
 * center-cropped image with 20-pixel rounded corners, with the video marker shown over it. Taps on
 * the item frame report the bind-time position to a SelectListener set through setListener.
 */
package com.valmelor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.wellanix.framework.list.ViewBindingSingleItemAdapter;
import com.valmelor.MYApplication;
import com.valmelor.data.bean.SecretsListBean;
import com.qualerex.chatplay.databinding.ItemSpacePhotoBinding;

public class HomePageVideoAdapter extends ViewBindingSingleItemAdapter<SecretsListBean, ItemSpacePhotoBinding> {

    /**
     * Read inside the click handler, so it has to be assigned before the first tap on any row.
     */
    private SelectListener listener;
    public HomePageVideoAdapter(Context context) {
        super(context);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(ViewBindingRecyclerHolder<ItemSpacePhotoBinding> holder, final int position, SecretsListBean item) {

        // An empty or null URL clears the image and hides photoVideo. The row stays
        // tappable either way.
        if (!TextUtils.isEmpty(item.getUrl())) {
            Glide.with(MYApplication.getAppContext())
                    .load(item.getUrl())
                    .apply(new RequestOptions().transform(new CenterCrop()
                            , new RoundedCorners(20)))
                    .into(holder.getViewBinding().photoImage);
            // photoVideo is made visible only when a URL is present; otherwise it is set
            // back to GONE.
            holder.getViewBinding().photoVideo.setVisibility(View.VISIBLE);
        } else {
            // Clearing matters because holders are reused; without it, a row with an empty URL
            // would keep the previous entry's image.
            Glide.with(MYApplication.getAppContext()).clear(holder.getViewBinding().photoImage);
            holder.getViewBinding().photoVideo.setVisibility(View.GONE);
        }
        // The handler is replaced on every bind, so it always carries the position from the latest
        // binding of this holder.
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
