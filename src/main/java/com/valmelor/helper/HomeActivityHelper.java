/*
 * Sends two reports from the home screen to the server through AccountDataManager. Both are
 * wrapped the same way: a UserAuthBean holding the stored token and user id, plus a business body,
 * inside a ResponseBody. appeventOpenAppProcess always records an analytics event and, when
 * reporting is enabled, sends the open-app event once per pending flag. postUserVsId uploads a
 * vsid and copies the returned level into the locally saved RegisterBean. Token and user id come
 * from RoomGuideStore and default to empty strings when nothing is stored.
 */
package com.valmelor.helper;

import constants.Permissions;

import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserGlobals;
import com.valmelor.MYApplication;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AppEventInformBody;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserDetailsResponse;
import com.valmelor.data.bean.YihaUserInfo;

import app.storage.RoomGuideStore;

import analytics.Analytics;

import permission.PermissionHelper;

import kotlinx.coroutines.SessionAndViewUtils;

import app.logproducer.AppContextHolder;

import log.LogHelper;

/**
 * HomeActivity 处理相关逻辑
 */
public class HomeActivityHelper {

    /**
     * The analytics event is tracked on every call; only the server report depends on the two
     * UserGlobals flags.
     */
    public static void appeventOpenAppProcess() {
        Analytics.tracker.track("appeventOpenAppProcess");
        if (UserGlobals.appEventReportEnabled) {
            postAppEventInform();
        }
    }

    private static void postAppEventInform() {
        if (!UserGlobals.openAppEventPending) {
            return;
        }

        // Cleared before sending, so later calls skip the report and a request that fails is not
        // sent again.
        UserGlobals.openAppEventPending = false;


        AppEventInformBody appEventInformBody = new AppEventInformBody();
        appEventInformBody.setAppId("YOUR_APP_ID");
        appEventInformBody.setUserId(RoomGuideStore.getStringApp("userId", ""));
        appEventInformBody.setAppKey("YOUR_APP_KEY");
        appEventInformBody.setEvent("user_open_app_process");

        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<AppEventInformBody> appEventInformRequest = new ResponseBody<>();
        appEventInformRequest.setUserAuth(userAuthBean);
        appEventInformRequest.setBusiness(appEventInformBody);

        AccountDataManager.getInstance().postAppEventInform(appEventInformRequest, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                if (response.getCode() == 200) {
                    Object data = response.getData();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Failures are only logged; the pending flag stays cleared.
                LogHelper.error("", errorMsg);
            }
        }));
    }

    /**
     * 推送vsid给服务器
     */
    public static void postUserVsId(String vsid, Runnable onPostEnd) {
        // Sends vsid to the server. onPostEnd runs only on code 200 with non-null data, after the
        // returned level is set on registerBean and SessionAndViewUtils.saveRegisterBean returns; it never runs on fault.
        UserDetailsResponse business = new UserDetailsResponse();
        business.setVsId(vsid);

        UserAuthBean userAuth = new UserAuthBean();
        userAuth.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuth.setAppId("YOUR_APP_ID");
        userAuth.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<UserDetailsResponse> updateUserDetailRequest = new ResponseBody<>();
        updateUserDetailRequest.setUserAuth(userAuth);
        updateUserDetailRequest.setBusiness(business);

        // The envelope mirrors postAppEventInform but carries a UserDetailsResponse holding only
        // the vsid as its business body.
        AccountDataManager.getInstance().postUserVsId(updateUserDetailRequest, new OnSuccessAndFaultSub<BaseResponse<YihaUserInfo>>(new OnSuccessAndFaultListener<BaseResponse<YihaUserInfo>>() {
            @Override
            public void onSuccess(BaseResponse<YihaUserInfo> response) {
                if (response.getCode() == 200) {
                    YihaUserInfo data = response.getData();
                    if (data != null) {
                        // Assumes a saved RegisterBean with userInfo exists; only the level field
                        // is changed before it is saved back.
                        RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
                        registerBean.userInfo.level = data.getLevel();
                        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, registerBean);
                        // onPostEnd must be non-null whenever the server returns code 200 with
                        // data.
                        onPostEnd.run();
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * 权限检查
     */
    private static boolean hasStoragePermission() {
        // Checks Permissions.storage against the application context rather than an Activity.
        return PermissionHelper.hasPermission(MYApplication.getAppContext(), Permissions.storage);
    }

}
