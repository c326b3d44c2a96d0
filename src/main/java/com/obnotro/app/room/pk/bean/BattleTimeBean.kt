/*
 * One battle time option, with a mutable isCheck flag.
 */
package com.obnotro.app.room.pk.bean

import androidx.annotation.Keep

@Keep
data class BattleTimeBean(val timeOption: Long, var isCheck: Boolean) {
}
