package dialogs;

import com.dallavan.match.common.room.CommonDialog;

import java.util.List;

/**
 * The app-wide queue of CommonDialogs: one shows at a time, the highest priority first
 * (BadgeServiceImpl queues, ShowNextDialogTask and PopupDismissListener show the next).
 */
public final class DialogController {
    private static DialogController instance;

    public List<DialogState> mQueue;

    public static synchronized DialogController getInstance() {
        if (instance == null) {
            instance = new DialogController();
        }
        return instance;
    }

    /** The queued entry of highest priority (the earliest among equals), or null. */
    public synchronized DialogState next() {
        DialogState best = null;
        if (mQueue != null) {
            for (DialogState state : mQueue) {
                if (best == null || state.priority > best.priority) {
                    best = state;
                }
            }
        }
        return best;
    }

    public static final class DialogState {
        public final CommonDialog dialog;
        public final int priority;
        public boolean shown;
        public boolean cancelled;
        public boolean showing;
        /** Waiting to be shown; set when queued. */
        public boolean pending = true;

        public DialogState(Builder builder) {
            this.dialog = builder.dialog;
            this.priority = builder.priority;
        }

        public static final class Builder {
            public CommonDialog dialog;
            public int priority;
        }
    }
}
