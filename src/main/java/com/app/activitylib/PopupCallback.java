/*
 * Holds the manager and context for the gift-choose popup's callback; LuckyViewDismissListener
 * reads both fields later.
 */
package com.app.activitylib;

import android.content.Context;

import app.dalnerix.GiftChoosePopup;

public final class PopupCallback implements GiftChoosePopup.ChooseCallback {
    public final AppActivityManager manager;
    public final Context context;

    public PopupCallback(AppActivityManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

}
