/*
 * Fills one list row per room member with name, role badge, gender tag, avatar, level, room rank,
 * noble badge and fans badge. The level, rank, noble and fans views are each updated only when the
 * row holds them. The rank is looked up from the current room's data and not taken from the member
 * item.
 */
package com.obnotro.app.room.room.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.FansBadgeView;
import com.dallavan.match.common.room.UserLevelView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.NobleResourceManager;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.rank.RoomRankView;

import java.util.List;

import app.image.ImageLoader;

public class MemberAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    public MemberAdapter(int layoutResId, @Nullable List<MemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MemberBean item) {
        // A null item returns before any view is touched, so a reused row keeps whatever it showed
        // before.
        if(item == null){
            return;
        }
        helper.setText(R.id.iv_invite_username,item.userName);

        ImageView ivAvatar = helper.getView(R.id.iv_member_avatar);
        ImageView ivNewPeopleTag = helper.getView(R.id.iv_sex_tip);
        ImageView ivNewPeopleGo = helper.getView(R.id.iv_role_tip);

        // identification 0 hides the role badge, and 1, 2 and 3 each pick their own drawable. Any
        // other value leaves the badge as the reused row had it.
        if (item.identification == 0) {
            ivNewPeopleGo.setVisibility(View.GONE);
        } else if (item.identification == 1) {
            ivNewPeopleGo.setVisibility(View.VISIBLE);
            ivNewPeopleGo.setImageResource(R.drawable.live_room_pop_member_ic);
        } else if (item.identification == 2) {
            ivNewPeopleGo.setVisibility(View.VISIBLE);
            ivNewPeopleGo.setImageResource(R.drawable.live_room_member_role_tip);
        } else if (item.identification == 3) {
            ivNewPeopleGo.setVisibility(View.VISIBLE);
            ivNewPeopleGo.setImageResource(R.drawable.live_room_pop_admin_ic);
        }
        // gender 2 hides the tag. Otherwise 0 gets the female drawable and any other value the
        // male one.
        ivNewPeopleTag.setVisibility(item.gender == 2 ? View.GONE : View.VISIBLE);

        ivNewPeopleTag.setImageResource(item.gender == 0
                ? R.drawable.live_fill_female_on_long
                :  R.drawable.live_fill_male_on_long
        );
        ImageLoader.loadAvatar(ivAvatar,item.avatarUrl,item.gender);

        UserLevelView userLevelView = helper.getView(R.id.user_level_online_pop);
        if(userLevelView != null){
            userLevelView.setUserLevel(item.userGrade);
        }

        RoomRankView roomRankView = helper.getView(R.id.room_rank_view);

        if (roomRankView != null) {
            // Rank is found by user id in the current room data, so it reflects the room's ranking
            // rather than anything stored on the member.
            roomRankView.setRoomRank(RoomManager.getInstance().getRoomData().getRankDataByUserId(item.userId));
        }

        ImageView nobleBadgeView = helper.getView(R.id.onLine_noble_badge);
        if(nobleBadgeView != null){
            NobleResourceManager.setNobleBadge(nobleBadgeView,item.nobleLevel);
        }
        FansBadgeView fansBadgeView = helper.getView(R.id.fade);
        // The fans badge is shown and updated only when a title is present, and hidden otherwise.
        if(fansBadgeView != null){
            fansBadgeView.setVisibility(item.fansTitle != null ? View.VISIBLE : View.GONE);
            if(item.fansTitle != null){
                fansBadgeView.setFansLevel(item.fansLevel, item.fansTitle);
            }
        }
    }
}
