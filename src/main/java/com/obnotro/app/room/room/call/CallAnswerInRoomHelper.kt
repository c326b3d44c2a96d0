/*
 * Shows an incoming link-call banner inside a room's RelativeLayout, vibrates until the call is
 * handled, and routes accept, decline and remote link events. startCallAnswer must run first. It
 * parses the caller into requestForLianM and stores vsId and from, which every later method reads.
 * Whether the banner view is attached to rlRootView works as the "call pending" flag: hasCall,
 * refuseLink and both event handlers check it, and each exit path removes the view, so a second
 * event or tap for the same call is ignored. The helper registers with EventBus at construction
 * and unregisters when the fragment reaches ON_DESTROY.
 */
package com.obnotro.app.room.room.call

import android.content.Context
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dallavan.match.common.room.EasyImageGetter
import com.dallavan.match.common.room.FansBadgeView
import com.dallavan.match.common.room.UserLevelView
import com.dallavan.match.common.user.UserGlobals
import com.dallavan.match.common.user.UserInfoBean
import com.dallavan.match.message.pojo.RequestForLianM
import com.dallavan.service.agora.IArgoraService
import com.dallavan.service.data.EventBusBaseData
import com.dallavan.service.match.Yiha_Service
import com.opensource.svgaplayer.SVGAImageView
import com.dordeno.vivashow.library.commonutils.ToastUtils
import com.obnotro.app.room.R
import com.obnotro.app.room.room.main.CommonRoomFragment
import com.vidstatus.mobile.common.service.RetrofitCallback
import app.logproducer.AppContextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.agora.openlive.api.LiveNetworkProxy
import io.agora.openlive.data.LinkPriceResult
import io.agora.openlive.data.LinkRequestAo
import io.agora.openlive.data.QueryLevelAo
import io.agora.openlive.data.QueryLevelBean
import io.agora.openlive.data.VsUserAo
import io.agora.openlive.helper.LinkNetWorkHelper
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.getRegisterBean
import kotlinx.coroutines.setSafeClick
import org.greenrobot.eventbus.ThreadMode
import app.image.DisplayUtils
import app.image.ImageLoader
import media.svga.SvgaLoader
import locator.ServiceLocator

/**
 * 直播间内来电补间管理器，部分依赖 [CommonRoomFragment]。
 */
class CallAnswerInRoomHelper(
    val commonRoomFragment: CommonRoomFragment?,
    val rlRootView: RelativeLayout?
) {
    /** 来电补间根视图 */
    private var view: View? = null
    /** 补间内根布局 */
    private var clRoot: ConstraintLayout? = null
    /**
     * The child views below are looked up again on every startCallAnswer, although the banner view
     * itself is inflated only once and reused.
     */
    private var tvAnswerName: TextView? = null
    private var ivAnswerAvatar: ImageView? = null
    private var answerLevel: UserLevelView? = null
    private var fansAnswerBadge: FansBadgeView? = null
    private var tvAnswerPrice: TextView? = null
    private var llDecline: LinearLayout? = null
    private var llAccept: LinearLayout? = null
    private var svga: SVGAImageView? = null
    /** 是否有来电（来电视图未从根布局移除时为 true） */
    fun hasCall(): Boolean = rlRootView == null || rlRootView.indexOfChild(view) != -1

    /**
     * Caller data parsed from the bundle's JSON. The accept, refuse, price, level and
     * event-matching paths all take userId and appId from it.
     */
    private var requestForLianM: RequestForLianM? = null
    private var vsId: String? = null
    private var cname: String? = null

    private var from: String? = null
    /**
     * Obtained lazily by startZhendong and reused for every later call.
     */
    var vibrator: Vibrator? = null
    /**
     * Used with repeat index 0, so the off/on sequence loops with a 1000 ms cycle
     * (200+300+200+300) until cancel is called.
     */
    var pattern = longArrayOf(
        200,
        300,
        200,
        300
    ) //等待的时间 震动的时间 ....


    init {
        EventBus.getDefault().register(this)
        // Unregistration depends on the fragment's lifecycle, so EventBus delivery continues until
        // that fragment is destroyed.
        commonRoomFragment?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    EventBus.getDefault().unregister(this@CallAnswerInRoomHelper)
                }
            }
        })
    }

    //1 开启
    //2 显示动画
    //3 取消是插入消息、删除自己，拒绝是提示，插入消息、删除自己
    //4 接受是连麦，删除自己（不管接受和拒绝都删除自己）
    fun startCallAnswer(bundle: HashMap<String, String>) {
        //开启震动
        val userInfoBean = bundle["userInfoBean"]
        // A missing or empty caller JSON aborts before any vibration, state change or view work.
        if (TextUtils.isEmpty(userInfoBean)) return
        startZhendong()
        // The key is spelled "ohterVsId" here; the sender must use exactly that spelling.
        vsId = bundle["ohterVsId"]
        from = bundle["from"]
        // The parse result may be null. Later reads use safe calls, so the network requests would
        // then get null ids.
        requestForLianM = AppHelpers.fromJson(userInfoBean, RequestForLianM::class.java) as RequestForLianM?
        cname = requestForLianM?.cname
        // Inflated with attachToRoot false so it gets rlRootView's layout params; it is attached
        // below only if it is not already a child.
        if (view == null) {
            view = LayoutInflater.from(rlRootView?.context)
                .inflate(R.layout.dialog_call_answer_in_room, rlRootView, false)
        }
        if (clRoot == null) {
            clRoot = view?.findViewById(R.id.cl_call_answer_root)
        }
        val vi = view
        ivAnswerAvatar = vi?.findViewById(R.id.iv_answer_avatar)
        answerLevel = vi?.findViewById(R.id.iv_answer_user_level)
        fansAnswerBadge = vi?.findViewById(R.id.answer_fans_bag_view)
        tvAnswerPrice = vi?.findViewById(R.id.tv_answer_price)
        llDecline = vi?.findViewById(R.id.ll_answer_decline)
        llAccept = vi?.findViewById(R.id.ll_answer_accept)
        tvAnswerName = vi?.findViewById(R.id.tv_answer_name)
        svga = vi?.findViewById(R.id.svg_answer)
        SvgaLoader.playAsset("call_aswer_in_room.svga", svga)
        // Listeners are set again on each startCallAnswer, replacing the previous ones on the
        // reused view.
        llDecline?.setSafeClick {
            refuseLink()
        }
        llAccept?.setSafeClick {
            //接受逻辑
            acceptLink()
        }
        val viewInRootView = view
        // The attach check prevents a duplicate addView when a new call arrives while the banner
        // is still showing.
        if (rlRootView != null && rlRootView.indexOfChild(viewInRootView) == -1) {
            rlRootView.addView(viewInRootView)
        }
        // Name and avatar come from the parsed request at once, while price, level and user info
        // arrive later through asynchronous callbacks.
        show()
        tvAnswerName?.text = requestForLianM?.name ?: ""
        ImageLoader.loadAvatarPlaceholder(ivAnswerAvatar, requestForLianM?.portraitUri)
        showLevel()
        getUserInfoByVsId()
    }

    private fun getUserInfoByVsId() {
        // Registers the caller's id, nickname and head image with Yiha_Service. The result is
        // dropped if the fragment is gone or detached.
        LiveNetworkProxy.queryUserVsid(
            VsUserAo().apply { vsId = this@CallAnswerInRoomHelper.vsId }, object : RetrofitCallback<UserInfoBean?>() {
                override fun onSuccess(data: UserInfoBean?) {
                    if (commonRoomFragment == null || commonRoomFragment.isDetached) return
                    if (data != null) {
                        ServiceLocator.get(Yiha_Service::class.java)
                            .setUserInfoProvider(
                                data.id.toString(),
                                data.nickname,
                                data.headImg
                            ) //设置用户信息提供者
                    }
                }
            })
    }

    private fun setPriceText(price: Long) {
        if (tvAnswerPrice == null) {
            return
        }
        // Builds HTML as price label, an inline image shown as the 12-dp diamond drawable scaled
        // to 14 dp, then the price and the per-minute text. For example, price 30 gives label,
        // icon, "30", min string.
        val str = AppContextHolder.context.getString(R.string.str_call_price_s)
        val str2 = AppContextHolder.context.getString(R.string.str_min)
        EasyImageGetter().apply {
            setPlaceHolder(R.drawable.iv_diamond_12_new)
            setAsyncLoad(false)
            setSize(DisplayUtils.dp(14))
        }.loadHtml("$str<img src='hhh''>" + price + str2, tvAnswerPrice!!)
    }

    private fun startZhendong() {
        //震动
        if (vibrator != null) {
            // Cancels a running pattern first, so repeated calls restart the vibration instead of
            // stacking.
            stopZhengDong()
        }
        if (vibrator == null) {
            vibrator =
                AppContextHolder.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        vibrator?.vibrate(pattern, 0) //从头循环震动
    }

    fun acceptLink() {
        // Removing the banner first makes hasCall false, so 2005/2006 events that arrive while
        // accepting are ignored.
        if (rlRootView != null && rlRootView.indexOfChild(view) != -1) {
            rlRootView.removeView(view)
        }
        stopZhengDong()
        // On success the callback packs token, own user id, channel, messagefrom "http" and liveId
        // into an EventBusBaseData. It then starts the in-room link live with "fromRoom" and the
        // caller's lianmaiType, but only if the fragment is still attached.
        LinkNetWorkHelper.acceptLink(
            true,
            requestForLianM?.userId,
            requestForLianM?.appId
        ) { token, channel, liveId ->
            if (commonRoomFragment != null && !commonRoomFragment.isDetached) {
                val imLinkMessageContent = EventBusBaseData()
                imLinkMessageContent.map = HashMap()
                imLinkMessageContent.map["token"] = token
                imLinkMessageContent.map["uid"] =
                    getRegisterBean(AppContextHolder.context).userInfo.id.toString()
                imLinkMessageContent.map["channel"] = channel
                imLinkMessageContent.map["messagefrom"] = "http"
                imLinkMessageContent.map["liveId"] = liveId
                ServiceLocator.get(IArgoraService::class.java).startLiveFromLianMaiInRoom(
                    AppContextHolder.context,
                    requestForLianM?.uid,
                    imLinkMessageContent,
                    "fromRoom",
                    requestForLianM?.lianmaiType
                )
            }
        }
    }

    fun show() {
        // The Y offset goes from -1 to 0 of the view's own height, so the banner slides down into
        // place over 400 ms.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        translateAnimation.setDuration(400)
        clRoot?.startAnimation(translateAnimation)
        // The price text stays unset until this request returns. It is skipped if the fragment is
        // null or detached.
        LiveNetworkProxy.getLinkPrice(
            LinkRequestAo().apply {
                appId = requestForLianM?.appId
                userId = requestForLianM?.userId
            },
            object : RetrofitCallback<LinkPriceResult>() {
                override fun onSuccess(data: LinkPriceResult?) {
                    if (commonRoomFragment == null || commonRoomFragment.isDetached) return
                    if (data != null) {
                        setPriceText(data.price)
                    }
                }
            }
        )
    }

    fun showLevel() {
        // Queries the caller's level by userId/appId and shows it as the charm level when the
        // fragment is still attached.
        LiveNetworkProxy.queryAnchorOrUserLevel(
            QueryLevelAo().apply {
                AnchorOrUser = 1
                targetUserId = requestForLianM?.userId
                targetAppId = requestForLianM?.appId
            },
            object : RetrofitCallback<QueryLevelBean?>() {
                override fun onSuccess(data: QueryLevelBean?) {
                    if (commonRoomFragment == null || commonRoomFragment.isDetached) return
                    if (data != null) {
                        answerLevel?.setCharmLevel(data.level)
                    }
                }
            })
    }

    fun refuseLink() {
        // Vibration stops even when the early return below fires.
        stopZhengDong()
        val viewInRootView = view
        // Returns when the banner is already detached, so a repeated tap sends no second refusal.
        // A null rlRootView skips this guard.
        if (rlRootView != null && rlRootView.indexOfChild(viewInRootView) == -1) return
        if (viewInRootView != null && rlRootView != null && rlRootView.indexOfChild(viewInRootView) != -1) {
            rlRootView.removeView(viewInRootView)
        }
        //拒绝逻辑
        LinkNetWorkHelper.refuseLink(
            requestForLianM?.userId,
            requestForLianM?.appId,
            "click"
        )
        ServiceLocator.get(Yiha_Service::class.java).insertLinkMessage(
            false,
            vsId,
            AppContextHolder.context.getString(R.string._rejected)
        )
    }

    fun stopZhengDong() {
        // Has no effect until startZhendong has obtained a vibrator, so it can be called on every
        // exit path.
        if (vibrator != null && vibrator != null) {
            vibrator!!.cancel()
        }
    }

    fun get2006Message(message: EventBusBaseData) {
        val viewInRootView = view
        // Returns if there is no banner or it is already detached. The removal below happens
        // whether or not the event's user matches.
        if (viewInRootView == null || rlRootView != null && rlRootView.indexOfChild(viewInRootView) == -1) return
        if (viewInRootView != null && rlRootView != null && rlRootView.indexOfChild(viewInRootView) != -1) {
            rlRootView.removeView(viewInRootView)
        }
        val reason = message.map["reason"]
        val linkUserId = message.map["linkUserId"]
        // The toast and the chat message are only produced when the event is for the current
        // caller. A reason other than "1" or "2" shows the toast but inserts no message.
        if (TextUtils.equals(linkUserId, requestForLianM?.userId)) {
            ToastUtils.showResToast(io.agora.openlive.R.string.str_call_declined)
            if (reason == "1") {
                //拒绝
                refuseLink(vsId)
            } else if (reason == "2") {
                //取消
                cancelLink(vsId)
            }
        }
    }

    fun get2005Message(message: EventBusBaseData) {
        val viewInRootView = view
        // Uses the same guard and removal as get2006Message, so a second exit event for the same
        // call does nothing.
        if (viewInRootView == null || rlRootView != null && rlRootView.indexOfChild(viewInRootView) == -1) return
        if (viewInRootView != null && rlRootView != null && rlRootView.indexOfChild(viewInRootView) != -1) {
            rlRootView.removeView(viewInRootView)
        }
        var channel: String? = null
        val value = UserGlobals.callChannel
        // The channel is taken from UserGlobals.callChannel only when it is non-empty, and the
        // "channel" key is added only in that case.
        if (TextUtils.isEmpty(value)) {
            val cmd = UserGlobals.flagA
        } else {
            channel = value
        }
        // The message's cname goes under "fromMessageChannel". Missing values become empty
        // strings, except LiveFrom, which is taken as is.
        val fromMessage = message.map["cname"]
        val map: MutableMap<String, String> = HashMap()
        map["from"] = from ?: ""
        if (!TextUtils.isEmpty(channel)) {
            map["channel"] = channel ?: ""
        }
        map["fromMessageChannel"] = fromMessage ?: ""
        map["liveId"] = message.map["liveId"] ?: ""
        map["LiveFrom"] = UserGlobals.goLiveActivityFrom
    }

    /**
     * Runs on the main thread because the handlers remove views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBusData(imLinkMessageContent: EventBusBaseData) {
        // Drops every event while no banner is attached, including events for calls that were
        // already answered or declined.
        if (!hasCall()) {
            return
        }
        if (TextUtils.equals(
                imLinkMessageContent.KEY,
                EventBusBaseData.RejectedForLianM2006
            )
        ) {//表示主播拒绝了连麦请求
            // Vibration is stopped before each handler runs, because the handler's guard may
            // return early and would leave it running. Keys other than 2006 and 2005 are ignored.
            stopZhengDong()
            get2006Message(imLinkMessageContent)
        } else if (TextUtils.equals(
                imLinkMessageContent.KEY,
                EventBusBaseData.ExitChannelMessage2005
            )
        ) {//表示用户退出房间了

            stopZhengDong()
            get2005Message(imLinkMessageContent)
        }
    }
}
