/*
 * Pops up the reward for a newly gained badge, described by a JSON string. afterInject parses
 * info, loads its imgUrl into the cover, and wires the close and check buttons. The view fields
 * are looked up lazily, so they resolve only once afterInject first reads them.
 */
package yiha.badge.call.impl

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dallavan.match.common.room.CommonDialog
import org.json.JSONObject
import app.image.ImageLoader
import kotlinx.coroutines.SessionAndViewUtils
import yiha.badge.call.R

class BadgeRewardDialog(context: Context, private val info: String) : CommonDialog(context) {

    private val badgeCover by lazy { findViewById<ImageView>(R.id.badge_avatar) }
    private val badgeClose by lazy { findViewById<ImageView>(R.id.badge_reward_close) }
    private val tvGoCheck by lazy { findViewById<TextView>(R.id.badge_reward_check) }

    override fun getLayoutId(): Int {
        return R.layout.dialog_badge_reward
    }

    override fun afterInject() {
        // info must be the text of a JSON object, because the constructor throws on anything else.
        // Missing keys fall back to an empty image URL and to category 0.
        val jsonInfo = JSONObject(info)
        val imgUrl = jsonInfo.optString("imgUrl", "")
        ImageLoader.loadPicPlaceholder(badgeCover, imgUrl)
        badgeClose.setOnClickListener { dismiss() }
        // The check button opens the viewer's own badge wall on the tab of the rewarded badge's
        // category (0 honor, 1 event).
        tvGoCheck.setOnClickListener {
            BadgeActivity.startWithPage(context, SessionAndViewUtils.getUserId().orEmpty(), "YOUR_APP_ID", jsonInfo.optInt("category", 0))
            dismiss()
        }
    }
}
