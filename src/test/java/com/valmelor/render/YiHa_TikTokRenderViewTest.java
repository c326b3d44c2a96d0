/*
 * Creates a render view through YiHa_TikTokRenderViewFactory, sets a video size and measures the
 * view in an exact 1080 by 1080 square, so the scaling rule can be read from the measured size.
 */
package com.valmelor.render;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.qualerex.chatplay.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import xyz.doikki.videoplayer.render.IRenderView;

/** The match screens' video view: a portrait video fills the view, a landscape one fits inside it. */
@RunWith(AppTestRunner.class)
public class YiHa_TikTokRenderViewTest {

    private static int[] measure(IRenderView render, int videoWidth, int videoHeight) {
        render.setVideoSize(videoWidth, videoHeight);
        View view = render.getView();
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    @Test
    public void aPortraitVideoIsCroppedToFillTheViewAndALandscapeOneFitsInIt() {
        IRenderView render = YiHa_TikTokRenderViewFactory.create().createRenderView(RuntimeEnvironment.getApplication());
        // 540x960 scaled to the 1080 width gives 1080x1920, taller than the square view, so the
        // picture overflows it and is cropped.
        int[] portrait = measure(render, 540, 960);
        assertEquals(1080, portrait[0]);
        assertEquals(1920, portrait[1]);

        // At 1080 wide, 960x540 gives a height of 1080*540/960 = 607.5, which measures as 607.
        int[] landscape = measure(render, 960, 540);
        assertEquals(1080, landscape[0]);
        assertEquals(607, landscape[1]);
    }
}
