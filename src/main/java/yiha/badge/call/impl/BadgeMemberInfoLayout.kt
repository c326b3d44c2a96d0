/*
 * Compact strip that shows a user's badge total and one 36 dp icon per badge, and opens that
 * user's badge wall when tapped. The content is inflated once in init, and
 * SessionAndViewUtils.hide is called there. After that, setBadgeInfo fills the strip or hides it
 * on each call. The click listener is attached only on a call that has data to show.
 */
package yiha.badge.call.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.SessionAndViewUtils
import app.image.DisplayUtils
import app.image.ImageLoader
import yiha.badge.call.R

class BadgeMemberInfoLayout @JvmOverloads constructor(val mContext: Context, set: AttributeSet? = null, i: Int = DEFAULT_VALUE) :
    FrameLayout(mContext, set, i) {

    private val badgeNums: TextView
    private val badgeContainer: LinearLayout

    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.badge_memeber_info_layout, null)
        addView(view)
        badgeNums = view.findViewById(R.id.badge_nums)
        badgeContainer = view.findViewById(R.id.badge_container)
        SessionAndViewUtils.hide(this)
    }

    fun setBadgeInfo(totalBadge: Int, badgeList: List<BadgeListBean>?, targetAppId: String, targetUserId: String) {
        // A zero total, or a null or empty list, hides the view and returns early, so earlier
        // icons and any click listener set by an earlier call stay as they were.
        if (totalBadge == 0 || badgeList.isNullOrEmpty()) {
            SessionAndViewUtils.hide(this)
            return
        }
        SessionAndViewUtils.show(this)
        badgeNums.text = "($totalBadge)"
        // Icons of an earlier call are dropped, so a repeated call does not stack them.
        badgeContainer.removeAllViews()
        badgeList?.forEach {
            val iv = ImageView(mContext)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            badgeContainer.addView(iv)
            // The icon gets its LinearLayout.LayoutParams from the container when it is added, so
            // this cast only holds because addView runs first.
            val lp = iv.layoutParams as LinearLayout.LayoutParams
            lp.width = DisplayUtils.dp(36)
            lp.height = DisplayUtils.dp(36)
            iv.layoutParams = lp
            ImageLoader.loadPicPlaceholder(iv, it.imgUrl)
        }
        setOnClickListener { BadgeActivity.start(mContext, targetUserId, targetAppId) }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
