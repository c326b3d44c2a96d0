/*
 * Draws a square view with two yellow stroked rings around its center and animates them as a
 * staggered ripple. The view is hidden at construction and startAnim shows it. onMeasure squares
 * the view and resets both radii to the resting size, and onDraw paints whatever radius and alpha
 * the fields currently hold. startAnim runs a 1300 ms animator from 0 to 2 that grows and fades
 * the first ring over 0 to 1 and the second over 0.5 to 2, calling the listener once near the end.
 */
package com.obnotro.app.room.room.main;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.reflect.AppHelpers;

public class WaveViewNoAvatar extends AppCompatImageView {
    /**
     * The side of the square, equal to the smaller measured dimension. It sets both the center and
     * the resting radius.
     */
    private int mSize;
    /**
     * The inset of the resting rings from the edge, in pixels, converted from 7dp in init.
     */
    private int padding = 0;
    /**
     * Both radii are overwritten in onMeasure and again on each animation frame.
     */
    private float radius1 = 40;
    private float radius2 = 40;

    private int alpha1 = 255;
    private int alpha2 = 255;
    private Paint mPaint1 = new Paint();
    private Paint mPaint2 = new Paint();

    public WaveViewNoAvatar(Context context) {
        super(context);
        init();
    }

    public WaveViewNoAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveViewNoAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The view starts hidden. Only startAnim makes it visible, and nothing in this class hides
        // it again.
        setVisibility(View.GONE);
        padding = AppHelpers.dpToPx(getContext(), 7);
        mPaint1.setAntiAlias(true);
        mPaint1.setColor(Color.parseColor("#FFD41A"));
        // Both paints are identical: a 4px anti-aliased yellow stroke at full alpha.
        mPaint1.setStrokeWidth(4);
        mPaint1.setStyle(Paint.Style.STROKE);
        mPaint1.setAlpha(alpha1);


        mPaint2.setAntiAlias(true);
        mPaint2.setColor(Color.parseColor("#FFD41A"));
        mPaint2.setStrokeWidth(4);
        mPaint2.setStyle(Paint.Style.STROKE);
        mPaint2.setAlpha(alpha2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The center uses integer division, so an mSize of 101 puts the center at 50.
        canvas.drawCircle(mSize / 2, mSize / 2, radius1, mPaint1);
        canvas.drawCircle(mSize / 2, mSize / 2, radius2, mPaint2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mSize = Math.min(getMeasuredWidth(), getMeasuredHeight());//获取宽高最小值
        // mSize/2 is integer division. For example, mSize 100 with a 21px padding gives a resting
        // radius of 29.
        radius1 = mSize / 2 - padding;
        radius2 = mSize / 2 - padding;
        // Forces a square so the rings fit the shorter side.
        setMeasuredDimension(mSize, mSize);
    }

    public void startAnim(OnAnimEndListener listener) {
        setVisibility(View.VISIBLE);
        // One run sweeps 0 to 2 in 1300 ms, so the value reaches 1 at about 650 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 2);
        animator.setDuration(1300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Each startAnim call creates a new listener, so this flag resets for every run.
            private boolean ended;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value <= 1) {
                    // Ring 1 grows by 15px and fades fully by value 1: with a base of 29 it
                    // reaches 44 at alpha 0.
                    radius1 = mSize / 2 - padding + 30 * value / 2;
                    alpha1 = (int) (255 * (1 - value));
                    mPaint1.setAlpha(alpha1);
                }
                if (value >= 0.5 && value <= 2) {
                    // Ring 2 starts growing at 0.5 and reaches base+22.5 at 2. Its alpha is
                    // 255*(2-value) capped at 255, so at 0.5 (382) and through 1 it stays 255,
                    // then fades to 0 at 2.
                    radius2 = (float) (mSize / 2 - padding + 30 * (value - 0.5) / 2);
                    alpha2 = Math.min(255, (int) (255 * (2 - value)));
                    mPaint2.setAlpha(alpha2);
                }
                // This fires once, on the first update with a value of at least 1.9, not when the
                // animator ends.
                if (value >= 1.9f && !ended) {
                    ended = true;
                    if (listener != null) {
                        listener.onEnd();
                    }
                }
                // Redraws every frame using the updated radii and alphas.
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Called once per startAnim run when the animated value first reaches 1.9.
     */
    public interface OnAnimEndListener {
        void onEnd();
    }

}
