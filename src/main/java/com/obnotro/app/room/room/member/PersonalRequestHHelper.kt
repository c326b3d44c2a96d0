/*
 * Asks the server for a user's contribution and charisma totals and writes them into two
 * level-or-charm views. The request carries the target user and app ids in a CommonAo and
 * completes asynchronously through RoomRankProxy.
 */
package com.obnotro.app.room.room.member

import com.dallavan.match.common.bean.CommonAo
import com.dallavan.match.common.room.UserLevelOrCharmBigView
import com.obnotro.app.room.room.data.UserContributionCharisma
import com.obnotro.app.room.room.rank.RoomRankProxy
import com.vidstatus.mobile.common.service.RetrofitCallback

import kotlin.reflect.AppHelpers

/**
 * 查询用户贡献和魅力值
 */
fun queryUserContributionCharisma(
    tvContributor: UserLevelOrCharmBigView,
    tvCharmer: UserLevelOrCharmBigView,
    targetUserId: String,
    targetAppId: String
) {
    val commonAo = CommonAo()
    commonAo.userId = targetUserId
    commonAo.appId = targetAppId
    RoomRankProxy.queryUserContributionCharisma(commonAo, object :
        RetrofitCallback<UserContributionCharisma?>() {
            override fun onSuccess(t: UserContributionCharisma?) {
                // Only onSuccess is overridden here, and a null result leaves both views as they
                // were.
                if (t != null) {
                    // A null contribution or charisma is shown as the formatted value of 0 instead
                    // of being skipped.
                    tvContributor.setContributor(AppHelpers.formatCount(t.contribution?.toLong() ?: 0L))
                    tvCharmer.setCharmer(AppHelpers.formatCount(t.charisma?.toLong() ?: 0L))
                }
            }
        })
}
