/*
 * Holds one country filter option. Its selection flag is excluded from equals and hashCode.
 */
package com.obnotro.app.room.filter

import androidx.annotation.Keep

@Keep
data class FilterCountryBean(
    val code: String?,
    val countryType: Int,
) {
    var isSelect: Boolean = false
}
