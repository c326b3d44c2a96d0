/*
 * Binds one row of a room's online member list. The adapter position decides the rank badge. The
 * member's own fields decide name, gift value, role icon, gender icon, avatar, level, noble badge
 * and fans badge. The room rank widget is filled from RoomManager's current room data, looked up
 * by the member's userId. Because rows are recycled, the rank branches and the fans badge set both
 * the shown and the hidden state of their views on every bind.
 */
package com.obnotro.app.room.room.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dallavan.match.common.room.FansBadgeView
import com.dallavan.match.common.room.UserLevelView
import com.obnotro.app.room.R
import com.obnotro.app.room.room.NobleResourceManager
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.room.data.MemberBean
import com.obnotro.app.room.room.rank.RoomRankView
import kotlinx.coroutines.SessionAndViewUtils

class OnlineUserMemberAdapter(layoutResId: Int) :
    BaseQuickAdapter<MemberBean, BaseViewHolder>(layoutResId) {

    public override fun convert(holder: BaseViewHolder, item: MemberBean) {
        item.let {
            holder.setText(R.id.iv_invite_username, it.userName)
            val ivAvatar = holder.getView<ImageView>(R.id.iv_member_avatar)
            val ivSex = holder.getView<ImageView>(R.id.iv_sex_tip)
            val ivJob = holder.getView<ImageView>(R.id.iv_role_tip)
            val ivRank = holder.getView<ImageView>(R.id.iv_rank)
            val tvRank = holder.getView<TextView>(R.id.tv_rank)
            // The gift value is shown as its plain string form, with no formatting.
            holder.getView<TextView>(R.id.tv_gift).setText(it.roomGiftValue.toString())

            // Rank follows list order, not a member field. Positions 0–2 show the top-three icons;
            // later rows show position + 1 as text, so position 3 shows "4".
            if (holder.adapterPosition == 0) {
                SessionAndViewUtils.show(ivRank)
                SessionAndViewUtils.hide(tvRank)
                ivRank.setImageResource(R.drawable.ic_online_top1)
            } else if (holder.adapterPosition == 1) {
                SessionAndViewUtils.show(ivRank)
                SessionAndViewUtils.hide(tvRank)
                ivRank.setImageResource(R.drawable.ic_online_top2)
            } else if (holder.adapterPosition == 2) {
                SessionAndViewUtils.show(ivRank)
                SessionAndViewUtils.hide(tvRank)
                ivRank.setImageResource(R.drawable.ic_online_top3)
            } else {
                SessionAndViewUtils.hide(ivRank)
                SessionAndViewUtils.show(tvRank)
                tvRank.text = (holder.adapterPosition + 1).toString() + ""
            }

            // An identification of 0 hides the role icon; 1, 2 and 3 each show a different role
            // drawable.
            when(it.identification) {
                0 -> {
                    ivJob.visibility = View.GONE
                }
                1 -> {
                    ivJob.visibility = View.VISIBLE
                    ivJob.setImageResource(R.drawable.live_room_pop_member_ic)

                }
                2 -> {
                    ivJob.visibility = View.VISIBLE
                    ivJob.setImageResource(R.drawable.live_room_member_role_tip)

                }
                3 -> {
                    ivJob.visibility = View.VISIBLE
                    ivJob.setImageResource(R.drawable.live_room_pop_admin_ic)
                }
            }
            // A gender of 2 hides the icon. 0 gets the female drawable and any other value gets
            // the male one.
            ivSex.visibility = if (it.gender != 2) View.VISIBLE else View.GONE
            ivSex.setImageResource(if (it.gender == 0) R.drawable.live_fill_female_on else R.drawable.live_fill_male_on)

            // The gender is passed along with the URL, so the avatar loader can choose a
            // gender-specific placeholder.
            ImageLoader.loadAvatar(ivAvatar, it.avatarUrl,it.gender)
            // These views are reached with ?. so a row layout that lacks them still binds without
            // failing.
            holder.getView<UserLevelView>(R.id.user_level_online_pop)?.setUserLevel(it.userGrade)
            holder.getView<RoomRankView>(R.id.room_rank_view)?.setRoomRank(
                RoomManager.getInstance().roomData.getRankDataByUserId(it.userId))
            holder.getView<ImageView>(R.id.onLine_noble_badge)?.apply {
                NobleResourceManager.setNobleBadge(this, it.nobleLevel)
            }
            val fadeView = holder.getView<FansBadgeView>(R.id.fade)
            val fansTitle = it.fansTitle
            // When fansTitle is null, the badge is hidden for this row.
            if (fadeView != null && fansTitle != null) {
                fadeView.visibility = View.VISIBLE
                fadeView.setFansLevel(it.fansLevel,fansTitle)
            } else {
                fadeView?.visibility = View.GONE
            }


        }

    }
}
