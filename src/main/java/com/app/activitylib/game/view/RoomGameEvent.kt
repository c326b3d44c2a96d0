/*
 * Plain mutable holder of user and game-room fields plus three Int codes, with @Keep so code
 * shrinking does not remove or rename it.
 */
package com.app.activitylib.game.view

import androidx.annotation.Keep

@Keep
class RoomGameEvent {
    var userName: String? = null
    var userId: String? = null
    var avatarUrl: String? = null
    var gameRoomId: String? = null
    var type: Int = 0
    var category: Int = 0
    var subCategory: Int = 0
}
