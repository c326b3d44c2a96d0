/*
 * Holds a country-group filter option. isSelect is left out of equals, hashCode and copy.
 */
package com.obnotro.app.room.filter

import androidx.annotation.Keep

@Keep
data class FilterGroupBean(
    val group: Int,
    val countryCodes: List<String>?,
    val isAll: Boolean,
) {
    var isSelect: Boolean = false
}
