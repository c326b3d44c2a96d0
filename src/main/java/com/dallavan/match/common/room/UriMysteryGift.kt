/*
 * Keep-annotated data holder for an image url with an optional width and height.
 */
package com.dallavan.match.common.room

import androidx.annotation.Keep

@Keep
data class UriMysteryGift(
    val width: Int?,
    val height: Int?,
    val url: String
)
