/*
 * Config holder with two nullable string lists and a nullable Int.
 */
package com.dallavan.match.common.room

import androidx.annotation.Keep

@Keep
data class FreeCardConfigBean(
    val mixFree: List<String>?,
    val linkFree: List<String>?,
    val noThresholdCall: Int?
)
