package com.valmelor.util;

import android.app.Activity;

/**
 * The "mobilejs" bridge of the web containers (GameWebPage, CommonWebFragment, CommonWebDialogFragment):
 * the app's JS bridge AndroidToJS, created for the hosting activity.
 */
public class MobileJsInterface extends AndroidToJS {

    private final Activity activity;

    public MobileJsInterface(Activity activity) {
        this.activity = activity;
    }
}
