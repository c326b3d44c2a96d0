/*
 * Draws a fixed 41dp square: a bitmap taken from a resource, with a white 10sp label written along
 * a diagonal. onMeasure builds the bounds rectangle and the diagonal path, and onDraw reuses both,
 * so nothing lines up until the view has been measured. setBitmapDrawable supplies the bitmap and
 * text and requests a redraw. The diagonal runs bottom-left to top-right, or top-left to
 * bottom-right in a right-to-left layout.
 */
package com.dallavan.match.common.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.image.DisplayUtils;
import app.image.RtlUtils;

public class RoomListFlagView extends View {

    public Bitmap bitmap;
    public TextPaint textPaint;
    public String text;
    public Rect bounds = new Rect();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public Path path = new Path();
    public PathMeasure pathMeasure = new PathMeasure();

    public RoomListFlagView(Context context) {
        this(context, null);
    }

    public RoomListFlagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomListFlagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new TextPaint();
        textPaint.setTextSize(DisplayUtils.spToPx(context,10));
        textPaint.setColor(Color.WHITE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Source and destination are both bounds, so only the top-left 41dp square of the bitmap
        // is copied, unscaled.
        canvas.drawBitmap(bitmap, bounds, bounds, paint);
        // Center the text along the diagonal when it is shorter than the path
        float hOffset = pathMeasure.getLength() - textPaint.measureText(text);
        // For example, a 170px path and a 60px label give an offset of 55px. A label longer than
        // the path starts at 0 instead.
        if (hOffset > 0) {
            hOffset = hOffset / 2;
        }else {
            hOffset = 0;
        }
        float top = textPaint.ascent();
        float bottom = textPaint.descent();
        // Ascent is negative and descent positive. With ascent -28 and descent 7 the offset is
        // -21, which moves the baseline 21px above the path.
        float vOffset = top + bottom;
        canvas.drawTextOnPath(text, path, hOffset, vOffset, textPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view is always exactly 41dp by 41dp.
        float width = DisplayUtils.dp(41);
        float height = DisplayUtils.dp(41);
        bounds.set(0, 0, (int) width, (int) height);
        path.reset();
        if (RtlUtils.isRtlLayout(getContext())) {
            path.moveTo(0, 0);
            path.lineTo(width, height);
        }else {
            path.moveTo(0, height);
            path.lineTo(width, 0);
        }
        // With forceClosed false, the measured length is just the one diagonal segment, about
        // 1.414 times the side.
        pathMeasure.setPath(path, false);
        setMeasuredDimension((int) width, (int) height);
    }

    public void setBitmapDrawable(int resId, String text) {
        // The bitmap is decoded again on the calling thread each time, and the old reference is
        // simply replaced.
        bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        this.text = text;
        invalidate();
    }

}
