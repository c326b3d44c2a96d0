/*
 * Counts elapsed seconds on a Handler and reports each as a formatted string to a listener.
 * getInstance returns one shared instance but replaces the static listener on every call, so only
 * the latest caller is notified. timing() schedules the first tick a second later, each tick
 * reposts itself, and stop() cancels every pending post.
 */
package com.valmelor.util;

import android.os.Handler;

public class TimingUtils {

    private static TimingUtils timeUtils;

    public static TimingUtils getInstance(TimeListener listener) {
        if (timeUtils == null) {
            timeUtils = new TimingUtils();
        }
        timeListener = listener;
        return timeUtils;
    }

    public static TimeListener timeListener;

    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public interface TimeListener {
        void onTick(String time);
    }

    public Handler handler = new Handler();
    /**
     * Not reset by stop() or timing(), so restarting continues from the previous count.
     */
    public long millis = 0;

    public void timing() {
        // Removing the pending runnable first keeps repeated timing() calls from stacking extra
        // runnables and doubling the tick rate.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            millis++;
            if (timeListener != null)
                timeListener.onTick(DateUtils.getCountTimeString(millis * 1000, true));
            handler.postDelayed(runnable, 1000);
        }
    };

}
