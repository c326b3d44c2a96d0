package com.obnotro.app.room.room.call

import activity.ActivityStack
import android.content.Context
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.logproducer.AppContextHolder
import com.dallavan.match.common.room.EasyImageGetter
import com.dallavan.match.common.user.UserGlobals
import com.dallavan.match.common.user.UserInfoBean
import com.dallavan.service.agora.IArgoraService
import com.dallavan.service.data.EventBusBaseData
import com.dallavan.service.match.Yiha_Service
import com.dordeno.vivashow.library.commonutils.ToastUtils
import com.obnotro.app.room.R
import com.obnotro.app.room.room.main.CommonRoomFragment
import com.vidstatus.mobile.common.service.RetrofitCallback
import dispatch.DispatchConstants
import app.image.DisplayUtils
import app.image.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.agora.openlive.api.LiveNetworkProxy
import io.agora.openlive.data.LinkPriceResult
import io.agora.openlive.data.LinkRequestAo
import io.agora.openlive.data.VsUserAo
import io.agora.openlive.helper.LinkNetWorkHelper
import kotlinx.coroutines.SessionAndViewUtils
import locator.ServiceLocator
import org.greenrobot.eventbus.ThreadMode

/**
 * Runnable so the 60-second no-answer timeout can be posted on a view and removed again by
 * cancel() or by an answer.
 */
class CallInRoomHelper(val commonRoomFragment: CommonRoomFragment?, rootView: View?) : Runnable {
    val rootView: View?
    var vibrator: Vibrator? = null
    /**
     * With repeat index 0 the pattern loops until cancelled: wait 200 ms, buzz 300 ms, pause 200
     * ms, buzz 300 ms, so each cycle is 1000 ms.
     */
    var pattern = longArrayOf(200, 300, 200, 300)
    private var vsCallStub: ViewStub?
    private var rlCallRoot: RelativeLayout? = null
    private var callAvatar: ImageView? = null
    private var tvPrice: TextView? = null
    private var ivCallCancel: ImageView? = null
    private var userInfoBean: UserInfoBean? = null
    private var vsId: String? = null
    var cname: String? = null
    private var from: String? = null

    init {
        EventBus.getDefault().register(this)
        // On destroy, unregister so no more events reach this helper, then cancel() so the
        // timeout, vibration and open link are all ended.
        commonRoomFragment?.lifecycle?.addObserver(LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    EventBus.getDefault().unregister(this)
                    cancel()
                }

                else -> {}
            }
        })
        this.rootView = rootView
        vsCallStub = rootView?.findViewById(R.id.vs_call_in_room)
        vsCallStub?.let { SessionAndViewUtils.show(it) }
        rlCallRoot = rootView?.findViewById(R.id.rl_call_root)
        callAvatar = rootView?.findViewById(R.id.iv_call_in_room_avatar)
        tvPrice = rootView?.findViewById(R.id.tv_call_in_room_price)
        ivCallCancel = rootView?.findViewById(R.id.iv_call_cancel)
        rlCallRoot?.setOnTouchListener(MoveTouchListener())
    }

    /**
     * The call panel is filled and the link is requested only after the callee's profile arrives,
     * because the request needs its userId, appId and id.
     */
    private fun getUserInfoByVsId() {
        val vsUserAo = VsUserAo()
        vsUserAo.vsId = vsId
        LiveNetworkProxy.queryUserVsid(vsUserAo, object : RetrofitCallback<UserInfoBean>() {
            override fun onSuccess(bean: UserInfoBean?) {
                // The response can arrive after the fragment is gone; in that case nothing is
                // shown or requested.
                if (commonRoomFragment == null || commonRoomFragment.isDetached)
                    return
                bean?.let {
                    userInfoBean = it
                    initView(userInfoBean)

                    val linkRequestAo =
                        LinkRequestAo()
                    linkRequestAo.appId = userInfoBean?.appId
                    linkRequestAo.userId = userInfoBean?.userId
                    ServiceLocator.get(Yiha_Service::class.java).setUserInfoProvider(it.id.toString(), it.nickname, it.headImg)
                    LiveNetworkProxy.getLinkPrice(
                        linkRequestAo,
                        object : RetrofitCallback<LinkPriceResult>() {
                            override fun onSuccess(result: LinkPriceResult?) {
                                if (commonRoomFragment == null || commonRoomFragment.isDetached)
                                    return
                                result?.let {
                                    setPrice(it.price)
                                }
                            }
                        })
                    LinkNetWorkHelper.requestLink(true, userInfoBean?.userId, userInfoBean?.appId, userInfoBean?.id.toString(), DispatchConstants.CALL)
                }
            }
        })
    }

    /**
     * Any running vibration is cancelled first so two patterns never overlap. The system service
     * is fetched only once.
     */
    private fun startZhendong() {
        if (vibrator != null) {
            stopZhengDong()
        }
        if (vibrator == null) {
            vibrator =
                AppContextHolder.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        vibrator?.vibrate(pattern, 0)
    }

    /**
     * 取消操作
     */
    fun cancel() {
        stopZhengDong()
        // removeCallbacks must use the same view that postDelayed used, or the timeout would still
        // fire.
        ivCallCancel?.removeCallbacks(this)
        // The panel's visibility is the only "call in progress" flag, so the cancel message and
        // cancelLink are sent only while a call is shown.
        if (rlCallRoot != null && rlCallRoot?.visibility == View.VISIBLE) {
            rlCallRoot?.let { SessionAndViewUtils.hide(it) }
            ServiceLocator.get(Yiha_Service::class.java).insertLinkMessage(true, vsId, AppContextHolder.context.getString(R.string.call_cancel))
            LinkNetWorkHelper.cancelLink(userInfoBean?.userId, userInfoBean?.appId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBusData(eventBusBaseData: EventBusBaseData) {
        // A null panel is not treated as hidden; each handler below checks visibility again.
        if (rlCallRoot != null && rlCallRoot?.visibility == View.GONE) {
            return
        }
        if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.RejectedForLianM2006)) {
            stopZhengDong()
            get2006Message(eventBusBaseData)
        } else if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.LINKEVENT2008)) {
            stopZhengDong()
            get2008Message(eventBusBaseData)
        } else if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.ExitChannelMessage2005)) {
            stopZhengDong()
            get2005Message(eventBusBaseData)
        }
    }

    /**
     * im 拒绝 / 取消 通话
     */
    fun get2006Message(imLinkMessageContent: EventBusBaseData) {
        if (rlCallRoot != null && rlCallRoot?.visibility == View.VISIBLE) {
            rlCallRoot?.let { SessionAndViewUtils.hide(it) }
            val reason = imLinkMessageContent.map["reason"]
            val linkUserId = imLinkMessageContent.map["linkUserId"]
            // Only acts when the event concerns the callee of the current call.
            if (TextUtils.equals(linkUserId, userInfoBean?.userId)) {
                ToastUtils.showResToast(io.agora.openlive.R.string.str_call_declined)
                //1 拒绝
                //2 取消
                if ("1".equals(reason)) {
                    refuseLink(vsId)
                } else if ("2".equals(reason)) {
                    cancelLink(vsId)
                }
            }
        }
    }

    /**
     * 接听通话 by im
     */
    fun get2008Message(message: EventBusBaseData) {
        // The timeout is removed before the visibility check, so an answer always stops it.
        ivCallCancel?.removeCallbacks(this)
        if (rlCallRoot != null && rlCallRoot?.visibility == View.VISIBLE) {
            rlCallRoot?.let { SessionAndViewUtils.hide(it) }
            val aPpliveProvider = ServiceLocator.get(IArgoraService::class.java)
            aPpliveProvider.goLiveActivityInRoom(ActivityStack.getInstance().topActivity, vsId, "FromPerson", message)
        }
    }

    /**
     * 退出通道 取消 通话
     */
    fun get2005Message(message: EventBusBaseData) {
        if (rlCallRoot != null && rlCallRoot?.visibility == View.VISIBLE) {
            rlCallRoot?.let { SessionAndViewUtils.hide(it) }
            val cname = UserGlobals.callChannel
            if (TextUtils.isEmpty(cname)) {
                val from = UserGlobals.flagA
            }
            val fromMessageChannel = message.map["cname"]
            val map = HashMap<String, String>()
            map["from"] = this.from ?: ""
            // The channel entry is added only when a cname exists. Missing values become empty
            // strings.
            if (!TextUtils.isEmpty(cname)) {
                map["channel"] = cname ?: ""
            }
            map["fromMessageChannel"] = fromMessageChannel ?: ""
            map["liveId"] = message.map["liveId"] ?: ""
            map["LiveFrom"] = UserGlobals.goLiveActivityFrom
        }
    }

    fun initView(bean: UserInfoBean?) {
        rlCallRoot?.let { SessionAndViewUtils.show(it) }
        ImageLoader.loadAvatarPlaceholder(callAvatar, bean?.headImg)
        ivCallCancel?.let { SessionAndViewUtils.setOnSafeClickListener(it) { cancel() } }
        // If the call is neither answered nor cancelled within 60 000 ms, run() ends it.
        ivCallCancel?.postDelayed(this, 60000)
    }

    /**
     * Timeout path: ends the call as not answered and cancels the link with the server.
     */
    override fun run() {
        stopZhengDong()
        rlCallRoot?.let { SessionAndViewUtils.hide(it) }
        //未接听 超时60s 结束
        ServiceLocator.get(Yiha_Service::class.java).insertLinkMessage(true, vsId, AppContextHolder.context.getString(R.string.not_answer))
        LinkNetWorkHelper.cancelLink(userInfoBean?.userId, userInfoBean?.appId)
    }

    /**
     * Renders the diamond icon at 14 dp, then the price, then the per-minute text. A price of 50
     * shows the icon, "50", then R.string.str_min.
     */
    fun setPrice(price: Long) {
        tvPrice?.let {
            val min = AppContextHolder.context.getString(R.string.str_min)
            EasyImageGetter()
                .setPlaceHolder(R.drawable.iv_diamond_12_new)
                .setAsyncLoad(false)
                .setSize(DisplayUtils.dp(14))
                .loadHtml("<img src='hhh''>${price}${min}", it)
        }
    }

    /**
     * 发起呼叫
     */
    fun startCall(map: HashMap<String, String>) {
        // A second call is ignored while one is already shown.
        if (rlCallRoot != null && rlCallRoot?.visibility == View.VISIBLE) {
            return
        }
        vsId = map["ohterVsId"]
        getUserInfoByVsId()
        startZhendong()
    }

    fun stopZhengDong() {
        vibrator?.cancel()
    }
}
