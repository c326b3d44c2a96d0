/*
 * Fills one list row per applicant record, reading shared room state from the RoomManager
 * singleton on every bind to decide which parts of the row appear. Each bind sets the seat-type
 * block, role badge, gender icon, 1-based rank, avatar, optional pick info and user level, then
 * shows the agree/refuse group only when the room data reports owner-or-admin. Agree and refuse
 * taps go to the single listener stored in this adapter; until one is set, taps do nothing.
 */
package com.obnotro.app.room.room.applyer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.match.message.protocol.ApplyerDetailData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.UserLevelView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;

import app.image.ImageLoader;

public class ApplyCPAdapter extends BaseQuickAdapter<ApplyerDetailData, BaseViewHolder> {


    /**
     * Uses the base adapter's layout-only constructor, so rows appear only once data is supplied
     * through the base adapter.
     */
    public ApplyCPAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ApplyerDetailData item) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed for its previous item.
        if (item == null) {
            return;
        }

        TextView tvPopNo = baseViewHolder.getView(R.id.tv_pop_no);
        ImageView ivPopHead = baseViewHolder.getView(R.id.iv_pop_head);
        TextView tvPopSeatName = baseViewHolder.getView(R.id.tv_pop_seat_name);
        ImageView ivRoleTip = baseViewHolder.getView(R.id.iv_role_tip);
        ImageView ivSex = baseViewHolder.getView(R.id.iv_pop_sex);
        UserLevelView userLevelView = baseViewHolder.getView(R.id.user_level_view);
        LinearLayout linApplyer = baseViewHolder.getView(R.id.lin_applyer);
        ImageView ivRefuseApplyer = baseViewHolder.getView(R.id.iv_refuse_applyer);
        ImageView ivAgreeApplyer = baseViewHolder.getView(R.id.iv_agree_applyer);
        LinearLayout linBossSeat = baseViewHolder.getView(R.id.lin_boss_seat);
        ImageView ivHostBg = baseViewHolder.getView(R.id.iv_boss_bg);
        LinearLayout linPickInfo = baseViewHolder.getView(R.id.lin_pick_info);
        ImageView ivPickHead = baseViewHolder.getView(R.id.iv_pick_head);
        TextView tvPickers = baseViewHolder.getView(R.id.tv_pick_name);
        // seatType 2 always shows the host background, and shows the seat block unless the room is
        // a chat room. Any other seatType hides the seat block with INVISIBLE, which keeps its
        // space in the layout, while the background uses GONE.
        if(item.seatType == 2) {
            if (RoomManager.getInstance().getRoomData().isChatRoom()) {
                linBossSeat.setVisibility(View.GONE);
            } else {
                linBossSeat.setVisibility(View.VISIBLE);
            }
            ivHostBg.setVisibility(View.VISIBLE);
        } else {
            linBossSeat.setVisibility(View.INVISIBLE);
            ivHostBg.setVisibility(View.GONE);
        }

        // 根据身份显示角标
        if(item.identification == 0) {
            ivRoleTip.setVisibility(View.GONE);
        } else if(item.identification == 1) {
            ivRoleTip.setVisibility(View.VISIBLE);
            ivRoleTip.setImageResource(R.drawable.live_room_pop_member_ic);
        } else if(item.identification == 2) {
            ivRoleTip.setVisibility(View.VISIBLE);
            ivRoleTip.setImageResource(R.drawable.live_room_member_role_tip);
        } else if(item.identification == 3) {
            ivRoleTip.setVisibility(View.VISIBLE);
            ivRoleTip.setImageResource(R.drawable.live_room_pop_admin_ic);
        }
        // Gender 2 hides the icon. Gender 0 picks the female drawable and any other value picks
        // the male one, so gender 1 shows male. The drawable is set even when the icon is hidden.
        ivSex.setVisibility(item.gender ==2 ? View.GONE:View.VISIBLE);
        ivSex.setImageResource(item.gender == 0?R.drawable.live_fill_female_on
                :R.drawable.live_fill_male_on);
        // The rank comes from the position at bind time plus one, so position 0 shows "1".
        tvPopNo.setText(""+(baseViewHolder.getAdapterPosition()+1));
        tvPopSeatName.setText(item.nickname == null ? "" : item.nickname);
        // An empty or null URL clears the image so a recycled row does not keep the previous
        // applicant's avatar.
        if (!TextUtils.isEmpty(item.headImg)) {
            ImageLoader.loadAvatar(ivPopHead,item.headImg,0);
        } else {
            ivPopHead.setImageDrawable(null);
        }
        // Only pickNickname decides whether the pick block shows; pickHeadImg is passed to the
        // loader as is.
        if (item.pickNickname != null) {
            linPickInfo.setVisibility(View.VISIBLE);
            ImageLoader.loadFillAvatar(ivPickHead,item.pickHeadImg);
            tvPickers.setText(item.pickNickname);
        } else {
            linPickInfo.setVisibility(View.GONE);
        }
        userLevelView.setUserLevel(item.userGrade);

        // 仅房主或管理员可处理申请
        if (RoomManager.getInstance().getRoomData().isOwnerOrAdmin()) {
            linApplyer.setVisibility(View.VISIBLE);
        } else {
            linApplyer.setVisibility(View.GONE);
        }

        // The position is read when the tap happens, not when the row was bound, so it follows
        // later inserts and removals. It can be RecyclerView.NO_POSITION (-1) once the holder is
        // no longer bound. The listener is replaced on every bind, so it always refers to the
        // row's current item.
        ivAgreeApplyer.setOnClickListener(view -> {
                    if (onItemChildClickListener != null)
                        onItemChildClickListener.agree(item, baseViewHolder.getAdapterPosition());
        });

        ivRefuseApplyer.setOnClickListener(view -> {
            if (onItemChildClickListener != null)
                onItemChildClickListener.refuse(item, baseViewHolder.getAdapterPosition());
        });
    }

    /**
     * One listener for all rows; the setter replaces any earlier one, and null turns taps into
     * no-ops.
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
