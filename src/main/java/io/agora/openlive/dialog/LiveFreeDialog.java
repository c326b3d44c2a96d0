/*
 * Builds a prompt with an image, an optional description and two labelled buttons; callers
 * configure it through chained setters that return the same dialog, set listeners, then call show.
 * show scales the inner panel and fades the whole content in, swallowing any exception; dismiss
 * fades out and closes only when that animation ends, with isDismissing keeping overlapping calls
 * from closing twice. Every click passes ClickThrottle before it is routed by which button was
 * tapped.
 */
package io.agora.openlive.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.media.session.DialogAnimations;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.storage.ClickThrottle;

import io.agora.openlive.R;

/**
 * Two-button prompt that cannot be cancelled. The buttons only notify listeners, so callers must
 * dismiss it themselves. Views are built by init, which every constructor runs.
 */
public class LiveFreeDialog extends Dialog implements View.OnClickListener {
    public TextView btnStart;
    public TextView btnEnd;

    public LiveFreeDialog(Context context) {
        super(context);
        init();
    }

    public LiveFreeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }


    public LiveFreeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private View mDialogView;
    private View mContentView;
    public TextView tvDes;

    private void init() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.live_vip_dialog, null, false);
        setContentView(mContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        mDialogView = mContentView.findViewById(R.id.ll_dialog);
        tvDes = mContentView.findViewById(R.id.content);
        // btnStart is the tv_ensure view and btnEnd the tv_cancel view, so start maps to the
        // positive listener and end to the negative one.
        btnStart = mContentView.findViewById(R.id.tv_ensure);
        btnEnd = mContentView.findViewById(R.id.tv_cancel);
        btnStart.setOnClickListener(this);
        btnEnd.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        dismiss(null);
    }

    private OnPositiveClickListener mOnPositiveClickListener;
    private OnNegativeClickListener mOnNegativeClickListener;

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        // A tap on a button with no listener set is consumed without effect.
        if (v.equals(btnStart)) {
            if (mOnPositiveClickListener != null) {
                mOnPositiveClickListener.onClick();
            }

        } else if (v.equals(btnEnd)) {
            if (null != mOnNegativeClickListener) {
                mOnNegativeClickListener.onClick();
            }
        }
    }

    /**
     * Button setters skip the update if the view was not found and return this dialog for
     * chaining, e.g. setBtnStartText(a).setBtnEndText(b).setDes(c).
     */
    public LiveFreeDialog setBtnEndText(String text) {
        if (null != btnEnd) {
            btnEnd.setText(text);
        }
        return LiveFreeDialog.this;
    }

    public LiveFreeDialog setBtnStartText(String text) {
        if (null != btnStart) {
            btnStart.setText(text);
        }
        return LiveFreeDialog.this;
    }

    /**
     * Unlike the button setters it has no null check, so the layout must contain the content view;
     * it also forces tvDes visible.
     */
    public LiveFreeDialog setDes(String text) {
        tvDes.setText(text);
        tvDes.setVisibility(View.VISIBLE);
        return LiveFreeDialog.this;
    }


    /**
     * Looks the image up in the dialog window on each call, so it works any time after init and
     * needs iv_vip_pic in the layout.
     */
    public LiveFreeDialog setPic(int res) {
        ImageView ivPic = findViewById(R.id.iv_vip_pic);
        ivPic.setImageResource(res);
        return LiveFreeDialog.this;
    }


    public void setOnNegativeClickListener(OnNegativeClickListener listener) {
        this.mOnNegativeClickListener = listener;
    }

    public void setOnPositiveClickListener(OnPositiveClickListener listener) {
        this.mOnPositiveClickListener = listener;
    }

    @Override
    public void show() {
        // Any exception while showing or animating is caught and dropped, so the caller gets no
        // error if showing fails.
        try {
            // Skip when already showing or when the host activity is finishing or destroyed
            if (isShowing()) {
                return;
            }

            if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                return;
            }

            if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
                return;
            }

            super.show();

            Animation bubbleScaleAnimation = new ScaleAnimation(0.80f, 1f,
                    0.80f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            bubbleScaleAnimation.setDuration(200);
            // Scale runs on the inner panel and the fade on the whole content, both 200 ms, as two
            // separate animations.
            mDialogView.startAnimation(bubbleScaleAnimation);
            Animation alphaAnimation;
            alphaAnimation = new AlphaAnimation(0.0f, 1f);
            alphaAnimation.setDuration(200);
            mContentView.startAnimation(alphaAnimation);
        } catch (Exception e) {
        }
    }

    private boolean isDismissing;

    /**
     * Close path shared by both dismiss overloads; when showing, the real close waits for the 200
     * ms exit animation to end.
     */
    public void dismiss(Runnable postAction) {
        if (isDismissing) {
            return;
        }
        // Already hidden: close and run postAction right away, skipping animation.
        if (!isShowing()) {
            super.dismiss();
            if (postAction != null) {
                postAction.run();
            }
            return;
        }
        // Set before the animation starts so calls arriving during it return at the top.
        isDismissing = true;
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.80f,
                1f, 0.80f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        // Only the animation DialogAnimations returns is started; its 200 ms duration governs when
        // onAnimationEnd closes the dialog.
        Animation alphaAnimation = DialogAnimations.scaleAndFade(mDialogView, scaleAnimation, 1.0f, 0f);
        alphaAnimation.setDuration(200);
        mContentView.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared before closing so the dialog can be shown and dismissed again later.
                isDismissing = false;
                // Dialog's own dismiss is called here because the override would loop back into
                // dismiss(null) and animate again.
                LiveFreeDialog.super.dismiss();
                if (postAction != null) {
                    postAction.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Fired by btnStart after the throttle check; the dialog remains open.
     */
    public interface OnPositiveClickListener {
        void onClick();
    }

    public interface OnNegativeClickListener {
        void onClick();
    }

}
