/*
 * Pairs a self Supporter entry with an optional list of supporters.
 */
package com.obnotro.app.room.rook_pk.bean

import androidx.annotation.Keep

@Keep
data class SupporterDetailsBean(
    val self: Supporter?,
    val supporters:List<Supporter>?
)
