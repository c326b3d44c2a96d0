/*
 * Provides the badge service entry points: fetching the current user's badge wall into local
 * storage, queuing a reward dialog, and opening the badge page. A reward dialog is not shown
 * directly. It is added to the shared DialogController queue with priority 5, and then a
 * ShowNextDialogTask for that controller is posted to the main thread after 500 ms.
 */
package yiha.badge.call.impl

import android.content.Context
import app.badge.BadgeApi
import com.dallavan.match.common.user.BusinessAo
import com.dallavan.service.badge.IBadgeService
import dialogs.DialogController
import dialogs.DialogWrapper
import dialogs.DismissListenerImpl
import dialogs.ShowNextDialogTask
import kotlinx.coroutines.SessionAndViewUtils
import app.network.BaseCallProxy
import app.network.ServiceCache
import activity.ActivityStack
import app.image.DisplayUtils
import app.image.ThreadUtils
import java.io.Serializable
import java.util.ArrayList

class BadgeServiceImpl : IBadgeService, Serializable {

    /**
     * The current user is both requester and target, so this fetches the user's own wall, and
     * InitUserBadgeInfoCallback stores the result.
     */
    override fun initUserBadgeInfo() {
        val ao = BadgeAo()
        ao.userId = SessionAndViewUtils.getUserId()
        ao.targetUserId = SessionAndViewUtils.getUserId()
        ao.targetAppId = "YOUR_TARGET_APP_ID"

        val queryBadgeWallCb = InitUserBadgeInfoCallback()
        val baseParam = BusinessAo<BadgeAo>()
        ao.lang = DisplayUtils.getLanguage()
        baseParam.business = ao
        val badgeService = ServiceCache.getService(BadgeApi::class.java)
        BaseCallProxy.RequestBuilder.of(badgeService.queryUserBadgeWall(baseParam), queryBadgeWallCb)
            .execute()
    }

    override fun showBadgeReward(info: String) {
        val activity = ActivityStack.getInstance().topActivity() ?: return
        // Nothing is queued without a live top activity or with empty info, because the dialog
        // needs an activity context and JSON to parse.
        if (activity.isFinishing || activity.isDestroyed || info.isEmpty()) return

        val showController = DialogController.getInstance()
        val builder = DialogController.DialogState.Builder()
        builder.dialog = BadgeRewardDialog(activity, info)
        builder.priority = 5
        val args = DialogController.DialogState(builder)
        // The queue is created on first use and appended to under the controller's lock. The show
        // and dismiss listeners are attached before the dialog enters the queue.
        synchronized(showController) {
            if (args.dialog != null) {
                if (showController.mQueue == null) {
                    showController.mQueue = ArrayList()
                }
                args.dialog.setOnShowListener(DialogWrapper(args))
                args.dialog.setOnDismissListener(DismissListenerImpl(showController, args))
                showController.mQueue.add(args)
            }
        }

        // Show the next queued dialog after a short delay
        val nextController = DialogController.getInstance()
        synchronized(nextController) {
            ThreadUtils.runOnMainDelayed(ShowNextDialogTask(nextController), 500L)
        }
    }

    override fun openBadgeActivity(context: Context, targetUserId: String, targetAppId: String) {
        BadgeActivity.start(context, targetUserId, targetAppId)
    }

}
