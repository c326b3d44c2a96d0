package listener;

/** Told when the call-keep dialog or flow is done. */
public interface CallKeepListener {
    void finishDone();
}
