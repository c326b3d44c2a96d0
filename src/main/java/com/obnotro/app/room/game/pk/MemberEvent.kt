/*
 * Holds one member record, null until something assigns it.
 */
package com.obnotro.app.room.game.pk

import androidx.annotation.Keep
import com.obnotro.app.room.room.data.MemberBean

@Keep
class MemberEvent {
    var memberInfo: MemberBean? = null
}
