/*
 * Game settings that IGameManager.openGame parses from an activity's paramConfig JSON.
 */
package com.app.activitylib.game

import androidx.annotation.Keep

@Keep
data class GameParamsBean(
    var gameUrl: String?,
    val subCategory: Int,
    val category: Int,
    val width: Int,
    val height: Int,
    val thumbnail: String?,
    var autoCreate: Boolean = false
)
