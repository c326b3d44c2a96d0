/*
 * Holds room-entry limit state; canEnterRoom only reports the enterRoom flag, which starts true.
 */
package com.dallavan.match.common.room

import androidx.annotation.Keep

@Keep
class EntryRoomLimitBean {
    //toady
    var toady: Long = 0
    var enterRoom = true

    fun canEnterRoom(): Boolean {
        return enterRoom
    }

    //房间ID列表
    var roomList: MutableList<String> = mutableListOf()

    //房间停留时间
    var stayTime: Int = 0

}
