/*
 * Holds one badge group's detail response: its jump link, jump state and item list.
 */
package yiha.badge.call.impl

import androidx.annotation.Keep

@Keep
data class BadgeDetailBean(
    val groupId: Int,
    val jumpUrl: String?,
    val jumpState: Int?,
    val items: List<BadgeDetailsItemBean>?
)
