/*
 * Pairs a pop-up menu entry's text with a changeable flag for showing its icon.
 */
package com.obnotro.app.room.store.data

import androidx.annotation.Keep

@Keep
data class StorePopMenuBean(var showIcon: Boolean, val text: String)
