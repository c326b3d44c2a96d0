/*
 * Binds one row of the online-friends invite list: avatar, nickname, age and sex, level and fans
 * badge, plus an invite button whose look depends on a countdown. Clicks on the invite area are
 * not handled here. They are registered as child clicks, so whoever owns the adapter receives them
 * with the row position. Each call sets every bound view, because rows are reused for different
 * items.
 */
package com.obnotro.app.room.room.member.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dallavan.match.common.room.FansBadgeView
import com.dallavan.match.common.room.UserLevelView
import com.dallavan.match.common.room.UserSexOrAgeView
import com.obnotro.app.room.R
import com.obnotro.app.room.room.data.OnlineFriendBean

import app.image.ImageLoader

class OnlineInviteAdapter :
    BaseQuickAdapter<OnlineFriendBean, BaseViewHolder>(R.layout.tamimatch_room_online_friends_list_item) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: OnlineFriendBean) {
        // Registering ll_invite makes taps on it reach the adapter's child-click listener rather
        // than the item-click listener.
        helper.addOnClickListener(R.id.ll_invite)
        val onLineUserLevelView = helper.getView<UserLevelView>(R.id.online_user_level)
        val fansBadgeView = helper.getView<FansBadgeView>(R.id.fans_badge)
        val userSexOrAgeView = helper.getView<UserSexOrAgeView>(R.id.sex_age_view)
        val iv = helper.getView<ImageView>(R.id.iv_user_avatar)
        val ll_invite = helper.getView<LinearLayout>(R.id.ll_invite)
        val tv_invite = helper.getView<TextView>(R.id.tv_invite)
        val iv_invite = helper.getView<ImageView>(R.id.iv_invite)
        // Age is passed as text, so any Int value, including 0, is shown as its digits.
        userSexOrAgeView.setAgeSex(item.gender, item.age.toString())
        // A null richLevel becomes -1 before it reaches setCharmLevel.
        onLineUserLevelView.setCharmLevel(item.richLevel ?: -1)
        // A null fansLevel becomes -1, and fansTitle is passed through unchanged, null included.
        fansBadgeView.setFansLevel(item.fansLevel?: -1, item.fansTitle)
        ImageLoader.loadAvatarPlaceholder(iv, item.headImg)
        helper.setText(R.id.tv_user_username, item.nickname)
        // A nonzero timeLimitSecs dims the invite button to half opacity and appends the seconds,
        // e.g. 12 shows the invite label followed by "(12s)". Zero restores full opacity and the plain label.
        if (item.timeLimitSecs != 0) {
            ll_invite.alpha = 0.5f
            tv_invite.text =
                tv_invite.context.getString(R.string.str_invite) + "(${item.timeLimitSecs}s)"
        } else {
            // Both alpha and text are set on this branch too. Without this, a reused row that once
            // showed a countdown would stay dimmed.
            ll_invite.alpha = 1.0f
            tv_invite.text = tv_invite.context.getString(R.string.str_invite)
        }
    }
}
