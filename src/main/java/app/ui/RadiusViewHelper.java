/*
 * Reads per-corner radii from RadiusView XML attributes and packs them into the eight-value array
 * that Path.addRoundRect takes. It also holds an empty Path and an unset bounds rectangle for the
 * caller to fill.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dallavan.match.common.R;

/**
 * 圆角实现
 */

public final class RadiusViewHelper {
    public float radiusLeftTop;
    public float radiusRightTop;
    public float radiusRightBottom;
    public float radiusLeftBottom;
    public float radius;

    public float[] radii;
    public RectF bounds;
    public Path clipPath;

    public RadiusViewHelper(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RadiusView);
            radiusLeftTop = ta.getDimension(R.styleable.RadiusView_radius_left_top, 0);
            radiusLeftBottom = ta.getDimension(R.styleable.RadiusView_radius_left_bottom, 0);
            radiusRightTop = ta.getDimension(R.styleable.RadiusView_radius_right_top, 0);
            radiusRightBottom = ta.getDimension(R.styleable.RadiusView_radius_right_bottom, 0);
            radius = ta.getDimension(R.styleable.RadiusView_radius, 0);
            // The values are copied out before recycle, which returns the TypedArray to the pool;
            // it must not be read after this call.
            ta.recycle();
            // A nonzero uniform radius overrides every corner; e.g. radius=8dp with
            // radius_left_top=4dp gives 8dp on all four. A radius of 0 counts as unset.
            if (0 != radius) {
                radiusLeftTop = radius;
                radiusLeftBottom = radius;
                radiusRightTop = radius;
                radiusRightBottom = radius;
            }
        }
        // The array holds x/y pairs in top-left, top-right, bottom-right, bottom-left order; with
        // null attrs every entry stays 0.
        radii = new float[8];
        radii[0] = radiusLeftTop;
        radii[1] = radiusLeftTop;

        radii[2] = radiusRightTop;
        radii[3] = radiusRightTop;

        radii[4] = radiusRightBottom;
        radii[5] = radiusRightBottom;

        radii[6] = radiusLeftBottom;
        radii[7] = radiusLeftBottom;

        clipPath = new Path();
    }

}
