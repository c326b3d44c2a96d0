/*
 * One battle mode, given as a mode number and name, with a mutable isCheck flag.
 */
package com.obnotro.app.room.pk.bean

import androidx.annotation.Keep

@Keep
data class BattleModeBean(
    val mode: Int,
    val modeName: String,
    var isCheck: Boolean
)
