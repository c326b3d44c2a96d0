package scheduler;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs posted work on the main thread (the billing client is created and called there).
 */
public class MainScheduler {
    private static final MainScheduler INSTANCE = new MainScheduler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainScheduler getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
