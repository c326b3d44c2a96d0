/*
 * Base for a banner placed directly on an activity's decor view. The constructor inflates the
 * subclass layout, adds it at full width, fades it in and starts a countdown that removes it about
 * five seconds later. An upward swipe of more than 80 pixels removes it early by sliding it up.
 * getLayoutId is called inside this constructor, before any subclass field is set, and subclasses
 * fill the view only after it returns.
 */
package com.obnotro.app.room.room.float_screen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableDoOnEach;

import io.reactivex.Flowable;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 跑马灯浮窗基类
 */
public abstract class FloatBaseView implements View.OnTouchListener {

    public static final int ANIM_DURATION = 600;
    public Activity curActivity;
    public View contentView;
    public ViewGroup decorView;
    public Disposable disposable;
    private int downX;
    private int downY;
    /**
     * Set on the first qualifying swipe, so later move events do not restart the dismiss
     * animation.
     */
    private boolean dismissing;

    public FloatBaseView(Activity curActivity) {
        this.curActivity = curActivity;

        // 创建布局并添加到DecorView
        initNotifyView();

        // 显示到屏幕
        showView();

        startCountDown();
    }

    /*
     * 设置样式和布局
     */
    private void initNotifyView() {

        // The layout is inflated without a parent, so its layout params are set by hand before it
        // is added.
        contentView = LayoutInflater.from(curActivity).inflate(getLayoutId(), null);
        //设置触摸事件
        contentView.setClickable(false);
        contentView.setFocusable(false);
        contentView.setOnTouchListener(this);

        decorView = (ViewGroup) curActivity.getWindow().getDecorView();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(lp);
        if (decorView != null)
            decorView.addView(contentView);
    }

    private void removeContentView() {
        // Both the countdown's end and the swipe animation's end call this method.
        if (contentView != null && decorView != null)
            decorView.removeView(contentView);

        if (disposable != null) {
            // Disposing stops the countdown when removal comes from a swipe.
            disposable.dispose();
            disposable = null;
        }
    }

    abstract public int getLayoutId();

    private void showView() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        // Alpha follows the animated fraction from 0 to 1 over 500 ms.
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                contentView.setAlpha(animation.getAnimatedFraction());
            }
        });
        valueAnimator.start();
    }

    // 计数结束后移除浮窗
    private void startCountDown() {
        // intervalRange emits 0 through 5 at one-second steps, starting immediately, so it
        // completes about five seconds after showing. doFinally then removes the banner; observeOn
        // delivers completion on the main thread.
        disposable = Flowable.intervalRange(0L, 6L, 0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(
                new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        removeContentView();
                    }
                })
                .subscribe();
    }

    /**
     * 上滑时主动dismiss
     */
    public void animDismiss() {

        if (contentView == null)
            return;

        // The banner slides 700 pixels upward over ANIM_DURATION (600 ms) and is removed when the
        // animation ends.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentView, "translationY", 0f, -700f);
        objectAnimator.setDuration(ANIM_DURATION);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeContentView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:  //手指按下
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:  //手指抬起
                break;
            case MotionEvent.ACTION_MOVE:  //手指移动
                float moveX = event.getRawX();
                // Only vertical travel from the press point counts: pressing at y 500 and moving
                // to y 410 gives -90, which passes the -80 threshold.
                int dRawY = (int) event.getRawY() - downY;

                if (dRawY < -80 && !dismissing) {
                    dismissing = true;
                    animDismiss();
                }
                break;
        }

        // Returning true consumes every touch sent to this listener.
        return true;
    }

}
