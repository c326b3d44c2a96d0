// Stand-in for the RongCloud IM SDK's ParcelUtils: writes and reads the nullable strings of message parcels.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }
}
