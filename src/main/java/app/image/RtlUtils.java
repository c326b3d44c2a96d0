/*
 * Reports right-to-left only when the app's manifest flags declare RTL support and the default
 * locale, such as Arabic, lays out right to left; the context's own configuration is not
 * consulted.
 */
package app.image;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class RtlUtils {
    public static boolean isRtlLayout(Context context) {
        int appFlags = context.getApplicationInfo().flags;
        boolean hasRtlSupport = (appFlags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;

        if (!hasRtlSupport) {
            return false;
        }

        int dir = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        return dir == View.LAYOUT_DIRECTION_RTL;
    }
}
