/*
 * When the lucky view reports continue, reopens the lucky wheel through the manager and context
 * held by the PopupCallback that created this listener.
 */
package com.app.activitylib;

import android.app.Activity;
import android.content.Context;

import listener.LuckyViewCallback;

import com.app.activitylib.luckybox.helper.LuckyViewHelper;

public final class LuckyViewDismissListener implements LuckyViewCallback {
    public final PopupCallback holder;

    public LuckyViewDismissListener(PopupCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onContinue() {
        AppActivityManager manager = holder.manager;
        Context context = holder.context;
        // Only an Activity context shows the wheel, and nothing happens when the manager has no
        // helper.
        if (context instanceof Activity) {
            LuckyViewHelper luckyHelper = manager.luckyHelper;
            if (luckyHelper != null) {
                luckyHelper.showLuckyWheel(context);
            }
        }
    }
}
