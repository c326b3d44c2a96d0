/*
 * Dialog showing the dialog_room_gift layout, which its got_it button dismisses.
 */
package com.obnotro.app.room.widget

import android.content.Context
import android.widget.TextView

import com.obnotro.app.room.R

import dialog.BaseDialog

class RoomTypeDialog(context: Context) : BaseDialog(context) {
    override fun getLayoutId() = R.layout.dialog_room_gift

    override fun afterInject() {
        findViewById<TextView>(R.id.got_it).setOnClickListener {
            dismiss()
        }
    }
}
