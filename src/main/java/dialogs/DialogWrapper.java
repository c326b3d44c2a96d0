/*
 * Serves both as the show callback handed to a queued dialog and as its Android show listener;
 * each onShow passes the dialog to a fresh DialogShowListener built around this wrapper.
 */
package dialogs;

import android.content.DialogInterface;

import com.dallavan.match.common.room.DialogShowListener;

import dialog.DialogHolder;

/** Marks a queued dialog as shown (the work of DialogShowListener). */
public final class DialogWrapper implements DialogHolder, DialogInterface.OnShowListener {
    public final DialogController.DialogState state;

    public DialogWrapper(DialogController.DialogState state) {
        this.state = state;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        new DialogShowListener(this).onShow(dialog);
    }
}
