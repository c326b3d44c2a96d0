/*
 * Mutable request fields for creating a game PK, all nullable and unset until assigned.
 */
package com.obnotro.app.room.game.pk

import com.dallavan.match.common.user.BaseAo

class CreateGamePkAo : BaseAo() {
    var durationTime: Int? = null
    var gameCategory: Int? = null
    var pkId: String? = null
    var pkRule: Int? = null
    var roomId: String? = null
    var userId: String? = null
}
