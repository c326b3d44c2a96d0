package listener;

/**
 * Told when a keep-the-call request (or the charge-award query) has finished.
 */
public interface CallKeepListener {
    void finishDone();
}
