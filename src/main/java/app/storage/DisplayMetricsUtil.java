/*
 * Reports the default display's size in pixels through the window service of the application
 * context. Each call fills a new DisplayMetrics, so the values follow the display's current state.
 */
package app.storage;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.logproducer.AppContextHolder;

/**
 * 屏幕尺寸工具类
 */

public final class DisplayMetricsUtil {
    public static int getScreenHeight() {
        // AppContextHolder.appContext must already be set before either method is called, or this
        // line throws.
        WindowManager wm = (WindowManager) AppContextHolder.appContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) AppContextHolder.appContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
