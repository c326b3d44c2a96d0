/*
 * Image view clipped to a rounded outline, 8 dp by default. clipRound is shared within the package
 * so other views get the same clipping with their own radius.
 */
package com.valmelor.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image clipped to rounded corners.
 */
public class RadiusImageView extends AppCompatImageView {
    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipRound(this, 8);
    }

    static void clipRound(View view, final int radiusDp) {
        // The dp radius is converted to pixels once, at setup.
        final float radius = radiusDp * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The outline reads the view's current size at each query, so the rounded rect
                // follows resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without this the outline only shapes shadows; clipping makes the corners actually cut
        // the content.
        view.setClipToOutline(true);
    }
}
