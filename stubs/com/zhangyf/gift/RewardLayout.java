// Stand-in for RewardLayout (com.zhangyf.gift, a gift-combo row layout; not served by any registry here),
// with the members the video-call screen calls under their shrunk names: the two schedulers t (clears
// finished combos) and u (takes gifts from the queue), g()/h() to restart them after a pause, the adapter
// that builds and updates a row, and r, v..z, the references the screen clears when it closes.
package com.zhangyf.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class RewardLayout extends LinearLayout {
    public ScheduledExecutorService t;
    public ScheduledExecutorService u;
    public GiftAdapter r;
    public Object v;
    public Object w;
    public Object x;
    public Object y;
    public Object z;

    public RewardLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapter(GiftAdapter adapter) {
        r = adapter;
    }

    /** Restarts the scheduler that clears finished combos. */
    public void g() {
        if (t == null || t.isShutdown()) {
            t = Executors.newScheduledThreadPool(1);
        }
    }

    /** Restarts the scheduler that takes gifts from the queue. */
    public void h() {
        if (u == null || u.isShutdown()) {
            u = Executors.newScheduledThreadPool(1);
        }
    }

    public interface GiftAdapter<T> {
        boolean checkUnique(T oldBean, T newBean);

        T generateBean(T bean);

        View onInit(View view, T bean);

        View onUpdate(View view, T oldBean, T newBean);

        void onKickEnd(T bean);

        void onComboEnd(T bean);

        void addAnim(View view);

        AnimationSet outAnim();
    }
}
