/*
 * Abstract popup that inflates a subclass layout at construction, wraps its content and closes on
 * outside touches. When needAlpha is set and the context is a live Activity, showing fades the
 * activity window alpha from 1 to 0.5 over 500 ms through PopupDimListener, and dismissing fades
 * it back through PopupUndimListener. Exceptions in setup, showing and dismissing are printed and
 * swallowed.
 */
package com.dallavan.match.common.room;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
    public static final String TAG = BasePopupWindow.class.getSimpleName();
    public View mContentView;
    public Context mContext;
    public boolean needAlpha = true;

    public BasePopupWindow(Context context, boolean needAlpha) {
        this(context);
        this.needAlpha = needAlpha;
    }

    public BasePopupWindow(Context context) {
        super(context);
        this.mContext = context;
        // initView runs inside the constructor, so a subclass's getLayoutId and afterInit execute
        // before that subclass's field initializers and constructor body.
        initView();
    }

    private void initView() {
        try {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            mContentView = inflater.inflate(getLayoutId(), null);
            // Zero specs mean UNSPECIFIED, so the content gets its unconstrained measured size
            // before the popup is shown.
            mContentView.measure(0, 0);
            setContentView(mContentView);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with focusable and outside-touchable lets a touch
            // outside the popup close it.
            setBackgroundDrawable(new ColorDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setTouchable(true);
            afterInit(mContentView);
        } catch (Exception e) {
            e.printStackTrace();
            // This goes through the overridden dismiss, so a failed setup may still start the
            // undim animation on the activity window.
            this.dismiss();
        }
    }

    public abstract int getLayoutId();

    public int setHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void afterInit(View contentView) {

    }

    @Override
    public void dismiss() {
        try {
            if (needAlpha
                    && mContext != null
                    && !((Activity) mContext).isFinishing()) {
                final Window window = ((Activity) mContext).getWindow();
                final WindowManager.LayoutParams attributes = window.getAttributes();
                // attributes is the window's own params object; each frame writes an alpha between
                // 0.5 and 1 and re-applies it, while the popup itself closes at once rather than
                // after the fade.
                ValueAnimator ani = ValueAnimator.ofFloat(0.5f, 1);
                ani.setDuration(500);
                ani.addUpdateListener(new PopupUndimListener(attributes, window));
                ani.start();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x,
                               int y) {
        try {
            // mContext is cast to Activity, so with any other context the cast throws, the catch
            // prints it and super.showAtLocation is never reached.
            if (needAlpha
                    && mContext != null
                    && !((Activity) mContext).isFinishing()) {
                final Window window = ((Activity) mContext).getWindow();
                final WindowManager.LayoutParams attributes = window.getAttributes();
                ValueAnimator ani = ValueAnimator.ofFloat(1, 0.5f);
                ani.setDuration(500);
                ani.addUpdateListener(new PopupDimListener(attributes, window));
                ani.start();
            }
            super.showAtLocation(parent, gravity, x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
