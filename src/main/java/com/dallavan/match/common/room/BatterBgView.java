/*
 * Draws an 80dp countdown ring: a translucent dark disc under a coloured arc that shrinks from a
 * full circle to nothing over four seconds. startAnimation runs a linear 0-to-1 animator whose
 * frames store the fraction and redraw, and it also replaces the BatterCountDownTimer with a new
 * one. The constructor starts the cycle at once, and BatterGiftLayout calls startAnimation again
 * on each tap release to restart it. The view ignores layout constraints and always measures as
 * its fixed square.
 */
package com.dallavan.match.common.room;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.image.DisplayUtils;

import com.dallavan.match.common.R;

public class BatterBgView extends View {
    public Context           context;
    public Paint               paint;
    public RectF          arcBounds;
    public float           centerX;
    public float           centerY;
    public float            radius;
    public int                  width;
    public int                 height;
    /**
     * Animated progress from 0 to 1, read by onDraw to place and size the arc.
     */
    public float            fraction;
    public float         strokeWidth;
    public BatterCountDownTimer animationTimer;
    public AnimatorEndListener animatorEndListener;

    public interface AnimatorEndListener {}

    public BatterBgView(Context context) {
        this(context, null);
    }

    public BatterBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatterBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Fixed 80dp square; centre and radius are half of it, 40dp.
        height = DisplayUtils.dp(80);
        width  = height;
        centerX = centerY = radius = height / 2f;
        strokeWidth = DisplayUtils.dp(4);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
        // Inset by half the stroke width on each side because a stroke straddles its path, so the
        // 4dp ring stays inside the 80dp bounds.
        arcBounds.set(centerX - radius + strokeWidth / 2f, centerY - radius + strokeWidth / 2f, centerX + radius - strokeWidth / 2f, centerY + radius - strokeWidth / 2f);
        startAnimation();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always reports the fixed square size.
        setMeasuredDimension(width, height);
    }

    public final void startAnimation(){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(4000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = animation.getAnimatedFraction();
                invalidate();
            }
        });
        valueAnimator.start();
        // Only one timer is kept: an earlier one is cancelled and dropped before a new one starts,
        // so repeated taps restart the timer instead of stacking timers.
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }
        animationTimer = new BatterCountDownTimer(BatterBgView.this);
        animationTimer.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(R.color.black_p30));
        canvas.drawCircle(centerX, centerY, radius, paint);

        // draw process circle
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#FFD41A"));
        // Start angle -90 is the top; as fraction grows the start moves clockwise and the sweep
        // shrinks by the same amount, so the arc's end stays at the top. For example, fraction
        // 0.25 starts at 0 and sweeps 270 degrees, and at 1 the sweep is 0.
        canvas.drawArc(arcBounds, -90f + 360f * fraction, 360f - 360f * fraction, false, paint);
    }

    public void setAnimatorEndListener(AnimatorEndListener animatorEndListener) {
        this.animatorEndListener = animatorEndListener;
    }
}
