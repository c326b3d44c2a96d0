// Stand-in for OkSocket's ISocketActionListener (com.tonystark.android:socket is not served) under the name
// the app's message handler (app.socket3.SocketMessageHandler) implements. The connection manager
// (app.socket2.SendResult) calls onConnected when its IO starts, onError when it stops, onReconnected on a
// connection, onConnectError when a connect fails, onStreamError when a connection drops, onSent, onPulse
// and onMessageReceived for each frame read.
package app.socketevents;

import com.ralneria.core.client.sdk.client.ConnectionInfo;
import com.ralneria.core.core.iocore.interfaces.IPulseSendable;
import com.ralneria.core.core.iocore.interfaces.ISendable;
import com.ralneria.core.core.pojo.OriginalData;

public interface SocketListener {
    void onConnectError(ConnectionInfo info, String action, Exception e);

    void onError(String action, Exception e);

    void onPulse(ConnectionInfo info, IPulseSendable pulse);

    void onSent(ConnectionInfo info, String action, ISendable sendable);

    void onConnected(String action);

    void onReconnected(ConnectionInfo info, String action);

    void onMessageReceived(ConnectionInfo info, String action, OriginalData data);

    void onStreamError(ConnectionInfo info, String action, Exception e);
}
