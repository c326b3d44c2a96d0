/*
 * Runs each touch through its own drag handling first. Unless the drag takes the touch, it then
 * goes to a PhotoViewAttacher and the ImageView. A drag moves the view with the finger and shrinks
 * it with distance; on release the view either reports an exit or animates back. After
 * finishAnimationCallBack, every touch is swallowed.
 */
package com.obnotro.app.room.widget.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The big-picture view: a tap goes to the photo-tap listener, and a downward drag moves and shrinks
 * the picture; let go past MAX_EXIT_Y it asks the exit listener to close, otherwise it springs back.
 */
public class DragPhotoView extends ImageView {

    public interface OnTapListener {
        void onTap(DragPhotoView view);
    }

    public interface OnExitListener {
        void onExit(DragPhotoView view, float x, float y, float w, float h);
    }

    private static final int MAX_EXIT_Y = 500;
    private static final float MIN_SCALE = 0.5f;

    private final PhotoViewAttacher attacher;
    private OnTapListener tapListener;
    private OnExitListener exitListener;
    /**
     * A lower scale bound that callers can raise. Values below MIN_SCALE have no effect, because
     * the larger of the two is used.
     */
    private float minScale = MIN_SCALE;
    private float downX, downY;
    private boolean dragging;
    private boolean finished;

    public DragPhotoView(Context context) {
        super(context);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnTapListener(OnTapListener listener) {
        tapListener = listener;
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setOnExitListener(OnExitListener listener) {
        exitListener = listener;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /** The exit animation has taken over: further touches are ignored. */
    public void finishAnimationCallBack() {
        finished = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (finished) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // Each gesture starts undragged. The down event also reaches the attacher below,
                // which needs it to detect taps.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                // A drag starts only with one finger more than 20 px below the down point. Once
                // started, it follows every later move whatever the finger count, and those moves
                // return early so the attacher never sees them.
                if (dragging || (event.getPointerCount() == 1 && dy > 20)) {
                    dragging = true;
                    // Shrinks with distance down to the floor. With a height of 2000, dy 600 gives
                    // 0.7, and dy 1500 gives 0.25, which is raised to 0.5.
                    float scale = Math.max(Math.max(MIN_SCALE, minScale), 1 - dy / getHeight());
                    setTranslationX(event.getRawX() - downX);
                    // Y stops at 0, so moving above the start point leaves the view at its top
                    // edge. X follows the finger freely.
                    setTranslationY(Math.max(0, dy));
                    setScaleX(scale);
                    setScaleY(scale);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // An exit needs more than 500 px of downward travel and an exit listener. The
                    // w and h passed on are the unscaled view size.
                    if (getTranslationY() > MAX_EXIT_Y && exitListener != null) {
                        exitListener.onExit(this, getTranslationX(), getTranslationY(), getWidth(), getHeight());
                    } else {
                        animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                    }
                    return true;
                }
                // Any release that never became a drag counts as a tap.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && tapListener != null) {
                    tapListener.onTap(this);
                }
                break;
        }
        return attacher.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
