/*
 * Callback contract for a PK choice: leaving, matching a room, or inviting a room.
 */
package com.obnotro.app.room.rook_pk

import com.obnotro.app.room.rook_pk.bean.InvitePkBean
import com.obnotro.app.room.rook_pk.bean.RoomPkMatchBean

interface PkChooseListener {
    fun exitPk()
    fun matchRoom(bean: RoomPkMatchBean)
    fun inviteRoom(bean: InvitePkBean)
}
