/*
 * Holds three optional lists (groups, languages and countries), and @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.obnotro.app.room.filter

import androidx.annotation.Keep

@Keep
data class RoomFilterBean (
    val groups: List<FilterGroupBean>?,
    val languages: List<FilterLanguageBean>?,
    val countries: List<FilterCountryBean>?
)
