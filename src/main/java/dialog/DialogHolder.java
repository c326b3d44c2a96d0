package dialog;

/** The queue's handle on a shown dialog (dialogs.DialogWrapper). */
public interface DialogHolder {
}
