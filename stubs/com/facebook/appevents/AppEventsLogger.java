// Stand-in for com.facebook.appevents.AppEventsLogger of the Facebook SDK (facebook-core is served,
// but it can't start here without a Facebook app id, and App Events is an attribution service). A
// plain stand-in: each event goes to the Android log only.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i("AppEventsLogger", eventName + " " + valueToSum + " " + parameters);
    }
}
