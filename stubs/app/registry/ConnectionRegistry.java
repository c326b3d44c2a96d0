// Stand-in for OkSocket's entry point (OkSocket.open; com.tonystark.android:socket is not served), under the
// app's name: the process-wide ConnectionFactory.
package app.registry;

import app.factory.ConnectionFactory;

public final class ConnectionRegistry {
    public static final ConnectionFactory instance = new ConnectionFactory();
}
