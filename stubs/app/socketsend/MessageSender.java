// Stand-in for OkSocket's ISender (com.tonystark.android:socket is not served), under the app's name:
// queues a frame for the connection's writer and returns the connection manager.
package app.socketsend;

import com.ralneria.core.core.iocore.interfaces.ISendable;

public interface MessageSender {
    Object send(ISendable sendable);
}
