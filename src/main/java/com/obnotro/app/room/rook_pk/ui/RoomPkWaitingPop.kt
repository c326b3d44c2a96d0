/*
 * Shows a bottom popup while a room PK invite or room match is waiting for a result. Whichever
 * bean is non-null sets the title, the mode text and what the cancel button does. Cancelling asks
 * for confirmation, then calls RoomPkProxy; on success it closes the popup and notifies the
 * OnPkWaitListener, and on error it shows a toast. Callers update the countdown through
 * setCountText, switch to the timed-out view with setTimeOut, and stop the spinner with clearInfo.
 */
package com.obnotro.app.room.rook_pk.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.dallavan.match.common.room.BottomPopupWindow
import com.dallavan.match.common.room.TipsDialog
import com.obnotro.app.room.R
import com.obnotro.app.room.rook_pk.getPkState
import com.obnotro.app.room.rook_pk.startLoading
import com.obnotro.app.room.rook_pk.api.RoomPkProxy
import com.obnotro.app.room.rook_pk.bean.InvitePkBean
import com.obnotro.app.room.rook_pk.bean.RoomPkAo
import com.obnotro.app.room.rook_pk.bean.RoomPkMatchBean
import com.obnotro.app.room.room.RoomManager
import com.vidstatus.mobile.common.service.RetrofitCallback
import app.image.DisplayUtils
import kotlinx.coroutines.SessionAndViewUtils

/**
 * Either bean may be null. If both are given, the match branch in init runs second, so its title,
 * state text and cancel handler replace the invite ones.
 */
class RoomPkWaitingPop(
    context: Context,
    val invitePkBean: InvitePkBean?,
    val roomPkMatchBean: RoomPkMatchBean?
) : BottomPopupWindow(context, false) {

    private var onPkWaitListener: OnPkWaitListener? = null
    private val tvTitle = mContentView.findViewById<TextView>(R.id.room_pk_wait_title)
    private val tvState = mContentView.findViewById<TextView>(R.id.room_pk_wait_state)
    val tvTime: TextView = mContentView.findViewById<TextView>(R.id.room_pk_wait_time)
    private val tvCancel = mContentView.findViewById<TextView>(R.id.room_pk_wait_cancel)
    private val ivLoading = mContentView.findViewById<ImageView>(R.id.room_pk_wait_loading)
    private val rlLayout = mContentView.findViewById<RelativeLayout>(R.id.pk_wait_load_layout)
    private val tvMsg = mContentView.findViewById<TextView>(R.id.pk_wait_out_msg)
    private val tvInvite = mContentView.findViewById<TextView>(R.id.room_pk_wait_invite)
    /**
     * This is set to true at the end of init and to false only by clearInfo. It is read as `==
     * true`, so a null value counts as not loading.
     */
    var isLoading: Boolean? = false

    init {
        if (invitePkBean != null) {
            tvTitle.text = mContext.getString(R.string.str_inviting__)
            tvState.text =
                getPkState(invitePkBean.pkMode, invitePkBean.fireDuration)
            tvCancel.setOnClickListener { cancelInvite(invitePkBean.inviteId) }
        }
        if (roomPkMatchBean != null) {
            tvTitle.text = mContext.getString(R.string.str_matching__)
            tvState.text =
                getPkState(roomPkMatchBean.pkMode, roomPkMatchBean.fireDuration)
            tvCancel.setOnClickListener { cancelMatch() }
        }
        // The popup is dismissed before the listener is called. An invite passes its own fire
        // duration and mode to the listener, while a match always passes 0 and -1. If both beans
        // are set, inviteOther fires twice.
        tvInvite.setOnClickListener {
            dismiss()
            if (invitePkBean != null) {
                onPkWaitListener?.inviteOther(invitePkBean.fireDuration, invitePkBean.pkMode)
            }
            if (roomPkMatchBean != null) {
                onPkWaitListener?.inviteOther(0, -1)
            }
        }
        // Because init always sets this to true, the spinner starts on the first show unless
        // clearInfo runs before it.
        isLoading = true
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_room_pk_wait
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The animation starts only after the window is shown. A popup cleared by clearInfo before
        // showing stays still.
        if (isLoading == true) {
            startLoading(mContext, ivLoading)
        }
    }

    override fun setHeight(): Int {
        return DisplayUtils.dp(200)
    }

    fun getOnPkWaitListener(): OnPkWaitListener? {
        return onPkWaitListener
    }

    fun setOnPkWaitListener(onPkWaitListener: OnPkWaitListener?) {
        this.onPkWaitListener = onPkWaitListener
    }

    interface OnPkWaitListener {
        fun inviteCancel()
        fun inviteOther(time: Long, pkMode: Int)
        fun matchCancel()
    }

    /**
     * The confirm dialog's "nope" button only closes the dialog. The server call runs only after
     * the user confirms.
     */
    private fun cancelInvite(inviteId: Long) {
        val builder = TipsDialog.Builder(mContext)
        builder.title = mContext.getString(R.string.str_inviting_a_room)
        builder.content = mContext.getString(R.string.str_do_you_want_quit_pk)
        builder.cancelText = mContext.getString(R.string.str_nope)
        builder.cancelListener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        builder.confirmText = mContext.getString(R.string.str_quit)
        builder.confirmListener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            val inviteAo = RoomPkAo()
            inviteAo.userId = SessionAndViewUtils.getUserId()
            inviteAo.inviteId = inviteId
            // This popup closes only when the server reports success. On error it stays open with
            // its waiting state, and a toast shows the server's message.
            RoomPkProxy.inviteCancel(inviteAo, object : RetrofitCallback<Any>() {
                override fun onSuccess(data: Any?) {
                    dismiss()
                    if (onPkWaitListener != null) {
                        onPkWaitListener!!.inviteCancel()
                    }
                }

                override fun onError(code: Int, errorMessage: String) {
                    super.onError(code, errorMessage)
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
                }
            })
        }
        builder.create().show()
    }

    /**
     * This works like cancelInvite, except the request is keyed by the current user's room ID from
     * RoomManager rather than by an invite ID. The listener gets matchCancel instead.
     */
    private fun cancelMatch() {
        val builder = TipsDialog.Builder(mContext)
        builder.title = "Match a room"
        builder.content = mContext.getString(R.string.str_do_you_want_quit_pk)
        builder.cancelText = mContext.getString(R.string.str_nope)
        builder.cancelListener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        builder.confirmText = mContext.getString(R.string.str_quit)
        builder.confirmListener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            val matchAo = RoomPkAo()
            matchAo.userId = SessionAndViewUtils.getUserId()
            matchAo.roomId = RoomManager.getInstance().myRoomId
            RoomPkProxy.cancelMatch(matchAo, object : RetrofitCallback<Any?>() {
                override fun onSuccess(bean: Any?) {
                    dismiss()
                    if (onPkWaitListener != null) {
                        onPkWaitListener!!.matchCancel()
                    }
                }

                override fun onError(code: Int, errorMessage: String) {
                    super.onError(code, errorMessage)
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
                }
            })
        }
        builder.create().show()
    }

    /**
     * This swaps the spinner area and cancel button for a message and the invite button, so the
     * user can no longer cancel from here. If both beans are set, the match text is applied last
     * and is the one shown.
     */
    fun setTimeOut() {
        rlLayout.visibility = View.GONE
        tvCancel.visibility = View.GONE
        tvMsg.visibility = View.VISIBLE
        tvInvite.visibility = View.VISIBLE
        if (invitePkBean != null) {
            tvMsg.text = "No response from the other side"
        }
        if (roomPkMatchBean != null) {
            tvMsg.text = "Matching timed out"
        }
    }

    /**
     * The caller formats the text. This method does not parse or count anything.
     */
    fun setCountText(text: String) {
        tvTime.text = text
    }

    /**
     * The counter text resets to "0s" and the animation stops. Setting isLoading to false stops a
     * later showAtLocation from restarting the spinner.
     */
    fun clearInfo() {
        setCountText("0s")
        ivLoading.clearAnimation()
        isLoading = false
    }

    /**
     * The isShowing check means repeated calls do nothing once the popup is hidden. For example,
     * the popup may close from the invite button, and then a late cancel success calls dismiss
     * again.
     */
    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
        }
    }
}
