/*
 * Stand-in for com.zhangyf.gift.RewardLayout (the gift-combo row layout, served only from JitPack):
 * a vertical LinearLayout with the members that the app calls. The adapter builds and updates the
 * rows; startExpiryLoop() starts the loop that ends rows shown longer than their time,
 * startShowLoop() the loop that shows queued gifts. Fields v, w and x keep the one-letter names
 * under which the app reaches them.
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

    /** Executors of the end-of-row loop and of the show loop; the owner creates and stops them. */
    public ScheduledExecutorService expiryExecutor;
    public ScheduledExecutorService showExecutor;
    /** Loop tasks and the adapter, dropped by the owner on release. */
    public Runnable expiryTask;
    public Runnable showTask;
    public Object v;
    public Object w;
    public Object x;
    public GiftAdapter adapter;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapter(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    /** Starts the loop that takes off the rows whose time is over. */
    public void startExpiryLoop() {
        expiryTask = () -> post(() -> {
            long now = System.currentTimeMillis();
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View row = getChildAt(i);
                Object shown = row.getTag();
                if (shown instanceof Long && now - (Long) shown > ROW_TIME) {
                    if (adapter != null) {
                        row.startAnimation(adapter.outAnim());
                    }
                    removeViewAt(i);
                }
            }
        });
        expiryExecutor.scheduleWithFixedDelay(expiryTask, 0, 300, TimeUnit.MILLISECONDS);
    }

    /** Starts the loop that shows the next queued gift; nothing queues gifts here, so rows come only from the adapter. */
    public void startShowLoop() {
        showTask = () -> { };
        showExecutor.scheduleWithFixedDelay(showTask, 0, 300, TimeUnit.MILLISECONDS);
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
