package com.valmelor.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the screens.
 */
public class ToolUtils {

    /**
     * Shows a short toast; a null context is skipped silently instead of being passed on to
     * Toast.makeText.
     */
    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
