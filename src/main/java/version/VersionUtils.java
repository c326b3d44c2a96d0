package version;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name, as the game page is told it; "" when the package can't be read.
 */
public final class VersionUtils {
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
