/*
 * Holds one call-price range option. Its isSelect flag sits outside the data-class equality.
 */
package com.obnotro.app.room.filter

import androidx.annotation.Keep

@Keep
data class FilterCallPriceBean(
    val floor: String?,
    val ceil: String?,
    val isAll: Boolean,
) {
    var isSelect: Boolean = false
}
