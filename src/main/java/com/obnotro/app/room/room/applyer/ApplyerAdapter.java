/*
 * Binds applicant records into list rows showing the 1-based rank, nickname, avatar, age/sex badge
 * and user level. Agree and refuse buttons are visible only when the RoomManager room data reports
 * owner-or-admin. Taps on them pass the bound item and its current adapter position to a single
 * listener stored in this adapter.
 */
package com.obnotro.app.room.room.applyer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavan.match.message.protocol.ApplyerDetailData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.UserLevelView;
import com.dallavan.match.common.room.UserSexOrAgeView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;

import java.util.List;

import app.image.ImageLoader;

public class ApplyerAdapter extends BaseQuickAdapter<ApplyerDetailData, BaseViewHolder> {
    /**
     * The given list becomes the base adapter's data.
     */
    public ApplyerAdapter(int layoutResId, List<ApplyerDetailData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ApplyerDetailData item) {
        // Returning early leaves the recycled row's previous content in place.
        if (item == null) {
            return;
        }
        TextView tvApplyerIndex = helper.getView(R.id.tv_applyer_index);
        TextView tvApplyerItemName = helper.getView(R.id.tv_applyer_item_name);
        ImageView applyerItemAvatar = helper.getView(R.id.applyer_item_avatar);
        ImageView applyerItemNoble = helper.getView(R.id.applyer_item_noble);
        UserSexOrAgeView tvApplyerAge = helper.getView(R.id.tv_applyer_age);
        UserLevelView applyerUserLevel = helper.getView(R.id.applyer_user_level);
        ImageView ivApplyerAgree = helper.getView(R.id.iv_applyer_agree);
        ImageView ivApplyerRefuse = helper.getView(R.id.iv_applyer_refuse);
        // Position 0 is shown as "1".
        tvApplyerIndex.setText(""+(helper.getAdapterPosition()+1));
        tvApplyerItemName.setText(item.nickname == null ? "" : item.nickname);
        // Clearing the image on an empty URL stops a recycled row from showing another applicant's
        // avatar.
        if (!TextUtils.isEmpty(item.headImg)) {
            ImageLoader.loadAvatar(applyerItemAvatar,item.headImg,0);
        } else {
            applyerItemAvatar.setImageDrawable(null);
        }
        // Gender and age go to the badge view together, which handles how they are displayed.
        tvApplyerAge.setAgeSex(item.gender, item.age);
        applyerUserLevel.setUserLevel(item.userGrade);
        // Both buttons use GONE together, so non-managers see neither button and the space they
        // would take is released.
        if (RoomManager.getInstance().getRoomData().isOwnerOrAdmin()) {
            ivApplyerAgree.setVisibility(View.VISIBLE);
            ivApplyerRefuse.setVisibility(View.VISIBLE);
        } else {
            ivApplyerAgree.setVisibility(View.GONE);
            ivApplyerRefuse.setVisibility(View.GONE);
        }

        // The position is read at tap time, so it reflects moves since binding and can be -1 if
        // the holder has been unbound.
        ivApplyerAgree.setOnClickListener(view -> {
            if (onItemChildClickListener != null)
                onItemChildClickListener.agree(item, helper.getAdapterPosition());
        });

        ivApplyerRefuse.setOnClickListener(view -> {
            if (onItemChildClickListener != null)
                onItemChildClickListener.refuse(item, helper.getAdapterPosition());
        });
    }

    /**
     * Only one listener is kept; setting a new one replaces the old, and null makes taps do
     * nothing.
     */
    private onItemChildClickListener onItemChildClickListener;

    public void setOnItemChildClickListener(onItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public interface onItemChildClickListener {
        public void agree(ApplyerDetailData item, int position);

        public void refuse(ApplyerDetailData item, int position);
    }
}
