/*
 * Draws a circular progress ring with a whole-number percentage in its middle, both driven by the
 * float curProgress, a fraction where 1 means a full circle. startProgress runs an eight-second
 * animator that writes its fraction into curProgress and invalidates on each frame, and onDraw
 * turns that value into an arc sweep and a percent label. onMeasure fixes the size and fills the
 * center, radius and arc bounds that onDraw reads, so drawing relies on a measure pass having run
 * first. setProgressAnimationList records a ProgressAnimation entry and sets curProgress to the
 * given value at once.
 */
package com.obnotro.app.room.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.app.activitylib.luckybox.helper.BezierInterpolator;

import app.image.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class NetTestProgressView extends View {

    public static final String TAG = "NetTestProgressView";

    private Context mContext;
    /**
     * Ring paint: an 8dp stroke with round caps, so both ends of the arc are drawn rounded.
     */
    private Paint mPaint;
    private Paint mTextPaint;

    private int mCenterX;
    private int mCenterY;
    private int mRadius;
    /**
     * Arc bounds, filled in onMeasure; the stroke is centred on the edge of this oval.
     */
    private RectF rectF;

    private List<ProgressAnimation> progressAnimationList;

    public NetTestProgressView(Context context) {
        this(context, null);
    }

    public NetTestProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetTestProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#F11EF5"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(DisplayUtils.dp(8));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(DisplayUtils.spToPx(mContext, 16));
        mTextPaint.setColor(Color.parseColor("#000000"));

        rectF = new RectF();
        progressAnimationList = new ArrayList<>();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc starts at -90 degrees, the top of the circle, and sweeps clockwise by
        // curProgress * 360; at 0.25 it covers 90 degrees, a quarter ring.
        canvas.drawArc(rectF, -90, curProgress * 360, false, mPaint);

        // The cast truncates, so 0.999 shows 99% and only a value of exactly 1 shows 100%.
        float textWidth = mTextPaint.measureText((int) (curProgress * 100) + "%");

        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down to center the glyphs; with ascent -15 and descent 4 the baseline sits at
        // centerY + 5.5.
        float textAscent = mTextPaint.ascent();
        float textDescent = mTextPaint.descent();

        // percentage text centred horizontally and vertically on the circle's center
        canvas.drawText((int) (curProgress * 100) + "%", mCenterX - textWidth / 2, mCenterY - (textAscent + textDescent) / 2, mTextPaint);
    }

    /**
     * The view is always 140dp square whatever the parent's specs ask for.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = DisplayUtils.dp(140);
        int height = DisplayUtils.dp(140);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        mCenterX = mCenterY = width / 2;
        // The 4dp inset is half the 8dp stroke: with center 70dp and radius 66dp the stroke's
        // outer edge reaches 70dp, the view's border.
        mRadius = width / 2 - DisplayUtils.dp(4);
        rectF.set(mCenterX - mRadius, mCenterY - mRadius, mCenterX + mRadius, mCenterY + mRadius);
        setMeasuredDimension(width, height);
    }

    /**
     * Shown fraction; written by startProgress's animator and by setProgressAnimationList, and
     * read only by onDraw.
     */
    private float curProgress;

    /**
     * The animator here is set up to run from the old curProgress to tProgress over 2000 ms with
     * linear timing; the new entry is appended to progressAnimationList and curProgress takes
     * tProgress at once.
     */
    public void setProgressAnimationList(int tProgress) {

        ProgressAnimation progressAnimation = new ProgressAnimation();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(curProgress, tProgress);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        progressAnimationList.add(progressAnimation);

        curProgress = tProgress;
    }

    /**
     * Fills the ring from 0 to 1 over 8000 ms along the BezierInterpolator curve, starting from 0
     * whatever curProgress held, then runs runnable when the animator ends; a null runnable is
     * skipped.
     */
    public void startProgress(Runnable runnable) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(8000);
        valueAnimator.setInterpolator(new BezierInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedFraction is the interpolated fraction, which here equals the animated
                // value because the range is 0 to 1; invalidate then schedules onDraw.
                curProgress = animation.getAnimatedFraction();
                NetTestProgressView.this.invalidate();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Android also calls onAnimationEnd after a cancel, so the runnable runs in that case
            // as well.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }


    /**
     * Holder pairing an animator with a started flag; its private constructor leaves creation to
     * the enclosing view.
     */
    public class ProgressAnimation {

        public boolean startAnim;
        public ValueAnimator valueAnimator;

        private ProgressAnimation() {
        }

        public ValueAnimator getValueAnimator() {
            return valueAnimator;
        }

        public boolean isStartAnim() {
            return startAnim;
        }

        public void setStartAnim(boolean startAnim) {
            this.startAnim = startAnim;
        }

        public void setValueAnimator(ValueAnimator valueAnimator) {
            this.valueAnimator = valueAnimator;
        }
    }
}
