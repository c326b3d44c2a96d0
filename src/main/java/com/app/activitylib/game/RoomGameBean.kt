/*
 * Immutable value pairing a room tag and room id with a game subCategory.
 */
package com.app.activitylib.game

import androidx.annotation.Keep

@Keep
data class RoomGameBean(
    val roomTag: String,
    val subCategory: Int,
    val roomId: String
)
