/*
 * An abstract full-screen PopupWindow base: a subclass supplies the layout through getLayoutId and
 * finishes setup in afterInject. The layout may contain an img_background backdrop and a
 * body_layout panel, and both are optional. Showing fades the backdrop in and slides the body up
 * from below. hide(true) fades the backdrop out and slides the body down, and the popup is
 * dismissed when that slide ends. Tapping the backdrop starts this animated hide.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obnotro.app.room.R;

public abstract class BasePopView extends PopupWindow implements View.OnClickListener {

    /**
     * Slide animations and the hide fade take 200 ms; the show fade takes half that, 100 ms.
     */
    private static final int ANIM_DURTION_TIME = 200;

    private Animation mShowAnim, mHideAnim, mShowAlphaAnim, mHideAlphaAnim;
    private LinearLayout mBodyLayout;
    private ImageView mImgBg;
    public Context mContext;

    public BasePopView(Context context) {
        this(context, null);
    }

    public BasePopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initUI runs from this constructor, so getLayoutId and afterInject are called before a
        // subclass's own fields are initialized and must not rely on them.
        initUI();
    }

    public View conentView;

    private void initUI() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(getLayoutId(), null);
        setContentView(conentView);
        // The popup covers the whole screen; with focus and outside touch enabled, a non-null
        // background drawable lets it handle back presses and outside touches.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        mImgBg = (ImageView) conentView.findViewById(R.id.img_background);
        mBodyLayout = conentView.findViewById(R.id.body_layout);

        // Both views are optional; a missing one simply gets no listener and no animation.
        if (null != mBodyLayout){
            mBodyLayout.setOnClickListener(this);
        }
        if (null != mImgBg){
            mImgBg.setOnClickListener(this);
        }
        // Show slides the body up from one of its own heights below into place; hide slides it
        // back down by the same distance.
        mShowAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        mHideAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);

        mShowAlphaAnim = new AlphaAnimation(0, 1);
        mHideAlphaAnim = new AlphaAnimation(1, 0);
        mShowAlphaAnim.setInterpolator(new LinearInterpolator());
        mHideAlphaAnim.setInterpolator(new LinearInterpolator());
        mShowAlphaAnim.setDuration(ANIM_DURTION_TIME / 2);
        mHideAlphaAnim.setDuration(ANIM_DURTION_TIME);
        mShowAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mHideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mShowAnim.setDuration(ANIM_DURTION_TIME);
        mHideAnim.setDuration(ANIM_DURTION_TIME);
        // Fill-after holds the hidden end state until dismiss, so the body and backdrop do not
        // flash back into view between the animation's end and the close.
        mHideAnim.setFillAfter(true);
        mHideAlphaAnim.setFillAfter(true);
        mHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The popup closes only when the body's slide-out ends, so an animated hide needs
                // body_layout in order to dismiss.
                dismiss();
            }
        });

        afterInject(conentView);
    }

    /**
     * Hook for subclasses to bind their own views from the inflated content; it does nothing by
     * default.
     */
    public void afterInject(View view) {
    }

    public abstract int getLayoutId();

    public void hide(boolean animated) {

        if (animated) {
            if (null != mImgBg){
                mImgBg.startAnimation(mHideAlphaAnim);
            }
            if (null != mBodyLayout){
                mBodyLayout.startAnimation(mHideAnim);
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only a backdrop tap closes the popup; body clicks reach this listener too and are
        // ignored.
        if (v.equals(mImgBg)){
            hide(true);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        // The animations start before super.showAtLocation attaches the views and run once the
        // views are drawn.
        if (null != mImgBg){
            mImgBg.startAnimation(mShowAlphaAnim);
        }
        if (null != mBodyLayout){
            mBodyLayout.startAnimation(mShowAnim);
        }

        super.showAtLocation(parent, gravity, x, y);
    }
}
