/*
 * One ranking row for a game PK, with every field nullable and null by default.
 */
package com.obnotro.app.room.game.pk

import androidx.annotation.Keep

@Keep
data class GamePkRank(
    val headImg: String? = null,
    val nickname: String? = null,
    val profitNum: Int? = null,
    val appId :String? = null,
    val userId: String? = null
)
