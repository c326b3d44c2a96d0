package com.valmelor.helper;

import android.app.Activity;
import android.view.WindowManager;

/** Lets an incoming call show over the lock screen and turn the screen on. */
public class DeviceHelper {

    public static void lightScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    public static void unlock(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }
}
