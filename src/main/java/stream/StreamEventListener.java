/*
 * Callback interface through which a StreamEvent is passed to a listener.
 */
package stream;

import app.stream.StreamEvent;

public interface StreamEventListener {
    void onReceivedStreamEvent(StreamEvent streamEvent);
}
