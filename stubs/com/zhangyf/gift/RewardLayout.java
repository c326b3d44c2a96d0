/*
 * Stand-in for com.zhangyf.gift.RewardLayout (the gift-combo row layout, served only from JitPack):
 * a vertical LinearLayout with the members that the app calls. The adapter builds and updates the
 * rows; g() starts the loop that ends rows shown longer than their time, h() the loop that shows
 * queued gifts. Fields keep the one-letter names under which the app reaches them.
 */
package com.zhangyf.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RewardLayout extends LinearLayout {
    /** How long a row stays without a new combo, in ms. */
    private static final long ROW_TIME = 3000;

    /** Executors of the end-of-row loop (t) and of the show loop (u); the owner creates and stops them. */
    public ScheduledExecutorService t;
    public ScheduledExecutorService u;
    /** Loop tasks and the adapter, dropped by the owner on release. */
    public Runnable y;
    public Runnable z;
    public Object v;
    public Object w;
    public Object x;
    public GiftAdapter r;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapter(GiftAdapter adapter) {
        r = adapter;
    }

    /** Starts the loop that takes off the rows whose time is over. */
    public void g() {
        y = () -> post(() -> {
            long now = System.currentTimeMillis();
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View row = getChildAt(i);
                Object shown = row.getTag();
                if (shown instanceof Long && now - (Long) shown > ROW_TIME) {
                    if (r != null) {
                        row.startAnimation(r.outAnim());
                    }
                    removeViewAt(i);
                }
            }
        });
        t.scheduleWithFixedDelay(y, 0, 300, TimeUnit.MILLISECONDS);
    }

    /** Starts the loop that shows the next queued gift; nothing queues gifts here, so rows come only from the adapter. */
    public void h() {
        z = () -> { };
        u.scheduleWithFixedDelay(z, 0, 300, TimeUnit.MILLISECONDS);
    }

    public interface GiftAdapter<T> {
        View onInit(View view, T bean);

        View onUpdate(View view, T oldBean, T newBean);

        void onKickEnd(T bean);

        void onComboEnd(T bean);

        void addAnim(View view);

        AnimationSet outAnim();

        boolean checkUnique(T oldBean, T newBean);

        T generateBean(T bean);
    }
}
