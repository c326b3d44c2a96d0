// Stand-in for OkSocket's options marker (com.tonystark.android:socket is not served), under the app's
// renamed package.
package options;

public interface SocketOptions {
}
