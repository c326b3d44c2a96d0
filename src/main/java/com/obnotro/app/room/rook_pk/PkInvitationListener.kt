package com.obnotro.app.room.rook_pk

import com.dallavan.match.message.pojo.RoomPkInfoMsg

/**
 * Called with the PK info when an invitation is accepted.
 */
interface PkInvitationListener {
    fun agreeInvitation(info: RoomPkInfoMsg)
}
