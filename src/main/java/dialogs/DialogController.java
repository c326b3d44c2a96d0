package dialogs;

import android.app.Dialog;

import java.util.List;

/**
 * Queue of pop-up dialogs shown one at a time: the highest priority first, in arrival order among
 * equals; a dialog leaves the queue when it is dismissed and the next one is shown.
 */
public final class DialogController {
    private static final DialogController INSTANCE = new DialogController();

    public List<DialogState> mQueue;
    /** The queued dialog on screen, or null. */
    public DialogState showing;

    public static DialogController getInstance() {
        return INSTANCE;
    }

    /** Shows the queued dialog of the highest priority unless one is already showing. */
    public synchronized void showNext() {
        if (showing != null || mQueue == null || mQueue.isEmpty()) {
            return;
        }
        DialogState next = null;
        for (DialogState state : mQueue) {
            if (next == null || state.priority > next.priority) {
                next = state;
            }
        }
        showing = next;
        next.dialog.show();
    }

    public static final class DialogState {
        public final Dialog dialog;
        public final int priority;

        public DialogState(Builder builder) {
            this.dialog = builder.dialog;
            this.priority = builder.priority;
        }

        public static final class Builder {
            public Dialog dialog;
            public int priority;
        }
    }
}
