/*
 * Binds the room's mic seats into grid cells that show each user's name and avatar. A separately
 * supplied member list marks seats as selected. setSelectMember stores that list and refreshes
 * every cell. On each bind, convert asks isSelect whether the seat's user id is in the list and
 * shows a cover image if it is.
 */
package com.obnotro.app.room.pk;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;

import app.image.ImageLoader;

import java.util.List;

public class PkMicroAdapter extends BaseQuickAdapter<MicroBean, PkMicroAdapter.PkMicroAdapterHolder> {

    /**
     * Stays null until setSelectMember receives a non-empty list, and nothing in this class clears
     * it afterwards.
     */
    private List<MemberBean> memberBeanList;

    /**
     * Scans the selected members linearly and compares user ids with TextUtils.equals. The item
     * must have non-null userInfo, because it is dereferenced without a check.
     */
    public boolean isSelect(MicroBean currentList){
        if (memberBeanList != null && memberBeanList.size() > 0) {
            for (MemberBean memberBean : memberBeanList) {
                if (TextUtils.equals(memberBean.userId,currentList.userInfo.userId)){
                    return true;
                }
            }
        }
        return false;
    }

    public void setSelectMember(List<MemberBean> memberBeanList) {
        // A null or empty list is ignored, so the previous selection stays and no refresh happens.
        if (memberBeanList != null && memberBeanList.size() > 0) {
            this.memberBeanList = memberBeanList;
            notifyDataSetChanged();
        }
    }

    @Override
    public void convert(PkMicroAdapterHolder holder, MicroBean item) {

        if (item != null) {
            // Passing null when there is no user info clears any name left over from a recycled
            // cell.
            holder.setText(R.id.pk_dialog_item_name, item.userInfo == null ? null : item.userInfo.userName);
            // Selection is only checked when an avatar URL exists, so isSelect never sees null
            // userInfo from here. Empty seats get the placeholder image and no cover.
            if (item.userInfo != null && item.userInfo.avatarUrl != null) {
                ImageLoader.loadRoomAvatar(holder.iv_avatar, item.userInfo.avatarUrl);
                if (isSelect(item)) {
                    holder.iv_cover.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_cover.setVisibility(View.GONE);
                }
            } else {
                holder.iv_avatar.setImageResource(R.drawable.battle_no_user);
                holder.iv_cover.setVisibility(View.GONE);
            }
        }

    }

    public PkMicroAdapter(List<MicroBean> data) {
        super(R.layout.pk_dialog_micro_item, data);

    }

    /**
     * Looks up both image views once per inflated cell, so convert does not repeat findViewById.
     */
    public static class PkMicroAdapterHolder extends BaseViewHolder {
        private ImageView iv_avatar;
        private ImageView iv_cover;

        public PkMicroAdapterHolder(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.pk_dialog_item_avatar);
            iv_cover = itemView.findViewById(R.id.pk_dialog_item_cover);
        }
    }

    public List<MemberBean> getMemberBeanList() {
        return memberBeanList;
    }
}
