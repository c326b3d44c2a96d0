/*
 * Shows a draggable floating card with a game PK's picture, title and remaining time. setData
 * loads the info and restarts a one-second CountDownTimer. When the timer finishes, or when a drag
 * ends without a collision, showRankList opens one reused GamePkRankDialog for the PK's pkId; a
 * finish also removes the card from its parent. Attaching and detaching set AppActivityManager's
 * gamePkOpen flag, and detaching also cancels the timer.
 */
package com.obnotro.app.room.game.pk

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.activitylib.AppActivityManager
import com.obnotro.app.room.R
import com.obnotro.app.room.room.call.MoveTouchListener
import app.logproducer.AppContextHolder
import okio.AppUtils.Companion.formatHms
import activity.ActivityStack
import app.image.DisplayUtils
import app.image.ImageLoader

class RoomGamePkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), MoveTouchListener.MoveTouchCallBack {
    private var iv: ImageView? = null
    private var tv: TextView? = null
    private var tvClock: TextView? = null
    private var gamePkInfo: GamePkInfo? = null
    private var countDown: CountDownTimer? = null
    private var gamePkRankDialog: GamePkRankDialog? = null

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without attaching so that the params below apply: a 140 by 38 dp
        // card held to the parent's bottom, 358 dp up and 13 dp in from the start edge.
        val contentView = inflater.inflate(R.layout.room_game_pk_view, this, false)
        val rlp = LayoutParams(DisplayUtils.dp(140), DisplayUtils.dp(38))
        rlp.addRule(ALIGN_PARENT_BOTTOM)
        rlp.bottomMargin = DisplayUtils.dpToPx(AppContextHolder.appContext, 358)
        rlp.marginStart = DisplayUtils.dpToPx(AppContextHolder.appContext, 13)
        addView(contentView, rlp)

        var rl = contentView.findViewById<RelativeLayout>(R.id.rl)
        iv = contentView.findViewById(R.id.iv)
        tv = contentView.findViewById<TextView>(R.id.tv)
        tvClock = contentView.findViewById(R.id.tv_clock)

        // Drags start on the inner rl container, and MoveTouchListener reports back through
        // actionMove and actionUp.
        rl.setOnTouchListener(MoveTouchListener().apply {
            callBack = this@RoomGamePkView
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppActivityManager.Holder.INSTANCE.gamePkOpen = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        gamePkRankDialog = null
        // Cancelling stops a pending onFinish from opening the rank dialog after the view is gone.
        countDown?.cancel()
        AppActivityManager.Holder.INSTANCE.gamePkOpen = false
    }

    override fun actionMove() {

    }

    override fun actionUp(findCollision: Boolean, centerX: Float, centerY: Float) {
        if (!findCollision) {
            showRankList(false)
        }
    }

    fun setData(gamePkInfo: GamePkInfo?) {
        this.gamePkInfo = gamePkInfo
        iv?.let {
            val url = gamePkInfo?.gameUrl ?: ""
            ImageLoader.loadPicPlaceholder(it, url)
        }
        tv?.text = gamePkInfo?.gameTitle ?: ""
        // The previous timer is cancelled first, so repeated setData calls do not leave two timers
        // writing to the clock.
        countDown?.cancel()
        // Ticks every 1000 ms. formatHms receives whole seconds, so 65 500 ms gives 65.
        countDown = object : CountDownTimer(gamePkInfo?.countDown ?: 0L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvClock?.text = formatHms(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                showRankList(true)
            }
        }
        // The clock shows the start value before the first tick. With no info or no countdown, the
        // timer runs for 0 ms and finishes at once, which removes the card.
        tvClock?.let { it.text = formatHms((gamePkInfo?.countDown ?: 0L) / 1000) }
        countDown?.start()
    }

    fun showRankList(dismiss: Boolean) {
        val activity = ActivityStack.getInstance().currentActivity()
        if (activity is FragmentActivity) {
            if (gamePkRankDialog == null) {
                gamePkRankDialog = GamePkRankDialog()
            }
            gamePkRankDialog?.queryGamePkInfo(dismiss, gamePkInfo?.pkId)
            // A dialog that is already resumed is only re-queried, not shown again.
            if (gamePkRankDialog != null && !gamePkRankDialog!!.isResumed) {
                gamePkRankDialog?.show(activity.supportFragmentManager, "GamePkRankDialog")
            }
        }
        // Removal happens even when the current activity is not a FragmentActivity and no dialog
        // was shown; removing the view also leads to onDetachedFromWindow.
        if (dismiss && parent is ViewGroup) {
            (parent as ViewGroup).removeView(this)
        }
    }
}
