/*
 * Caches the badge list of the fetched badge wall as JSON, both in SessionAndViewUtils.badgesJson
 * and under perf_user_badge_info in RoomGuideStore. A null toJson result is stored as an empty
 * string, and a null response changes nothing.
 */
package yiha.badge.call.impl

import app.logproducer.AppContextHolder
import com.vidstatus.mobile.common.service.RetrofitCallback
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.SessionAndViewUtils
import app.storage.RoomGuideStore

class InitUserBadgeInfoCallback : RetrofitCallback<UserBadgeWallBean?>() {
    override fun onSuccess(rsp: UserBadgeWallBean?) {
        rsp?.let {
            val badgeInfo = AppHelpers.toJson(it.badges)
            SessionAndViewUtils.badgesJson = badgeInfo ?: ""
            RoomGuideStore.putString(AppContextHolder.appContext, "perf_user_badge_info", SessionAndViewUtils.badgesJson)
        }
    }
}
