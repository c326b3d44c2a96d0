// Stand-in for OkSocket's ThreadUtils (com.tonystark.android:socket is not served), under the second name
// the app's reconnect manager calls: util.ThreadUtils.sleep.
package app.util;

public final class Sleeper {
    public static void sleep(long millis) {
        util.ThreadUtils.sleep(millis);
    }
}
