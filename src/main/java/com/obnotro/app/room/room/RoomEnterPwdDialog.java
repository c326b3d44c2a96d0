/*
 * Shows a non-cancelable dialog where the user types a six-character password into a
 * Room_VerifyCodeEditText, and the confirm button is enabled only once exactly six characters are
 * present. Input callbacks restyle the confirm button and pass completed input on to an
 * OnInputListener, while the close and confirm buttons pass the current codes to an
 * OnViewClickListener. show() and dismiss(Runnable) wrap the base Dialog with 200 ms scale
 * animations on the content view. Dismissal completes only when the closing animation ends, and
 * the isDismissing flag stops repeated dismiss calls from stacking animations.
 */
package com.obnotro.app.room.room;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.media.session.DialogAnimations;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.login.Room_VerifyCodeEditText;

import app.storage.ClickThrottle;

public class RoomEnterPwdDialog extends Dialog implements View.OnClickListener {
    public TextView tvTitle;
    public ImageView ivClose;
    private Room_VerifyCodeEditText etPwd;
    public TextView tvConfirm;

    private View mContentView;
    private View mDialogView;
    /**
     * True from the start of the closing animation until its end callback; dismiss(Runnable)
     * returns early while it is set, so a second dismiss during the animation neither restarts it
     * nor runs its own Runnable.
     */
    private boolean isDismissing;
    private OnInputListener onInputListener;
    private OnViewClickListener onViewClickListener;
    /**
     * Kept from the constructor for the Activity state checks in show() and for resolving the
     * confirm button's colors.
     */
    private Context mContext;


    public RoomEnterPwdDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RoomEnterPwdDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    public RoomEnterPwdDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    private void init() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.a_room_pwd_enter_dialog, null, false);
        setContentView(mContentView);


        // A transparent window background lets only the layout's own shape show.
        // setCancelable(false) means back presses and outside touches do not close the dialog, so
        // it closes only through the close icon or a direct dismiss call.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);

        mDialogView = mContentView.findViewById(R.id.ll_dialog);

        tvTitle = mContentView.findViewById(R.id.tv_title);
        ivClose = mContentView.findViewById(R.id.iv_close);
        tvConfirm = mContentView.findViewById(R.id.tv_confirm);
        ivClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Confirm starts disabled and stays that way until OnInputOk sees exactly six characters.
        tvConfirm.setClickable(false);
        etPwd = findViewById(R.id.et_pwd);
        etPwd.setOnInputListener(new Room_VerifyCodeEditText.OnInputListener() {
            @Override
            public void OnEditTextChange(CharSequence s, int start, int before, int count) {
                String pwd = etPwd.getCodes();
                // Any edit that leaves the codes empty or not six long disables and dims confirm
                // again. This callback never re-enables it; only OnInputOk does.
                if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {

                    tvConfirm.setBackgroundResource(R.drawable.live_a_button_uncheck_bg);
                    tvConfirm.setTextColor(mContext.getResources().getColor(R.color.white_50));
                    tvConfirm.setClickable(false);
                }
            }

            @Override
            public void OnInputOk(String password) {
                if (!TextUtils.isEmpty(password) && password.length() == 6) {
                    tvConfirm.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvConfirm.setBackgroundResource(R.drawable.live_a_button_bg);
                    tvConfirm.setClickable(true);

                } else {
                    tvConfirm.setBackgroundResource(R.drawable.live_a_button_uncheck_bg);
                    tvConfirm.setTextColor(mContext.getResources().getColor(R.color.white_50));
                    tvConfirm.setClickable(false);
                }
                // The outer listener is notified on every OnInputOk call, even when the length
                // check just failed and confirm was disabled, so callers should check the password
                // themselves.
                if (null != onInputListener) {
                    onInputListener.onInputOk(password);
                }
            }
        });
    }

    @Override
    public void show() {
        if (isShowing()) return;
        // Android rejects adding a window for a finishing or destroyed Activity. In those states,
        // and when the dialog is already showing, show() returns without showing or animating.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            return;
        }
        super.show();

        // Entry animation grows the view from 80% to full size around its center with an
        // overshoot, over 200 ms. The combined animation from DialogAnimations.scaleAndFade is
        // also set to 200 ms and runs on the content view.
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
        // When the dialog is not showing there is nothing to animate, so the base dismiss runs at
        // once and the Runnable is not run on this path.
        if (!isShowing()) {
            super.dismiss();
            return;
        }
        if (isDismissing) return;
        isDismissing = true;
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
                // Clearing the flag before the real dismiss lets a later show and dismiss cycle
                // animate again. The Runnable runs only after the base dismiss has been called.
                isDismissing = false;
                RoomEnterPwdDialog.super.dismiss();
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
        // Taps that ClickThrottle reports as rapid repeats are dropped before any listener runs.
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        // Confirm only reports the codes and does not close the dialog; the listener decides what
        // happens next.
        if (v.equals(tvConfirm)) {
            if (null != onViewClickListener) {
                onViewClickListener.onViewClick(v, etPwd.getCodes());
            }
        } else if (v.equals(ivClose)) {
            if (null != onViewClickListener) {
                onViewClickListener.onViewClick(v, etPwd.getCodes());
            }
            dismiss();
        }
    }

    public interface OnInputListener {
        void onInputOk(String pwd);
    }

    public void setOnInputOk(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnViewClickListener {
        void onViewClick(View view, String pwd);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public void resetPwd(){
        if(null!=etPwd){
            etPwd.clear();
        }
    }

    /**
     * The title view is filled and shown only through these setters. The int overload overrides
     * Dialog.setTitle, so resource titles land in the layout's title view instead of the window
     * title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }


    @Override
    public void setTitle(int strResId) {
        tvTitle.setText(strResId);
        tvTitle.setVisibility(View.VISIBLE);
    }

}
