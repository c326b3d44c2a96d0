/*
 * A modal dialog with an optional logo, title, description and two buttons. It scales in when
 * shown and scales out before it actually closes. init inflates the layout and wires both buttons
 * to onClick, which forwards each tap to the positive or negative callback. The text setters make
 * their view visible, and the listener setters label and reveal the matching button. Every dismiss
 * goes through the animated dismiss(Runnable), which calls the platform dismiss only when the exit
 * animation ends, while isDismissing blocks overlapping dismisses.
 */
package com.obnotro.app.room.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.media.session.DialogAnimations;
import android.text.Spanned;
import android.view.Gravity;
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

public class AppDialog extends Dialog implements View.OnClickListener {

    /**
     * Public view fields let callers style or read the dialog's parts directly; init binds them
     * from the a_dialog layout.
     */
    public ImageView ivLogo;
    public TextView tvTitle;
    public TextView tvDes;
    public TextView btnStart;
    public TextView btnEnd;
    /**
     * mContentView is the inflated root that runs the animations; mDialogView, the ll_dialog
     * child, is passed to DialogAnimations.scaleAndFade together with the scale animation.
     */
    private View mContentView;
    private View mDialogView;
    /**
     * Set while the exit animation runs, so a second dismiss during that time returns instead of
     * starting another animation; it is cleared when the animation ends.
     */
    private boolean isDismissing;
    private OnNegativeClickListener mOnNegativeClickListener;
    private OnPositiveClickListener mOnPositiveClickListener;

    /**
     * Every constructor inflates the layout and binds the views and button listeners through init;
     * the view fields are set nowhere else.
     */
    public AppDialog(Context context) {
        super(context);
        init();
    }

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public AppDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {

        // Inflated with no parent, so setContentView decides the root's layout params.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.a_dialog, null, false);
        setContentView(mContentView);
        // A transparent window background removes the default dialog frame, so only the layout
        // itself draws.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The user cannot cancel the dialog by back press or outside touch; callers have to
        // dismiss it.
        setCancelable(false);

        mDialogView = mContentView.findViewById(R.id.ll_dialog);
        ivLogo = mContentView.findViewById(R.id.dialog_logo);
        tvTitle = mContentView.findViewById(R.id.dialog_title);
        tvDes = mContentView.findViewById(R.id.dialog_des);
        btnStart = mContentView.findViewById(R.id.dialog_button_start);
        btnEnd = mContentView.findViewById(R.id.dialog_button_end);

        btnStart.setOnClickListener(this);
        btnEnd.setOnClickListener(this);

    }

    @Override
    public void dismiss() {
        // Sends the platform dismiss, and anyone calling it, through the animated path; the real
        // close happens in the animation listener through AppDialog.super.dismiss, which does not
        // re-enter this override.
        dismiss(null);
    }

    @Override
    public void onClick(View view) {
        // The click is dropped when ClickThrottle.isRapidRepeat() reports true, and then neither
        // callback runs.
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        // Buttons are matched by identity. With no listener set the click does nothing, and
        // nothing here dismisses the dialog, so callbacks must close it themselves.
        if (view.equals(btnStart)) {
            if (mOnPositiveClickListener != null) {
                mOnPositiveClickListener.onClick();
            }
        } else if (view.equals(btnEnd)) {
            if (mOnNegativeClickListener != null) {
                mOnNegativeClickListener.onClick();
            }
        }
    }

    public void setBtnStartText(String text) {
        if (btnStart != null) {
            btnStart.setText(text);
        }
    }

    public void setDes(String des) {
        tvDes.setText(des);
        tvDes.setVisibility(View.VISIBLE);
    }

    public void setDes(int des) {
        tvDes.setText(des);
        tvDes.setVisibility(View.VISIBLE);
    }

    public void setDesGravity(int gravity) {
        tvDes.setGravity(Gravity.START);
    }

    @Override
    public void setTitle(int title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setLogoRes(int resId) {
        ivLogo.setImageResource(resId);
        ivLogo.setVisibility(View.VISIBLE);
        // A logo replaces the title: the title view is hidden even if setTitle ran earlier, and a
        // later setTitle shows it again beside the logo.
        tvTitle.setVisibility(View.GONE);
    }

    public void setOnNegativeClickListener(int end, OnNegativeClickListener listener) {
        if (btnEnd != null) {
            // end is a string resource id. Setting a listener also reveals the button, so each
            // button keeps the layout's visibility until its listener setter is called.
            btnEnd.setText(end);
            btnEnd.setVisibility(View.VISIBLE);
        }

        mOnNegativeClickListener = listener;
    }

    public void setOnPositiveClickListener(int start, OnPositiveClickListener listener) {
        if (btnStart != null) {
            btnStart.setText(start);
            btnStart.setVisibility(View.VISIBLE);
        }

        mOnPositiveClickListener = listener;

    }

    public void setSpanned(Spanned spanned) {
        tvDes.setText(spanned);
        tvDes.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public interface OnPositiveClickListener {
        public void onClick();
    }

    public interface OnNegativeClickListener {
        public void onClick();
    }

    @Override
    public void show() {
        // Show is skipped when the dialog is already showing, or when the context is an Activity
        // that is finishing or destroyed, because adding a dialog window to such an Activity can
        // throw.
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
        // Grows from 80% to full size around the centre (pivots at 0.5 of its own width and
        // height) over 200 ms; the overshoot interpolator carries it briefly past full size before
        // it settles.
        ScaleAnimation transAnima = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        transAnima.setDuration(200);
        transAnima.setInterpolator(new OvershootInterpolator());
        // The combined animation starts on the root only after super.show, once the window exists.
        Animation aa = DialogAnimations.scaleAndFade(mDialogView, transAnima, 0, 1);
        aa.setDuration(200);
        mContentView.startAnimation(aa);
    }

    public void dismiss(final Runnable endrun) {
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        // Mirrors the show animation: it shrinks from full size to 80% around the centre with an
        // anticipate interpolator, and passes the values 1 to 0 where show passed 0 to 1.
        ScaleAnimation transAnima = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        transAnima.setDuration(200);
        transAnima.setInterpolator(new AnticipateInterpolator());
        Animation aa = DialogAnimations.scaleAndFade(mDialogView, transAnima, 1, 0);
        aa.setDuration(200);
        mContentView.startAnimation(aa);
        // Attaching the listener just after startAnimation still catches the end, because the
        // animation only begins on the next drawn frame.
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is cleared before closing so the dialog can be shown and dismissed
                // again; endrun runs after the window is gone.
                isDismissing = false;
                AppDialog.super.dismiss();
                if (endrun != null) {
                    endrun.run();
                }
            }
        });
    }
}
