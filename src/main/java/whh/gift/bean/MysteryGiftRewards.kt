/*
 * Data holder for one reward's image URL and its count as text.
 */
package whh.gift.bean

import androidx.annotation.Keep

@Keep
data class MysteryGiftRewards(
    val url: String?, // 奖品图片
    val num: String? // 数量
)
