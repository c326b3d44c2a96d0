/*
 * Draws the image through a rounded-rectangle clip: the helper reads the corner radii from the
 * view's attributes, and each draw rebuilds the clip path from the current size before the image
 * paints.
 */
package com.dallavan.match.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.RadiusViewHelper;

/** An image view clipped to the rounded corners that the RadiusView attributes give. */
public class RadiusImageView extends AppCompatImageView {
    private final RadiusViewHelper helper;

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RadiusViewHelper(context, attrs);
        // One RectF is made here and reused by every draw instead of being allocated per frame.
        helper.bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        helper.bounds.set(0, 0, getWidth(), getHeight());
        helper.clipPath.reset();
        helper.clipPath.addRoundRect(helper.bounds, helper.radii, Path.Direction.CW);
        // Restoring to this save count keeps the clip to this view's own drawing, so later draws
        // on the same canvas are not clipped.
        int save = canvas.save();
        canvas.clipPath(helper.clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
