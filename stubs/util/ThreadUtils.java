// Stand-in for OkSocket's ThreadUtils (com.tonystark.android:socket is not served): a sleep that ends early
// without an error when the thread is interrupted.
package util;

public final class ThreadUtils {
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
