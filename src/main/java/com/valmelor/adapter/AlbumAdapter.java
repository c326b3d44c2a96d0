/*
 * Binds album pictures into a grid where each cell shows either a loaded picture or an empty add
 * slot, depending on whether the item at that position is null. Filled cells show the picture
 * center-cropped with 12dp rounded corners and show a close button. Null cells clear any image and
 * show the add button instead. A tap on either button reports the cell's position through
 * AddListener or CloseListener, which callers set through the two setters before the user taps.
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
import com.valmelor.data.bean.AlbumPrivateListBean;
import com.valmelor.util.DensityUtil;
import com.qualerex.chatplay.databinding.ItemPicSelectLayoutBinding;

public class AlbumAdapter extends ViewBindingSingleItemAdapter<AlbumPrivateListBean, ItemPicSelectLayoutBinding> {

    /**
     * Called with the position of a tapped add button; it is read when the click happens, so it
     * must be assigned before the first tap.
     */
    private AddListener addListener;

    private CloseListener closeListener;

    public AlbumAdapter(Context context) {
        super(context);
    }

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void setData(ViewBindingRecyclerHolder<ItemPicSelectLayoutBinding> holder, final int position, AlbumPrivateListBean item) {
        // A null item marks an empty slot, and each branch sets both button visibilities so a
        // recycled holder never keeps the previous row's buttons.
        if (item != null) {
            Glide.with(MYApplication.getAppContext())
                    .load(item.getAddress())
                    .apply(new RequestOptions().transform(new CenterCrop()
                                    , new RoundedCorners(DensityUtil.dp2px(12))))
                    .into(holder.getViewBinding().ivPic);
            holder.getViewBinding().ivAdd.setVisibility(View.GONE);
            holder.getViewBinding().ivClose.setVisibility(View.VISIBLE);
        }else {
            // Clearing cancels any pending or finished load in a reused holder, so an earlier
            // picture can't show up in an empty slot.
            Glide.with(MYApplication.getAppContext()).clear(holder.getViewBinding().ivPic);
            holder.getViewBinding().ivAdd.setVisibility(View.VISIBLE);
            holder.getViewBinding().ivClose.setVisibility(View.GONE);
        }
        // Both handlers are replaced on every bind and capture the position passed to this call,
        // so they report the index as of this bind.
        holder.getViewBinding().ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addListener.addPosition(position);
            }
        });
        holder.getViewBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeListener.closePosition(position);
            }
        });
    }

    public interface AddListener {
        public void addPosition(int position);
    }

    public interface CloseListener {
        public void closePosition(int position);
    }
}
