/*
 * Wraps a GestureDetector that reports to this listener; the owning view passes every touch in
 * through onTouchEvent. Single taps go to the photo-tap listener, and long presses go to the
 * view's own long click.
 */
package com.obnotro.app.room.widget.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Tap handling of a photo view: a single tap on the image is reported with its position as a
 * fraction (0..1) of the view's width and height.
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(android.view.View view, float x, float y);
    }

    private final ImageView imageView;
    private final GestureDetector detector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        this.detector = new GestureDetector(imageView.getContext(), this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true for the down keeps the detector following the gesture, so later taps and
        // long presses are recognised.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A zero width or height would divide by zero, so such taps are not reported. Example: a
        // tap at (540, 960) on a 1080 by 1920 view reports (0.5, 0.5).
        if (photoTapListener == null || imageView.getWidth() == 0 || imageView.getHeight() == 0) {
            return false;
        }
        photoTapListener.onPhotoTap(imageView, e.getX() / imageView.getWidth(), e.getY() / imageView.getHeight());
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        imageView.performLongClick();
    }
}
