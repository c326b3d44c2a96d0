/*
 * Completes a wear toggle started by HaveBadgeFragment. On success it flips the badge's inWear
 * locally, with null counting as not worn, refreshes that row, then has BadgeActivity reload. On
 * error it shows the server's error text as a toast.
 */
package yiha.badge.call.impl

import com.dordeno.vivashow.library.commonutils.ToastUtils
import com.vidstatus.mobile.common.service.RetrofitCallback
import java.util.Objects

class WearBadgeCallback(
    private val badgeBean: BadgeListBean,
    private val fragment: HaveBadgeFragment,
    private val position: Int
) : RetrofitCallback<Objects>() {

    override fun onError(errorCode: Int, errorContent: String?) {
        super.onError(errorCode, errorContent)
        ToastUtils.showAppNotificationToast(errorContent)
    }

    override fun onSuccess(objects: Objects?) {
        badgeBean.inWear = badgeBean.inWear != true
        fragment.adapter.setData(position, badgeBean)
        (fragment.mContext as BadgeActivity).loadBadges()
    }
}
