/*
 * Holds one badge item; curTime is set at load and used with restMills for its countdown.
 */
package yiha.badge.call.impl

import androidx.annotation.Keep

@Keep
data class BadgeDetailsItemBean(
    val itemId: Int,
    val name: String?,
    val desc: String?,
    val imgUrl: String?,
    val inBag: Boolean?,
    val restMills: Long?,
    var curTime: Long
)
