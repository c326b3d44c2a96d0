/*
 * Shows a room's gift-box button, which has two modes: a new-user box with a countdown and a
 * regular gem box with an energy bar. At construction, a stored flag picks the mode. If it is
 * unset, queryNewUserBox asks the server, then either starts the countdown or falls back to the
 * gem box and sets the flag. When the countdown ends the box starts wiggling, and only then does a
 * tap claim it through getBox. A successful claim plays an opening animation, shows a gift dialog
 * and queries again for the next box.
 */
package com.obnotro.app.room.widget

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.Keep

import com.app.activitylib.gembox.GemBoxBean
import com.dallavan.match.message.pojo.BoxLevleMessage
import com.dallavan.service.activity.IActivityService
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.obnotro.app.room.R
import com.obnotro.app.room.home.data.JoinActivityAo
import com.obnotro.app.room.home.data.SendLuckyGiftBean
import com.obnotro.app.room.home.model.Room_HomeModel
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.widget.dialog.RoomNewUserGiftDialog
import com.vidstatus.mobile.common.service.RetrofitCallback

import kotlin.reflect.AppHelpers

import kotlinx.coroutines.SessionAndViewUtils

import media.svga.SvgaLoader

import okio.AppUtils

import app.image.DisplayUtils

import locator.ServiceLocator

import api.ApiProvider

import com.dordeno.vivashow.library.commonutils.ToastUtils

import app.storage.RoomGuideStore

/***
 * 房间内礼品盒button
 *
 */

@SuppressLint("ViewConstructor")
class RoomBoxLayout @JvmOverloads constructor(
    val mContext: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Holds the new-user countdown; it is replaced on each refreshNewBox and cancelled on detach,
     * so no more than one is live at a time.
     */
    private var conDownTimer: CountDownTimer? = null
    /**
     * Wiggle by rotation: 0, -15, 15, -15, 15, then 0 degrees, at fractions 0, 0.2, 0.4, 0.6, 0.8
     * and 1; with the 800 ms duration set in init, that is a new angle every 160 ms.
     */
    private val rotateValuesHolder = PropertyValuesHolder.ofKeyframe(
        ROTATION,
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(0.2f, -15f),
        Keyframe.ofFloat(0.4f, 15f),
        Keyframe.ofFloat(0.6f, -15f),
        Keyframe.ofFloat(0.8f, 15f),
        Keyframe.ofFloat(1f, 0f)
    )

    /**
     * The context must be an Activity or construction throws; the Activity is used for lifecycle
     * checks, the content view and routing.
     */
    private val mActivity = mContext as Activity
    private val view: View = LayoutInflater.from(mContext).inflate(R.layout.room_box_layout, null)
    private val newBoxLayout = view.findViewById<RelativeLayout>(R.id.user_new_box_layout)
    private val rl_gem_box: LinearLayout = view.findViewById(R.id.rl_gem_box)
    private val tv_box_seekbar = view.findViewById<ProgressBar>(R.id.tv_box_seekbar)
    private val iv_gem_box = view.findViewById<ImageView>(R.id.iv_gem_box)
    private val tvTime = view.findViewById<TextView>(R.id.count_down_time)
    /**
     * Whether this animator is running doubles as the "box can be claimed" state checked in
     * onClick.
     */
    val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(newBoxLayout, rotateValuesHolder)


    init {
        rl_gem_box.setOnClickListener(this)
        newBoxLayout.setOnClickListener(this)
        addView(view)

        // Once the flag is true the server query is skipped, so this view goes straight to the gem
        // box. loadRoomBox throws if there is no room id, and the catch swallows that.
        if (RoomGuideStore.getBoolean(mContext, "new_user_box_receiver", false)) {
            try {
                loadRoomBox()
            } catch (e: Exception) {
            }
        } else {
            queryNewUserBox()
        }

        objectAnimator.duration = 800
        objectAnimator.repeatCount = ValueAnimator.INFINITE
        objectAnimator.setRepeatMode(ValueAnimator.RESTART)
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            // Cancelling happens after a successful claim, so the box is reset upright instead of
            // freezing mid-tilt.
            override fun onAnimationCancel(animation: Animator) {
                newBoxLayout.rotation = 0f
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })


    }


    private fun getBox() {
        val ao = JoinActivityAo()
        ao.userId = SessionAndViewUtils.getUserId()
        // recType 1 in the extra marks this call as a claim; queryNewUserBox sends the same
        // activity type without an extra to ask for the box state.
        ao.activityType = 69

        val bean = JoinActivityAo.ExtraBean()
        bean.recType = 1
        ao.extra = AppHelpers.toJson(bean)

        Room_HomeModel.joinActivity(ao, object : RetrofitCallback<SendLuckyGiftBean>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                ToastUtils.showAppNotificationToast(
                    msg,
                )
            }

            override fun onSuccess(bean: SendLuckyGiftBean?) {
                // Stops the wiggle first, so a second tap while the result loads fails the
                // isRunning check in onClick.
                objectAnimator.cancel()
                tvTime.text = "00:00"
                // A literal "null" string is treated like a missing extra, so no animation or
                // dialog is shown.
                if (bean == null || bean.extra == null || TextUtils.equals(
                        "null",
                        bean.extra,
                    )
                ) {
                    return
                }

                showGetResult(bean.extra)
                // Asks again: the server returns either a next box to count down or no extra,
                // which switches to the gem box.
                queryNewUserBox()
            }

        })
    }

    private fun loadRoomBox() {
        SessionAndViewUtils.hide(newBoxLayout)
        val map = HashMap<String, Any>()
        // Throws if the user has no room; every caller in this class wraps the call in try/catch.
        val myRoomId = RoomManager.getInstance().myRoomId!!
        map["roomId"] = myRoomId
        map["appId"] = "YOUR_APP_ID"
        ApiProvider.queryBoxInfo(map, object : RetrofitCallback<List<GemBoxBean>>() {
            override fun onSuccess(data: List<GemBoxBean>?) {
                if (data.isNullOrEmpty()) {
                    return
                }

                // The first element's curBoxLevel is used as an index into the list. For example,
                // with three levels and curBoxLevel 1, data[1] supplies the energy values. An
                // out-of-range index leaves the view unchanged.
                val index = data[0].curBoxLevel

                if (index >= 0 && index < data.size) {
                    val gemBoxBean = data[index]
                    val boxLevleMessage = BoxLevleMessage()
                    boxLevleMessage.boxLevel = gemBoxBean.boxLevel
                    boxLevleMessage.boxLevelEnergy = gemBoxBean.boxLevelEnergy
                    boxLevleMessage.curEnergy = gemBoxBean.curEnergy
                    boxLevleMessage.curBoxLevel = index
                    boxLevleMessage.roomId = myRoomId
                    refreshBoxLevel(boxLevleMessage)
                }
            }

        })
    }

    private fun queryNewUserBox() {
        val ao = JoinActivityAo()
        ao.activityType = 69
        ao.userId = SessionAndViewUtils.getUserId()
        Room_HomeModel.joinActivity(ao, object : RetrofitCallback<SendLuckyGiftBean>() {
            override fun onSuccess(bean: SendLuckyGiftBean?) {
                bean?.apply {
                    // No pending box: show the gem box and store the flag so later instances skip
                    // this query.
                    if (extra == null || TextUtils.equals("null", extra)) {
                        try {
                            loadRoomBox()
                        } catch (e: Exception) {
                        }
                        RoomGuideStore.putBoolean(
                            mContext,
                            "new_user_box_receiver",
                            true,
                        )
                    } else {
                        refreshNewBox(bean.extra)
                    }
                } ?: run {
                    try {
                        loadRoomBox()
                    } catch (e: Exception) {
                    }
                    RoomGuideStore.putBoolean(
                        mContext,
                        "new_user_box_receiver",
                        true,
                    )
                }
            }

        })

    }

    private fun refreshNewBox(extra: String) {
        // Skips UI work when the response arrives after the Activity is gone.
        if (!mActivity.isDestroyed && !mActivity.isFinishing) {
            val fromJson = AppHelpers.fromJson(extra, NewUserBoxBean::class.java)
            fromJson?.apply {
                SessionAndViewUtils.hide(rl_gem_box)
                SessionAndViewUtils.show(newBoxLayout)
                conDownTimer?.cancel()
                // countDown is in seconds; multiplying by 1000L gives Long milliseconds, so 90
                // becomes 90000 with a tick every second, and large values do not overflow Int.
                conDownTimer = object : CountDownTimer(countDown * 1000L, 1000) {
                    override fun onTick(time: Long) {
                        // onTick passes the milliseconds left, so whole seconds are handed to the
                        // formatter.
                        tvTime.text = AppUtils.formatHms(time / 1000)
                    }

                    override fun onFinish() {
                        tvTime.text = "Get"
                        // The timer ending is what makes the box claimable.
                        objectAnimator.start()
                    }
                }
                conDownTimer?.start()
            }
        }
    }

    private fun showGetResult(extra: String) {
        if (!mActivity.isDestroyed && !mActivity.isFinishing) {
            val fromJson = AppHelpers.fromJson(extra, NewUserBoxBean::class.java)
            fromJson?.apply {
                // The opening animation is added to the Activity's content frame, 270 dp tall at
                // the bottom, rather than inside this view. The content frame covers the screen,
                // so the animation is not clipped by the button.
                val svgaImageView = SVGAImageView(mContext)
                val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp(270),
                )
                lp.gravity = Gravity.BOTTOM
                svgaImageView.layoutParams = lp
                // Plays once, so onFinished fires and opens the dialog.
                svgaImageView.loops = 1
                val decorView =
                    mActivity.window.decorView.findViewById<FrameLayout>(android.R.id.content)
                decorView.addView(svgaImageView)
                SvgaLoader.playAsset("room_box_open.svga", svgaImageView)
                svgaImageView.callback = object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                        // this@apply is the parsed NewUserBoxBean, which carries the reward fields
                        // for the dialog; the overlay view is removed afterwards.
                        val giftDialog = RoomNewUserGiftDialog(mContext, this@apply)
                        giftDialog.show()
                        decorView.removeView(svgaImageView)
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_gem_box -> {
                ServiceLocator.getRouterInstance(IActivityService::class.java).showGemBox(
                    mActivity,
                    RoomManager.getInstance().myRoomId,
                )
            }

            R.id.user_new_box_layout -> {
                // Taps during the countdown do nothing; a claim is only sent once the wiggle has
                // started.
                if (objectAnimator.isRunning) {
                    getBox()
                }


            }
        }
    }

    /**
     * Public entry for box-level updates, also fed by loadRoomBox. It is ignored while the
     * new-user box is visible, so that box keeps priority.
     */
    fun refreshBoxLevel(boxLevleMessage: BoxLevleMessage) {
        //如果新手宝箱显示状态，直接return
        if (SessionAndViewUtils.isVisible(newBoxLayout)) {
            return
        }
        if (mActivity.isDestroyed || mActivity.isFinishing) {
            return
        }
        SessionAndViewUtils.show(rl_gem_box)

        // Max is set before progress so the progress is not clamped against the old max.
        tv_box_seekbar.max = boxLevleMessage.boxLevelEnergy
        tv_box_seekbar.progress = boxLevleMessage.curEnergy

        // Levels 0 and 1 have their own images, and every higher level shares the lv3 image.
        when (boxLevleMessage.curBoxLevel) {
            0 -> {
                iv_gem_box.setImageResource(R.drawable.gem_big_box_1)
            }

            1 -> {
                iv_gem_box.setImageResource(R.drawable.gem_big_box_2)
            }

            else -> {
                iv_gem_box.setImageResource(R.drawable.gem_box_lv3)
            }
        }


    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer and the infinite animator so neither keeps updating views after this
        // layout leaves the window.
        conDownTimer?.cancel()
        objectAnimator.cancel()
    }

    companion object {
        @Keep
        class NewUserBoxBean(
            val goodsType: Int,
            val goodsNum: Int,
            val countDown: Int,
            val subCategory: Int,
            val goodsUrl: String?,
            val gameUrl: String?,
            val gameDesc: String?,
        )

    }


}
