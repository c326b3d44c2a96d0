/*
 * Shows who removed the current user from a room: the remover's name, avatar, optional ID and
 * reason, plus an icon chosen by the remover's identity. The views are looked up lazily on first
 * use in afterInject. Tapping tv_gotit closes the dialog and then calls the caller's
 * ClickDisMissListener.
 */
package com.obnotro.app.room.room

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.dallavan.match.message.pojo.KickedRoom
import com.obnotro.app.room.R

import dialog.BaseDialog

import app.image.ImageLoader

class KickOutDialog(cotext: Context, val kitoutBean: KickedRoom,var clickListener:ClickDisMissListener) : BaseDialog(cotext) {

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_kickout
    }
    val tv_name: TextView by lazy { findViewById(R.id.tv_name) }
    val iv_head: ImageView by lazy { findViewById(R.id.iv_head) }
    val tv_id: TextView by lazy { findViewById(R.id.tv_id) }
    val tv_gotit: TextView by lazy { findViewById(R.id.tv_gotit) }
    val iv_state: ImageView by lazy { findViewById(R.id.iv_person_state) }
    val tv_reason: TextView by lazy { findViewById(R.id.tv_reason) }



    override fun afterInject() {
        tv_gotit.setOnClickListener {
            // The listener is called after dismiss(), so it runs once the dialog has been told to
            // close.
            dismiss()
            clickListener.clickDismiss()
        }
        tv_name.text = kitoutBean.operatorNickName
        // The ID row is filled only when a display id exists; for example, 123 shows as "ID:123".
        kitoutBean.operatorDisplayId?.let { tv_id.text = "ID:$it" }
        // A missing identity selects the system icon, 2 selects the master icon, and any other
        // value selects the generic one.
        when(kitoutBean.operatorIdentity){
            null->iv_state.setImageResource(R.drawable.iv_room_out_system)
            2 -> iv_state.setImageResource(R.drawable.iv_room_out_master)
            else -> iv_state.setImageResource(R.drawable.iv_room_out_other)
        }
        kitoutBean.operatorHeadImg?.let { ImageLoader.loadPicPlaceholder(iv_head, it) }
        // The reason is set only when it is non-empty; otherwise the layout's default text stays.
        if(!TextUtils.isEmpty(kitoutBean.reason)) {
            tv_reason.text = context.getString(R.string.str_kicout_reason,kitoutBean.reason)
        }
    }

    interface ClickDisMissListener{
        fun clickDismiss()
    }
}
