/*
 * Converts dp to pixels with a density cached from the first context seen. It also defines a
 * background HandlerThread that starts only once and does not quit or take interrupts.
 */
package app.util2;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Process;
import android.util.DisplayMetrics;

/**
 *
 * @Description: 屏幕密度相关
 *
 */
public final class DensityUtils {
    /**
     * Negative means not yet read; the first call fills it and later contexts are never consulted.
     */
    public static float density = -1.0F;

    public static CommonHandlerThread sharedThread;

    public static synchronized float dpToPx(Context context, final float dp) {
        if (density < 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            density = metrics.density;
        }

        // Example: with density 2.0, 8 dp gives 16 px.
        return density * dp;
    }

    /**
     * 共享线程：只启动一次，忽略中断与退出
     */
    public static final class CommonHandlerThread extends HandlerThread {

        public boolean started = false;

        public CommonHandlerThread() {
            super("CommonHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
        }

        @Override
        public final synchronized void start() {
            // A repeated start returns quietly instead of throwing IllegalThreadStateException.
            if(started){
                return;
            }

            super.start();
            started = true;
        }

        @Override
        public final boolean quit() {
            // Returns false and leaves the looper running.
            return false;
        }

        @Override
        public final boolean quitSafely() {
            return false;
        }

        @Override
        public final void interrupt() {

        }
    }

}
