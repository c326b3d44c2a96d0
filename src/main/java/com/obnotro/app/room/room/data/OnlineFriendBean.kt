/*
 * Serializable user record with profile, room and level fields, so it can pass through Java object
 * serialization.
 */
package com.obnotro.app.room.room.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Fans and rich fields are read-only; the rest are var, so equals and hashCode follow later
 * changes.
 */
@Keep
data class OnlineFriendBean(
    var appId: String?,
    var userId: String?,
    var nickname: String?,
    var headImg: String?,

    var gender: Int,
    var age: Int,

    var roomId: Long?,
    var streamType: Int,
    var needPassword: String?,

    val fansLevel: Int?,
    val fansExp: Int?,
    val fansTitle: String?,

    val richLevel: Int?,
    var timeLimitSecs: Int
) : Serializable
