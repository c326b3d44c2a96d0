// Stand-in for OkSocket's IConnectionManager disconnect side (com.tonystark.android:socket is not served),
// under the app's name: closes the connection by the app's own wish (no reconnect follows).
package connection;

public interface SocketConnection {
    void disconnect();
}
