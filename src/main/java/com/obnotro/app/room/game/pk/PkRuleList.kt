/*
 * A PK rule code paired with its display text; both default to null.
 */
package com.obnotro.app.room.game.pk

import androidx.annotation.Keep

@Keep
data class PkRuleList (
        val pkRule: Int?=null,
        val desc: String?=null)
