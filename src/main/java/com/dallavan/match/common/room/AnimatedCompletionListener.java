/*
 * Stops an animated drawable after its first full pass and then runs a callback;
 * RoomImageLoader.loadFileWithCallback attaches it with the drawable's frame count.
 */
package com.dallavan.match.common.room;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;

public final class AnimatedCompletionListener extends BaseAnimationListener {

    public final Runnable owner;
    public final int frameCount;
    public final AnimatedDrawable2 drawable;
    public int lastFrame;

    public AnimatedCompletionListener(Runnable owner, int frameCount, AnimatedDrawable2 drawable) {
        this.owner = owner;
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
        // A frame number lower than the last one means playback wrapped around, and a single-frame
        // image stops on its second frame-0 call, e.g. frameCount 1 stores 0 over the -1 set at
        // start, then the next 0 stops it.
        if ((lastFrame == 0 && frameCount <= 1) || lastFrame > frameNumber) {
            this.drawable.stop();
            owner.run();
        } else {
            lastFrame = frameNumber;
        }
    }
}
