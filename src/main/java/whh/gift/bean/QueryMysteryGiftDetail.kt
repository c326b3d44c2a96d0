/*
 * Request object based on BaseAo, carrying a user id, a related id and paging numbers, all
 * optional.
 */
package whh.gift.bean

import androidx.annotation.Keep
import com.dallavan.match.common.user.BaseAo

@Keep
class QueryMysteryGiftDetail : BaseAo() {
    var userId: String? = null
    var relateId: String? = null
    var pageNo: Int? = null
    var pageSize: Int? = null
}
