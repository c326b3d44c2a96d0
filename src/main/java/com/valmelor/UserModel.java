/*
 * Keeps the signed-in user as one JSON string under "perf_user_info" in RoomGuideStore's app
 * storage. getUser reads and parses it, while insertLoginBean and insertUser rewrite it. Both
 * writers then pass the user's id, app id, flags and device data to the SLS logger as common
 * parameters through updateLogInfo. getUId and getDeviceId are thin readers over the same store.
 */
package com.valmelor;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.im.IMHelper;

import app.logging.SlsLogger;

import java.util.HashMap;
import java.util.Map;

import app.storage.RoomGuideStore;

public class UserModel {
    public static final String PERF_USER_DETAIL = "perf_user_detail";

    /**
     * With nothing stored, it returns a new LoginBean holding an empty YihaUserInfo instead of
     * null, so getUser().getUserInfo() is non-null in that case; the stored case depends on what
     * JsonUtil.parseDataC returns.
     */
    public static LoginBean getUser() {
        String userBean = RoomGuideStore.getStringApp("perf_user_info", "");
        if (userBean.equals("")) {
            LoginBean user = new LoginBean();
            user.setUserInfo(new YihaUserInfo());
            return user;
        }
        return JsonUtil.parseDataC(userBean, LoginBean.class);
    }

    public static void insertLoginBean(LoginBean user) {
        RoomGuideStore.putStringApp("perf_user_info", new Gson().toJson(user));
        updateLogInfo(user.getUserInfo());
    }

    public static void insertUser(YihaUserInfo userInfo) {

        // Only updates for the currently stored user are kept and info for any other id is
        // dropped; TextUtils.equals treats two null ids as equal.
        if (!TextUtils.equals(userInfo.getId(), getUser().getUserInfo().getId())) {
            return;
        }
        //save userinfo to im
        IMHelper.saveUserInfo(userInfo.getId(), userInfo.getNickname(), userInfo.getHeadImg());
        // Re-reads the stored bean so its other fields survive and only userInfo is replaced.
        LoginBean user = getUser();
        user.setUserInfo(userInfo);
        RoomGuideStore.putStringApp("perf_user_info", new Gson().toJson(user));
        updateLogInfo(userInfo);

    }
    /**
     * Does nothing for null userInfo; otherwise it builds a map of up to ten entries and replaces
     * the logger's common params with its JSON, under the logger's monitor. versionName stays ""
     * when the package name is blank and becomes null when the lookup returns no info; SystemModel
     * is added only when Build.MODEL is non-empty.
     */
    public static void updateLogInfo(YihaUserInfo userInfo){
        if (userInfo != null) {
            String userId = userInfo.getId();
            String appId=userInfo.getAppId();
            String device = getDeviceId();

            String versionName = "";
            if (!StringUtils.isSpace(Utils.getApp().getPackageName())) {
                try {
                    PackageInfo packageInfo = Utils.getApp().getPackageManager()
                            .getPackageInfo(Utils.getApp().getPackageName(), 0);
                    versionName = packageInfo == null ? null : packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            String packageName = Utils.getApp().getPackageName();
            boolean showHomeList = userInfo.showHomeList;
            boolean showThirdPay = userInfo.showThirdPay;
            boolean showRobotMsg=userInfo.showRobotMsg;

            Map<String, String> commonParams = new HashMap<>(16);
            commonParams.put("UserId", userId);
            commonParams.put("AppId", appId);
            commonParams.put("versionName", versionName);
            commonParams.put("packageName", packageName);
            commonParams.put("device", device);
            commonParams.put("AndroidVersion", Build.VERSION.RELEASE);
            commonParams.put("showHomeList",String.valueOf(showHomeList));
            commonParams.put("showThirdPay",String.valueOf(showThirdPay));
            commonParams.put("showRobotMsg",String.valueOf(showRobotMsg));
            if (!TextUtils.isEmpty(Build.MODEL)) {
                commonParams.put("SystemModel",Build.MODEL);
            }
            SlsLogger slsLogger = SlsLogger.Holder.instance;
            String jsonCommon = new Gson().toJson(commonParams);
            synchronized (slsLogger) {
                if (TextUtils.isEmpty(jsonCommon)) {
                    return;
                }
                slsLogger.setCommonParams(jsonCommon);
            }
        }
    }
    /**
     * Returns "" when no device id has been stored.
     */
    public static String getDeviceId(){
        return RoomGuideStore.getStringApp("device_id", "");
    }

    public static String getUId() {
        return getUser().getUserInfo().getId();
    }
}
