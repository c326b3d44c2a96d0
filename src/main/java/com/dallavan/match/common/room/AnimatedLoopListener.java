/*
 * Stops an animated drawable once its frame numbers wrap back, so animations loaded by
 * RoomImageLoader.loadImage play a single pass.
 */
package com.dallavan.match.common.room;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;

public final class AnimatedLoopListener extends BaseAnimationListener {

    public final int frameCount;
    public final AnimatedDrawable2 drawable;
    public int lastFrame;

    public AnimatedLoopListener(int frameCount, AnimatedDrawable2 drawable) {
        this.frameCount = frameCount;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(AnimatedDrawable2 drawable) {
        lastFrame = -1;
    }

    @Override
    public void onAnimationStop(AnimatedDrawable2 drawable) {

    }

    @Override
    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
        // Playback goes on while frames rise or repeat; e.g. frames 0 to 4 then 0 gives 4 > 0 and
        // stops, and with frameCount 1 the second frame 0 stops it.
        if ((lastFrame != 0 || frameCount > 1) && lastFrame <= frameNumber) {
            lastFrame = frameNumber;
        } else {
            this.drawable.stop();
        }
    }
}
