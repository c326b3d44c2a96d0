/*
 * Holds one dialog's option lists (groups, languages, countries and call prices), each of which
 * may be null.
 */
package com.obnotro.app.room.filter

import androidx.annotation.Keep

@Keep
data class AnchorFilterBean(
    val groups: MutableList<FilterGroupBean>?,
    val languages: MutableList<FilterLanguageBean>?,
    val countries: MutableList<FilterCountryBean>?,
    val callPrices: MutableList<FilterCallPriceBean>?,
)
