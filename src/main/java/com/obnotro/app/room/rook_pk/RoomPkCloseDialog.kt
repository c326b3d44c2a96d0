/*
 * Confirms leaving a PK. Cancel only closes the dialog, while exit closes it and then calls the
 * listener. The message warns about punishment or automatic handling, depending on the room data's
 * punish flag.
 */
package com.obnotro.app.room.rook_pk

import android.content.Context
import android.widget.TextView
import com.obnotro.app.room.R
import com.obnotro.app.room.room.RoomManager
import dialog.BaseDialog

/**
 * pk 离开确认
 */
class RoomPkCloseDialog(context: Context, val listener: OnRoomPkCloseListener) : BaseDialog(context) {

    private val tvCancel: TextView by lazy { findViewById(R.id.room_pk_close_cancel) }
    private val tvExit: TextView by lazy { findViewById(R.id.room_pk_close_exit) }
    private val tvcontent: TextView by lazy { findViewById(R.id.tv_content) }

    override fun afterInject() {
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvExit.setOnClickListener {
            // The dialog is closed first, so it is gone before the listener's exit handling runs.
            dismiss()
            listener.exit()
        }
        // The punish flag is read when the dialog is set up, not at the moment of the click.
        if (RoomManager.getInstance().getRoomData().isPunish) {
            tvcontent.text = context.getText(R.string.str_exit_room_punish)
        } else {
            tvcontent.text = context.getString(R.string.str_exiting_means_automtically)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_room_pk_close
    }

    interface OnRoomPkCloseListener {
        fun exit()
    }
}
