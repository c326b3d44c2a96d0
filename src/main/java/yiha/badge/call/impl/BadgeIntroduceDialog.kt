/*
 * Shows the badge introduction layout in a dialog 83% of the screen width, for example 896 px on a
 * 1080 px display, and the got_it text dismisses it.
 */
package yiha.badge.call.impl

import android.content.Context
import android.widget.TextView
import dialog.BaseDialog
import yiha.badge.call.R

class BadgeIntroduceDialog(context: Context) : BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_badge_introduce
    }

    override fun getDialogWidth(): Int {
        val outMetrics = context.resources.displayMetrics
        return (0.83 * outMetrics.widthPixels).toInt()
    }

    override fun afterInject() {
        findViewById<TextView>(R.id.got_it).setOnClickListener { dismiss() }
    }
}
