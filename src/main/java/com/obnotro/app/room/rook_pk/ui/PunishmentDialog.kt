/*
 * Dialog showing a single punishment's icon, short description and detail text, with a button that
 * closes it. The views are looked up lazily, so nothing is found until afterInject first reads
 * them.
 */
package com.obnotro.app.room.rook_pk.ui

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dallavan.match.message.pojo.RoomPkInfoMsg
import com.obnotro.app.room.R
import dialog.BaseDialog
import app.image.ImageLoader

class PunishmentDialog(context: Context,val punishBean: RoomPkInfoMsg.PunishBean): BaseDialog(context) {
    private val ivIcon: ImageView by lazy {findViewById(R.id.punish_icon)}
    private val tvDesc: TextView by lazy { findViewById(R.id.punish_desc) }
    private val tvDetail: TextView by lazy { findViewById(R.id.punish_detail) }
    private val tvGot: TextView by lazy { findViewById(R.id.punish_got) }

    override fun getLayoutId(): Int {
        return R.layout.dialog_punishment
    }

    override fun afterInject() {
        tvGot.setOnClickListener { dismiss() }
        ImageLoader.loadPicPlaceholder(ivIcon, punishBean.url)
        tvDesc.text=punishBean.desc
        tvDetail.text=punishBean.detail
    }

}
