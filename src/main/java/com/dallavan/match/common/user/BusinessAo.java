/*
 * Builds a request envelope. The constructor fills userAuth from the saved registration, the
 * stored device id and coordinates, and the current locale. It then builds baseParams from the
 * same locale and device id, plus the version code and the stored ad id. The payload goes in
 * business, typed by T. Each construction reads storage and the app context again, so
 * AppContextHolder.context must be set first.
 */
package com.dallavan.match.common.user;

import android.os.Build;

import java.io.Serializable;
import java.util.Locale;

import app.logproducer.AppContextHolder;

import kotlinx.coroutines.SessionAndViewUtils;

import app.storage.RoomGuideStore;

public class BusinessAo<T> implements Serializable {

    public UserAuthAo userAuth;
    public T business;

    private BaseParams baseParams;

    public BusinessAo() {
        userAuth = new UserAuthAo();
        userAuth.appId = "YOUR_APP_ID";
        RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
        // Without a saved registration, or when its userInfo is missing, token and userId stay
        // null.
        if (registerBean != null && registerBean.userInfo != null) {
            userAuth.token = registerBean.token;
            userAuth.userId = registerBean.userInfo.userId;
        }
        Locale locale;
        // On API 24 and later the first of the configured locales is used; earlier versions read
        // the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = AppContextHolder.context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = AppContextHolder.context.getResources().getConfiguration().locale;
        }

        RoomGuideStore.getStringApp("device_id", "");
        userAuth.device = String.valueOf(RoomGuideStore.getString(AppContextHolder.context, "device_id", ""));
        userAuth.lat = RoomGuideStore.getStringApp("SP_KEY_LATITUDE", "");
        userAuth.lng = RoomGuideStore.getStringApp("SP_KEY_LONGITUDE", "");
        userAuth.language = locale.getLanguage();
        userAuth.region = locale.getCountry();

        baseParams = new BaseParams();
        baseParams.lang = locale.getLanguage();
        baseParams.appId = "YOUR_APP_ID";
        baseParams.appKey = UserGlobals.getVersionCode(AppContextHolder.context) + "";
        // Copies the device id read above, so this line must come after that assignment.
        baseParams.device = userAuth.device;
        baseParams.gps_adid = RoomGuideStore.getStringApp("googleAdId", "");
    }

    public class BaseParams implements Serializable {
        //应用编号
        public String appId;
        //产品KEY
        public String appKey;
        //设备标识
        public String device;
        //谷歌 AD 标识符
        public String gps_adid = RoomGuideStore.getStringApp("googleAdId", "");
        //语言标识
        public String lang;

        private BaseParams() {}
    }

}
