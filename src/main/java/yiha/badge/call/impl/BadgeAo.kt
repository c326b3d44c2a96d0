/*
 * Mutable, all-nullable request fields for badge queries; loadBadges sets only the user ids, app
 * id and language, then wraps it in BusinessAo.
 */
package yiha.badge.call.impl

import androidx.annotation.Keep

import com.dallavan.match.common.user.BaseAo

@Keep
class BadgeAo : BaseAo() {

    var userId: String? = null

    var lang: String? = null    //语言

    var category: Int? = null

    var pageNo: Int? = null

    var pageSize: Int? = null

    var inBag: Int? = null

    var state: Int? = null

    var groupId: Int? = null

    var targetUserId: String? = null    //要查看的勋章属于谁

    var targetAppId: String? = null

}
