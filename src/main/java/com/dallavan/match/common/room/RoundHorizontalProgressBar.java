/*
 * Draws a ProgressBar as two round-capped horizontal strokes across the vertical middle of the
 * view: an unreached track, and a reached segment whose length follows getProgress()/getMax().
 * Colors, bar heights, text size and a text offset come from the HorizontalProgressBar styleable,
 * falling back to the field defaults. onMeasure and onSizeChanged both set trackWidth to the width
 * inside the horizontal padding, and onDraw reads it. All strokes share one Paint, whose color and
 * width are reset before each line.
 */
package com.dallavan.match.common.room;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.dallavan.match.common.R;

public class RoundHorizontalProgressBar extends ProgressBar {

    /**
     * These defaults are computed from the display metrics during field initialization, which runs
     * before the constructor body, and are then passed to the TypedArray as fallbacks.
     */
    public int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());

    /**
     * onDraw pulls the reached end back by half this value.
     */
    public int textOffset = 0;

    public int reachedBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

    public int reachedColor = Color.WHITE;

    public int unreachedColor = 0x66D8D8D8;

    public int unreachedBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

    public int trackWidth;

    public Paint paint = new Paint();
    public int textColor = Color.WHITE;


    public RoundHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public RoundHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundHorizontalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar);
        this.textColor = ta.getColor(R.styleable.HorizontalProgressBar_progress_text_color, Color.WHITE);
        this.textSize = (int) ta.getDimension(R.styleable.HorizontalProgressBar_progress_text_size, textSize);
        // Without a reached-color attribute, the reached bar takes the text color, which is itself
        // white by default.
        this.reachedColor = ta.getColor(R.styleable.HorizontalProgressBar_progress_reached_color, textColor);
        this.unreachedColor = ta.getColor(R.styleable.HorizontalProgressBar_progress_unreached_color, 0x66D8D8D8);
        this.reachedBarHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBar_progress_reached_bar_height, reachedBarHeight);
        this.unreachedBarHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBar_progress_unreached_bar_height, unreachedBarHeight);
        this.textOffset = (int) ta.getDimension(R.styleable.HorizontalProgressBar_progress_text_offset, textOffset);
        ta.getInt(R.styleable.HorizontalProgressBar_progress_text_visibility, 0);
        ta.recycle();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        // A round cap extends each stroke by half its width past both endpoints, so even a
        // zero-length line shows as a dot.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);
        int heightVal = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Under EXACTLY, the requested height is kept. Otherwise the height is the vertical
        // padding plus the largest of the two bar heights and the text height, capped at the spec
        // size under AT_MOST. For example, zero padding, 12px bars and 35px text give 35px.
        if (heightMode != MeasureSpec.EXACTLY) {
            float textHeight = (paint.descent() - paint.ascent());
            int h = getPaddingTop() + getPaddingBottom();
            h += Math.max(Math.max(reachedBarHeight, unreachedBarHeight), Math.abs(textHeight));
            heightVal = heightMode == MeasureSpec.AT_MOST ? Math.min(h, heightVal) : h;
        }
        setMeasuredDimension(widthVal, heightVal);
        // trackWidth is set here as well as in onSizeChanged, so it is ready by the first draw.
        trackWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        trackWidth = w - getPaddingRight() - getPaddingLeft();
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moving the origin to the left padding and the vertical center lets every stroke use y =
        // 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        boolean missedTail = false;
        // For example, progress 30 of max 100 on a 600px track gives widthReached 180. A max of 0
        // yields NaN, which casts to 0, or Infinity, which casts to Integer.MAX_VALUE and is then
        // clamped below.
        float progressPercent = getProgress() * 1.0f / getMax();
        float widthReached = (int) (trackWidth * progressPercent);
        String text = getProgress() + "%";
        float descent = paint.descent();
        float ascent = paint.ascent();
        int dAdvance = trackWidth;

        float endX = 0;
        // Only a reached width past the track sets missedTail, and that skips drawing the
        // unreached track altogether.
        if (widthReached > dAdvance) {
            endX = dAdvance;
            missedTail = true;
        } else {
            endX = widthReached;
        }

        if (!missedTail) {
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedBarHeight);
            // The unreached track is inset 20px from both ends of trackWidth.
            canvas.drawLine(20, 0, trackWidth - 20, 0, paint);
        }


        // textOffset / 2 is integer division, so an offset of 5 subtracts 2.
        endX = endX - textOffset / 2;
        // Nothing reached is drawn until endX exceeds 20. Between 20 and 40, a zero-length line at
        // x = 23 draws only a round dot. Beyond that, the line runs from 23 to endX - 23, so endX
        // 180 draws from 23 to 157.
        if (endX > 20) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedBarHeight);
            if(endX < 40){
                canvas.drawLine(23, 0, 23, 0, paint);
            }else{
                canvas.drawLine(23, 0, endX-23, 0, paint);
            }

        }
        canvas.restore();
    }

}
