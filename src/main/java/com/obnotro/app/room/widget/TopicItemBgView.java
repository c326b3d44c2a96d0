/*
 * Fills its whole measured area with an anti-aliased rounded rectangle with 8 dp corners. Its
 * color is transparent until setColor sets one. onMeasure sizes the view and the drawing rectangle
 * together, so onDraw paints the last measured bounds.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.image.DisplayUtils;

public class TopicItemBgView extends View {
    public final static String TAG = TopicItemBgView.class.getSimpleName();
    private Paint mPaint;
    private RectF rectF;
    private int radius;

    public TopicItemBgView(Context context) {
        this(context, null);
    }

    public TopicItemBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicItemBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        rectF = new RectF();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.TRANSPARENT);
        radius = DisplayUtils.dp(8);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(rectF, radius, radius, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so wrap_content gets the largest size the parent
        // allows. Padding is not subtracted.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        rectF.set(0, 0, width, height);
        setMeasuredDimension(width, height);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        // invalidate redraws the view with the new color, with no new layout pass.
        invalidate();
    }

}
