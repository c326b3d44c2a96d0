/*
 * Holds one language filter option. Its selection flag is kept outside data-class equality.
 */
package com.obnotro.app.room.filter

import androidx.annotation.Keep

@Keep
data class FilterLanguageBean(
    val name: String?,
    val code: String?,
    val languageType: Int,
) {
    var isSelect: Boolean = false
}
