/*
 * Keep-annotated data holder with four integer settings, each defaulting to zero.
 */
package com.dallavan.match.common.room

import androidx.annotation.Keep

@Keep
data class RoleAEntryRoomConfigBean(
    val richLevel: Int = 0,
    val roomCounts: Int = 0,
    val stayTime: Int = 0,
    val rechargeCount: Int = 0
)
