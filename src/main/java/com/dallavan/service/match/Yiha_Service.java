/*
 * Declares one wide serializable contract for app features used from other modules: configuration
 * and price lookups, conversation and web screens, calls and engine state, likes, fans, reports,
 * purchases and the socket connection. Most methods return void, so results come back through
 * listener or Runnable arguments, or through the few String, int, boolean and Fragment returns.
 */
package com.dallavan.service.match;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dallavan.service.pay.LiveProductItem;

import java.io.Serializable;

import annotation.ImplementedByAnnotation;

import listener.FansRecordListener;
import listener.CallKeepListener;
import listener.MatchCardNumListener;

@ImplementedByAnnotation("com.valmelor.api.Yiha_ServiceImp")
public interface Yiha_Service extends Serializable {

    String getAppConfigByKey(String key);

    /**
     * Overloaded with the LiveProductItem version; Java picks the overload from the argument's
     * static type at compile time, so a bare null argument will not compile without a cast.
     */
    String getPriceById(MoneyConfigBean m);

    Fragment getConversationListFragment();

    void startConversation(Activity activity, String roomNo, String name);

    void goRewardH5();

    void startLogin(Context activity);

    void setUserInfoProvider(String userId, String nickname, String icon);

    void socketDisconnect();

    int getFreecardlinkPrice();

    void setUserFreeCard(int freeCard);

    String getPriceById(LiveProductItem m);

    void changeSilenceState(int state);

    boolean destroyZegoEngineIng();

    /**
     * Call state and type are plain ints with no enum to limit their range; the boolean result and
     * the CallKeepListener are this call's only outputs.
     */
    boolean showCallNotifyPop(Activity activity,int intCallState, int callType, String toNickName, String toIcon, CallKeepListener listener);

    void leaveChannel();

    boolean inCallActivity();

    void queryChargeAwardInfo(CallKeepListener listener);

    void dismissGreedy();

    void showInviteRoomDialog();

    void startNormalWebviewAndParam(Context context, String normalWebviewUrl, String url);

    void startLiveActivity(Activity activity, String roomNo);

    void startGameActivity();

    boolean getFreeState(int chatType);

    void queryLikeRelation(String appId, String userId);

    void queryMatchCardNum(MatchCardNumListener matchCardNumListener);

    void clickLike(String appId, String userId);

    void startVipOpenActivity(Activity activity);

    void startNormalWebview(Context context, String title, String url);

    void insertTextMessage(boolean right, String content, String rongid);

    void insertLinkMessage(boolean right, String content, String rongid);

    void getWalletInfo();

    Fragment getWebFragment(String url,int pageType);

    void showDiamondDialog();

    void showVipDialog();

    void showReportDialog(String appId, String userId);

    /**
     * Returns nothing, so any follow-up work must be passed in as the Runnable.
     */
    void requestGetSkuItems(Context context, Runnable runnable);

    void startPurchaseActivity();

    boolean hasAgoraInited();

    void goApplyHostWeb();

    void showMysteryGiftWeb(String url);

    void initRtcManagerAgora(Context context, Runnable runnable);

    /**
     * Four ids name the two sides of the relation and type is an unconstrained int; the outcome is
     * delivered only through the listener.
     */
    void queryFansRecord(String appId, String userId, String fansAppId, String fansUserId, int type, FansRecordListener fansRecordListener);

    void goReportActivity(String userId, String msg);

    void startEditFanBadgeActivity();

    boolean isSocketConnected();

    void reconnectDelay();

    void goThemeSelect(Activity activity);

    void goVipGameActivity(Activity activity);

    void showUnFollowDialog(FragmentManager fragmentManager, String targetAppId, String targetUserId);

    void showPaymentMethodDialog(String activityName);

    void requestGetVipItems(Context context, Runnable doAfterGetPayItems);

    void startWebView(Context context, String url, String params);

    void startPersonalPage(Context context, String userId, String nickName, boolean hideLike, String appId);

    /**
     * Has no return value; the caller's follow-up goes into doAfter.
     */
    void canSendMsg(String rongId, String rongAppId, boolean isImage, Runnable doAfter);
}
