package listener;

/** Told when a full-screen gift has finished showing. */
public interface GiftScreenListener {
    void showFinish();
}
