/*
 * Reads the integer meta-data "appKey" from this application's manifest entry and returns 0 when
 * the context is null, the package cannot be found or the entry has no meta-data at all.
 */
package appkey;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The product key sent with every request: the application's "appKey" meta-data, 0 when unset. */
public final class AppKeyProvider {
    private AppKeyProvider() {
    }

    public static int getAppKey(Context context) {
        if (context == null) return 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data tags, and a missing or
            // non-integer key falls back to 0.
            return info.metaData == null ? 0 : info.metaData.getInt("appKey", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
