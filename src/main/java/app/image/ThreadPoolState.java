package app.image;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The holder and its executor are created lazily by ThreadUtils.runOnBackground.
 */
public final class ThreadPoolState {
    public static ThreadPoolState instance = new ThreadPoolState();
    public PoolHolder pool;

    public final class PoolHolder {
        public ThreadPoolExecutor executor;
    }
}
