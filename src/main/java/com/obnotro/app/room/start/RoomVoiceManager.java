/*
 * Process-wide singleton for voice and connection setup. It creates and tears down the shared
 * Agora voice engine, asks the located socket service to reconnect, disconnect or report its
 * state, and keeps a device id in local storage. Sign-out stops the socket, the voice service, the
 * stored user data and the IM helper in that order. A shared network error listener turns two
 * server error codes into a sign-out followed by the login screen, run on the main thread.
 */
package com.obnotro.app.room.start;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.service.match.Yiha_Service;
import com.obnotro.app.room.RoomActivityMgr;
import com.obnotro.app.room.helper.Room_IMRongHelper;
import com.obnotro.app.room.room.RoomVoiceService;

import app.logproducer.AppContextHolder;

import io.agora.rtc2.RtcEngine;

import kotlinx.coroutines.CoroutineUtilsKt;

import locator.ServiceLocator;

import app.agora.AgoraEventDispatcher;
import app.agora.VoiceEngine;

import app.stream.VoiceConfig;

import app.storage.RoomGuideStore;

import app.network.BaseCallProxy;

public class RoomVoiceManager {
    /**
     * Lazily made by getInstance with double-checked locking under the class lock.
     */
    private static RoomVoiceManager instance;
    private boolean isExcute = false;
    /**
     * Bound to the main looper so tasks posted from network threads run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private RoomVoiceManager() {
    }

    public static RoomVoiceManager getInstance() {
        if (instance == null) {
            synchronized (RoomVoiceManager.class) {
                if (instance == null) {
                    instance = new RoomVoiceManager();
                }
            }
        }
        return instance;

    }


    private String getVersion() {
        // Returned as is when the package lookup throws; otherwise the installed versionName is
        // returned.
        String version = "1";
        try {
            PackageManager manager = AppContextHolder.context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    AppContextHolder.context.getPackageName(), 0
            );
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }


    public void destroyAgora() {
        VoiceEngine voiceEngine = VoiceEngine.getInstance();
        // Does nothing unless the engine is initialized, so repeated calls are harmless.
        if (voiceEngine.initialized) {
            // Once the flag is cleared and the fields are nulled, initAgora will build a new
            // dispatcher, callbacks and engine on its next call.
            voiceEngine.initialized = false;
            // Event handlers are removed before the native engine is destroyed, and the dispatcher
            // is dropped only afterwards.
            voiceEngine.eventDispatcher.handlers.clear();
            RtcEngine.destroy();
            voiceEngine.callbacks.clear();
            voiceEngine.eventDispatcher = null;
            voiceEngine.context = null;
            voiceEngine.rtcEngine = null;
            voiceEngine.voiceConfig = null;
        }
    }


    public void initAgora() {
        String agoraAppId = AppConfigLookup.getConfigValue("AGORA_APPID");
        if (TextUtils.isEmpty(agoraAppId)) {
            agoraAppId = "YOUR_AGORA_APP_ID";
        }
        VoiceEngine voiceEngine = VoiceEngine.getInstance();
        Context context = AppContextHolder.context;
        // Locking on the engine object means two callers can't both see it uninitialized and
        // create two engines.
        synchronized (voiceEngine) {
            if (!voiceEngine.initialized) {
                if (TextUtils.isEmpty(agoraAppId)) {
                    throw new IllegalArgumentException("appId for agora must not null");
                }
                // With no application context nothing is set and initialized stays false, so a
                // later call tries again.
                if (context != null) {
                    voiceEngine.context = context;
                    // The context and dispatcher must exist before setupCallbacks and createEngine
                    // run; the config is added after the flag is set.
                    voiceEngine.eventDispatcher = new AgoraEventDispatcher();
                    voiceEngine.setupCallbacks();
                    voiceEngine.createEngine(agoraAppId);
                    voiceEngine.initialized = true;
                    voiceEngine.voiceConfig = new VoiceConfig();
                }
            }
        }
    }

    public void connect() {

        // Only delegates to the socket service found through the service locator; this class keeps
        // no connection state.
        ServiceLocator.get(Yiha_Service.class).reconnectDelay();

    }


    public synchronized void initThenAuthSocket() {

    }



    public String getDeviceId() {
        // A stored id wins, so the value stays the same across calls once it has been saved.
        String id = RoomGuideStore.getString(AppContextHolder.context, "device_id", "");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = Settings.Secure.getString(AppContextHolder.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The system id is stored only if it is non-empty, not the text "null", and not the listed
        // fixed value. A rejected id returns an empty string and is not stored, so the next call
        // reads the system setting again.
        if (!TextUtils.isEmpty(id) && !"null".equals(id) && !"9774d56d682e549c".equals(id)) {
            RoomGuideStore.putString(AppContextHolder.context, "device_id", id);
            return id;
        } else {
            return "";
        }

    }



    /**
     * 退出登录
     */
    public void singOut() {

        // The socket is closed before the voice service stops and before user data is cleared.
        disConnect();
        AppContextHolder.context.stopService(new Intent(AppContextHolder.context, RoomVoiceService.class));
        CoroutineUtilsKt.clearUserData(AppContextHolder.context);
        Room_IMRongHelper.clear();


    }

    private void disConnect() {

        ServiceLocator.get(Yiha_Service.class).socketDisconnect();




    }



    public boolean isSocketConnected() {

        return ServiceLocator.get(Yiha_Service.class).isSocketConnected();

    }





















    public void initLudoAgora() {


    }


    public void initRetrofit(){

    }

    public void restRetrofit(){


    }

    public BaseCallProxy.BaseCallListener retrofitCallBack = new BaseCallProxy.BaseCallListener() {
        @Override
        public void onError(int code, String msg) {
            if (code == 30010205 || code == 30010204) { // these codes force a logout and a new login
                // onError may be called from any thread, so sign-out and the login launch are
                // posted to the main-looper handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        singOut();
                        RoomActivityMgr.startLogin(AppContextHolder.context);
                    }
                });
            }
        }

        @Override
        public void onException(String process) {

        }
    };
}
