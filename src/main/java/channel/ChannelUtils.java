/*
 * Reads the integer "CHANNEL_ID" meta-data of this application and falls back to 0 whenever it
 * cannot be read.
 */
package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's channel id: the manifest meta-data "CHANNEL_ID", 0 when there is none.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static int getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? 0 : info.metaData.getInt("CHANNEL_ID", 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
