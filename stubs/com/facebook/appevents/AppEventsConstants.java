// Stand-in for com.facebook.appevents.AppEventsConstants of the Facebook SDK (facebook-core is
// served, but it can't start here without a Facebook app id): the event names the app logs.
package com.facebook.appevents;

public class AppEventsConstants {
    public static final String EVENT_NAME_PURCHASED = "fb_mobile_purchase";
}
