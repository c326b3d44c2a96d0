package listener;

/**
 * Called when a lucky-wheel game update has gone through.
 */
public interface LuckyViewCallback {
    void onContinue();
}
