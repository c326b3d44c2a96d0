package com.valmelor.dialog;

import android.content.Context;

/**
 * The Google advertising id, read through Play services (not on the main thread); throws when
 * Play services are missing.
 */
public final class AdvertisingIdClient {

    private AdvertisingIdClient() {
    }

    public static String getGoogleAdId(Context context) throws Exception {
        return com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
