/*
 * Runs work on a lazily created background pool, or posts it to the main thread through one lazily
 * created Handler. The pool keeps 5 core threads and queues up to 10 tasks; only once the queue is
 * full does it add threads, with no practical limit, and extra idle threads end after 5 seconds.
 * runOnBackground is synchronized, so concurrent first calls build just one executor.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadUtils {
    public static Handler mainHandler;

    public static synchronized void runOnBackground(Runnable runnable) {
        ThreadPoolState poolState = ThreadPoolState.instance;
        if (poolState.pool == null) {
            poolState.pool = poolState.new PoolHolder();
        }
        ThreadPoolExecutor executor = poolState.pool.executor;
        if (executor == null) {
            executor = new ThreadPoolExecutor(5, Integer.MAX_VALUE, 5000, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(10));
            poolState.pool.executor = executor;
        }
        executor.execute(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public static void runOnMainDelayed(Runnable runnable, long delay) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(runnable, delay);
    }
}
