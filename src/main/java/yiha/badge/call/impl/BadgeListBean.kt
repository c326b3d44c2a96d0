/*
 * Holds one badge entry of a badge list; isGet and isWear read the nullable flags, counting null
 * as false.
 */
package yiha.badge.call.impl

import androidx.annotation.Keep

@Keep
data class BadgeListBean(
    val groupId: Int?,
    val category: Int?,
    val name: String?,
    val imgUrl: String?,
    val inBag: Boolean?,
    var inWear: Boolean?
) {
    fun isGet(): Boolean {
        return inBag == true
    }

    fun isWear(): Boolean {
        return inWear == true
    }
}
