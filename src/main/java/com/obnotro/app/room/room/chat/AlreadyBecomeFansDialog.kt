/*
 * Sets up a fans dialog for a user who is already a fan. It hides the large rule icon and the
 * become-fan button, and shows the already-a-fan row and the learn-more button. It fills the fan
 * badge from the message's level and title, and loads both the anchor's avatar and the user's own
 * avatar.
 */
package com.obnotro.app.room.room.chat

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.image.ImageLoader
import com.dallavan.match.common.room.FansBadgeView
import com.dallavan.match.message.pojo.AlreadyBecomeFanMsg
import com.obnotro.app.room.R

class AlreadyBecomeFansDialog(context: Context, val bean: AlreadyBecomeFanMsg) : CommonFansDialog(context) {
    override fun queryAccount() = false

    override fun afterInject() {
        iv_big_rule.visibility = View.GONE
        val llAlreadyBecomeFan = view.findViewById<LinearLayout>(R.id.ll_already_become_fan)
        val fansBadge = view.findViewById<FansBadgeView>(R.id.fans_badge)
        val myHead = view.findViewById<ImageView>(R.id.iv_my_head)
        llAlreadyBecomeFan.visibility = View.VISIBLE
        flLearnMore.visibility = View.VISIBLE
        flBecomeFan.visibility = View.GONE
        fansBadge.setFansLevel(bean.fansLevel, bean.fansTitle)
        ImageLoader.loadAvatarPlaceholder(iv_head_pic, bean.anchorHeadImg)
        ImageLoader.loadAvatarPlaceholder(myHead, bean.headImg)
        // Learn-more is the only click handler set in this dialog, and it opens the rule page.
        flLearnMore.setOnClickListener {
            startRulePage()
        }
    }


}
