// Stand-in for the Spannable library's GlideImageSpan (com.drake spannable, served only by JitPack): draws an image
// that Glide loads from a url in place of its text, at the size set by setDrawableSize, and redraws the TextView once
// the image has arrived. Until then it takes the same room, empty.
package com.dallavan.match.common.room.spannable.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageSpan extends ReplacementSpan {

    public enum Align { CENTER, BASELINE, BOTTOM }

    private final TextView view;
    private final Object url;
    private Align align = Align.BOTTOM;
    private int width;
    private int height;
    private Drawable drawable;
    private boolean requested;

    public GlideImageSpan(TextView view, Object url) {
        this.view = view;
        this.url = url;
    }

    public GlideImageSpan setAlign(Align align) {
        this.align = align;
        return this;
    }

    public GlideImageSpan setDrawableSize(int size) {
        return setDrawableSize(size, size);
    }

    public GlideImageSpan setDrawableSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    private void request() {
        if (requested) return;
        requested = true;
        Glide.with(view).load(url).into(new CustomTarget<Drawable>(width > 0 ? width : 1, height > 0 ? height : 1) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // A GIF is never started here, so it stays on one frame, whereas the library's
                // span animates it.
                drawable = resource;
                drawable.setBounds(0, 0, width, height);
                view.setText(view.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                drawable = null;
            }
        });
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        request();
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (drawable == null) return;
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
