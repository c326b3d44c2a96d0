/*
 * Draws a round-capped stroked arc whose sweep follows a progress value clamped to 0..100.
 * setProgress stores the value and invalidates, and onDraw rebuilds the oval and a two-colour
 * diagonal gradient from the current size on every frame.
 */
package com.valmelor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with a gradient as progress goes from 0 to 100
 * (MatchLikeDialog's countdown).
 */
public class GradientRoundProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public GradientRoundProgress(Context context) {
        this(context, null);
    }

    public GradientRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4 dp wide.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Clamping keeps the sweep within one turn; e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the oval by half the stroke width keeps the stroke inside the view bounds
        // instead of clipped at the edges.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), Color.parseColor("#FF5EA8"), Color.parseColor("#8C5CFF"), Shader.TileMode.CLAMP));
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 90 degrees, a
        // quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
