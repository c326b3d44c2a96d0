/*
 * One selectable game option: its category, title and image URL, all optional.
 */
package com.obnotro.app.room.game.pk

import androidx.annotation.Keep

@Keep
data class GameConfigList(
    val gameCategory: Int? =null,
    val gameTitle: String? =null,
    val gameUrl: String? =null
)
