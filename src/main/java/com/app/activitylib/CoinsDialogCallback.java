/*
 * Keeps the manager and context for the coins dialog's listener, so its handlers can reach room
 * state and the screen.
 */
package com.app.activitylib;

import android.content.Context;

import com.app.activitylib.coins.LuckyCoinsDialog;

public final class CoinsDialogCallback implements LuckyCoinsDialog.DialogListener {
    public final AppActivityManager manager;
    public final Context context;

    public CoinsDialogCallback(AppActivityManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

}
