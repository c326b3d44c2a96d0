/*
 * Dialog button handler that only dismisses; the recharge prompt uses it as its cancel action.
 */
package com.app.activitylib.luckybox.helper;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
