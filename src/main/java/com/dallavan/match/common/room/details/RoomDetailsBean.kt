/*
 * Nullable daily Int and monthly Long battle, lowest and PK values, plus an optional Details list.
 */
package com.dallavan.match.common.room.details

import androidx.annotation.Keep

@Keep
data class RoomDetailsBean(
    val dailyBattleValue: Int?,
    val dailyLowestValue: Int?,
    val dailyPkValue: Int?,
    val details: List<Details>?,
    val monthlyBattleValue: Long?,
    val monthlyLowestValue: Long?,
    val monthlyPkValue: Long?
)
