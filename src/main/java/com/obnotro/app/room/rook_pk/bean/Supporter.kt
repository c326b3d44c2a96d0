/*
 * Kept data model for one supporter entry; every field is nullable.
 */
package com.obnotro.app.room.rook_pk.bean

import androidx.annotation.Keep

@Keep
data class Supporter(
    val appId: String?,
    val headImg: String?,
    val nickname: String?,
    val rank: Int?,
    val poll: Int?,
    val userId: String?,
)
