/*
 * Dialog click listener that closes the dialog on any button; showGameCloseDialog uses it for
 * confirm.
 */
package com.app.activitylib;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface di, int which) {
        di.dismiss();
    }
}
