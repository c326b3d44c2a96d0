package com.valmelor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import app.storage.RoomGuideStore;

/**
 * The device id that logins and requests carry, the app's version code and this device's IP.
 */
public final class DeviceIdUtil {

    private DeviceIdUtil() {
    }

    /**
     * The stored "device_id" (MYApplication stores ANDROID_ID there), else ANDROID_ID itself.
     */
    public static String getDeviceId(Context context) {
        String id = RoomGuideStore.getString(context, "device_id", "");
        if (TextUtils.isEmpty(id) && context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The first non-loopback IPv4 address, "" when there is none. */
    public static String getLocalIPAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
