package dialog;

/**
 * What the dialog queue (dialogs.DialogController) asks of a queued dialog: get it ready, confirm
 * it, and take the queue's dismiss and show callbacks.
 */
public interface DialogActions {
    void setup();

    void confirm();

    void setDismissCallback(DismissCallback callback);

    void setShowCallback(DialogHolder holder);
}
