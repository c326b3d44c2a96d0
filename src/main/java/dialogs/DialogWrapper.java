package dialogs;

import android.content.DialogInterface;

/**
 * Marks its queued dialog as the one on screen when it shows.
 */
public final class DialogWrapper implements DialogInterface.OnShowListener {
    public final DialogController.DialogState state;

    public DialogWrapper(DialogController.DialogState state) {
        this.state = state;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogController controller = DialogController.getInstance();
        synchronized (controller) {
            controller.showing = state;
        }
    }
}
