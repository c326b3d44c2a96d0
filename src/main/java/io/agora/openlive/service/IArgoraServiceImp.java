/*
 * Provides the app's live-streaming service on top of one Agora RtcEngine, plus user lookups and
 * navigation into the live screen. initAgora creates the engine once, guarded by hasAgoraInited,
 * and passes it the shared AgoraEventHandler, so handlers added through registerEventHandler
 * receive its callbacks. rtcEngine() and creatSurfaceView need initAgora to have run first.
 * destoryAgoraEngine, destroy and getZegoExpressEngine tear the engine down and clear the flag, so
 * the next initAgora builds a new one. The lookup methods answer from UserInfoCache when they can
 * and otherwise call LiveNetworkProxy, calling their listener only from onSuccess.
 */
package io.agora.openlive.service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.common.user.UserInfoCache;
import com.dallavan.service.agora.IArgoraService;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.Yiha_Service;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import activity.ActivityStack;

import app.logproducer.AppContextHolder;

import io.agora.openlive.api.LiveNetworkProxy;
import io.agora.openlive.data.CheckBeforeLianMaiResult;
import io.agora.openlive.data.LinkPriceResult;
import io.agora.openlive.data.LinkRequestAo;
import io.agora.openlive.data.VsUserAo;
import io.agora.openlive.helper.LinkNetWorkHelper;
import io.agora.openlive.rtc.AgoraEventHandler;
import io.agora.openlive.rtc.EngineConfig;
import io.agora.openlive.rtc.EventHandler;
import io.agora.openlive.stats.StatsManager;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;

import java.io.Serializable;

import kotlinx.coroutines.SessionAndViewUtils;

import listener.UserIdListener;
import callback.UserInfoListener;

import locator.ServiceLocator;

import app.storage.RoomGuideStore;

public class IArgoraServiceImp implements IArgoraService, Serializable {
    public String TAG = this.getClass().getSimpleName();
    private RtcEngine mRtcEngine;
    private EngineConfig mGlobalConfig = new EngineConfig();
    /**
     * Created once with this object and passed to each engine that crateAgoraEngine builds.
     * Handlers registered before initAgora, or across a destroy and re-create, keep receiving
     * callbacks.
     */
    private AgoraEventHandler mHandler = new AgoraEventHandler();
    private StatsManager mStatsManager = new StatsManager();
    private boolean isUserAgoraEngine = true;
    private volatile boolean hasAgoraInited;
    private volatile boolean hasZegoInited;
    /**
     * Any exception from RtcEngine.create is rethrown as a RuntimeException carrying the stack
     * trace, so setup errors crash instead of being swallowed.
     */
    private synchronized void crateAgoraEngine(String appId) {
        try {
            boolean isZego = UserGlobals.isZego;
            isUserAgoraEngine = true;
            mRtcEngine = RtcEngine.create(AppContextHolder.context, appId, mHandler);
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    @Override
    public SurfaceView creatSurfaceView() {
        // Needs initAgora to have run, since rtcEngine() is null before then. The local user
        // becomes a broadcaster and the view is bound to local uid 0 in hidden mode, which scales
        // the video to fill and crops it. Preview starts at once; the caller still has to add the
        // returned view to a layout.
        rtcEngine().setClientRole(io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER);
        rtcEngine().setLocalVideoMirrorMode(0);
        SurfaceView localV = RtcEngine.CreateRendererView(AppContextHolder.context);
        rtcEngine().setupLocalVideo(
                new VideoCanvas(localV, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        localV.setZOrderOnTop(true);
        localV.setZOrderMediaOverlay(true);
        rtcEngine().enableVideo();
        rtcEngine().startPreview();
        return localV;
    }

    public void destoryAgoraEngine() {
        // Destroys only when the flag is set, clearing the flag first, so a second call just logs.
        // mRtcEngine keeps its old reference until initAgora replaces it.
        if(hasAgoraInited){
            hasAgoraInited = false;
            RtcEngine.destroy();
        }else{
            Log.e(TAG,"destoryAgoraEngine 2");
        }
    }

    @Override
    public void getLinkPrice(String appId, String userId, UserIdListener iUserListener) {
        LinkRequestAo vsUserAo = new LinkRequestAo();
        vsUserAo.appId = appId;
        vsUserAo.userId = userId;
        LiveNetworkProxy.getLinkPrice(vsUserAo, new RetrofitCallback<LinkPriceResult>() {
            @Override
            public void onSuccess(LinkPriceResult linkPriceResult) {
                // The price goes to the listener's user-id slot as text, with null as the second
                // argument; a failed request never reaches the listener.
                iUserListener.getUserId(linkPriceResult.price+"",null);
            }
        });
    }

    @Override
    public void getUserId(String vsid, UserIdListener iUserListener) {
        VsUserAo vsUserAo = new VsUserAo();
        vsUserAo.vsId = vsid;
        if(UserInfoCache.userInfoMap.containsKey(vsid)){
            UserInfoBean userInfoBean = UserInfoCache.userInfoMap.get(vsid);
            iUserListener.getUserId(userInfoBean.userId,userInfoBean.appId);
            return;
        }
        LiveNetworkProxy.queryUserVsid(vsUserAo, new RetrofitCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                // The entry is stored under the bean's id rather than the vsid passed in. Later
                // calls are answered from the cache only when their vsid equals that id as a
                // string.
                UserInfoCache.userInfoMap.put(String.valueOf(userInfoBean.id), userInfoBean);
                iUserListener.getUserId(userInfoBean.userId,userInfoBean.appId);
            }
        });
    }

    @Override
    public void getUserInfo(String vsid, UserInfoListener iUserListener) {
        VsUserAo vsUserAo = new VsUserAo();
        vsUserAo.vsId = vsid;
        // Same cache rule as getUserId: a hit calls back at once with nickname, userId, appId and
        // the id as a string.
        if(UserInfoCache.userInfoMap.containsKey(vsid)){
            UserInfoBean userInfoBean = UserInfoCache.userInfoMap.get(vsid);
            iUserListener.getUserInfo(userInfoBean.nickname,userInfoBean.userId,userInfoBean.appId,String.valueOf(userInfoBean.id));
            return;
        }
        LiveNetworkProxy.queryUserVsid(vsUserAo, new RetrofitCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                UserInfoCache.userInfoMap.put(String.valueOf(userInfoBean.id), userInfoBean);
                iUserListener.getUserInfo(userInfoBean.nickname,userInfoBean.userId,userInfoBean.appId,String.valueOf(userInfoBean.id));
            }
        });
    }

    @Override
    public Object getZegoExpressEngine() {
        // Tears down the Agora engine when isUserAgoraEngine is set, which crateAgoraEngine always
        // does; the method returns null in every case.
        if(isUserAgoraEngine){
            destoryAgoraEngine();
        }
        createZegoEngine();
        return null;
    }

    @Override
    public void goLiveActivity(Activity activity, String roomId, String useRole) {
        boolean isZego = UserGlobals.isZego;
        // Both branches end in the same startLiveActivity call with activity and roomId. useRole
        // only decides whether "mySelfZegoNum" and the "zego_user_per" config are read first, and
        // neither value is used further.
        if(TextUtils.equals(useRole,"FromMatch")) {
            ServiceLocator.get(Yiha_Service.class).startLiveActivity(activity, roomId);
            return ;
        } else {
            RoomGuideStore.getInt(AppContextHolder.context, "mySelfZegoNum",-1);
            String zego_user_alluser = ServiceLocator.get(Yiha_Service.class).getAppConfigByKey("zego_user_per");
            // Integer.parseInt throws NumberFormatException on a null or non-numeric config value;
            // the exception is caught and ignored, so the activity still starts.
            try{
                //ZEGO用户百分比
                Integer.parseInt(zego_user_alluser);
            }catch (Exception e) {
            }
            ServiceLocator.get(Yiha_Service.class).startLiveActivity(activity, roomId);

            return;
        }
    }

    @Override
    public void goLiveActivity(Activity activity, String roomId, String useRole, String startScene) {
        // Same flow as the three-argument overload; startScene is not used.
        boolean isZego = UserGlobals.isZego;
        if(TextUtils.equals(useRole,"FromMatch")) {
            ServiceLocator.get(Yiha_Service.class).startLiveActivity(activity, roomId);
            return ;
        } else {
            RoomGuideStore.getInt(AppContextHolder.context, "mySelfZegoNum",-1);
            String zego_user_alluser = ServiceLocator.get(Yiha_Service.class).getAppConfigByKey("zego_user_per");
            try{
                Integer.parseInt(zego_user_alluser);
            }catch (Exception e) {
            }
            ServiceLocator.get(Yiha_Service.class).startLiveActivity(activity, roomId);

            return;
        }
    }

    private void createZegoEngine(){
    }

    @Override
    public void CheckBeforeLianMai(final Activity activity, final String roomId, final String useRole) {
        LiveNetworkProxy.CheckBeforeLianMaiParam(roomId,
                new RetrofitCallback<CheckBeforeLianMaiResult>() {
                    @Override
                    public void onError(int code, String msg) {
                        // A failed check does not block the user: onError still opens the live
                        // activity.
                        super.onError(code, msg);
                        goLiveActivity(activity, roomId, useRole);
                    }

                    @Override
                    public void onNoNetWork() {
                        // With no network, only a toast is shown and no navigation happens.
                        super.onNoNetWork();
                        ToastUtils.showAppNotificationToast("Please check your network status!");
                    }

                    @Override
                    public void onSuccess(CheckBeforeLianMaiResult result) {
                        if (result.checkResult) {
                            goLiveActivity(activity, roomId, useRole);
                        } else {
                            // On a refused check, lianMaiAllowed is cleared globally. Users who
                            // pass isRoleA or isVip and hold more than 200 gold then only get a
                            // busy toast. Example: gold 201 shows the toast and returns, while
                            // gold 200 falls through to the diamond dialog, as does every other
                            // user.
                            UserGlobals.lianMaiAllowed = false;
                            if(SessionAndViewUtils.isRoleA() || SessionAndViewUtils.isVip()){
                                long gold = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.gold;
                                if(gold > 200){
                                    ToastUtils.showAppNotificationToast("Anchors are busy now, please wait.");
                                    return;
                                }
                            }
                            ServiceLocator.get(Yiha_Service.class).showDiamondDialog();
                        }
                    }
                });
    }

    /**
     * Unlike destoryAgoraEngine, this destroys whatever hasAgoraInited says, then clears the
     * flag.
     */
    @Override
    public void destroy(){
        RtcEngine.destroy();
        hasAgoraInited = false;
    }

    public synchronized void destroyZegoEngine(Runnable runnable) {
    }

    public EngineConfig engineConfig() {
        return mGlobalConfig;
    }

    @Override
    public void goLiveActivityInRoom(Activity activity,String roomId, String useRole, EventBusBaseData e) {
        // useRole and the event data are ignored; the room opens directly with no check.
        ServiceLocator.get(Yiha_Service.class).startLiveActivity(activity, roomId);
    }

    @Override
    public synchronized void initAgora(Context context, Runnable runnable) {
        // The engine is created once, as RTCManager does it; runnable runs after it exists.
        if (!hasAgoraInited) {
            crateAgoraEngine("YOUR_AGORA_APP_ID");
            // The flag is set only after crateAgoraEngine returns, so a creation that throws
            // leaves it false and the next call tries again.
            hasAgoraInited = true;
        }
        if (runnable != null) {
            // runnable runs on the calling thread while this object's lock is still held, so other
            // synchronized calls wait until it returns.
            runnable.run();
        }
    }

    @Override
    public void refuseLink(String appId, String userId) {
        LinkNetWorkHelper.refuseLink(appId,userId,"click");
    }

    public void registerEventHandler(EventHandler handler) {
        mHandler.addHandler(handler);
    }

    public void removeEventHandler(EventHandler handler) {
        mHandler.removeHandler(handler);
    }

    /**
     * This is null until initAgora has run. creatSurfaceView and other callers need the
     * engine to exist first.
     */
    public RtcEngine rtcEngine() {
        return mRtcEngine;
    }

    @Override
    public void startLiveFromLianMaiInRoom(Context context, String roomId, EventBusBaseData e,String showlianmaiType, String roomType) {
        // The context argument is unused. The live screen opens from whatever activity
        // ActivityStack reports as current, and showlianmaiType, roomType and the event data are
        // ignored.
        ServiceLocator.get(Yiha_Service.class).startLiveActivity(ActivityStack.getInstance().getCurrentActivity(), roomId);
    }

    public StatsManager statsManager() {
        return mStatsManager;
    }
}
