package prefix;

import android.content.Context;
import android.content.pm.PackageManager;

/** The prefix of per-version stored values: the app's version name (the audit switch is per version). */
public class PrefixHelper {

    public static String getPrefix(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
