package listener;

/**
 * Called when the step it was handed to is done, so the caller can go on.
 */
public interface LuckyGiftCallback {
    void continueMethod();
}
