// Stand-in for OkSocket's ManuallyDisconnectException (com.tonystark.android:socket is not served),
// renamed to com.ralneria.core: the cause given when the app itself closes the connection, so that
// no reconnect follows.
package com.ralneria.core.client.impl.exceptions;

public class ManuallyDisconnectException extends RuntimeException {
    public ManuallyDisconnectException() {
        super();
    }

    public ManuallyDisconnectException(String message) {
        super(message);
    }
}
