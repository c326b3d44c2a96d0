/*
 * Badge-wall response that InitUserBadgeInfoCallback reads, keeping only badges; @Keep stops
 * shrinking from removing or renaming its members.
 */
package yiha.badge.call.impl

import androidx.annotation.Keep
import com.dallavan.match.message.pojo.ChatResMessage

@Keep
data class UserBadgeWallBean(
    val appId: String?,
    val userId: String?,
    val nickname: String?,
    val headImg: String?,
    val count: Int?,
    val badges: List<ChatResMessage.BadgeMsgBean>?
)
