package dialog;

/** The queue's handle on a dismissed dialog (dialogs.DismissListenerImpl). */
public interface DismissCallback {
}
