/*
 * Wraps one queued float-screen message and shows it on the main thread over the top activity. It
 * then hands control back to the queue through a delayed callback. That callback is scheduled
 * whether or not anything was drawn, so the queue keeps moving when no suitable activity is on
 * top.
 */
package com.obnotro.app.room.room.float_screen;

import android.app.Activity;
import android.text.TextUtils;

import com.dallavan.match.message.pojo.ComFloatBean;
import com.dallavan.match.message.pojo.ComFlostBeanExtraInfoBean;

import activity.ActivityStack;
import app.image.ThreadUtils;

public class ComFloatData {

    public ComFloatBean comFloatBean;
    public boolean isShowedCom;

    public ComFloatData(ComFloatBean comFloatBean) {
        this.comFloatBean = comFloatBean;
    }

    private void showScreenNow(Runnable runnable) {
        boolean isShowScreen = comFloatBean != null;
        isShowScreen = isShowScreen && ActivityStack.getInstance().count > 0;
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            isShowScreen = false;
        }

        //只在首页和直播间显示
        if (activity != null && !TextUtils.equals(activity.getClass().getSimpleName(), "HomeActivity") && !TextUtils.equals(activity.getClass().getSimpleName(), "LiveRoomActivity")) {
            isShowScreen = false;
        }

        // This flag is set even when nothing is shown; the queue's callback clears it before
        // moving on.
        isShowedCom = true;

        ComFlostBeanExtraInfoBean info = comFloatBean != null ? comFloatBean.extraInfo : null;
        if (info != null && info.styleType == 1) {
            if (isShowScreen) {
                new BarrageFloat(activity, comFloatBean);
            }
            // Style 1 frees the queue after 4 seconds and other messages after 5.
            ThreadUtils.runOnMainDelayed(runnable, 4000L);
            return;
        }

        if (isShowScreen) {
            new ComFloatView(activity, comFloatBean);
        }
        ThreadUtils.runOnMainDelayed(runnable, 5000L);
    }

    public synchronized void showScreen(Runnable runnable) {
        // Activity checks and view creation happen on the main thread, so callers may be on any
        // thread.
        ThreadUtils.runOnMain(() -> showScreenNow(runnable));
    }

}
