package com.dallavan.match.common.room;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.animated.base.AnimatedImage;

import java.lang.reflect.Field;

/**
 * Sets the loop count to Integer.MAX_VALUE once the final image is set. Static images (null
 * animatable) are left alone, and reflection failures are printed and ignored.
 */
public final class InfiniteLoopListener extends BaseControllerListener {

    public final int loopCount = Integer.MAX_VALUE;

    public InfiniteLoopListener() {
        super();
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo,
                                Animatable animatable) {
        if (animatable == null) {
            return;
        }

        try {
            Field loopFe = AnimatedImage.class.getDeclaredField("mLoopCount");
            loopFe.setAccessible(true);
            loopFe.set(animatable, loopCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
