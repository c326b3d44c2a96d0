/*
 * Checks that the guide overlay paints its backgroundColor field over the whole view except a
 * round hole centred on the target view. The test lays a 100 by 40 px target out at (100, 200),
 * lets the main looper run the layout pass, and has the guide read the target's position. It then
 * draws the guide into a 400 by 600 bitmap and samples the alpha and red channels of single pixels
 * inside and outside the hole.
 */
package com.dallavan.match.common.room.guideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.qualerex.chatplay.AppTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The guide darkens the screen in the caller's colour and leaves a round hole over its target. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideViewTest {

    @Test
    public void circleHoleIsCentredOnTheTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View target = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 40);
        // With the 100 by 40 size, the target's centre sits 50 px right of and 20 px below its
        // top-left corner, which the test later rebuilds from targetLocation.
        params.leftMargin = 100;
        params.topMargin = 200;
        root.addView(target, params);
        activity.setContentView(root);
        // Running the main looper's queued work completes the layout pass, so the target has a
        // real position before getTargetViewPosition reads it.
        shadowOf(Looper.getMainLooper()).idle();

        GuideView guide = new GuideView(activity);
        guide.targetView = target;
        guide.backgroundColor = 0xff1d1c1c;
        guide.shape = 0;
        guide.getTargetViewPosition();
        assertTrue(guide.isFirst);
        // The view's own background is made transparent, so the sampled pixels come only from what
        // the guide draws with its backgroundColor field.
        guide.setBackgroundColor(0);
        guide.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        guide.layout(0, 0, 400, 600);
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        guide.draw(new Canvas(bitmap));

        // For example, if targetLocation holds (100, 200), the centre is (150, 220).
        int cx = guide.targetLocation[0] + 50;
        int cy = guide.targetLocation[1] + 20;
        // Pixel (10, 10) lies far from the hole, so it carries the mask colour 0xff1d1c1c: alpha
        // 0xff and red 0x1d.
        int mask = Color.alpha(bitmap.getPixel(10, 10));
        assertEquals(0xff, mask);
        assertEquals(0x1d, Color.red(bitmap.getPixel(10, 10)));
        // Inside the hole: the target's centre and 45 px above it (radius 50 from the centre).
        assertTrue(Color.alpha(bitmap.getPixel(cx, cy)) < mask);
        // 45 px is inside the 50 px radius and 60 px is outside it, so the hole's edge lies
        // between those two distances.
        assertTrue(Color.alpha(bitmap.getPixel(cx, cy - 45)) < mask);
        // Outside it: 60 px below the centre.
        assertEquals(mask, Color.alpha(bitmap.getPixel(cx, cy + 60)));
    }
}
