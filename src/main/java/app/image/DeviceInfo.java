/*
 * Keeps device values in static fields. The static block reads the telephony service from
 * AppContextHolder.context, so that context must be set before the class is first used.
 */
package app.image;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.logproducer.AppContextHolder;

public final class DeviceInfo {
    public static DeviceInfo instance;
    public static String deviceId = "";// 设备ID
    public static TelephonyManager telephonyManager;
    public static String networkOperator = "";// carrier code (MCC+MNC)

    static {
        telephonyManager = (TelephonyManager) AppContextHolder.context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
