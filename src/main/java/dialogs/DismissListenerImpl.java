package dialogs;

import android.content.DialogInterface;

import com.dallavan.match.common.room.PopupDismissListener;

import dialog.DismissCallback;

/** Takes a dismissed dialog off the queue and shows the next (the work of PopupDismissListener). */
public final class DismissListenerImpl implements DismissCallback, DialogInterface.OnDismissListener {
    public final DialogController controller;
    public final DialogController.DialogState state;

    public DismissListenerImpl(DialogController controller, DialogController.DialogState state) {
        this.controller = controller;
        this.state = state;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        new PopupDismissListener(this, state.dialog).onDismiss(dialog);
    }
}
