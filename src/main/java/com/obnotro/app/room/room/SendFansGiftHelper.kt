/*
 * Sends fan gifts and opens the exchange or purchase screen, with every public entry gated by
 * isVip(), so non-VIP users get the VIP dialog instead. sendGift picks the room gift path when the
 * anchor is the current room's user, and calls GiftApi for any other anchor. The room path builds
 * a GiftAo from the Room_GiftBean, RoomManager's user data and CurrentRoom. On success it updates
 * local fan status, may toast a level upgrade and notifies the listener.
 */
package com.obnotro.app.room.room

import activity.ActivityStack
import androidx.concurrent.futures.CurrentRoom
import androidx.fragment.app.FragmentActivity
import app.logproducer.AppContextHolder
import com.dallavan.match.common.room.GiftAo
import com.dallavan.match.common.user.UserInfoBean
import com.dallavan.service.match.Yiha_Service
import com.dordeno.vivashow.library.commonutils.ToastUtils
import com.obnotro.app.room.R
import com.obnotro.app.room.gift.Room_GiftBean
import com.obnotro.app.room.room.member.BuyAndExchangePopView
import com.vidstatus.mobile.common.service.RetrofitCallback
import listener.FansDialogListener
import org.greenrobot.eventbus.EventBus
import api.GiftApi
import kotlinx.coroutines.getAppId
import kotlinx.coroutines.currentUserId
import kotlinx.coroutines.isVip
import com.obnotro.app.room.gift.GiftSender
import locator.ServiceLocator
import whh.gift.bean.SendGiftAo
import whh.gift.bean.SendGiftResult

class SendFansGiftHelper {
    companion object {

        /**
         * Sends to the user from CurrentRoom.get() through GiftSender, with sendType 2 and nobleLevel 1
         * fixed.
         */
        private fun sendGiftInRoom(
            bean: Room_GiftBean?,
            isFans: Boolean,
            num: Int,
            seatFansLevel: Int,
            listener: FansDialogListener?
        ) {
            // The isVip() check is repeated here because the public overload reaches this method
            // directly.
            if (!isVip()) {
                ServiceLocator.get(Yiha_Service::class.java).showVipDialog()
                return
            }
            // A null bean returns silently, and the listener is not called.
            if (bean == null) {
                return
            }
            val item = GiftAo()
            val roomUserBean = CurrentRoom.get()
            item.goodsId = bean.id
            item.goodsVersion = bean.version
            // Price and count travel as strings. For example, num 3 becomes "3".
            item.price = "" + bean.price
            item.effectDuration = bean.effectDuration
            item.goodsNum = "" + num
            item.sendType = 2
            // The receiver always comes from CurrentRoom, not from a passed anchor.
            item.receiverUserId = roomUserBean.userId
            item.receiverAppId = roomUserBean.appId
            item.receiverNickName = roomUserBean.userName
            item.userId = RoomManager.getMyUserId()
            item.age = RoomManager.getUserInfo().age
            item.genderFlag = RoomManager.getUserInfo().gender
            item.identification = RoomManager.getInstance().roomData.identification
            item.senderNickName = RoomManager.getUserInfo().userName
            item.roomId = CurrentRoom.get().roomId
            item.nobleLevel = 1
            GiftSender.sendGift(item, object : RetrofitCallback<Map<*, *>?>() {
                override fun onSuccess(map: Map<*, *>?) {
                    // A first gift marks CurrentRoom.get() as a fan and posts "Fans" through EventBus.getDefault().post.
                    if (!isFans) {
                        CurrentRoom.get().fans = true
                        EventBus.getDefault().post("Fans")
                    }
                    // -1 suppresses the toast. Any other value, for example 3, is formatted into
                    // str_fans_level_has_upgrade.
                    if (seatFansLevel != -1) {
                        val message: String =
                            AppContextHolder.context.getString(R.string.str_fans_level_has_upgrade).format(seatFansLevel)
                        ToastUtils.showAppNotificationToast(
                            message
                        )
                    }
                    // The listener is null when called through the four-argument public overload.
                    listener?.sendSucceeded()
                }

                // Only delegates to the superclass. This path shows no toast of its own and does
                // not call the listener.
                override fun onError(code: Int, errorMessage: String) {
                    super.onError(code, errorMessage)
                }
            })
        }

        fun sendGift(
            bean: Room_GiftBean?,
            isFans: Boolean,
            num: Int,
            anchorUserInfoBean: UserInfoBean,
            listener: FansDialogListener?
        ) {
            if (!isVip()) {
                ServiceLocator.get(Yiha_Service::class.java).showVipDialog()
                return
            }


            if (bean == null) {
                return
            }
            // When the anchor is the CurrentRoom.get() user, the room path is used with seatFansLevel -1, so
            // fan status updates without a level toast.
            if (anchorUserInfoBean.userId == CurrentRoom.get().userId) {
                sendGiftInRoom(bean, isFans, num, -1, listener)
                return
            }
            // SendGiftAo carries only ids, nickname and count, with no price, version or room
            // fields.
            val ao = SendGiftAo()
            ao.appId = getAppId()
            ao.userId = currentUserId()
            ao.receiverNickName = anchorUserInfoBean.nickname
            ao.receiverUserId = anchorUserInfoBean.userId
            ao.receiverAppId = anchorUserInfoBean.appId
            ao.goodsNum = "" + num
            ao.goodsId = bean.id
            // Unlike the room path, errors show the server message as a toast, and isFans is not
            // used.
            GiftApi.sendGift(ao, object : RetrofitCallback<SendGiftResult?>() {
                override fun onError(code: Int, errorMessage: String) {
                    super.onError(code, errorMessage)
                    ToastUtils.showAppNotificationToast(
                        errorMessage
                    )
                }

                override fun onSuccess(result: SendGiftResult?) {
                    // The result content is ignored, and local fan status is not changed on this
                    // path.
                    listener?.sendSucceeded()
                }
            })


        }

        /**
         * For VIP users, shows the exchange popup when the top activity is a FragmentActivity and
         * otherwise starts the purchase activity. Non-VIP users get the VIP dialog.
         */
        fun showExchange() {
            if (isVip()) {
                // The popup is built before the FragmentActivity check, so it is created even when
                // the purchase activity is used instead.
                val activity = BuyAndExchangePopView(ActivityStack.getInstance().topActivity)
                val topActivity = ActivityStack.getInstance().topActivity
                if (topActivity is FragmentActivity) {
                    activity.show(topActivity.supportFragmentManager, "")
                } else {
                    ServiceLocator.get(Yiha_Service::class.java).startPurchaseActivity()
                }
            } else {
                ServiceLocator.get(Yiha_Service::class.java).showVipDialog()
            }
        }

        /**
         * Passes a null listener, so callers of this overload get no sendSucceeded callback.
         */
        fun sendGiftInRoom(bean: Room_GiftBean?, isFans: Boolean, num: Int, seatFansLevel: Int) {
            sendGiftInRoom(bean, isFans, num, seatFansLevel, null)
        }
    }
}
