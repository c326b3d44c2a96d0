/*
 * Nullable image url, text and start/top offsets, kept by @Keep under shrinking.
 */
package com.obnotro.app.room.room.texttag

import androidx.annotation.Keep

@Keep
data class TextTagBean(
    val url: String?,
    val text: String?,
    val start: Float?,
    val top: Float?,
)
