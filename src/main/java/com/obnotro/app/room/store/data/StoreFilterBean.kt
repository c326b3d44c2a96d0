/*
 * Holds a store filter's integer type, which is zero when omitted.
 */
package com.obnotro.app.room.store.data

import androidx.annotation.Keep

@Keep
data class StoreFilterBean(val type: Int = 0)
