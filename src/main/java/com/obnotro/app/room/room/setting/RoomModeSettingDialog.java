/*
 * Non-cancelable dialog for picking one of two microphone lengths, offered as the radio buttons
 * tv_micro_5 and tv_micro_10. Every constructor inflates the layout and binds views in init(), so
 * the setters and check() work straight after construction. Selecting a button reports the checked
 * id and that button's label to the registered OnCheckedChangedListener, then closes the dialog.
 * Showing and closing each play a 200 ms animation, and the real Dialog.dismiss runs only when the
 * closing one ends.
 */
package com.obnotro.app.room.room.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.media.session.DialogAnimations;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obnotro.app.room.R;

import app.storage.ClickThrottle;

public class RoomModeSettingDialog extends Dialog implements View.OnClickListener {

    private View mContentView;
    private View mDialogView;
    public ImageView ivLogo, iv_close;
    public TextView tvTitle;
    public RadioButton tv_micro_5, tv_micro_10;
    private RadioGroup rg_room_mode;
    private OnCheckedChangedListener onViewClickListener;
    /**
     * Set while the closing animation runs, so further dismiss calls in that time return at once
     * instead of starting another animation.
     */
    private boolean isDismissing;

    /**
     * Every constructor calls init(); the view fields are assigned nowhere else.
     */
    public RoomModeSettingDialog(Context context) {
        super(context);
        init();
    }

    @Override
    public void setTitle(int titleId) {
        tvTitle.setText(titleId);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public RoomModeSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public RoomModeSettingDialog(
            Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {

        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.a_room_mode_setting_dialog, null,
                false);
        setContentView(mContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and outside touches cannot close the dialog; only the close icon, a
        // selection or a direct dismiss call does.
        setCancelable(false);

        mDialogView = mContentView.findViewById(R.id.ll_dialog);
        ivLogo = mContentView.findViewById(R.id.dialog_logo);
        iv_close = mContentView.findViewById(R.id.iv_close);
        tvTitle = mContentView.findViewById(R.id.dialog_title);
        tv_micro_5 = mContentView.findViewById(R.id.tv_micro_5);
        tv_micro_10 = mContentView.findViewById(R.id.tv_micro_10);
        rg_room_mode = mContentView.findViewById(R.id.rg_room_mode);

        iv_close.setOnClickListener(this);
        rg_room_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // With no listener set, a selection neither notifies anyone nor closes the dialog.
                if (onViewClickListener != null) {
                    String text = "";
                    if (checkedId == R.id.tv_micro_5) {
                        text = tv_micro_5.getText().toString();
                        dismiss();
                    } else {
                        text = tv_micro_10.getText().toString();
                    }
                    onViewClickListener.onChecked(group, checkedId, text);
                    dismiss();
                }
            }
        });
    }

    /**
     * Maps a length to a button: 10 checks tv_micro_10, and every other value, such as 5 or 0,
     * checks tv_micro_5. A change of checked button fires the group listener, so with a listener
     * already set this call also notifies it and closes the dialog; call it before
     * setOnCheckedChangeListener to only preset the choice.
     */
    public void check(int microLength) {
        if (rg_room_mode != null) {
            if (microLength == 10) {
                rg_room_mode.check(R.id.tv_micro_10);
            } else {
                rg_room_mode.check(R.id.tv_micro_5);
            }

        }
    }

    /**
     * Routes every plain dismiss, including the close icon and selections, through the animated
     * path.
     */
    @Override
    public void dismiss() {
        dismiss(null);
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickThrottle.isRapidRepeat() flags are dropped.
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        if (view.equals(iv_close)) {
            dismiss();
        }
    }

    /**
     * Shows the logo in place of the title; a later setTitle makes the title visible again.
     */
    public void setLogoRes(int res) {
        ivLogo.setImageResource(res);
        ivLogo.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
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
        // Scale grows from 80% to full size about the view's centre over 200 ms;
        // OvershootInterpolator passes full size briefly before settling.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        // DialogAnimations.scaleAndFade receives mDialogView, the scale and the alpha range 0 to
        // 1; its result gets the same 200 ms and runs on the whole content view.
        Animation alpAnimation = DialogAnimations.scaleAndFade(mDialogView, scaleAnimation, 0f, 1f);
        alpAnimation.setDuration(200);
        mContentView.startAnimation(alpAnimation);
    }

    /**
     * Plays the reverse animation (full size to 80% with AnticipateInterpolator, alpha range 1 to
     * 0), deferring Dialog.dismiss and onDismissCallback until it ends.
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
                // Cleared before the real dismiss so the dialog can later be shown and dismissed
                // again.
                isDismissing = false;
                RoomModeSettingDialog.super.dismiss();
                if (onDismissCallback != null) {
                    onDismissCallback.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangedListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Receives the group, the checked id and the label text of the chosen button.
     */
    public interface OnCheckedChangedListener {
        void onChecked(RadioGroup rg, int checkedId, String checkedName);
    }

    public interface OnPositiveClickListener {
        void onClick();
    }

    public interface OnNegativeClickListener {
        void onClick();
    }

}
