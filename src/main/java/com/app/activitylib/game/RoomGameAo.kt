/*
 * Request fields for a room game call, with channel defaulting to 1.
 */
package com.app.activitylib.game

import androidx.annotation.Keep
import com.dallavan.match.common.user.BaseAo

@Keep
class RoomGameAo : BaseAo() {

    var voiceRoomId: String? = null

    var userId: String? = null

    var vsId: String? = null

    var channel: Int = 1
}
