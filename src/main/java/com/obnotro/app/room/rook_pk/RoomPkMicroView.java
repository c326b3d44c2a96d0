/*
 * Draws a circular microphone indicator: a fixed outer disc as wide as the view, and a darker
 * inner disc that pulses when setCurrentVolum reports a level of 20 or more. onMeasure works out
 * the centre and the resting inner radius from the measured size. The animator's update listener
 * rescales that radius on each frame, and onDraw paints both discs from these shared fields.
 */
package com.obnotro.app.room.rook_pk;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obnotro.app.room.R;

public class RoomPkMicroView extends View {
    private Paint mPaint;
    private Context mContext;
    private float mRadius; // 半径

    private int mWidth;

    private int mHeight; // 高度

    private float centerX;
    private float centerY;
    private RectF rectF;
    private ValueAnimator valueAnimator;

    public RoomPkMicroView(Context context) {
        this(context, null);
    }

    public RoomPkMicroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomPkMicroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化画笔
     */
    private void init(Context context) {

        mContext = context;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 抗锯齿

        mPaint.setStyle(Paint.Style.FILL); // 填充模式

        rectF = new RectF();
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(1000);
        // Two repeats give three one-second growth passes per start, and each pass begins again
        // from the small radius.
        valueAnimator.setRepeatCount(2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The animated value runs from 0 to 1, so the radius grows from 0.3 to 0.5 of the
                // width. For a 100 px wide view it goes from 30 to 50, which reaches the outer
                // disc's edge at 50.
                mRadius = (0.3f + value * 0.2f) * mWidth;
                invalidate();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When all passes finish, the inner disc snaps back to its resting size of 0.3 of
                // the width.
                mRadius = mWidth * 0.3f;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制外圆
        mPaint.setColor((mContext.getResources().getColor(R.color.black_10)));
        // mWidth / 2 is integer division, so an odd width such as 101 gives an outer radius of 50.
        canvas.drawCircle(centerX, centerY, mWidth / 2 , mPaint);
        mPaint.setColor((mContext.getResources().getColor(R.color.black_20)));
        canvas.drawCircle(centerX, centerY, mRadius, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        // 确定原点坐标
        centerX = mWidth / 2;
        centerY = mHeight / 2;

        // Measuring also resets the inner radius, so a layout pass during a pulse drops it back to
        // rest until the next animation frame.
        mRadius = mWidth * 0.3f;

        rectF.set(0,0,getMeasuredWidth(), getMeasuredHeight());
    }

    public void setCurrentVolum(int currentVolum) {
        // Levels below 20 are ignored, and any pulse already running finishes on its own.
        if (currentVolum < 20) {
            return;
        }

        if (valueAnimator != null) {
            valueAnimator.start();
        }else{
            return;
        }
    }

}
