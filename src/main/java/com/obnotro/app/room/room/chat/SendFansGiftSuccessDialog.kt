/*
 * A bottom-sheet dialog shown after fan gifts are sent to an anchor. It reports how many gifts
 * were sent, the upgraded link level, the free price and the minimum link minutes, and shows the
 * anchor's name and avatar with the gift image. The layout is built in onCreate through init,
 * which ends by querying the user's fans record for this anchor so the badge can be refreshed.
 * Tapping the call-me row dismisses the dialog and forwards to the listener's sendSucceeded.
 */
package com.obnotro.app.room.room.chat

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.ImageLoader
import listener.FansDialogListener
import com.dallavan.match.common.room.FansBadgeView
import com.dallavan.match.common.user.UserInfoBean
import com.dallavan.service.match.Yiha_Service
import com.obnotro.app.room.R
import com.obnotro.app.room.gift.Room_GiftBean
import kotlinx.coroutines.SessionAndViewUtils
import locator.ServiceLocator

class SendFansGiftSuccessDialog(
    var mContext: Context,
    val anchorUserInfoBean: UserInfoBean,
    val fansGift: Room_GiftBean,
    val sendFansGiftListener: FansDialogListener?,
    val freePrice: Int,
    val linkMinMinutes: Int,
    val needFansGiftNum: Int,
    val linkLevel : Int,
) : Dialog(
    mContext, R.style.bottom_dialog
) {

    /**
     * Kept as a field because the query callback updates it after init has returned.
     */
    private var fansBadge: FansBadgeView? = null
    private var ivAvatar: ImageView? = null
    private var tvName: TextView? = null

    private fun getQueryData() {
        ServiceLocator.get(Yiha_Service::class.java).queryFansRecord(
            SessionAndViewUtils.getUserId(),
            SessionAndViewUtils.getAppId(),
            anchorUserInfoBean.userId,
            anchorUserInfoBean.appId,
            0
        ) {
            // A null record leaves the badge as it was inflated.
            if (it==null) return@queryFansRecord
            // The callback hides the badge before setting the returned level and title on it.
            fansBadge?.visibility = View.GONE
            //需要刷新粉丝徽章等级
            fansBadge?.setFansLevel(it.fansLevel, it.fansTitle)
        }
    }

    private fun init(context: Context) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_send_fans_gift_success, null)
        setContentView(view)
        val window = window
        window?.run {
            val lp = attributes
            // The dialog dims what is behind it by half, spans the full width, wraps its height
            // and sits at the bottom of the screen.
            lp.dimAmount = 0.5f
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = lp
            setGravity(Gravity.BOTTOM)
        }
        tvName = view.findViewById(R.id.tv_name)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        fansBadge = view.findViewById(R.id.fans_badge)
        val ivGift = view.findViewById<ImageView>(R.id.iv_gift)
        val tvPrice = view.findViewById<TextView>(R.id.tv_price)
        val tvTime = view.findViewById<TextView>(R.id.tv_time)
        val tvSend = view.findViewById<TextView>(R.id.tv_send)
        val tvUpgrade = view.findViewById<TextView>(R.id.tv_upgrade)
        tvSend.text = String.format(mContext.getString(R.string.str_fans_gift_success),needFansGiftNum)
        tvUpgrade.text = String.format(mContext.getString(R.string.str_fans_level_has_upgrade),linkLevel)
        tvPrice.text = String.format(mContext.getString(R.string.str_min_d),freePrice)
        // Unlike the integer arguments above, linkMinMinutes is passed to the format as text.
        tvTime.text = String.format(mContext.getString(R.string.str_min_at_least_s),linkMinMinutes.toString())
        ImageLoader.loadAvatarPlaceholder(ivGift, fansGift.url)
        tvName?.text = anchorUserInfoBean.nickname
        ImageLoader.loadAvatarPlaceholder(ivAvatar, anchorUserInfoBean.headImg)
        // This uses the dialog's own findViewById, which finds the row because setContentView has
        // already run.
        findViewById<LinearLayout>(R.id.ll_call_me).setOnClickListener {
            dismiss()
            sendFansGiftListener?.sendSucceeded()
        }
        // The query runs last, after fansBadge is assigned, so the callback has a view to update.
        getQueryData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(mContext)
    }
}
