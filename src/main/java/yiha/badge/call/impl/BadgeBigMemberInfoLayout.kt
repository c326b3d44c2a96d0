/*
 * Compact badge strip for a member card, hidden when created and shown by setBadgeInfo only for a
 * nonzero total and a nonempty list. It writes the total in parentheses, for example 5 becomes
 * "(5)", and adds one 50dp center-cropped icon per list entry. It also makes the whole view open
 * BadgeActivity for the given user and app.
 */
package yiha.badge.call.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.image.DisplayUtils
import app.image.ImageLoader

import kotlinx.coroutines.SessionAndViewUtils

import yiha.badge.call.R

class BadgeBigMemberInfoLayout @JvmOverloads constructor(
    val mContext: Context, attr: AttributeSet? = null, defaultValue:Int = 0
) : FrameLayout(mContext, attr, defaultValue) {

    private val countText: TextView
    private val container: LinearLayout

    init {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.badge_big_memeber_info_layout,null)
        addView(view)

        countText = view.findViewById(R.id.badge_nums)
        container = view.findViewById(R.id.badge_container)

        SessionAndViewUtils.hide(this)
    }

    fun setBadgeInfo(totalNum:Int, badgeList: List<BadgeListBean>?, targetAppId: String,targetUserId: String) {
        // With totalNum 3 but a null or empty list, the strip is still hidden.
        if (totalNum == 0 || badgeList.isNullOrEmpty()) {
            SessionAndViewUtils.hide(this)
            return
        }

        SessionAndViewUtils.show(this)
        countText.text = "($totalNum)"
        // Icons of an earlier call are dropped, so a repeated call does not stack them.
        container.removeAllViews()

        // Every entry gets an icon; the list is not capped here.
        badgeList?.forEach {
            val badge = ImageView(mContext)
            badge.scaleType = ImageView.ScaleType.CENTER_CROP
            container.addView(badge)

            // The cast holds because addView without params gives the child default LinearLayout
            // params, so it must come after addView.
            val lp = badge.layoutParams as LinearLayout.LayoutParams
            lp.width = DisplayUtils.dp(50)
            lp.height = DisplayUtils.dp(50)
            badge.layoutParams = lp

            ImageLoader.loadPicPlaceholder(badge, it.imgUrl)
        }

        // Each call replaces the previous listener; start opens the wall on its event tab.
        setOnClickListener { BadgeActivity.start(mContext, targetUserId, targetAppId) }
    }

}
