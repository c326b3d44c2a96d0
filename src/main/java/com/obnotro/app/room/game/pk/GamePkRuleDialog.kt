/*
 * Shows the fixed game PK rules layout at 429 dp tall with a dim amount of zero; its only behavior
 * is a close button that dismisses it.
 */
package com.obnotro.app.room.game.pk

import android.widget.ImageView
import com.dallavan.match.common.room.BaseDialogFragment
import com.obnotro.app.room.R
import app.image.DisplayUtils
import kotlinx.coroutines.setSafeClick

class GamePkRuleDialog : BaseDialogFragment() {
    override fun getDialogHeight(): Int {
        return DisplayUtils.dp(429)
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_room_game_pk_rule
    }

    override fun initView() {
        contentView?.findViewById<ImageView>(R.id.iv_close)?.setSafeClick {
            dismiss()
        }
    }
}
