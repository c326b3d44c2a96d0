/*
 * A single detail entry where every field is nullable: description, time text, type and value.
 */
package com.dallavan.match.common.room.details

import androidx.annotation.Keep

@Keep
data class Details(
    val description: String?,
    val timeStr: String?,
    val type: Int?,
    val value: Int?
)
