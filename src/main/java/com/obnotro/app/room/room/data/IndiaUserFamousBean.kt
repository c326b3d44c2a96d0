/*
 * Immutable user record: ids, profile strings, and the integers grade, value and sort, kept intact
 * by @Keep.
 */
package com.obnotro.app.room.room.data

import androidx.annotation.Keep

@Keep
data class IndiaUserFamousBean(
    val appId:String,
    val userId:String,
    val uId: Int,
    val nickname: String,
    val headImg: String,
    val grade: Int,
    val value: Int,
    val sort:Int
)
