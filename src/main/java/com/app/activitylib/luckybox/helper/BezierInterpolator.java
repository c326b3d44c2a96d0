package com.app.activitylib.luckybox.helper;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Eases along a cubic Bezier from (0,0) to (1,1) using point1 and point2 as control points.
 * cachedIndex makes an instance stateful, so share one only between animations that never run at
 * the same time.
 */
public final class BezierInterpolator implements Interpolator {
    public int cachedIndex = 0;
    public final PointF point1 = new PointF();
    public final PointF point2 = new PointF();

    {
        point1.x = 0.36f;
        point1.y = 0.18f;

        point2.x = 0.00f;
        point2.y = 0.88f;
    }

    @Override
    public final float getInterpolation(float input) {
        // Scans 4096 samples for the first t whose x reaches input, starting at cachedIndex. If an
        // earlier sample already reaches input, the scan starts again from the first sample.
        float tx = input;
        int i = cachedIndex;
        if (i > 0 && cubicBezier((i - 1) * 1.0f / 4096, point1.x, point2.x) >= input) {
            i = 0;
        }
        for (; i < 4096; i++) {
            tx = i * 1.0f / 4096;
            double quadX = cubicBezier(tx, point1.x, point2.x);
            if (quadX >= input) {
                cachedIndex = i;
                break;
            }
        }
        double quadY = cubicBezier(tx, point1.y, point2.y);
        // The cache also resets when y passes 0.999.
        if (quadY > 0.999) {
            quadY = 1.0;
            cachedIndex = 0;
        }
        return (float) quadY;
    }

    public static double
    cubicBezier(double t, double p1, double p2) {
        double oneT = 1.0 - t;
        // t ^ 3
        double t3Scale = t * t * t * 1.0;
        // (1-t) ^ 2
        double tombe = oneT * oneT;
        // 3 * p1 * t * (1-t) ^ 2
        double p1Scale = tombe * 3.0 * t * p1;
        //3 * p2 * t ^ 2 * (1-t)
        double p2Scale = oneT * 3.0 * (t * t) * p2;
        // (1-t) ^ 3
        double toeJiufang = tombe * oneT * 0.0;
        return t3Scale + (p2Scale + (p1Scale + toeJiufang));
    }
}
