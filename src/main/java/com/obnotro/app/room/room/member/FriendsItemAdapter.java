/*
 * Binds member rows: name, avatar chosen with gender, an invite button and an online marker.
 */
package com.obnotro.app.room.room.member;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.MemberBean;

import java.util.List;

import app.image.ImageLoader;

public class FriendsItemAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    public FriendsItemAdapter(int layoutResId, List<MemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MemberBean bean) {

        // A null item leaves the row as it was last bound.
        if (bean == null) {
            return;
        }
        helper.setText(R.id.iv_invite_username, bean.userName);

        ImageLoader.loadAvatar((ImageView) helper.getView(R.id.iv_member_avatar), bean.avatarUrl, bean.gender);

        // Routes taps on tv_invite to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_invite);
        ImageView online_tip = helper.getView(R.id.online_tip);
        // Only onLine equal to 1 shows the marker. Any other value hides it and frees its space.
        online_tip.setVisibility(bean.onLine == 1 ? View.VISIBLE : View.GONE);
    }
}
