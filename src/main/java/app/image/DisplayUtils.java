/*
 * Static helpers for screen size, status-bar height, unit conversion and UI language. Conversions
 * add 0.5 before truncating to int, so positive values round to the nearest pixel. dp() uses the
 * system density read once at class load, while dpToPx and spToPx read the given context's
 * metrics.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

import app.logproducer.AppContextHolder;

public final class DisplayUtils {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    public static String getLanguage() {
        Locale locale;
        // API 24 added a locale list, and its first entry is the primary one; older releases
        // expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)//24
        {
            locale = AppContextHolder.context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = AppContextHolder.context.getResources().getConfiguration().locale;
        }
        return locale.getLanguage();
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getStatusBarHeightReflect(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the internal dimen id by reflection; the field value is a resource id that is
            // then turned into pixels. Any failure falls back to 28dp, measured with the app
            // context.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object o = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
            return statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpToPx(AppContextHolder.context, 28);
    }

    public static int getStatusBarHeightByResource(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the name is not found, which selects the 25dp fallback.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = dp(25);
        }
        return result;
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 10dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5);
    }

    public static int dp(int dp) {
        return (int) (dp * density + 0.5f);

    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int spToPx(Context context, int sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5);
    }
}
