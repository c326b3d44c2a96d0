/*
 * Handles clicks on a badge list, or forwards them to RoomGamePkDialog.onRuleItemClick when type
 * is 0. On the viewer's own badge page a click sends a changeWearState request through
 * BadgeService, and WearBadgeCallback handles the response. On another user's page the click opens
 * BadgeDetailDialog for that badge instead.
 */
package com.obnotro.app.room.game.pk

import android.view.View
import androidx.fragment.app.Fragment
import badge.BadgeService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dallavan.match.common.user.BusinessAo
import kotlinx.coroutines.currentUserId
import app.network.BaseCallProxy
import app.network.ServiceCache.getService
import app.storage.ClickThrottle
import app.image.DisplayUtils
import yiha.badge.call.impl.BadgeActivity
import yiha.badge.call.impl.BadgeAo
import yiha.badge.call.impl.BadgeDetailDialog
import yiha.badge.call.impl.HaveBadgeFragment
import yiha.badge.call.impl.WearBadgeCallback

class HaveBadgeItemClickListener(val fragment: Fragment, val type: Int) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                RoomGamePkDialog.onRuleItemClick(fragment as RoomGamePkDialog, adapter, view, position)
            }

            else -> {
                val fragment = fragment as HaveBadgeFragment
                // When throttleCheck reports true, the click is dropped before the adapter is read
                // or any request is built.
                if (ClickThrottle.throttleCheck()) {
                    return
                }
                val badgeBean = fragment.adapter.data[position]

                if ((fragment.mContext as BadgeActivity).isSelf) {
                    val dto = BadgeAo()
                    dto.groupId = badgeBean.groupId
                    dto.userId = currentUserId()
                    // The requested state is the opposite of the current one: a worn badge sends 0
                    // and an unworn one sends 1.
                    dto.state = if (badgeBean.isWear) 0 else 1
                    val callback = WearBadgeCallback(badgeBean, fragment, position)
                    val businessAo = BusinessAo<BadgeAo>()
                    dto.lang = DisplayUtils.getLanguage()
                    businessAo.business = dto
                    // The request body is the BadgeAo, wrapped as the business field of a
                    // BusinessAo; BaseCallProxy builds the call and execute() starts it.
                    BaseCallProxy.RequestBuilder.of(
                        getService(BadgeService::class.java).changeWearState(businessAo),
                        callback
                    ).execute()
                } else if (badgeBean != null) {
                    // This path is reached only when isSelf was read as false and the badge is
                    // non-null, so the dialog gets isSelf as false along with targetUserId, which
                    // must be non-null.
                    val dialog = BadgeDetailDialog(
                        fragment.mContext,
                        badgeBean,
                        (fragment.mContext as BadgeActivity).isSelf,
                        (fragment.mContext as BadgeActivity).targetUserId!!
                    )
                    dialog.show()
                }
            }
        }
    }
}
