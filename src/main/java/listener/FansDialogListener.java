package listener;

/** Told when the fans gift was sent. */
public interface FansDialogListener {
    void sendSucceeded();
}
