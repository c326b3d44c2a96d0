/*
 * Static entry points that open screens and build web URLs carrying the signed-in user's session.
 * getRealUrl and the web view launchers add appId, user id, token, uid and room id as query
 * parameters, using ? or & depending on whether the URL already has a query. startLogin works the
 * other way and ends the session before it shows the login screen. Session data comes from
 * SessionAndViewUtils and the current room from RoomManager.
 */
package com.valmelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.RegisterBean;
import com.obnotro.app.room.mine.ThemeSetActivity;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.report.ReportActivity;
import com.valmelor.activity.LoginActivity;
import com.valmelor.activity.RechargeActivity;
import com.valmelor.activity.WebViewActivity;

import activity.ActivityStack;

import app.logproducer.AppContextHolder;

import app.storage.RoomGuideStore;

import io.rong.imkit.RongIM;

import java.util.Locale;

import kotlinx.coroutines.SessionAndViewUtils;

public class ActivityMgr {

    public static void startReportActivity(Activity activity, String userId, String reportUserId) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("reportUserId", reportUserId);
        activity.startActivity(intent);
    }

    public static void startPurchaseActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RechargeActivity.class));
    }

    public static void startSearchActivity(Context context) {
    }

    public static void startLogin(Context context) {
        if (context == null) {
            return;
        }
        // The steps run in this order: close every activity tracked by ActivityStack, clear the
        // stored user data, and then start login.
        ActivityStack.getInstance().finishAll();
        SessionAndViewUtils.clearUserData(AppContextHolder.appContext);
        Intent mIntent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK only works together with NEW_TASK; the pair makes LoginActivity the only
        // screen in a fresh task, and NEW_TASK also lets a non-Activity context start it.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
        // After login is launched, the stored IM token is blanked and RongIM is logged out and
        // disconnected.
        RoomGuideStore.putStringApp("imToken", "");
        RongIM.getInstance().logout();
        RongIM.getInstance().disconnect();
    }

    /**
     * 对url进行处理，对后面加上token、userId、appId、uid参数
     */
    public static String getRealUrl(String originUrl) {
        // Null or empty input returns an empty string rather than a URL.
        if (TextUtils.isEmpty(originUrl)) return "";
        String append = "?";
        if (originUrl.contains("?")) {
            append = "&";
        }
        StringBuilder sb = new StringBuilder();
        RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext);
        sb.append(originUrl);
        sb.append(append).append("appId=").append("YOUR_APP_ID");
        // appId is always added, but userId, token and uid are added only when a register bean is
        // stored.
        if (registerBean != null) {
            sb.append("&userId=").append(registerBean.userInfo.userId)
                    .append("&token=").append(registerBean.token)
                    .append("&uid=").append(SessionAndViewUtils.getUid());
        }
        String myRoomId = RoomManager.getInstance().getMyRoomId();
        // roomId is added only while getMyRoomId returns a non-null value.
        if (myRoomId != null) {
            sb.append("&roomId=").append(myRoomId);
        }
        return sb.toString();
    }

    public static void startClickRank(int rankNo, Activity activity) {
        // Nothing opens if the rich_charm_rank config value is empty or no register bean is
        // stored.
        String richCharmRankUrls = AppConfigLookup.getConfigValue("rich_charm_rank");
        if (TextUtils.isEmpty(richCharmRankUrls)) {
            return;
        }
        RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext);
        if (registerBean == null) {
            return;
        }
        // The query here starts with ?, so the launcher sees it and adds its own parameters after
        // &. The title NO_TITLE is passed through to the web view.
        startNormalWebviewAndParam(activity, richCharmRankUrls +
                "?userId=" + registerBean.userInfo.userId
                + "&uid=" + registerBean.userInfo.id
                + "&token=" + registerBean.token
                + "&lang=" + registerBean.userInfo.lang
                + "&appId=" + registerBean.userInfo.appId
                + "&rankNo=" + rankNo, "NO_TITLE");
    }

    public static void startThemeActivity(Context context) {
        ThemeSetActivity.createActivity(context);
    }

    public static void startNormalWebviewAndParam(Context context, String url, String title, String roomId) {
        Locale language;
        // Configuration.getLocales is available from API 24 (N), and older versions read the
        // locale field instead. Only the language code goes into lang.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = AppContextHolder.appContext.getResources().getConfiguration().getLocales().get(0);
        } else {
            language = AppContextHolder.appContext.getResources().getConfiguration().locale;
        }
        String append = "?";
        if (url.contains("?")) {
            append = "&";
        }
        // The register bean is read three times without a null check, so this needs a signed-in
        // session. A null roomId is written as the text null.
        StringBuilder sb = new StringBuilder(url + append)
                .append("appId=").append("YOUR_APP_ID")
                .append("&uid=").append(SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext).userInfo.id)
                .append("&userId=").append(SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext).userInfo.userId)
                .append("&token=").append(SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext).token).append("&roomId=").append(roomId).append("&version=10010")
                .append("&lang=").append(language.getLanguage());

        // WebViewActivity receives the finished URL and the title under the keys webview_url and
        // webview_title.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webview_title", title);
        intent.putExtra("webview_url", sb.toString());
        context.startActivity(intent);
    }

    public static void startNormalWebviewAndParam(Context context, String url, String title) {
        // Passes the room the user is in now, which can be null.
        startNormalWebviewAndParam(context, url, title, RoomManager.getInstance().getMyRoomId());
    }
}
