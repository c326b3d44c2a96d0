/*
 * Draws a rounded progress bar in three layers: an outer background, an inset track, and a fill
 * whose width follows progress from 0 to 1. onMeasure sizes the rectangles from the measure specs
 * and calls setProgress again, so a value set before layout gets its fill once the width is known.
 * setProgress stores the value, works out the fill rectangle again and asks for a redraw.
 */
package com.app.activitylib.gembox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.image.DisplayUtils;

public class GemBoxProgress extends View {
    /**
     * Gap between the background and the track or fill on every side.
     */
    public static int PADDING_PX = DisplayUtils.dp(3);
    public static int CORNER_PX = DisplayUtils.dp(8);
    public static int SMALL_CORNER_PX = DisplayUtils.dp(5);

    public int viewWidth;
    public int viewHeight;

    public float progress;

    public RectF bgRect = new RectF();
    public RectF trackRect = new RectF();
    public RectF progressRect = new RectF();

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GemBoxProgress(Context context) {
        this(context, null);
    }

    public GemBoxProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GemBoxProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // bg
        paint.setColor(Color.parseColor("#822BF7"));
        canvas.drawRoundRect(bgRect, CORNER_PX, CORNER_PX, paint);

        // track
        paint.setColor(Color.parseColor("#6701D1"));
        canvas.drawRoundRect(trackRect, SMALL_CORNER_PX, SMALL_CORNER_PX, paint);

        // Zero progress draws no fill, so an empty bar shows only the track.
        if (progress != 0) {
            paint.setColor(Color.parseColor("#FEC239"));
            canvas.drawRoundRect(progressRect, SMALL_CORNER_PX, SMALL_CORNER_PX, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        bgRect.set(0, 0, viewWidth, viewHeight);

        trackRect.set(PADDING_PX, PADDING_PX, viewWidth - PADDING_PX, viewHeight - PADDING_PX);
        // Applies the stored progress again with the new width, since a call made before
        // measurement worked out its fill against a width of 0.
        setProgress(progress);

        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setProgress(float progress) {
        Log.i("GemBoxProgress", "setProgress: progress = " + progress);
        this.progress = progress;

        // The fill width is the track width times progress, truncated: with a 206-pixel view and
        // 3-pixel padding, 0.25 gives 50, so the fill spans 3 to 53.
        int progressWidth = (int) ((viewWidth - PADDING_PX * 2) * progress);
        // A progress of exactly 1 fills the whole track, matching trackRect.
        if (progress == 1) {
            progressRect.set(PADDING_PX, PADDING_PX, viewWidth - PADDING_PX, viewHeight - PADDING_PX);
        } else {
            progressRect.set(PADDING_PX, PADDING_PX, PADDING_PX + progressWidth, viewHeight - PADDING_PX);
        }

        invalidate();
    }
}
