/*
 * Confirm handler for the recharge prompt that updateGame shows for one error code. It dismisses
 * the dialog and then asks the helper's controller to open recharge.
 */
package com.app.activitylib.luckybox.helper;

import android.content.DialogInterface;

import listener.LuckyFloatController;

public final class RechargeClickListener implements DialogInterface.OnClickListener {
    public final LuckyViewHelper helper;

    public RechargeClickListener(LuckyViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The controller is read at click time, so a controller set after the dialog opened is
        // still used.
        LuckyFloatController callback = helper.callback;
        if (callback != null) {
            callback.showRecharge();
        }
    }
}
