/*
 * Callbacks for PK session events: start, end, time text, owner mute and the punishment phase.
 */
package com.obnotro.app.room.rook_pk

import com.dallavan.match.message.pojo.RoomPkInfoMsg

interface RoomPkListener {

    fun pkStart(pkInfoBean: RoomPkInfoMsg)

    fun pkEnd()

    fun pkTimeInterval(time:String)

    fun pkRoomOwnerMute(isMute:Boolean)

    // 更换到惩罚时间
    fun changeStateToPunish()

}
