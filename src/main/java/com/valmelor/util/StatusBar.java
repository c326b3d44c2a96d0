/*
 * Styles the status bar of the activity given at construction. setStatusBarColor resolves a colour
 * resource onto the window, and setTextColor toggles the light-status-bar flag so the icons turn
 * dark or light.
 */
package com.valmelor.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar look of a screen: its colour and whether its icons are dark (for light backgrounds).
 */
public class StatusBar {

    private final Activity activity;

    public StatusBar(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarColor(int colorRes) {
        Window window = activity.getWindow();
        // The window paints its own status bar colour only while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public void setTextColor(boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Reading the current flags first keeps the other system UI bits and changes just the
        // light-status-bar bit.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
