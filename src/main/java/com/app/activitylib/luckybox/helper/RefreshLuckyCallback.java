/*
 * Follow-up that RemoveViewRunnable passes to updateGame. After a successful update it reopens the
 * wheel through the helper held by AppActivityManager, which need not be the helper that sent the
 * request.
 */
package com.app.activitylib.luckybox.helper;

import android.app.Activity;
import android.content.Context;

import com.app.activitylib.AppActivityManager;

import listener.LuckyViewCallback;

public final class RefreshLuckyCallback implements LuckyViewCallback {

    public final Context context;

    public RefreshLuckyCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onContinue() {
        AppActivityManager activityManager = AppActivityManager.Holder.INSTANCE;
        Context context = this.context;
        // Only an Activity context reopens the wheel; any other context, or a missing helper, does
        // nothing.
        if (context instanceof Activity) {
            LuckyViewHelper helper = activityManager.luckyHelper;
            if (helper != null) {
                helper.showLuckyWheel(context);
            }
        }
    }
}
