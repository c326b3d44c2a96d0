package app.stream;

import android.util.SparseIntArray;

/**
 * One engine event as VoiceEngine hands it to its StreamEventListeners. type: 0 error (reason =
 * error code), 1 joined, 2 left, 3 remote video muted, 7 speakers, 10 connection state,
 * 12 user offline, 13 first remote video frame (intValue = uid), 14 faces (intValue = count),
 * 21 rejoined.
 */
public class StreamEvent {
    public int type;
    public int uid;
    public String reason;
    public boolean muted;
    public int state;
    public int intValue;
    public SparseIntArray speakers;

    public StreamEvent(int type) {
        this.type = type;
    }
}
