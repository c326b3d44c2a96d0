/*
 * Two-button message dialog with a title or logo and a description. Button taps go to
 * OnPositiveClickListener and OnNegativeClickListener. Every constructor builds the views in
 * init(), after which callers set text and listeners through the setters. Button taps do not close
 * the dialog by themselves, so a listener that should close it must call dismiss. Showing and
 * closing each play a 200 ms animation, and the real Dialog.dismiss waits until the closing one
 * ends.
 */
package com.obnotro.app.room.room.setting;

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

public class RoomPwdChangeDialog extends Dialog implements View.OnClickListener {

    private View mContentView;
    private View mDialogView;
    public ImageView ivLogo;
    public TextView tvTitle;
    public TextView tvDes;
    public TextView btnStart;
    public TextView btnEnd;
    private RoomPwdChangeDialog.OnPositiveClickListener mOnPositiveClickListener;
    private RoomPwdChangeDialog.OnNegativeClickListener mOnNegativeClickListener;
    /**
     * Set while the closing animation runs, so repeated dismiss calls in that time return at once.
     */
    private boolean isDismissing;

    /**
     * Every constructor calls init(); the view fields are assigned nowhere else.
     */
    public RoomPwdChangeDialog(Context context) {
        super(context);
        init();
    }

    @Override
    public void setTitle(int titleId) {
        tvTitle.setText(titleId);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public RoomPwdChangeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public RoomPwdChangeDialog(
            Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {

        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.a_dialog_room_pwd_change, null,
                false);
        setContentView(mContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and outside touches do nothing; the dialog closes only through a dismiss
        // call.
        setCancelable(false);

        mDialogView = mContentView.findViewById(R.id.ll_dialog);
        ivLogo = mContentView.findViewById(R.id.dialog_logo);
        tvTitle = mContentView.findViewById(R.id.dialog_title);
        tvDes = mContentView.findViewById(R.id.dialog_des);
        btnStart = mContentView.findViewById(R.id.dialog_button_start);
        btnEnd = mContentView.findViewById(R.id.dialog_button_change);

        btnStart.setOnClickListener(this);
        btnEnd.setOnClickListener(this);

    }

    @Override
    public void dismiss() {
        // Plain dismiss calls take the animated path.
        dismiss(null);
    }

    @Override
    public void onClick(View view) {
        // Clicks flagged by ClickThrottle.isRapidRepeat() are ignored.
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        // Each tap runs the matching listener if one is set; with none set, the tap has no effect.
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

    /**
     * Changes only the start button's label; whichever of this and setOnPositiveClickListener runs
     * later decides the text.
     */
    public void setBtnStartText(String text) {
        if (btnStart != null){
            btnStart.setText(text);
        }
    }

    /**
     * setDes and setSpanned share tvDes, so the later call replaces the earlier text.
     */
    public void setDes(String desText) {
        tvDes.setText(desText);
        tvDes.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the title in favour of the logo; a later setTitle shows the title again.
     */
    public void setLogoRes(int res) {
        ivLogo.setImageResource(res);
        ivLogo.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * btnEnd is the negative button and btnStart the positive one. Each setter takes its label
     * from a string resource, makes the button visible and stores the listener; passing null
     * clears the listener.
     */
    public void setOnNegativeClickListener(int textResId, RoomPwdChangeDialog.OnNegativeClickListener listener) {
        if (btnEnd != null) {
            btnEnd.setText(textResId);
            btnEnd.setVisibility(View.VISIBLE);
        }
        mOnNegativeClickListener = listener;
    }

    public void setOnPositiveClickListener(int textResId, RoomPwdChangeDialog.OnPositiveClickListener listener) {
        if (btnStart != null) {
            btnStart.setText(textResId);
            btnStart.setVisibility(View.VISIBLE);
        }
        mOnPositiveClickListener = listener;
    }

    public void setSpanned(Spanned spanned) {
        tvDes.setText(spanned);
        tvDes.setVisibility(View.VISIBLE);
    }

    public void setTitle(String titleText) {
        tvTitle.setText(titleText);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // Returns without showing when already visible or when the owning Activity is finishing or
        // destroyed.
        if (isShowing())
            return;
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            return;
        }
        super.show();
        // Scale grows from 80% to full size about the centre over 200 ms, overshooting briefly
        // through OvershootInterpolator.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        // DialogAnimations.scaleAndFade receives mDialogView, the scale and alpha range 0 to 1;
        // its result runs for 200 ms on the content view.
        Animation alpAnimation = DialogAnimations.scaleAndFade(mDialogView, scaleAnimation, 0f, 1f);
        alpAnimation.setDuration(200);
        mContentView.startAnimation(alpAnimation);
    }

    /**
     * Runs the reverse animation (full size to 80%, alpha range 1 to 0), then calls Dialog.dismiss
     * and onDismissCallback only after it ends.
     */
    public void dismiss(Runnable onDismissCallback) {
        if (isDismissing)
            return;
        isDismissing = true;

        ScaleAnimation scaleAnimation =
                new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new AnticipateInterpolator());
        Animation alpAnimation = DialogAnimations.scaleAndFade(mDialogView, scaleAnimation, 1f, 0f);
        alpAnimation.setDuration(200);
        mContentView.startAnimation(alpAnimation);
        alpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared before the real dismiss so the dialog can be shown and closed again
                // later.
                isDismissing = false;
                RoomPwdChangeDialog.super.dismiss();
                if (onDismissCallback != null) {
                    onDismissCallback.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public interface OnPositiveClickListener {
        void onClick();
    }

    public interface OnNegativeClickListener {
        void onClick();
    }

}
