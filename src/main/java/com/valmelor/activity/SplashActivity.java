/*
 * Routes app start-up. It reads the advertising ID on a background thread and stores it under
 * "googleAdId", then after one second opens HomeActivity if a user token is stored or
 * LoginActivity if not, finishing itself either way.
 */
package com.valmelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.wellanix.framework.architecture.BaseActivity;
import com.valmelor.MYApplication;
import com.valmelor.dialog.AdvertisingIdClient;
import com.valmelor.util.StatusBar;

import io.rong.imkit.R;

import log.LogHelper;
import app.storage.RoomGuideStore;

public class SplashActivity extends BaseActivity {

    /**
     * Runs on its own thread so onCreate does not wait for it. Any exception is printed and the id
     * is simply not stored.
     */
    private void getAaid() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                  String googleAdId = AdvertisingIdClient.getGoogleAdId(MYApplication.getAppContext());
                    RoomGuideStore.putStringApp("googleAdId", googleAdId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initView() {

        // The token is read once, before the delay. Routing uses this value even if a token is
        // stored during that second.
        String token = RoomGuideStore.getStringApp("userToken", "");
        // only log whether a token exists, never its value
        LogHelper.logDebug("token", TextUtils.isEmpty(token) ? "empty" : "present");
        // The no-argument Handler binds to the calling thread's looper, which here is the main
        // thread, so the runnable runs on it after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(token)) {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                }
            }
        }, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAaid();
        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(R.color.transparent);
        statusBar.setTextColor(false);
        setContentView(com.qualerex.chatplay.R.layout.splash_layout);
        initView();
    }
}
