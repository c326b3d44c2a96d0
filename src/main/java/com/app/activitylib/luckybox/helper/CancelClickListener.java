/*
 * Dialog button handler that only dismisses; the close prompt uses it as its cancel action.
 */
package com.app.activitylib.luckybox.helper;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
