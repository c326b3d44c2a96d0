package com.valmelor.util;

import android.content.Context;

/**
 * Unit conversion for the screens: density-independent pixels to pixels.
 */
public class UIUtils {

    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
