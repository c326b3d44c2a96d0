/*
 * Checks that FpShadowLayout pads each side named in its shadow-side flags by the shadow radius
 * and paints shadow only in those padded bands. The layout helper builds the view from an
 * attribute set with a 10 px radius and corner radius. It measures and lays out the view at
 * exactly 100 by 100 px. The draw helper renders it into a bitmap of the same size, whose pixels
 * the tests sample. Side and shape flags are passed as decimal strings of the hex values named in
 * the comments.
 */
package com.dallavan.match.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.dallavan.match.common.widget.showlayer.FpShadowLayout;
import com.qualerex.chatplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.qualerex.chatplay.AppTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The layout pads the shadowed sides by the shadow radius and draws the shadow there. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FpShadowLayoutTest {

    /**
     * Each call starts a fresh activity, so every test gets its own view. The side and shape
     * arguments go straight into fp_shadowSide and fp_shadowShape.
     */
    private static FpShadowLayout layout(String side, String shape) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fp_shadowColor, "#FF000000")
                .addAttribute(R.attr.fp_shadowRadius, "10px")
                .addAttribute(R.attr.fp_shadowRoundRadius, "10px")
                .addAttribute(R.attr.fp_shadowSide, side)
                .addAttribute(R.attr.fp_shadowShape, shape)
                .build();
        FpShadowLayout layout = new FpShadowLayout(activity, attrs);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        return layout;
    }

    private static Bitmap draw(FpShadowLayout layout) {
        // The view has no children or background, so any alpha in the bitmap comes from the shadow
        // drawing alone.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void shadowedSidesArePaddedAndShaded() {
        FpShadowLayout layout = layout("4097", "1"); // 0x1001: left and bottom
        // 10 equals fp_shadowRadius, so each shadowed side reserves exactly the radius. Unshadowed
        // sides get no padding.
        assertEquals(10, layout.getPaddingLeft());
        assertEquals(0, layout.getPaddingTop());
        assertEquals(0, layout.getPaddingRight());
        assertEquals(10, layout.getPaddingBottom());

        Bitmap bitmap = draw(layout);
        // x = 1 falls in the left band (0 to 10) and y = 98 in the bottom band (90 to 100). Both
        // should be shaded.
        assertTrue(Color.alpha(bitmap.getPixel(1, 50)) > 0);
        assertTrue(Color.alpha(bitmap.getPixel(50, 98)) > 0);
        // The right edge is not among the flagged sides, so it stays transparent. So does the
        // unpadded middle.
        assertEquals(0, Color.alpha(bitmap.getPixel(98, 50)));
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 50)));
    }

    @Test
    public void roundedModeShadesEverySide() {
        // 0x1111 with rounded corners: every side's band and its corner pieces.
        Bitmap bitmap = draw(layout("4369", "256"));
        // With every side flagged, pixels on the outermost column and row of the right and bottom
        // bands are shaded. The centre still stays transparent.
        assertTrue(Color.alpha(bitmap.getPixel(99, 50)) > 0);
        assertTrue(Color.alpha(bitmap.getPixel(50, 99)) > 0);
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 50)));
    }
}
