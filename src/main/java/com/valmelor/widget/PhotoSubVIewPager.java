/*
 * ViewPager that can advance itself one page every 5000 ms: Task moves to the next item and
 * reposts itself, starLooper schedules its first run, and detaching from the window removes any
 * pending Task.
 */
package com.valmelor.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class PhotoSubVIewPager extends ViewPager {
    private Handler handler = new Handler(Looper.getMainLooper());

    public PhotoSubVIewPager(Context context) {
        this(context, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending Task ends the self-reposting chain once the view leaves the window.
        stopLooper();
    }

    public PhotoSubVIewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void starLooper() {
        postDelayed(Task, 5000);
    }

    private void stopLooper() {
        removeCallbacks(Task);
    }

    private Runnable Task = new Runnable() {
        @Override
        public void run() {
            int item = getCurrentItem() + 1;
            setCurrentItem(item);
            postDelayed(this, 5000);
        }
    };


}
