/*
 * Wraps a request or response in three parts: a generic business payload, a UserAuthBean and a
 * block of base parameters. The base parameters are filled in from device and app helpers when the
 * ResponseBody is built. Because baseParams is created by a field initializer, building a
 * ResponseBody reads the language, version code, device id and stored ad id right away, so
 * MYApplication.getAppContext() must already return a usable context.
 */
package com.valmelor.data.bean;

import app.image.DisplayUtils;
import com.valmelor.MYApplication;
import com.valmelor.util.DeviceIdUtil;

import java.io.Serializable;

import com.dallavan.match.common.user.UserGlobals;

import app.storage.RoomGuideStore;

public class ResponseBody<T> {
    /**
     * The typed payload. It stays null until setBusiness is called.
     */
    private T business;
    private UserAuthBean userAuth = new UserAuthBean();
    /**
     * baseParamsBean is a non-static inner class, so each instance keeps a reference to the
     * ResponseBody that created it.
     */
    private ResponseBody<T>.baseParamsBean baseParams = new baseParamsBean();

    public class baseParamsBean implements Serializable {
        private String lang = DisplayUtils.getLanguage();
        private String appId = "YOUR_APP_ID";
        /**
         * appKey holds the app's version code, converted to text with String.valueOf.
         */
        private String appKey = String.valueOf(UserGlobals.getVersionCode(MYApplication.getAppContext()));
        private String device = DeviceIdUtil.getDeviceId(MYApplication.getAppContext());
        /**
         * Reads the stored "googleAdId" value and falls back to an empty string when nothing is
         * stored.
         */
        private String gps_adid = RoomGuideStore.getStringApp("googleAdId", "");

    }

    public ResponseBody(){
        userAuth=new UserAuthBean();
    }

    public T getBusiness() {
        return business;
    }

    public UserAuthBean getUserAuth() {
        return userAuth;
    }

    public void setBusiness(T business) {
        this.business = business;
    }

    public void setUserAuth(UserAuthBean userAuth) {
        this.userAuth = userAuth;
    }
}
