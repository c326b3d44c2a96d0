/*
 * Game PK details: the game, a countdown, an identifier and a ranking list, every field defaulting
 * to null.
 */
package com.obnotro.app.room.game.pk

import androidx.annotation.Keep

@Keep
data class GamePkInfo(
    val gameCategory: Int? = null,
    val gameTitle: String? = null,
    val countDown: Long? = null,
    val gameUrl: String? = null,
    val pkId: String? = null,
    val rankList: List<GamePkRank>? = null
)
