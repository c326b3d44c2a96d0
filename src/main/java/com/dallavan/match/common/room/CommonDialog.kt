/*
 * Base class for confirm and cancel dialogs. It records in confirmed whether the dialog was closed
 * through confirm, and it routes the DialogActions show and dismiss callbacks to the dialog's
 * listeners.
 */
package com.dallavan.match.common.room

import android.content.Context
import dialog.BaseDialog
import dialog.DialogActions
import dialog.DialogHolder
import dialog.DismissCallback

/**
 * 确定和取消的Dialog实现
 */
abstract class CommonDialog(context: Context) : BaseDialog(context, false), DialogActions {

    /** 是否点击了确定按钮 */
    @JvmField
    var confirmed = false

    final override fun setup() {
    }

    final override fun confirm() {
        // The flag is set before dismiss so that dismiss listeners can already read it.
        confirmed = true
        dismiss()
    }

    final override fun setDismissCallback(callback: DismissCallback?) {
        setOnDismissListener(PopupDismissListener(callback, this))
    }

    final override fun setShowCallback(holder: DialogHolder?) {
        setOnShowListener(DialogShowListener(holder))
    }
}
