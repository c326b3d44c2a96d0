/*
 * Draws count dots centred in a row, the one at index current in dark gray and the rest in light
 * gray. Both setters only store the value and request a redraw.
 */
package com.valmelor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a pager; the current page's dot is drawn dark.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a quarter of the view height, so each dot is half as tall as the view.
        // Centres sit four radii apart, leaving a gap of one dot diameter.
        float r = getHeight() / 4f;
        float step = r * 4;
        // Centres the row: width 200 and height 20 give r 5 and step 20, so with 3 dots the first
        // centre is at (200 - 40) / 2 = 80.
        float x = (getWidth() - step * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            // A current value outside 0..count-1 leaves every dot light.
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x + i * step, getHeight() / 2f, r, paint);
        }
    }
}
