/*
 * Immutable pair of nullable Long totals, contribution and charisma, either of which may be
 * absent.
 */
package com.obnotro.app.room.room.data

import androidx.annotation.Keep

@Keep
data class UserContributionCharisma(
    val contribution:Long?,
    val charisma:Long?
)
