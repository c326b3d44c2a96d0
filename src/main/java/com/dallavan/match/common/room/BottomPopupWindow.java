/*
 * Abstract full-width popup: it inflates a subclass layout at construction, takes its height from
 * the overridable setHeight() and uses the tamipro_bottom_ver_pop animation style. With needAlpha
 * set and a live Activity context, showing fades the activity window to 0.5 alpha over 500 ms and
 * dismissing fades it back, through BottomPopupDimListener and BottomPopupUndimListener. Unlike
 * BasePopupWindow it catches nothing, so setup, show and dismiss failures reach the caller.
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

import com.dallavan.match.common.R;

public abstract class BottomPopupWindow extends PopupWindow {
    public static final String TAG = BottomPopupWindow.class.getSimpleName();
    public View mContentView;
    public Context mContext;
    public boolean needAlpha = true;

    public BottomPopupWindow(Context context, boolean needAlpha) {
        this(context);
        this.needAlpha = needAlpha;
    }

    public BottomPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        // Because this runs in the constructor, subclass overrides of getLayoutId, setHeight and
        // afterInit run before the subclass's own fields are initialized.
        initView();

    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mContentView = inflater.inflate(getLayoutId(), null);
        mContentView.measure(0, 0);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // setHeight() is a hook: WRAP_CONTENT unless a subclass returns a pixel height or another
        // layout constant.
        setHeight(setHeight());
        setAnimationStyle(R.style.tamipro_bottom_ver_pop);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        afterInit(mContentView);
    }


    /**
     * 在inflater create完view后调用，用于findview和setlistener等操作 ,可空实现
     */
    public void afterInit(View contentView) {
    }

    public abstract int getLayoutId();

    public int setHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void dismiss() {
        // With a non-Activity context the cast throws ClassCastException out of dismiss and the
        // popup stays open; showAtLocation behaves the same way.
        if (needAlpha && mContext != null && !((Activity) mContext).isFinishing()) {
            final Window window = ((Activity) mContext).getWindow();
            final WindowManager.LayoutParams attributes = window.getAttributes();
            // The popup closes immediately; the fade back to full alpha keeps running on the
            // activity window for 500 ms.
            ValueAnimator ani = ValueAnimator.ofFloat(0.5f, 1);
            ani.setDuration(500);
            ani.addUpdateListener(new BottomPopupUndimListener(attributes,window));
            ani.start();
        }
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x,
                               int y) {
        if (needAlpha && mContext != null && !((Activity) mContext).isFinishing()) {
            final Window window = ((Activity) mContext).getWindow();
            final WindowManager.LayoutParams attributes = window.getAttributes();
            ValueAnimator ani = ValueAnimator.ofFloat(1, 0.5f);
            ani.setDuration(500);
            ani.addUpdateListener(new BottomPopupDimListener(attributes,window));
            ani.start();
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
