/*
 * Connects the room and match modules to app-level screens, network requests and process-wide
 * state through the Yiha_Service contract. Most methods do one of two things. Some open a screen,
 * dialog or web page on the activity at the top of ActivityStack. Others wrap a request object in
 * a BusinessAo, run it through BaseCallProxy.RequestBuilder, and on success write results into
 * UserGlobals or the saved RegisterBean, then post an EventBusBaseData whose KEY tells subscribers
 * what changed. Some methods depend on each other through shared UserGlobals fields:
 * queryMatchCardNum feeds setUserFreeCard, queryChargeAwardInfo feeds goRewardH5, and the two
 * price-list requests keep their cached JSON there as a fetch-once guard.
 */
package com.valmelor.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import apiservice.ApiServiceProvider;

import app.logproducer.AppContextHolder;

import com.dallavan.match.common.room.InviteRoomMsg;
import com.dallavan.match.common.room.UriMysteryGift;
import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserBaseAo;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.MoneyConfigBean;
import com.dallavan.service.match.QueryFansRecordBean;
import com.dallavan.service.match.Yiha_Service;
import com.dallavan.service.pay.LiveProductItem;
import com.dallavan.service.room.RoomService;
import com.google.gson.Gson;
import com.zalrelin.data.QueryLikeRelationAo;
import com.zalrelin.data.QueryLikeRelationBean;
import com.zalrelin.data.WalletInfoBean;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftProxy;
import com.obnotro.app.room.home.data.JoinRoomAo;
import com.obnotro.app.room.room.EditFanBadgeActivity;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.store.Yiha_StoreActivity;
import com.obnotro.app.room.widget.ReceiveRoomInviteDialog;
import com.vidstatus.mobile.common.service.RetrofitCallback;
import com.valmelor.ActivityManager;
import com.valmelor.ActivityMgr;
import com.valmelor.CommonWebFragment;
import com.valmelor.GameWebPage;
import com.valmelor.JsonUtil;
import com.valmelor.MYApplication;
import com.valmelor.activity.ChatActivity;
import com.valmelor.activity.GameVipActivity;
import com.valmelor.activity.VipOpenActivity;
import com.valmelor.data.AnchorNotifyOnOrOffLineAo;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.ChangeSilenceStateBean;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.QueryFansRecordAo;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.MoneyConfigResponse;
import com.valmelor.data.bean.QueryChargeAwardInfo;
import com.valmelor.data.bean.QueryChargeAwardInfoBean;
import com.valmelor.data.bean.QueryMatchCardNumBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.dialog.CommonWebDialogFragment;
import com.valmelor.dialog.PaymentMethodDialog;
import com.valmelor.dialog.RechargeDialog;
import com.valmelor.fragment.YihaConversationListFragment;
import com.valmelor.helper.GPPayManager;
import com.valmelor.im.CheckRelationHelperKt;
import com.valmelor.im.IMHelper;
import com.valmelor.service.LavSocketClient;
import com.valmelor.service.RTCManager;
import com.valmelor.util.ActivityHelper;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.InCallUtils;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.Serializable;
import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

import listener.CallKeepListener;
import listener.FansRecordListener;
import listener.MatchCardNumListener;

import log.LogHelper;

import app.network.BaseCallProxy;

import app.permission.PermissionChecks;
import app.permission.PermissionRequester;

import report.ReportDialog;

import locator.ServiceLocator;

import activity.ActivityStack;

import app.storage.RoomGuideStore;

import base.DialogTags;

import app.image.ThreadUtils;

/**
 * The only instance state is gameWebPage. Everything else it reads or writes lives in singletons,
 * static holders or persistent stores, so results are shared by every caller.
 */
public class Yiha_ServiceImp implements Yiha_Service, Serializable {
    /**
     * Public and only ever cleared here. dismissGreedy dismisses the page if one is set, then
     * nulls the field so a second call does nothing.
     */
    public GameWebPage gameWebPage;


    /**
     * Builds a web URL from the stored registration data and opens it on the top activity. Anchors
     * get the host-center link and all other users get the become-host link.
     */
    @Override
    public void goApplyHostWeb() {
        // Returns early with an empty stack because the page is launched from the current top
        // activity, and there is none to launch from.
        if (ActivityStack.getInstance().isEmpty()) {
            return;
        }
        RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext);
        String link;
        if (SessionAndViewUtils.getCurrentUser().isUserAnchor()){
            link = AppConfigLookup.getConfigValue("link_host_center");
        }else {
            link = AppConfigLookup.getConfigValue("link_become_host");
        }
        // Only nickname and headImg are passed through Uri.encode, because free text and URLs can
        // contain characters such as '&' or '=' that would split the query. For example, a
        // nickname of "A&B" becomes "A%26B". The ids, token and appId are appended as they are.
        String url = link +
                "?userId=" + registerBean.userInfo.userId+
                "&uid=" + registerBean.userInfo.id +
                "&nickname=" + Uri.encode(registerBean.userInfo.nickname) +
                "&headImg=" + Uri.encode(registerBean.userInfo.headImg) +
                "&token=" + registerBean.token +
                "&appId=" + registerBean.userInfo.appId;
        // "NO_TITLE" is passed unchanged as the title argument to
        // ActivityMgr.startNormalWebviewAndParam through startNormalWebview.
        startNormalWebview(ActivityStack.getInstance().getCurrentActivity(), url, "NO_TITLE");
    }

    /**
     * Refreshes the wallet balance. A null result changes nothing and posts no event.
     */
    @Override
    public void getWalletInfo() {
        ApiServiceProvider.queryWalletInfo(new RetrofitCallback<WalletInfoBean>() {
            @Override
            public void onSuccess(WalletInfoBean walletInfoBean) {
                if (walletInfoBean != null) {
                    // The RegisterBean is read, updated and saved back as a whole. The balance is
                    // also kept under "userWalletInfoBalance" in RoomGuideStore, and both writes
                    // finish before the event is posted. Subscribers that react to queryWalletInfo
                    // by reading either store therefore see the new value.
                    RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext);
                    registerBean.userInfo.walletInfobean = walletInfoBean.balance;
                    SessionAndViewUtils.saveRegisterBean(AppContextHolder.appContext, registerBean);
                    RoomGuideStore.putInt(AppContextHolder.appContext, "userWalletInfoBalance", walletInfoBean.balance);
                    EventBusBaseData eventBusBaseData = new EventBusBaseData();
                    eventBusBaseData.KEY = EventBusBaseData.queryWalletInfo;
                    EventBus.getDefault().post(eventBusBaseData);
                }
            }
        });
    }

    /**
     * Sends a like for the given anchor on behalf of the current user. Success shows a toast and
     * posts showUnlikeButton so the UI switches to the liked state. A server error toasts the
     * server's own errorMsg. A missing network shows a fixed message. An exception gets only the
     * default RetrofitCallback handling.
     */
    @Override
    public void clickLike(String anchorAppId, String anchorUserId) {
        QueryLikeRelationAo queryLikeRelationAo = new QueryLikeRelationAo();
        queryLikeRelationAo.userId = SessionAndViewUtils.getUserId();
        queryLikeRelationAo.anchorAppId = anchorAppId;
        queryLikeRelationAo.anchorUserId = anchorUserId;
        RetrofitCallback retrofitCallback = new RetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                Toast.makeText(AppContextHolder.appContext, R.string.live_onetoone_Like_success, Toast.LENGTH_SHORT).show();
                EventBusBaseData eventBusBaseData = new EventBusBaseData();
                eventBusBaseData.KEY = EventBusBaseData.showUnlikeButton;
                EventBus.getDefault().post(eventBusBaseData);
            }

            @Override
            public void onNoNetWork() {
                super.onNoNetWork();
                Toast.makeText(AppContextHolder.appContext, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                Toast.makeText(AppContextHolder.appContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        // Every RetrofitCallback request in this class sends its payload inside a BusinessAo under
        // the business field.
        BusinessAo<QueryLikeRelationAo> busniessAo = new BusinessAo<QueryLikeRelationAo>();
        busniessAo.business = queryLikeRelationAo;
        BaseCallProxy.RequestBuilder requestBuilder = BaseCallProxy.RequestBuilder.of(
                ApiServiceProvider.getApi().clickLike(busniessAo),
                retrofitCallback
        );
        requestBuilder.execute();
    }

    @Override
    public void showUnFollowDialog(FragmentManager fragment, String anchorAppId, String anchorUserId) {

    }

    /**
     * Asks the server whether the current user already follows the anchor. It posts
     * showUnlikeButton when followRelation is true and showLikeButton otherwise. These are the
     * same keys clickLike uses, so one subscriber can drive the button from either method. A null
     * result posts nothing.
     */
    @Override
    public void queryLikeRelation(String anchorAppId, String anchorUserId) {
        QueryLikeRelationAo queryLikeRelationAo = new QueryLikeRelationAo();
        queryLikeRelationAo.userId = SessionAndViewUtils.getUserId();
        queryLikeRelationAo.anchorAppId = anchorAppId;
        queryLikeRelationAo.anchorUserId = anchorUserId;
        RetrofitCallback retrofitCallback = new RetrofitCallback<QueryLikeRelationBean>() {
            @Override
            public void onSuccess(QueryLikeRelationBean queryLikeRelationBean) {
                if (queryLikeRelationBean != null) {
                    if (queryLikeRelationBean.followRelation) {
                        EventBusBaseData eventBusBaseData = new EventBusBaseData();
                        eventBusBaseData.KEY = EventBusBaseData.showUnlikeButton;
                        EventBus.getDefault().post(eventBusBaseData);
                    } else {
                        EventBusBaseData eventBusBaseData = new EventBusBaseData();
                        eventBusBaseData.KEY = EventBusBaseData.showLikeButton;
                        EventBus.getDefault().post(eventBusBaseData);
                    }
                }
            }
        };
        BusinessAo<QueryLikeRelationAo> busniessAo = new BusinessAo<QueryLikeRelationAo>();
        busniessAo.business = queryLikeRelationAo;
        BaseCallProxy.RequestBuilder requestBuilder = BaseCallProxy.RequestBuilder.of(
                ApiServiceProvider.getApi().queryLikeRelation(busniessAo),
                retrofitCallback
        );
        requestBuilder.execute();
    }

    /**
     * Sends the request with queryDetail false. On success it stores the countdown in
     * UserGlobals.chargeAwardCountDown and the new-award flag in UserGlobals.newChargeAward; goRewardH5 uses newChargeAward to pick
     * its title.
     */
    private void queryChargeAwardInfoHttp(CallKeepListener callKeepListener) {
        QueryChargeAwardInfo queryChargeAwardInfo = new QueryChargeAwardInfo();
        queryChargeAwardInfo.queryDetail = false;
        queryChargeAwardInfo.userId = SessionAndViewUtils.getUserId();
        RetrofitCallback retrofitCallback = new RetrofitCallback<QueryChargeAwardInfoBean>() {
            @Override
            public void onSuccess(QueryChargeAwardInfoBean queryChargeAwardInfoBean) {
                if (queryChargeAwardInfoBean != null) {
                    UserGlobals.chargeAwardCountDown = queryChargeAwardInfoBean.getCountDown();
                    UserGlobals.newChargeAward = queryChargeAwardInfoBean.isNewChargeAward();
                }
                // finishDone is called on every successful response, even when the bean is null
                // and UserGlobals keeps its old values. Error, exception and no-network responses
                // get only the default RetrofitCallback handling and never reach finishDone here.
                if (callKeepListener != null) {
                    callKeepListener.finishDone();
                }
            }
        };
        BusinessAo<QueryChargeAwardInfo> busniessAo = new BusinessAo<>();
        busniessAo.business = queryChargeAwardInfo;
        BaseCallProxy.RequestBuilder requestBuilder = BaseCallProxy.RequestBuilder.of(
                ApiServiceProvider.getApi().queryChargeAwardInfo(busniessAo),
                retrofitCallback
        );
        requestBuilder.execute();
    }

    /**
     * The page title depends on UserGlobals.newChargeAward, which queryChargeAwardInfoHttp sets. True gives
     * the exclusive-rewards title, otherwise the super-rewards title.
     */
    @Override
    public void goRewardH5() {
        // Does nothing when there is no activity to launch from or when the "h5_recharge_reward"
        // config value is null or empty.
        if (ActivityStack.getInstance().isEmpty()) {
            return;
        }
        String link = AppConfigLookup.getConfigValue("h5_recharge_reward");
        if (TextUtils.isEmpty(link)) {
            return;
        }
        String name;
        if (UserGlobals.newChargeAward) {
            name = AppContextHolder.appContext.getString(R.string.str_exclusive_rewards);
        } else {
            name = AppContextHolder.appContext.getString(R.string.str_super_rewards);
        }
        ActivityMgr.startNormalWebviewAndParam(ActivityStack.getInstance().getCurrentActivity(), link, name);
    }

    /**
     * Delegates to HomeHelper.showFreeState with the gender unchanged.
     */
    @Override
    public boolean getFreeState(int userGender) {
        return HomeHelper.showFreeState(userGender);
    }

    @Override
    public void startGameActivity() {
    }

    /**
     * UserGlobals.silenceState changes only after the server accepts the new state. On error the old
     * value stays and no event is raised.
     */
    @Override
    public void changeSilenceState(int silenceState) {
        AnchorNotifyOnOrOffLineAo anchorNotifyOnOrOffLineAo = new AnchorNotifyOnOrOffLineAo();
        anchorNotifyOnOrOffLineAo.state = silenceState;
        // The userId comes from the saved RegisterBean rather than SessionAndViewUtils.getUserId,
        // which the other requests use.
        anchorNotifyOnOrOffLineAo.userId = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext).userInfo.userId;
        RetrofitCallback retrofitCallback = new RetrofitCallback<ChangeSilenceStateBean>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(ChangeSilenceStateBean changeSilenceStateBean) {
                // Only state 0 shows the str_you_will_receive_the_call notification toast. Any
                // other accepted state updates UserGlobals and posts the event without a toast.
                if (silenceState == 0) {
                    ToastUtils.showAppNotificationToast(AppContextHolder.appContext.getString(R.string.str_you_will_receive_the_call));
                }
                UserGlobals.silenceState = silenceState;
                EventBusBaseData eventBusBaseData = new EventBusBaseData();
                eventBusBaseData.KEY = EventBusBaseData.silenceState;
                EventBus.getDefault().post(eventBusBaseData);
            }
        };
        BusinessAo<AnchorNotifyOnOrOffLineAo> busniessAo = new BusinessAo<AnchorNotifyOnOrOffLineAo>();
        busniessAo.business = anchorNotifyOnOrOffLineAo;
        BaseCallProxy.RequestBuilder requestBuilder = BaseCallProxy.RequestBuilder.of(ApiServiceProvider.getApi().changeSilenceState(busniessAo), retrofitCallback);
        requestBuilder.execute();
    }

    /**
     * Delegates to RTCManager. The runnable is handed over as is, and RTCManager decides when it
     * runs.
     */
    @Override
    public void initRtcManagerAgora(Context context, Runnable r) {
        RTCManager.getInstance().initAgora(context, r);
    }

    /**
     * Uses the SKU price list cached in UserGlobals.skuPriceListJson if present. Otherwise it fetches the
     * list (type 0, channel 0, itemType 1) and caches it. On both paths r runs before GP billing
     * is set up and queried. If the request faults, returns a non-200 code or returns no items, r
     * never runs.
     */
    @Override
    public void requestGetSkuItems(Context context, final Runnable r) {
        // Cache hit: r runs synchronously on the calling thread before GP billing is initialised,
        // so the runnable can read skuPriceListJson at once. initGP is called before queryGPBean
        // on both paths.
        if (UserGlobals.skuPriceListJson != null) {
            if (r != null) {
                r.run();
            }
            GPPayManager.getInstance().initGP(MYApplication.getAppContext());
            GPPayManager.getInstance().queryGPBean();
            return;
        }
        // Request for the SKU price list: type 0, channel 0, itemType 1, wrapped in a ResponseBody
        // under business for postMoneyConfig.
        MoneyConfigResponse configAo = new MoneyConfigResponse();
        configAo.setType(0);
        configAo.setChannel(0);
        configAo.setItemType(1);
        configAo.setPackageAppId("YOUR_APP_ID");
        configAo.setAppId("YOUR_APP_ID");
        ResponseBody<MoneyConfigResponse> responseBody = new ResponseBody<>();
        responseBody.setBusiness(configAo);

        OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub<BaseResponse<List<MoneyConfigBean>>>(new OnSuccessAndFaultListener<BaseResponse<List<MoneyConfigBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<MoneyConfigBean>> moneyConfigBeanBaseResponse) {
                // Any code other than 200 is dropped without logging, leaving the cache empty and
                // r unrun.
                if (moneyConfigBeanBaseResponse.getCode() == 200) {
                    // An empty or missing list is not cached and r is not called, so skuPriceListJson stays
                    // null and the next call sends the request again.
                    if (moneyConfigBeanBaseResponse.getData() == null || moneyConfigBeanBaseResponse.getData().size() <= 0) {
                        // 没有价格数据时不缓存

                    } else {
                        Gson gson = new Gson();
                        // The list is stored as a JSON string. A non-null skuPriceListJson is the cache-hit
                        // test at the top of this method.
                        UserGlobals.skuPriceListJson = gson.toJson(moneyConfigBeanBaseResponse.getData());
                        if (r != null) {
                            r.run();
                        }
                        GPPayManager.getInstance().initGP(MYApplication.getAppContext());
                        GPPayManager.getInstance().queryGPBean();
                    }
                }
            }

            @Override
            public void onFault(String message) {
                // A fault is only logged. r does not run and nothing is cached.
                LogHelper.log("", message);
            }
        });

        // The request goes through AccountDataManager.postMoneyConfig rather than BaseCallProxy,
        // so its results arrive through OnSuccessAndFaultListener instead of RetrofitCallback.
        AccountDataManager.getInstance().postMoneyConfig(responseBody, onSuccessAndFaultSub);
    }

    @Override
    public boolean hasAgoraInited() {
        return RTCManager.getInstance().isHasAgoraInited();
    }

    @Override
    public boolean destroyZegoEngineIng() {
        return RTCManager.getInstance().isDestroyZegoEngineIng();
    }

    /**
     * Opens a mystery-gift web dialog whose URL and size come from the "uri_mystery_gift" config
     * JSON, preselecting the gift identified by uid.
     */
    @Override
    public void showMysteryGiftWeb(String uid) {
        String giftJson = AppConfigLookup.getConfigValue("uri_mystery_gift");
        Gson gson = new Gson();
        UriMysteryGift uriMysteryGift = gson.fromJson(giftJson, UriMysteryGift.class);
        // When the config does not parse to an object, no dialog is shown.
        if (uriMysteryGift == null) {
            return;
        }

        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        // The dialog needs a support FragmentManager, so it is skipped silently when the top
        // activity is not a FragmentActivity.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        String url = uriMysteryGift.getUrl() + "?selectGiftId=" + uid;
        CommonWebDialogFragment.Companion.newInstance(ActivityMgr.getRealUrl(url), uriMysteryGift.getWidth(), uriMysteryGift.getHeight()).show(((FragmentActivity) activity).getSupportFragmentManager(), "CommonWebDialogFragment");
    }

    /**
     * Hands the user's id, nickname and avatar to IMHelper.saveUserInfo.
     */
    @Override
    public void setUserInfoProvider(String id, String nickname, String userHeadUrl) {

        IMHelper.saveUserInfo(id, nickname, userHeadUrl);
    }

    @Override
    public void insertLinkMessage(boolean isHasLink, String id, String linkImageResUrl) {
        // Delegates to IMHelper with all three arguments unchanged.
        IMHelper.insertLinkMsg(isHasLink, id, linkImageResUrl);
    }

    /**
     * Returns a new fragment on each call. Callers that need one instance must keep it themselves.
     */
    @Override
    public Fragment getConversationListFragment() {
        // IM 会话列表
        return new YihaConversationListFragment();
    }

    /**
     * Opens a private RongIM conversation with targetId. If a ChatActivity is already on the
     * stack, it is finished first.
     */
    @Override
    public void startConversation(Activity context, String targetId, String title) {
        boolean isChatActivityAlive = false;
        for (Activity activity : ActivityStack.activities) {
            // The class is compared with equals, so only ChatActivity itself matches and
            // subclasses are left alone.
            if (activity.getClass().equals(ChatActivity.class)) {
                isChatActivityAlive = true;
                break;
            }
        }
        if (isChatActivityAlive) {
            // finishActivity is only reached once the scan has found a match, so an ordinary
            // launch with no chat open skips it.
            ActivityStack.getInstance().finishActivity(ChatActivity.class);
        }
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    @Override
    public void dismissGreedy() {
        if (gameWebPage != null) {
            // dismissAllowingStateLoss lets the dismiss go through even after the host activity
            // has saved its state, where a plain dismiss could throw.
            gameWebPage.dismissAllowingStateLoss();
            gameWebPage = null;
        }
    }

    @Override
    public void goThemeSelect(Activity activity) {
        // Opens Yiha_StoreActivity with the arguments 1 and 3.
        Yiha_StoreActivity.createActivity(activity, 1, 3);
    }

    @Override
    public void startPurchaseActivity() {
        // Launches from whatever activity is currently on top, not from a caller-supplied one.
        ActivityMgr.startPurchaseActivity(ActivityStack.getInstance().getCurrentActivity());
    }

    @Override
    public boolean showCallNotifyPop(Activity activity, int id, int type, String callMsg, String userId, CallKeepListener callKeepListener) {
        return false;
    }

    @Override
    public void goVipGameActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GameVipActivity.class));
    }

    @Override
    public void showInviteRoomDialog() {
        // The invite is offered at most once per "firstRecharge" flag. It needs the flag to be
        // true, the user outside a room, and a top activity whose simple class name is not
        // "LiveActivity".
        Boolean firstRecharge = RoomGuideStore.getBoolean(AppContextHolder.appContext, "firstRecharge", false);
        if (!firstRecharge) {
            return;
        }
        if (RoomManager.getInstance().getRoomData().isInTheRoom()) {
            return;
        }
        if (ActivityStack.getInstance().getCurrentActivity().getClass().getSimpleName().equals("LiveActivity")) {
            return;
        }
        // The flag is cleared before the request is sent. A failed or ignored request still uses
        // up the single chance until something sets the flag again.
        RoomGuideStore.putBoolean(AppContextHolder.appContext, "firstRecharge", false);
        JoinRoomAo joinRoomAo = new JoinRoomAo();
        joinRoomAo.userId = SessionAndViewUtils.getUserId();
        joinRoomAo.uid = SessionAndViewUtils.getUid();
        Room_GiftProxy.goToChatDatingRoom(joinRoomAo, new RetrofitCallback<InviteRoomMsg>() {
            @Override
            public void onSuccess(final InviteRoomMsg joinRoomBean) {
                // Waits 1000 ms on the main thread. The top activity is read only when the delay
                // ends, so the dialog attaches to whatever activity is in front at that moment.
                ThreadUtils.runOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = ActivityStack.getInstance().getCurrentActivity();
                        new ReceiveRoomInviteDialog(activity, joinRoomBean).show();
                    }
                }, 1000L);
            }
        });
    }

    @Override
    public void startVipOpenActivity(Activity activity) {
        // Starts VipOpenActivity from the given activity.
        activity.startActivity(new Intent(activity, VipOpenActivity.class));
    }

    @Override
    public void showDiamondDialog() {
        // Shows the recharge dialog on the top activity under DialogTags.TAG. Nothing happens when
        // that activity is not a FragmentActivity.
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            new RechargeDialog().show(fragmentActivity.getSupportFragmentManager(), DialogTags.TAG);
        }
    }

    /**
     * Same cache-or-fetch flow as requestGetSkuItems, but for VIP items (type 2, itemType 3),
     * cached in UserGlobals.vipPriceListJson. Unlike the SKU path, only a null list is rejected here, so an
     * empty list is cached as "[]" and r still runs.
     */
    @Override
    public void requestGetVipItems(Context context, final Runnable r) {
        // On a cache hit, r runs before initGP and queryGPVip, matching the order used by the SKU
        // path.
        if (UserGlobals.vipPriceListJson != null) {
            if (r != null) {
                r.run();
            }
            GPPayManager.getInstance().initGP(MYApplication.getAppContext());
            // The VIP path queries GP with queryGPVip, where the SKU path uses queryGPBean.
            GPPayManager.getInstance().queryGPVip();
            return;
        }
        MoneyConfigResponse configAo = new MoneyConfigResponse();
        configAo.setType(2);
        configAo.setChannel(0);
        configAo.setItemType(3);
        configAo.setPackageAppId("YOUR_APP_ID");
        configAo.setAppId("YOUR_APP_ID");
        ResponseBody<MoneyConfigResponse> responseBody = new ResponseBody<>();
        responseBody.setBusiness(configAo);

        OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub<BaseResponse<List<MoneyConfigBean>>>(new OnSuccessAndFaultListener<BaseResponse<List<MoneyConfigBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<MoneyConfigBean>> moneyConfigBeanBaseResponse) {
                // A non-200 code leaves vipPriceListJson null and r unrun, so the next call sends
                // the request again.
                if (moneyConfigBeanBaseResponse.getCode() == 200) {
                    // Only null is skipped. An empty list passes and sets vipPriceListJson to "[]", so later
                    // calls take the cached branch and never refetch.
                    if (moneyConfigBeanBaseResponse.getData() == null) {
                        // 没有价格数据时不缓存

                    } else {
                        Gson gson = new Gson();
                        UserGlobals.vipPriceListJson = gson.toJson(moneyConfigBeanBaseResponse.getData());
                        if (r != null) {
                            r.run();
                        }
                        GPPayManager.getInstance().initGP(MYApplication.getAppContext());
                        GPPayManager.getInstance().queryGPVip();
                    }
                }
            }

            @Override
            public void onFault(String message) {
                // A fault is only logged, so r does not run and the cache stays empty.
                LogHelper.log("", message);
            }
        });

        AccountDataManager.getInstance().postMoneyConfig(responseBody, onSuccessAndFaultSub);
    }

    @Override
    public void goReportActivity(String userId, String anchorAvatar) {
        showReportDialog(userId, anchorAvatar);
    }

    @Override
    public void showReportDialog(String userId, String anchorAvatar) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        // Skipped when no activity is on top or the top one is finishing or destroyed, because a
        // dialog cannot be attached to such a window.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // Any exception while building or showing the dialog is caught and dropped, so it never
        // reaches the caller.
        try {
            new ReportDialog(activity, userId, anchorAvatar).show();
        } catch (Exception e) {

        }
    }

    @Override
    public void startPersonalPage(Context context, String userId, String nickName, boolean toRecharge, String anchorAppId) {
        // Launches from the top activity with an empty second argument. The context, nickName and
        // toRecharge parameters are not passed on.
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        ActivityHelper.startPersonActivity(activity, "", userId, anchorAppId);
    }

    @Override
    public void startEditFanBadgeActivity() {
        // The top activity is used to start the screen without a null check, so a caller must only
        // use this while an activity is on the stack.
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        activity.startActivity(new Intent(activity, EditFanBadgeActivity.class));
    }

    @Override
    public boolean inCallActivity() {
        // Delegates to InCallUtils.
        return InCallUtils.inCallActivity();
    }

    @Override
    public boolean isSocketConnected() {
        // These three methods delegate to the LavSocketClient singleton, so every caller shares
        // one socket connection.
        return LavSocketClient.getSingle().isSocketConnected();
    }

    @Override
    public void reconnectDelay() {
        LavSocketClient.getSingle().reConnectDelay();
    }

    @Override
    public void socketDisconnect() {
        LavSocketClient.getSingle().disConnect();
    }

    @Override
    public int getFreecardlinkPrice() {
        // Falls back to 300 when "freecardlinkPrice" is missing or not an integer.
        // Integer.parseInt throws on null and on text such as "abc", and that exception is caught.
        // For example, "250" gives 250 and "abc" gives 300.
        String linkPrice = getAppConfigByKey("freecardlinkPrice");
        int result = 300;
        try {
            result = Integer.parseInt(linkPrice);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * linkCardUsable is reset to false first so an earlier true cannot survive. It becomes true only when
     * SessionAndViewUtils.isVip() or SessionAndViewUtils.isRoleA() holds, there is at least one card, and the price is within the limit.
     * Example: mixAndLinkCardCount 2 with limit 300 gives true for linkPrice 300 and false for 301.
     */
    @Override
    public void setUserFreeCard(int linkPrice) {
        UserGlobals.linkCardUsable = false;
        if (SessionAndViewUtils.isVip() ||  SessionAndViewUtils.isRoleA()) {
            if (UserGlobals.mixAndLinkCardCount > 0) {
                // getFreecardlinkPrice re-reads the config on every call, so a config change
                // affects the next check at once.
                if (linkPrice <= getFreecardlinkPrice()) {
                    UserGlobals.linkCardUsable = true;
                }
            }
        }
    }

    /**
     * startNormalWebviewAndParam, startWebView and startNormalWebview all call the same
     * ActivityMgr method with the same arguments.
     */
    @Override
    public void startNormalWebviewAndParam(Context context, String url, String title) {
        ActivityMgr.startNormalWebviewAndParam(context, url, title);
    }

    @Override
    public void startLogin(Context context) {
        ActivityMgr.startLogin(context);
    }

    @Override
    public void startWebView(Context context, String url, String title) {
        ActivityMgr.startNormalWebviewAndParam(context, url, title);
    }

    /**
     * The URL passes through ActivityMgr.getRealUrl, the same step showMysteryGiftWeb applies
     * before loading a page.
     */
    @Override
    public Fragment getWebFragment(String url, int type) {
        return CommonWebFragment.Companion.newInstance(ActivityMgr.getRealUrl(url), type);
    }

    @Override
    public void showVipDialog() {
        // Starts the VIP activity only when the top activity is a FragmentActivity. Otherwise
        // nothing happens.
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity instanceof FragmentActivity) {
            ActivityManager.startVipActivity((FragmentActivity)activity);
        }
    }

    @Override
    public void startNormalWebview(Context context, String url, String title) {
        ActivityMgr.startNormalWebviewAndParam(context, url, title);
    }

    /**
     * The live screen starts only when both camera and audio permissions are already held.
     * Otherwise a FragmentActivity gets a permission request, and this call does not start the
     * screen after the permissions are granted.
     */
    @Override
    public void startLiveActivity(Activity activity, String email) {
        if (PermissionChecks.hasCameraPermission() && PermissionChecks.hasAudioPermission()) {
            HomeHelper.startLiveActivity(activity, email);
        } else if (activity instanceof FragmentActivity) {
            PermissionRequester.requestCameraAndAudio(((FragmentActivity) activity));
        }
    }

    @Override
    public String getAppConfigByKey(String purchaseConfig) {
        // Returns the config value for any key and passes it through unchanged, including when it
        // is null or empty.
        return AppConfigLookup.getConfigValue(purchaseConfig);
    }

    /**
     * Looks up the GP price for the item's config id. It returns "" when the item is null or no
     * price is known, so callers always get a non-null string. Only a found price is logged.
     */
    @Override
    public String getPriceById(LiveProductItem liveProductItem) {
        // 获取GP价格
        if (liveProductItem != null) {
            String price = GPPayManager.getInstance().getPriceById(liveProductItem.getConfigId());
            if (!TextUtils.isEmpty(price)) {
                Log.e("getPriceById", "getPriceById " + price);
                return price;
            }
        }
        return "";
    }

    @Override
    public void insertTextMessage(boolean isHasLink, String userId, String showClickTime) {
        // The text body is showClickTime. isHasLink picks the direction: true inserts it as an
        // outgoing SENT message in the private conversation with userId, and false inserts it as
        // an incoming message whose sender is userId.
        TextMessage message = TextMessage.obtain(showClickTime);
        Message msg = Message.obtain(userId, Conversation.ConversationType.PRIVATE, message);
        msg.setSentStatus(Message.SentStatus.RECEIVED);
        msg.setMessageDirection(Message.MessageDirection.RECEIVE);
        msg.setMessageId(1);
        msg.setSentTime(System.currentTimeMillis());

        // receivedStatus is used only by the incoming branch and sendStatus only by the outgoing
        // branch.
        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(0x2);
        Message.SentStatus sendStatus = Message.SentStatus.SENT;
        if (isHasLink) {
            // Both RongIM callbacks are empty, so neither success nor failure of the insert is
            // reported to the caller.
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, userId, sendStatus, message, System.currentTimeMillis(), new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message integer) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        } else {
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, userId, userId, receivedStatus, message, new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message integer) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    @Override
    public void canSendMsg(String userId, String chatAppId, boolean isFollowed, final Runnable r) {
        // Passes all arguments to CheckRelationHelperKt.canSendMsg, which decides whether and when
        // r runs.
        CheckRelationHelperKt.canSendMsg(userId, chatAppId, isFollowed, r);
    }

    /**
     * Fetches the fans record between a user and an anchor, sending isFollow as queryType. The
     * listener is called only for a non-null success. Errors, exceptions and a missing network
     * produce no callback, and fansRecordListener is used without a null check.
     */
    @Override
    public void queryFansRecord(String userId, String appId, String anchorUserId, String anchorAppId, int isFollow, FansRecordListener fansRecordListener) {
        QueryFansRecordAo queryFansRecordAo = new QueryFansRecordAo();
        queryFansRecordAo.userId = userId;
        queryFansRecordAo.appId = appId;
        queryFansRecordAo.anchorAppId = anchorAppId;
        queryFansRecordAo.anchorUserId = anchorUserId;
        queryFansRecordAo.queryType = isFollow;
        RetrofitCallback retrofitCallback = new RetrofitCallback<QueryFansRecordBean>() {
            @Override
            public void onSuccess(QueryFansRecordBean queryFansRecordBean) {
                if (queryFansRecordBean != null) {
                    fansRecordListener.getRecordBean(queryFansRecordBean);
                }
            }
        };
        BusinessAo<QueryFansRecordAo> busniessAo = new BusinessAo<QueryFansRecordAo>();
        busniessAo.business = queryFansRecordAo;
        BaseCallProxy.RequestBuilder requestBuilder = BaseCallProxy.RequestBuilder.of(
                ApiServiceProvider.getApi().queryFansRecord(busniessAo),
                retrofitCallback
        );
        requestBuilder.execute();
    }

    @Override
    public void leaveChannel() {
        // Delegates to RTCManager.
        RTCManager.getInstance().leaveChannel();
    }

    /**
     * mixAndLinkCardCount is set to mixed cards plus link cards. Example: mix 1 and link 2 give 3.
     * setUserFreeCard reads mixAndLinkCardCount for its check. Error, exception and no-network all call
     * onFailed, so the listener always hears back once the request finishes.
     */
    @Override
    public void queryMatchCardNum(final MatchCardNumListener listener) {
        // Asks RoomService to load the account properties before sending the card-count request.
        // Its result is not read here.
        ServiceLocator.getService(RoomService.class).getUserAccountProperties();
        UserBaseAo userBaseAo = new UserBaseAo();
        userBaseAo.userId = SessionAndViewUtils.getUserId();
        RetrofitCallback callback = new RetrofitCallback<QueryMatchCardNumBean>() {
            @Override
            public void onSuccess(QueryMatchCardNumBean queryChargeAwardInfoBean) {
                // A null body counts as a failure, so the listener gets onFailed and UserGlobals
                // keeps its previous card counts.
                if (queryChargeAwardInfoBean == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                // matchCardNum is stored as is. Only mixed and link cards are added together into
                // mixAndLinkCardCount below.
                UserGlobals.matchCardNum = queryChargeAwardInfoBean.getMatchCardNum();
                queryChargeAwardInfoBean.getDownloaded();
                boolean downloadedFlag = UserGlobals.flagA;
                UserGlobals.mixAndLinkCardCount = queryChargeAwardInfoBean.getMixCardNum() + queryChargeAwardInfoBean.getLinkCardNum();
                if (listener != null) {
                    // Argument order is link, mix, match, downloaded. This differs from the order
                    // of the mixAndLinkCardCount sum above.
                    listener.successListener(queryChargeAwardInfoBean.getLinkCardNum(),queryChargeAwardInfoBean.getMixCardNum(),queryChargeAwardInfoBean.getMatchCardNum(),queryChargeAwardInfoBean.getDownloaded());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onNoNetWork() {
                super.onNoNetWork();
                if (listener != null) {
                    listener.onFailed();
                }
            }
        };
        BusinessAo<UserBaseAo> busniessAo = new BusinessAo<UserBaseAo>();
        busniessAo.business = userBaseAo;
        BaseCallProxy.RequestBuilder requestBuilder = BaseCallProxy.RequestBuilder.of(
                ApiServiceProvider.getApi().queryMatchCardNum(busniessAo),
                callback
        );
        requestBuilder.execute();
    }

    @Override
    public void queryChargeAwardInfo(CallKeepListener callKeepListener) {
        // Public entry point for queryChargeAwardInfoHttp. The listener is passed on unchanged and
        // may be null.
        queryChargeAwardInfoHttp(callKeepListener);
    }

    /**
     * Same lookup as the LiveProductItem overload, but the price is logged before the empty check,
     * so empty and null lookups are logged too. The result is never null.
     */
    @Override
    public String getPriceById(MoneyConfigBean moneyConfigBean) {
        // 获取GP价格
        if (moneyConfigBean != null) {
            String price = GPPayManager.getInstance().getPriceById(moneyConfigBean.getConfigId());
            Log.e("getPriceById", "getPriceById " + price);
            if (!TextUtils.isEmpty(price)) {
                return price;
            }
        }
        return "";
    }

    @Override
    public void showPaymentMethodDialog(String data) {
        // The dialog needs a support FragmentManager, so nothing is shown unless the top activity
        // is a FragmentActivity.
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        // The JSON in data is parsed into a MoneyConfigBean with JsonUtil.parseDataC. getData
        // hands it to the dialog before show, so the dialog holds its item when it first appears.
        MoneyConfigBean moneyConfigBean = JsonUtil.parseDataC(data, MoneyConfigBean.class);
        PaymentMethodDialog paymentMethodDialog = new PaymentMethodDialog();
        paymentMethodDialog.getData(moneyConfigBean);
        paymentMethodDialog.show(((FragmentActivity) activity).getSupportFragmentManager(),
                DialogTags.TAG);
    }
}
