/*
 * Data holder for a user's avatar, nickname and reward list, all nullable.
 */
package whh.gift.bean

import androidx.annotation.Keep

@Keep
data class MysteryGiftDetail(
    val headImg: String?, // 用户头像
    val nickname: String?, // 用户昵称
    val rewards: List<MysteryGiftRewards?>?
)
