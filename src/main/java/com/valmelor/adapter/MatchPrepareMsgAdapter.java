/*
 * Renders a list of prepared chat messages, showing each one as text, an image or a video
 * according to its content type. A single sender name, given at construction, is used for every
 * row. For each handled row exactly one of the three content views is made visible, and the
 * content string is used as the text body, the image source or the video path. Because rows are
 * recycled, every matching branch sets all three visibilities rather than only the one it shows.
 */
package com.valmelor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.wellanix.framework.list.ViewBindingSingleItemAdapter;
import com.valmelor.MYApplication;
import com.valmelor.data.bean.MatchAnchorBean;
import com.qualerex.chatplay.databinding.MatchPrepareMsgItemLayoutBinding;

public class MatchPrepareMsgAdapter extends ViewBindingSingleItemAdapter<MatchAnchorBean.MsgListBean, MatchPrepareMsgItemLayoutBinding> {

    /**
     * The same name goes on every row; if it is empty or null, the name view keeps whatever it
     * already held.
     */
    private String mName;

    public MatchPrepareMsgAdapter(Context context,String name) {
        super(context);
        mName = name;
    }

    @Override
    public void setData(ViewBindingRecyclerHolder<MatchPrepareMsgItemLayoutBinding> holder, int position, MatchAnchorBean.MsgListBean item) {

        if (!TextUtils.isEmpty(mName)) {
            holder.getViewBinding().itemName.setText(mName);
        }

        // Only content types 0, 1 and 3 are handled. Empty content or any other type changes none
        // of the three views, so they keep the state from a previous binding or the layout
        // defaults.
        if (!TextUtils.isEmpty(item.getContent()) && item.getContentType() == 0) {
            // 文本类型
            holder.getViewBinding().itemText.setVisibility(View.VISIBLE);
            holder.getViewBinding().itemImage.setVisibility(View.GONE);
            holder.getViewBinding().itemVideo.setVisibility(View.GONE);
            holder.getViewBinding().itemText.setText(item.getContent());
        }else if (!TextUtils.isEmpty(item.getContent()) && item.getContentType() == 1) {
            //图片类型
            holder.getViewBinding().itemText.setVisibility(View.GONE);
            holder.getViewBinding().itemImage.setVisibility(View.VISIBLE);
            holder.getViewBinding().itemVideo.setVisibility(View.GONE);
            Glide.with(MYApplication.getAppContext())
                    .load(item.getContent())
                    .into(holder.getViewBinding().itemImage);
        }else if (!TextUtils.isEmpty(item.getContent()) && item.getContentType() == 3) {
            //视频类型
            holder.getViewBinding().itemText.setVisibility(View.GONE);
            holder.getViewBinding().itemImage.setVisibility(View.GONE);
            holder.getViewBinding().itemVideo.setVisibility(View.VISIBLE);
            // Only the source is set here; nothing in this adapter starts playback.
            holder.getViewBinding().itemVideo.setVideoPath(item.getContent());
        }
    }
}
