/*
 * Pairs the anchor and room filter options, both nullable and sharing one type.
 */
package com.obnotro.app.room.filter

import androidx.annotation.Keep

@Keep
data class AllFilterBean(
    val anchorFilter: AnchorFilterBean?,
    val roomFilter: AnchorFilterBean?,
)
