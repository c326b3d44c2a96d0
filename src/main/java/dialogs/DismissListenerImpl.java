package dialogs;

import android.content.DialogInterface;

/**
 * Takes a dismissed dialog out of the queue and shows the next one.
 */
public final class DismissListenerImpl implements DialogInterface.OnDismissListener {
    public final DialogController controller;
    public final DialogController.DialogState state;

    public DismissListenerImpl(DialogController controller, DialogController.DialogState state) {
        this.controller = controller;
        this.state = state;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        synchronized (controller) {
            if (controller.mQueue != null) {
                controller.mQueue.remove(state);
            }
            if (controller.showing == state) {
                controller.showing = null;
            }
        }
        controller.showNext();
    }
}
