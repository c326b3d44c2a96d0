/*
 * Shows a non-cancelable, transparent-background dialog built from an inflated layout with a logo,
 * a title, a description and two text buttons, which the caller fills and reveals through setters.
 * Button taps pass a ClickThrottle check and then call the positive or negative listener. Neither
 * button closes the dialog by itself, while the close icon dismisses it directly. show() and
 * dismiss(Runnable) run 200 ms scale animations on the content view, and the isDismissing flag
 * makes the base Dialog dismiss wait for the closing animation to end.
 */
package com.obnotro.app.room.room;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.media.session.DialogAnimations;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.app.room.R;

import app.storage.ClickThrottle;

public class RoomLevelDialog extends Dialog implements View.OnClickListener {
    public ImageView ivLogo;
    public TextView tvTitle;
    public TextView tvDes;
    public TextView btnStart;
    public TextView btnEnd;

    private View mContentView;
    private View mDialogView;
    /**
     * Set while the closing animation runs. It is checked first in dismiss(Runnable), so any call
     * in that window returns without touching the dialog.
     */
    private boolean isDismissing;
    private OnPositiveClickListener mOnPositiveClickListener;
    private OnNegativeClickListener mOnNegativeClickListener;


    public RoomLevelDialog(Context context) {
        super(context);
        init();
    }

    public RoomLevelDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public RoomLevelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.a_dialog_room_level, null, false);
        setContentView(mContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);

        mDialogView = mContentView.findViewById(R.id.ll_dialog);

        // The close icon skips the ClickThrottle check used for the two buttons and goes straight
        // to the animated dismiss.
        mContentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivLogo = mContentView.findViewById(R.id.dialog_logo);

        tvTitle = mContentView.findViewById(R.id.dialog_title);
        tvDes = mContentView.findViewById(R.id.dialog_des);
        btnStart = mContentView.findViewById(R.id.dialog_button_start);
        btnEnd = mContentView.findViewById(R.id.dialog_button_end);
        btnStart.setOnClickListener(this);
        btnEnd.setOnClickListener(this);
    }

    @Override
    public void show() {
        if (isShowing()) return;
        // Activity state is read from Dialog.getContext(). When the dialog is already up or its
        // Activity is finishing or destroyed, show() returns without showing or animating.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            return;
        }
        super.show();

        // Entry animation scales from 0.8 to 1.0 around the center with an overshoot, over 200 ms.
        ScaleAnimation scaleAnim = new ScaleAnimation(0.8F, 1F, 0.8F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnim.setDuration(200);
        scaleAnim.setInterpolator(new OvershootInterpolator());
        Animation anim = DialogAnimations.scaleAndFade(mDialogView, scaleAnim, 0, 1);
        anim.setDuration(200);
        mContentView.startAnimation(anim);
    }

    @Override
    public void dismiss() {
        dismiss(null);
    }

    public void dismiss(Runnable r) {
        // A call that arrives mid-animation is ignored entirely, including its Runnable, so only
        // the first caller's Runnable runs.
        if (isDismissing) return;
        // When the dialog is not showing there is nothing to animate, so the base dismiss runs
        // immediately and the Runnable is skipped.
        if (!isShowing()) {
            super.dismiss();
            return;
        }
        isDismissing = true;
        // Exit animation shrinks from 1.0 to 0.8 with an anticipate curve; the real dismiss waits
        // for the animation's end callback.
        ScaleAnimation scaleAnim = new ScaleAnimation(1F, 0.8F, 1F, 0.8F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnim.setDuration(200);
        scaleAnim.setInterpolator(new AnticipateInterpolator());
        Animation anim = DialogAnimations.scaleAndFade(mDialogView, scaleAnim, 1, 0);
        anim.setDuration(200);
        mContentView.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDismissing = false;
                RoomLevelDialog.super.dismiss();
                if (r != null) {
                    r.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        // The buttons only notify their listeners, so callers that want the dialog closed must
        // call dismiss from the listener.
        if (v.equals(btnStart)) {
            if (null != mOnPositiveClickListener)
                mOnPositiveClickListener.onClick();
        } else if (v.equals(btnEnd)) {
            if (null != mOnNegativeClickListener) {
                mOnNegativeClickListener.onClick();
            }
        }
    }

    public interface OnPositiveClickListener {
        void onClick();
    }

    public interface OnNegativeClickListener {
        void onClick();
    }

    /**
     * Text and visibility are set together, so a button is shown when a listener is registered.
     * Passing a null listener still shows the button, and taps on it then do nothing.
     */
    public void setOnPositiveClickListener(int txtResId, OnPositiveClickListener listener) {
        if (null != btnStart) {
            btnStart.setText(txtResId);
            btnStart.setVisibility(View.VISIBLE);
        }
        mOnPositiveClickListener = listener;
    }

    public void setOnNegativeClickListener(int txtResId, OnNegativeClickListener listener) {
        if (null != btnEnd) {
            btnEnd.setText(txtResId);
            btnEnd.setVisibility(View.VISIBLE);
        }
        mOnNegativeClickListener = listener;
    }


    public void setDes(String des) {
        tvDes.setText(des);
        tvDes.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the text; unlike the listener setters, it leaves visibility as it is.
     */
    public void setBtnStartText(String des) {
        if (null != btnStart) {
            btnStart.setText(des);
        }

    }

    public void setSpanned(Spanned sp) {
        tvDes.setText(sp);
        tvDes.setVisibility(View.VISIBLE);
    }

    public void setDes(int desResId) {
        tvDes.setText(desResId);
        tvDes.setVisibility(View.VISIBLE);

    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the title for the logo. Both setTitle overloads make the title visible again, so
     * calling one after setLogoRes shows the logo and the title together.
     */
    public void setLogoRes(int imgRes) {
        ivLogo.setImageResource(imgRes);
        ivLogo.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(int strResId) {
        tvTitle.setText(strResId);
        tvTitle.setVisibility(View.VISIBLE);
    }
}
