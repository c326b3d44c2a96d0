/*
 * Fills the public latitude and longitude strings from the most accurate last-known fix among the
 * enabled providers, and saves that pair. When no fix is found, it reads the last saved pair back
 * instead.
 */
package com.valmelor;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import app.storage.RoomGuideStore;

/**
 * 定位任务
 */
public class LocationTask {

    public String latitude;
    public String longitude;

    public void getLocation(Context context) {
        // Any exception, such as a missing location permission, ends the lookup and falls back to the stored position.
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are asked, and only for cached fixes, so no new location
            // request is made.
            List<String> providers = locationManager.getProviders(true);
            Location bestLocation = null;
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location == null) {
                    continue;
                }
                // A lower getAccuracy value means a smaller error radius; for example, gps at 20 m
                // beats network at 50 m.
                if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = location;
                }
            }
            // Without a fix, the fields keep any values an earlier call on this instance set, and
            // those values are saved again below.
            if (bestLocation != null) {
                latitude = bestLocation.getLatitude() + "";
                longitude = bestLocation.getLongitude() + "";
            }
            // Fall back to the last stored position when no fix is available
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                latitude = RoomGuideStore.getStringApp("SP_KEY_LATITUDE", "");
                longitude = RoomGuideStore.getStringApp("SP_KEY_LONGITUDE", "");
            } else {
                RoomGuideStore.putStringApp("SP_KEY_LATITUDE", latitude);
                RoomGuideStore.putStringApp("SP_KEY_LONGITUDE", longitude);
            }
        } catch (Exception e) {
            Log.w("LocationTask", "Location lookup failed", e);
            // Values set before the exception are kept; the store is read only if one of them is
            // still empty.
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                latitude = RoomGuideStore.getStringApp("SP_KEY_LATITUDE", "");
                longitude = RoomGuideStore.getStringApp("SP_KEY_LONGITUDE", "");
            }
        }
    }
}
