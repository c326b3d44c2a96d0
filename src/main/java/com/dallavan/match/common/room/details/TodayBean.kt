/*
 * Nullable nickname, head image string and Long battle, lowest and PK values.
 */
package com.dallavan.match.common.room.details

import androidx.annotation.Keep

@Keep
data class TodayBean(
    val battleValue: Long?,
    val headImg: String?,
    val lowestValue: Long?,
    val nickname: String?,
    val pkValue: Long?
)
