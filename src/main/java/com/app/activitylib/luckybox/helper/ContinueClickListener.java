package com.app.activitylib.luckybox.helper;

import android.content.DialogInterface;

import listener.LuckyGiftCallback;

public final class ContinueClickListener implements DialogInterface.OnClickListener {

    public final LuckyGiftCallback continueCallback;

    public ContinueClickListener(LuckyGiftCallback callback) {
        // continueCallback must be non-null, because onClick calls it without a check.
        continueCallback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        continueCallback.continueMethod();
    }
}
