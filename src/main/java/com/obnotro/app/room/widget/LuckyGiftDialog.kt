/*
 * Dialog that inflates the lucky-gift layout at full screen width and does no further setup after
 * injection.
 */
package com.obnotro.app.room.widget

import android.content.Context

import app.image.DisplayUtils

import com.obnotro.app.room.R

import dialog.BaseDialog

class LuckyGiftDialog(context: Context) : BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_lucky_layout
    }

    override fun getDialogWidth(): Int {
        return DisplayUtils.getScreenWidth(context)
    }

    override fun afterInject() {
    }

}
