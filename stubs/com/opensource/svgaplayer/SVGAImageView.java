// Stand-in for SVGAPlayer-Android's SVGAImageView (com.opensource.svgaplayer): an ImageView that "plays" an
// SVGADrawable. Nothing is rendered; startAnimation reports one step, then onFinished (or onRepeat while loops is
// 0 = forever; a layout gives them by app:loopCount) so callers' flows go on; stopAnimation ends it and clears the
// drawable when asked.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private static final long FRAME_TIME_MS = 1000;
    private int loops;
    private boolean clearsAfterDetached = true;
    private boolean animating;
    private SVGACallback callback;
    private final Runnable finishRun = this::onCycleEnd;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A layout's app:loopCount gives the loops, as in the library.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("loopCount".equals(attrs.getAttributeName(i))) loops = attrs.getAttributeIntValue(i, 0);
        }
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) return;
        removeCallbacks(finishRun);
        animating = true;
        if (callback != null) callback.onStep(0, 0.0);
        // Each cycle lasts a fixed FRAME_TIME_MS here, and onStep reports only frame 0 at 0.0 and
        // 1.0; the library plays the entity's frames at its own fps and calls onStep for each one.
        postDelayed(finishRun, FRAME_TIME_MS);
    }

    private void onCycleEnd() {
        if (!animating) return;
        if (callback != null) callback.onStep(0, 1.0);
        if (loops <= 0) {
            if (callback != null) callback.onRepeat();
            postDelayed(finishRun, FRAME_TIME_MS);
            return;
        }
        stopAnimation(true);
        if (callback != null) callback.onFinished();
    }

    /**
     * With andPlay, the frame argument is ignored here and play starts over; the library plays
     * from that frame.
     */
    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        } else if (callback != null) {
            callback.onStep(frame, 0.0);
        }
    }

    public void stopAnimation() {
        stopAnimation(true);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finishRun);
        animating = false;
        if (clear) setImageDrawable((Drawable) null);
    }

    public void clear() {
        stopAnimation(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }
}
