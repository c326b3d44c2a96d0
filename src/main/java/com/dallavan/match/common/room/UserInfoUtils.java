package com.dallavan.match.common.room;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The input panel of a screen with a soft keyboard (LuckyCoinsActivity): its KeyboardPopupWindow
 * measures the keyboard, and the handler moves the anchor's row up by message.arg1 pixels so the
 * anchor stays above the keyboard (arg1 0 puts it back).
 */
public final class UserInfoUtils {
    public static UserInfoUtils instance;
    public static Context context;
    public static View anchorView;
    public static KeyboardPopupWindow popupWindow;
    /** Whether the anchor's row is moved up. */
    public static boolean shifted;

    public boolean showing;
    public int keyboardHeight;
    /** The anchor's top on screen, taken when the popup is shown. */
    public int offsetY;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        View anchor = anchorView;
        if (anchor != null) {
            View row = anchor.getParent() instanceof View ? (View) anchor.getParent() : anchor;
            row.setTranslationY(msg.arg1);
        }
        return true;
    });

    /** The panel of activity, made (with its popup) when activity is not the current one. */
    public static UserInfoUtils getInstance(Activity activity) {
        if (instance == null || context != activity) {
            instance = new UserInfoUtils();
            context = activity;
            popupWindow = new KeyboardPopupWindow(activity);
            shifted = false;
        }
        return instance;
    }
}
