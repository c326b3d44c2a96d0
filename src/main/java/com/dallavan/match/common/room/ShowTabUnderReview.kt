/*
 * Keep-annotated holder with two integer tab flags, both defaulting to zero.
 */
package com.dallavan.match.common.room

import androidx.annotation.Keep

@Keep
data class ShowTabUnderReview(
    val callTab: Int = 0, // 是否展示voice chat选项卡
    val liveTab: Int = 0 // 是否展示live选项卡
)
