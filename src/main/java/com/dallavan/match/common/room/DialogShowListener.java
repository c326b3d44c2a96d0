/*
 * Marks a dialog's state as shown and not cancelled when the dialog appears; a null holder is
 * ignored.
 */
package com.dallavan.match.common.room;

import android.content.DialogInterface;

import dialog.DialogHolder;
import dialogs.DialogController;
import dialogs.DialogWrapper;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final DialogHolder target;

    public DialogShowListener(DialogHolder holder) {
        this.target = holder;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        DialogHolder holder = this.target;
        if (holder != null) {
            // The holder must be a DialogWrapper, or the cast throws.
            DialogController.DialogState state = ((DialogWrapper) holder).state;
            state.shown = true;
            state.cancelled = false;
        }
    }
}
