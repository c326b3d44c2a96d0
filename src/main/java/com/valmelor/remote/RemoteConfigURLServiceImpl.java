/*
 * Reads the release host setting from RemoteConfigMgr as a JSON string and acts on its isOpen
 * field. The nested RemoteConfigApiBean parses that field once, on the first getInstance call, and
 * counts it as on only when it equals OPEN in any case. refreshAppInfo parses the JSON again on
 * each call and counts isOpen as on only when it equals true in any case. It then either stores
 * baseApi_default as the server URL in MmkvStore or clears that URL.
 */
package com.valmelor.remote;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.valmelor.activity.LoginActivity;

import activity.ActivityStack;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.storage.MmkvStore;

/**
 * 服务器动态切换
 */
public class RemoteConfigURLServiceImpl {

    /**
     * Raw switch from the last refreshAppInfo; it starts as false, so isOpen() is false before any
     * refresh.
     */
    private String isOpen = "false";

    private final static String TAG = "URLServiceImpl";

    public static class RemoteConfigApiBean implements Serializable {

        public static volatile RemoteConfigApiBean defaultInstance;

        /**
         * The first call builds the instance through init, which always assigns defaultInstance;
         * later calls return that same instance without parsing again.
         */
        public static RemoteConfigApiBean getInstance() { // 双重锁定，保证高并发情况下使用此变量时由于指令重排序导致拿到的单例对象可以保证一致性
            if (defaultInstance == null) {
                synchronized (RemoteConfigApiBean.class) {
                    if (defaultInstance == null) {
                        init();
                    }
                    if (defaultInstance == null) {
                        defaultInstance = new RemoteConfigApiBean();
                    }
                }
            }
            return defaultInstance;
        }

        /**
         * 开关，是否开启远程配置，OPEN 时开启（不区分大小写）
         */
        private String isOpen = "FALSE";


        private RemoteConfigApiBean() {

        }

        public boolean isOpen() {
            return "OPEN".equalsIgnoreCase(isOpen);
        }

        private static void init() {
            String configJson = RemoteConfigMgr.getInstance().getString(RemoteConfigKeys.RELEASE_REMOTE_HOST_CONFIG);
            Log.v(TAG, "====== configJson start ====== ");
            Log.v(TAG, "====== configJson: " + configJson);
            Log.v(TAG, "====== configJson end ======== ");
            RemoteConfigApiBean bean = new RemoteConfigApiBean();
            JSONObject jsonObject = null;
            try {
                // Unparsable JSON leaves jsonObject null, so the bean keeps its FALSE default.
                jsonObject = new JSONObject(configJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                try {
                    // optString gives an empty string when the key is absent, and isOpen treats
                    // that as off.
                    bean.isOpen = jsonObject.optString("isOpen");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            defaultInstance = bean;
            Log.v(TAG, "====== defaultInstance value ======= ");
            Log.v(TAG, defaultInstance.toString());
        }

        @Override
        public String toString() {
            return "RemoteConfigApiBean{" + "isOpen='" + isOpen + '\'' + '}';
        }
    }

    /**
     * 刷新远程配置
     */
    public void refreshAppInfo() {
        String configJson = RemoteConfigMgr.getInstance().getString(RemoteConfigKeys.RELEASE_REMOTE_HOST_CONFIG);
        Log.e("initRemoteConfig", "key  " + RemoteConfigKeys.RELEASE_REMOTE_HOST_CONFIG);
        Log.e("initRemoteConfig", "checkConfigJson  " + configJson);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(configJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            try {
                isOpen = jsonObject.optString("isOpen");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (isOpen()) {
                    //isOpen=true启用
                    if (jsonObject.has("baseApi_default")) {
                        String baseApi = jsonObject.optString("baseApi_default");
                        // The previous URL is read before it is overwritten so that a change from
                        // no URL to a URL can be detected.
                        String oldUrl = MmkvStore.getString("Firebase_remote_config_url", "");
                        MmkvStore.putString("Firebase_remote_config_url", baseApi);
                        //url换成功了之后就重新登陆即可
                        if (TextUtils.isEmpty(oldUrl) && !TextUtils.isEmpty(baseApi)) {
                            // Any exception from these steps is printed by the catch below, and by
                            // then the new URL is already stored.
                            Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                            Intent i = new Intent(currentActivity, LoginActivity.class);
                            currentActivity.startActivity(i);
                        }
                    }
                } else {
                    //false停用，恢复至本地配置
                    MmkvStore.putString("Firebase_remote_config_url", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isOpen() {
        return "true".equalsIgnoreCase(isOpen);
    }

    /**
     * 刷新配置
     */
    public void refreshConfig() {
        refreshAppInfo();

    }
}
