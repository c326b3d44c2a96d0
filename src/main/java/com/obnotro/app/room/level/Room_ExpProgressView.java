/*
 * Draws an animated half-circle gauge: a grey arc over the upper half of a circle centred near the
 * bottom edge, twelve white dots just outside it, and, while progress is above zero, a white arc
 * with a round knob at its end. onMeasure sets the centre and radii that onDraw reads. setProgress
 * animates the shared curValue from 0 to its target and invalidates each frame so that onDraw
 * repaints.
 */
package com.obnotro.app.room.level;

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

public class Room_ExpProgressView extends View {
    public static final String TAG = Room_ExpProgressView.class.getSimpleName();
    private Paint mPaint;
    private Paint pointPaint;
    private int mWidth;
    private int mHeight;
    private int mCenterX;
    private int mCenterY;

    private int mRadius;//半径
    /**
     * Radius of the dot ring, 20dp beyond mRadius, which is the arc's radius.
     */
    private int mBigRadius;//半径
    private RectF mRectF;
    private float curValue;//当前进度0~1之间

    public Room_ExpProgressView(Context context) {
        this(context, null);
    }

    public Room_ExpProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Room_ExpProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(DisplayUtils.dp(4));
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectF = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(Color.parseColor("#999999"));
        // A start of 180 with a sweep of 180 gives the upper half, because canvas angles run
        // clockwise from the right and y points down.
        canvas.drawArc(mRectF, 180, 180, false, mPaint);//圆环（弧线）

        pointPaint.setColor(Color.WHITE);
        for (int i = 0; i < 12; i++) {
            // The dots sit at 187 to 352 degrees in 15-degree steps, inside the ends of the arc.
            int angle = 187 + 15 * i;
            canvas.drawCircle(getPointX(angle, mBigRadius), getPointY(angle, mBigRadius), DisplayUtils.dp(1), pointPaint);
        }
        if (curValue > 0) {
            pointPaint.setColor(Color.parseColor("#999999"));
            // The knob angle is truncated to a whole degree, so curValue 0.5 gives 270, the top of
            // the arc. A grey 6dp disc under a white 4dp disc leaves a grey rim.
            canvas.drawCircle(getPointX((int) (180 + 180 * curValue), mRadius),
                    getPointY((int) (180 + 180 * curValue), mRadius), DisplayUtils.dp(6), pointPaint);
            pointPaint.setColor(Color.WHITE);
            canvas.drawCircle(getPointX((int) (180 + 180 * curValue), mRadius),
                    getPointY((int) (180 + 180 * curValue), mRadius), DisplayUtils.dp(4), pointPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawArc(mRectF, 180, 180 * curValue, false, mPaint);//当前进度
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mCenterX = mWidth / 2;
        mCenterY = mHeight - DisplayUtils.dp(5);
        // For a 300px width where dp(n) gives n pixels, centre x is 150, mRadius is 128 and
        // mBigRadius is 148.
        mRadius = mCenterX - DisplayUtils.dp(22);
        mBigRadius = mCenterX - DisplayUtils.dp(2);
        mRectF.set(mCenterX - mRadius, mCenterY - mRadius, mCenterX + mRadius, mCenterY + mRadius);
        setMeasuredDimension(mWidth, mHeight);
    }

    public void setProgress(float progress) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This is the fraction times the target. For a target of 0.8, curValue is 0.4
                // halfway through the 1000ms. Every call starts again from 0.
                curValue = animation.getAnimatedFraction() * progress;
                invalidate();
            }
        });
        animator.start();
    }

    private int getPointX(int angle, int radius) {
        return (int) (mCenterX + radius * Math.cos(Math.toRadians(angle)));
    }

    private int getPointY(int angle, int radius) {
        // Angles from 180 to 360 have a sine of zero or less, so these points sit at or above the
        // centre on screen.
        return (int) (mCenterY + radius * Math.sin(Math.toRadians(angle)));
    }
}
