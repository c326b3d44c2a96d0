/*
 * Carries nullable game, rule and duration option lists for the PK dialog.
 */
package com.obnotro.app.room.game.pk

import androidx.annotation.Keep

@Keep
data class ListGamePkConfig(

        val gameConfigList: List<GameConfigList>?,
        val pkRuleList: List<PkRuleList>?,
        val pkTimeList: List<Int>?
)
