/*
 * Binds each member's avatar and noble badge into an item of a compact avatar list. The data list
 * is a CopyOnWriteArrayList, whose iterators work on a snapshot taken when they are made.
 */
package com.obnotro.app.room.room.main;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.NobleResourceManager;
import com.obnotro.app.room.room.data.MemberBean;

import java.util.concurrent.CopyOnWriteArrayList;

import app.image.ImageLoader;

public class MemberAvatarAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
    /**
     * @param layoutResId The layout resource id of each item.
     */
    public MemberAvatarAdapter(int layoutResId, @Nullable CopyOnWriteArrayList<MemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MemberBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_room_member_item);
        ImageView nobleView = helper.getView(R.id.noble_view_icon);
        // A null item skips both loads, leaving a reused item's views as they were.
        if(item != null){
            ImageLoader.loadFillAvatar(ivAvatar,item.avatarUrl);
            NobleResourceManager.setNobleBadge(nobleView,item.nobleLevel);
        }
    }
}
