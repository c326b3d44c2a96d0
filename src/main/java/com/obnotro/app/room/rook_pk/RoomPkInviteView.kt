/*
 * Shows an incoming room PK invite, or a guide prompt to start matching, with a 30-second
 * countdown, and reports the user's choice through OnPkInviteListener. setRoomPkInviteMsg stores
 * the message, picks which of the two layouts is visible, fills in the invite details and restarts
 * the countdown. The agree button calls the invite-handling API for a normal invite or the match
 * API for a guide invite. When the countdown runs out, a guide invite starts matching by itself,
 * while a normal invite just asks the listener to close. clearInfo stops the countdown; without
 * it, a running timer still reaches onFinish after the panel is hidden.
 */
package com.obnotro.app.room.rook_pk

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import app.image.ImageLoader

import com.dallavan.match.common.widget.RadiusImageView
import com.dallavan.match.message.pojo.RoomPkInfoMsg
import com.dallavan.match.message.pojo.RoomPkInviteMsg
import com.dordeno.vivashow.library.commonutils.ToastUtils
import com.obnotro.app.room.R
import com.obnotro.app.room.rook_pk.api.RoomPkProxy
import com.obnotro.app.room.rook_pk.bean.RoomPkAo
import com.obnotro.app.room.rook_pk.bean.RoomPkMatchBean
import com.obnotro.app.room.room.RoomManager
import com.vidstatus.mobile.common.service.RetrofitCallback

import kotlinx.coroutines.SessionAndViewUtils.show
import kotlinx.coroutines.currentUserId
import kotlinx.coroutines.SessionAndViewUtils.hide

class RoomPkInviteView : FrameLayout {

    private val mContext: Context
    private val inviteLayout: LinearLayout
    private val guideLayout: LinearLayout
    private val ivCover: RadiusImageView
    private val ivAvatar: ImageView
    private val tvTitle: TextView
    private val tvTime: TextView
    private val tvName: TextView
    private val tvState: TextView
    private val ivClose: ImageView
    private val tvAgree: TextView
    /**
     * Receives the agree, close and match results; every callback is skipped while it is null.
     */
    var onPkInviteListener: OnPkInviteListener? = null

    /**
     * Countdown for the current message; it is replaced on each setRoomPkInviteMsg call and
     * cleared by clearInfo.
     */
    private var disposable: CountDownTimer? = null

    /**
     * Last message passed in; the agree button reads it to choose between matching and accepting.
     */
    private var roomPkInviteMsg: RoomPkInviteMsg? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        this.mContext = context
        // Inflated with no parent, so the root's layout attributes are ignored and addView below
        // gives it this FrameLayout's default params.
        val inflate = LayoutInflater.from(context).inflate(R.layout.room_pk_invite_layout, null)
        inviteLayout = inflate.findViewById(R.id.invite_layout)
        guideLayout = inflate.findViewById(R.id.guide_layout)
        ivCover = inflate.findViewById(R.id.pk_invite_cover)
        ivAvatar = inflate.findViewById(R.id.pk_invite_avatar)
        tvTitle = inflate.findViewById(R.id.pk_invite_title)
        tvTime = inflate.findViewById(R.id.pk_invite_time)
        tvName = inflate.findViewById(R.id.pk_invite_name)
        tvState = inflate.findViewById(R.id.pk_invite_state)
        ivClose = inflate.findViewById(R.id.pk_invite_close)
        tvAgree = inflate.findViewById(R.id.pk_invite_agree)
        addView(inflate)
        ivClose.setOnClickListener {
            this.onPkInviteListener?.close()
        }
        tvAgree.setOnClickListener {
            // While the boss seat has a mic holder, agreeing is refused with a toast and no
            // request is made.
            if (RoomManager.getInstance().getRoomData().getBossSeatMicroBean() != null) {
                ToastUtils.showResToast(R.string.str_wait_pickover)
                return@setOnClickListener
            }
            // A null message counts as a normal invite, and agreeInvite then only closes the
            // panel.
            if (roomPkInviteMsg?.isGuideInvite() == true) {
                roomMatchPk(false)
            } else {
                agreeInvite()
            }
        }
    }

    fun setRoomPkInviteMsg(info: RoomPkInviteMsg) {
        this.roomPkInviteMsg = info
        if (info.isGuideInvite()) {
            ivCover.setImageResource(R.drawable.room_pk_icon_new)
            show(guideLayout)
            hide(inviteLayout)
        } else {
            hide(guideLayout)
            show(inviteLayout)
            ImageLoader.loadPicPlaceholder(ivCover, info.cover)
            ImageLoader.loadAvatarPlaceholder(ivAvatar, info.avatar)
            tvTitle.text = info.title
            tvName.text = mContext.getString(R.string.str_s_initiates, info.name)
            tvState.text = getPkState(info.pkMode, info.fireDuration)
            // CLASSIC_MODE gets one state colour and every other mode gets the other.
            if (info.pkMode == CLASSIC_MODE) {
                tvState.setTextColor(Color.parseColor("#00D8D1"))
            } else {
                tvState.setTextColor(Color.parseColor("#FF5700"))
            }
        }
        // The previous timer is cancelled first, so two countdowns never both reach onFinish and
        // close or match twice.
        if (disposable != null) {
            disposable!!.cancel()
        }
        disposable = null
        // 31000 ms with 1000 ms ticks: the first tick arrives with about 30999 ms left, so the
        // label starts at 30s and drops by one each second, and onFinish writes 0s.
        disposable = object : CountDownTimer(31000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvTime.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                tvTime.text = "0s"
                // The closure captured info, so the timer acts on the message it was started for,
                // not on a later one.
                if (info.isGuideInvite()) {
                    roomMatchPk(true)
                } else {
                    onPkInviteListener?.close()
                }
            }
        }
        disposable?.start()
    }

    fun clearInfo() {
        disposable?.cancel()
        disposable = null
    }

    private fun agreeInvite() {
        if (roomPkInviteMsg == null) {
            this.onPkInviteListener?.close()
            return
        }
        // The request is built from the current user and the stored invite id, with state fixed at
        // 1 on this path.
        val pkAo = RoomPkAo()
        pkAo.userId = currentUserId()
        pkAo.state = 1
        pkAo.inviteId = roomPkInviteMsg?.inviteId
        RoomPkProxy.inviteHandle(pkAo, object : RetrofitCallback<RoomPkInfoMsg>() {
            override fun onSuccess(bean: RoomPkInfoMsg?) {
                // A null body leaves the panel open and agree is not called.
                bean?.let {
                    this@RoomPkInviteView.onPkInviteListener?.agree(true)
                }
            }

            override fun onError(code: Int, errorMessage: String) {
                super.onError(code, errorMessage)
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
                // Only this error code also closes the panel; any other error leaves it open after
                // the toast.
                if (code == 103041073) {
                    this@RoomPkInviteView.onPkInviteListener?.close()
                }
            }
        })
    }

    /**
     * timeOut is true only when called from the countdown's onFinish, and false when called from
     * the agree button.
     */
    private fun roomMatchPk(timeOut: Boolean) {
        val pkAo = RoomPkAo()
        pkAo.userId = currentUserId()
        pkAo.roomId = RoomManager.getInstance().myRoomId
        RoomPkProxy.initPkMatch(pkAo, object : RetrofitCallback<RoomPkMatchBean>() {
            override fun onSuccess(bean: RoomPkMatchBean?) {
                if (bean != null) {
                    this@RoomPkInviteView.onPkInviteListener?.matchRoom(bean)
                } else {
                    // An empty match result closes the panel only after a timeout; a manual
                    // attempt leaves it open.
                    if (timeOut) {
                        this@RoomPkInviteView.onPkInviteListener?.close()
                    }
                }
            }

            override fun onError(code: Int, errorMessage: String) {
                super.onError(code, errorMessage)
                // After a timeout the panel closes with no toast; a manual attempt shows the error
                // and stays open.
                if (timeOut) {
                    this@RoomPkInviteView.onPkInviteListener?.close()
                } else {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    interface OnPkInviteListener {

        /**
         * Called with true once the server returns a non-null result for the accepted invite.
         */
        fun agree(isClose: Boolean)

        fun close()

        /**
         * Receives the match result from roomMatchPk whenever the server returns one.
         */
        fun matchRoom(bean: RoomPkMatchBean)

    }

}
