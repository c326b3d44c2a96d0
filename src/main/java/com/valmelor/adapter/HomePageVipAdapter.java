/*
 * Loads one image per HomePageVPBean into an album item, center-cropped with 20-pixel rounded
 * corners, and attaches no click handling.
 */
package com.valmelor.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.wellanix.framework.list.ViewBindingSingleItemAdapter;
import com.valmelor.MYApplication;
import com.valmelor.data.bean.HomePageVPBean;
import com.qualerex.chatplay.databinding.ItemHomepageVipAlbumBinding;

public class HomePageVipAdapter  extends ViewBindingSingleItemAdapter<HomePageVPBean, ItemHomepageVipAlbumBinding> {


    public HomePageVipAdapter(Context context) {
        super(context);
    }
    @Override
    public void setData(ViewBindingRecyclerHolder<ItemHomepageVipAlbumBinding> holder, final int position, HomePageVPBean item) {
        // The value from getUrlId is handed directly to Glide as the image source, and the image
        // view is the only view this bind touches.
        Glide.with(MYApplication.getAppContext())
                .load(item.getUrlId())
                .apply(new RequestOptions().transform(new CenterCrop()
                        , new RoundedCorners(20)))
                .into(holder.getViewBinding().photoImage);
    }
}
