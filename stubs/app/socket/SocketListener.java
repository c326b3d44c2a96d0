// Stand-in for OkSocket's ISocketActionListener (com.tonystark.android:socket is not served) under the name
// the app's reconnect managers (app.socket2.SocketListenerBase) implement. The connection manager
// (app.socket2.SendResult) calls: onDisconnect when its IO starts, onError when its IO stops, onReceive,
// onSend, onPulse; onConnected and onReconnected on a connection, onSocketError and onFailure when a
// connect fails, onSocketClosed when a connection drops.
package app.socket;

import com.ralneria.core.client.sdk.client.ConnectionInfo;
import com.ralneria.core.core.iocore.interfaces.IPulseSendable;
import com.ralneria.core.core.iocore.interfaces.ISendable;
import com.ralneria.core.core.pojo.OriginalData;

public interface SocketListener {
    void onPulse(ConnectionInfo info, IPulseSendable o);

    void onSend(ConnectionInfo info, String action, ISendable o);

    void onError(String action, Exception e);

    void onReceive(ConnectionInfo info, String action, OriginalData o);

    void onDisconnect(String action);

    default void onConnected(ConnectionInfo info, String action) {
    }

    default void onReconnected(ConnectionInfo info, String action) {
    }

    default void onSocketError(ConnectionInfo info, String action, Exception e) {
    }

    default void onFailure(ConnectionInfo info, String action, Exception e) {
    }

    default void onSocketClosed(ConnectionInfo info, String action, Exception e) {
    }
}
