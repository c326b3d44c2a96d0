/*
 * Shows the outcome of a finished PK for the current room. It finds this room's entry in the
 * message by the current room id, then shows its cover, a win, lose or draw badge with the coin
 * change, the punishment details on a loss, and up to three supporter avatars. It closes itself
 * after five seconds, but only when the entry has supporter records.
 */
package com.obnotro.app.room.rook_pk

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dallavan.match.common.widget.RadiusImageView
import com.dallavan.match.message.pojo.RoomPkInfoMsg
import com.obnotro.app.room.R
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.rook_pk.ui.PkPunishResultView
import dialog.BaseDialog
import app.image.ImageLoader
import java.util.Timer
import java.util.TimerTask

/**
 * pk 结束
 */
class PkEndDialog(context: Context, private val info: RoomPkInfoMsg) : BaseDialog(context) {

    private val ivCover: RadiusImageView by lazy { findViewById(R.id.pk_end_my_avatar) }
    private val ivSupport1: ImageView by lazy { findViewById(R.id.pk_end_support1) }
    private val ivSupport2: ImageView by lazy { findViewById(R.id.pk_end_support2) }
    private val ivSupport3: ImageView by lazy { findViewById(R.id.pk_end_support3) }
    private val ll_layout: LinearLayout by lazy { findViewById(R.id.pk_end_win_layout) }
    private val ivState: ImageView by lazy { findViewById(R.id.pk_end_state) }
    private val tvWinNum: TextView by lazy { findViewById(R.id.pk_end_win_num) }

    private val resultView: PkPunishResultView by lazy { findViewById(R.id.punish_result_view) }

    override fun getLayoutId() = R.layout.dialog_pk_end

    override fun afterInject() {
        // May be null when no entry matches this room; the cover then gets null, and the null
        // state falls into the draw branch below.
        val pkBeans = info.getSelfRoomBean(RoomManager.getInstance().myRoomId)
        ll_layout.visibility= View.INVISIBLE
        ImageLoader.loadPicPlaceholder(ivCover, pkBeans?.cover)
        // State 1 shows a win and 2 a loss; any other value, null included, shows a draw with
        // "+0".
        when (pkBeans?.state) {
            1 -> {
                ivState.setImageResource(R.drawable.room_pk_end_win)
                // A Char plus a String yields a String, so 30 coins becomes "+30".
                tvWinNum.text = '+' + info.winCoins.toString()
            }
            2 -> {
                ivState.setImageResource(R.drawable.room_pk_end_lose)
                tvWinNum.text = '-' + info.winCoins.toString()
                // Punishment details are filled only in the losing branch.
                resultView.setPunishInfo(info.pkPunishList, info.pkPunishOption)
            }
            else -> {
                ivState.setImageResource(R.drawable.room_pk_end_draw)
                tvWinNum.text = '+' + 0.toString()
            }
        }

        // Without supporter records the dialog is left without the auto-dismiss timer
        pkBeans?.records?.let {
            // Only indices 0 to 2 have an avatar view; any further records are skipped.
            for (i in it.indices) {
                when (i) {
                    0 -> {
                        ImageLoader.loadAvatarPlaceholder(ivSupport1, it[i].headImg)
                    }
                    1 -> {
                        ImageLoader.loadAvatarPlaceholder(ivSupport2, it[i].headImg)
                    }
                    2 -> {
                        ImageLoader.loadAvatarPlaceholder(ivSupport3, it[i].headImg)
                    }
                }
            }
        } ?: return

        // After 5000 ms the task calls dismiss from the Timer's own thread.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                dismiss()
            }
        }, 5000)
    }
}
