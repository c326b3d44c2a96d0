// Stand-in for the Spannable library's CenterImageSpan (com.drake spannable, served only by JitPack): draws a
// drawable resource in place of its text, sized to drawableWidth x drawableHeight (0 = the drawable's own size),
// aligned to the line's centre, baseline or bottom.
package com.dallavan.match.common.room.spannable.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

public class CenterImageSpan extends ReplacementSpan {

    public enum Align { CENTER, BASELINE, BOTTOM }

    private final Context context;
    private final int drawableRes;
    public int drawableWidth;
    public int drawableHeight;
    public WeakReference<Drawable> drawableRef;
    public Align align = Align.CENTER;

    public CenterImageSpan(Context context, int drawableRes) {
        this.context = context;
        this.drawableRes = drawableRes;
    }

    public Drawable getDrawable() {
        Drawable drawable = drawableRef == null ? null : drawableRef.get();
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, drawableRes);
            if (drawable == null) return null;
            int width = drawableWidth > 0 ? drawableWidth : drawable.getIntrinsicWidth();
            int height = drawableHeight > 0 ? drawableHeight : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
            drawableRef = new WeakReference<>(drawable);
        }
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The stub leaves fm untouched, so a drawable taller than the text does not make the line
        // taller. The library's span is built on ImageSpan, whose size step widens the font
        // metrics to fit the drawable.
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        int height = drawable.getBounds().bottom;
        float dy;
        if (align == Align.BOTTOM) {
            dy = bottom - height;
        } else if (align == Align.BASELINE) {
            dy = y - height;
        } else {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            dy = y + (fm.descent + fm.ascent) / 2f - height / 2f;
        }
        canvas.save();
        canvas.translate(x, dy);
        drawable.draw(canvas);
        canvas.restore();
    }
}
