/*
 * Controller listener used by RoomImageLoader.loadUrl to make animated images repeat without end.
 */
package com.dallavan.match.common.room;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

/**
 * Sets the loop count to Integer.MAX_VALUE once the final image is set. Static images (null
 * animatable) are left alone, and failures are printed and ignored.
 */
public final class InfiniteLoopListener extends BaseControllerListener {

    /**
     * Read by the anonymous delegate below; Integer.MAX_VALUE passes is so many that playback does
     * not stop in practice.
     */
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
            if (animatable instanceof AnimatedDrawable2) {
                AnimatedDrawable2 animatedDrawable = (AnimatedDrawable2) animatable;
                // The delegate forwards frames and every other call to the drawable's original
                // backend and overrides only getLoopCount; drawables that are not
                // AnimatedDrawable2 keep their own loop count.
                animatedDrawable.setAnimationBackend(new AnimationBackendDelegate<AnimationBackend>(animatedDrawable.getAnimationBackend()) {
                    @Override
                    public int getLoopCount() {
                        return loopCount;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
