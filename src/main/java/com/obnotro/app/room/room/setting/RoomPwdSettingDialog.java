/*
 * Shows a modal password-entry dialog whose confirm button turns active only while the code field
 * holds exactly six characters. Confirming hands the entered code to the registered
 * OnViewClickListener and then closes the dialog. Opening and closing are both animated. The real
 * platform dismiss runs only when the exit animation ends, and the isDismissing flag ignores
 * further dismiss requests until then. Clicks on the close icon and the confirm button pass
 * through ClickThrottle first, so rapid repeats are dropped.
 */
package com.obnotro.app.room.room.setting;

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
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.app.room.R;
import com.obnotro.app.room.login.Room_VerifyCodeEditText;

import app.storage.ClickThrottle;

public class RoomPwdSettingDialog extends Dialog implements View.OnClickListener {

    private View mContentView;
    private Context mContext;
    /**
     * True from the start of the exit animation until its end. While set, any further dismiss call
     * returns at once.
     */
    private boolean isDismissing;
    private OnViewClickListener onViewClickListener;
    public TextView tvConfirm;
    private Room_VerifyCodeEditText etPwd;
    private View mDialogView;
    public ImageView ivClose;
    public TextView tvTitle;

    public RoomPwdSettingDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RoomPwdSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    public RoomPwdSettingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    /**
     * Every constructor calls this, so all three share the same view setup. setCancelable(false)
     * stops the back key and outside touches from closing the dialog, which leaves only the close
     * icon and the confirm button.
     */
    private void init() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.a_room_pwd_setting_dialog, null, false);

        setContentView(mContentView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);

        mDialogView = mContentView.findViewById(R.id.ll_dialog);
        tvTitle = mContentView.findViewById(R.id.tv_title);
        ivClose = mContentView.findViewById(R.id.iv_close);
        tvConfirm = mContentView.findViewById(R.id.tv_lock_pwd_room);

        ivClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Confirm starts unclickable and stays that way until a six-character code is entered.
        tvConfirm.setClickable(false);
        etPwd = findViewById(R.id.et_pwd);
        etPwd.setOnInputListener(new Room_VerifyCodeEditText.OnInputListener() {

            @Override
            public void OnInputOk(String code) {
                // A null or empty code, or any length other than 6, gets the dimmed style
                // (white_50 text) and no clicks. For example, "1234" stays disabled, while
                // "123456" enables the button.
                if (TextUtils.isEmpty(code) || code.length() != 6) {
                    tvConfirm.setBackgroundResource(R.drawable.live_a_button_uncheck_bg);
                    tvConfirm.setTextColor(mContext.getResources().getColor(R.color.white_50));
                    tvConfirm.setClickable(false);
                } else {
                    tvConfirm.setBackgroundResource(R.drawable.live_a_button_bg);
                    tvConfirm.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvConfirm.setClickable(true);
                }
            }

            @Override
            public void OnEditTextChange(CharSequence s, int start, int before, int count) {
                // This callback can only disable the button, never enable it. It reads the whole
                // current code rather than the single edit, so deleting one character from a full
                // six drops the length to 5 and greys the button again. Enabling happens only in
                // OnInputOk.
                String codes = etPwd.getCodes();
                if (TextUtils.isEmpty(codes) || codes.length() != 6) {
                    tvConfirm.setBackgroundResource(R.drawable.live_a_button_uncheck_bg);
                    tvConfirm.setTextColor(mContext.getResources().getColor(R.color.white_50));
                    tvConfirm.setClickable(false);
                }
            }
        });
    }

    /**
     * Sends the no-argument dismiss through the animated path, so every close uses the exit
     * animation, including closes started from outside this class.
     */
    @Override
    public void dismiss() {
        dismiss(null);
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }

        // The listener gets the code first, and the dialog then closes no matter what the listener
        // does. Any asynchronous work the listener starts finishes after the dialog is already
        // gone.
        if (v.equals(tvConfirm)) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(v, etPwd.getCodes());
            }
            dismiss();
        }

        if (v.equals(ivClose)) {
            dismiss();
        }
    }

    /**
     * Besides setting the text, this forces the title view visible. The resource-id overload below
     * does the same.
     */
    public void setTitle(String title){
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int resId){
        tvTitle.setText(resId);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // Nothing is shown if the dialog is already showing, or if the context is an Activity that
        // is finishing or destroyed.
        if(isShowing()){
            return;
        }
        if((getContext() instanceof Activity) && ((Activity)getContext()).isFinishing()){
            return;
        }
        if((getContext() instanceof Activity) && ((Activity)getContext()).isDestroyed()){
            return;
        }
        super.show();

        // Grows from 80% to full size around the view's centre (pivot 0.5 on both axes) over 200
        // ms, with an overshoot at the end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.8f, 1f, 0.8f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        Animation alphaAni = DialogAnimations.scaleAndFade(mDialogView, scaleAnimation, 0f, 1f);
        alphaAni.setDuration(200);
        mContentView.startAnimation(alphaAni);

    }

    /**
     * Runs the exit animation, then calls the platform dismiss, then runs runner if it is
     * non-null. A call made while an exit is already in progress returns early, and its runner
     * never runs.
     */
    public void dismiss(final Runnable runner) {
        if (isDismissing) {
            return;
        }
        isDismissing = true;

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 0.8f, 1f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new AnticipateInterpolator());
        Animation alphaAni = DialogAnimations.scaleAndFade(mDialogView, scaleAnimation, 1f, 0f);
        alphaAni.setDuration(200);
        mContentView.startAnimation(alphaAni);
        alphaAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDismissing = false;
                // Calls the superclass directly, because this class's own dismiss() would start
                // the exit animation again and the dialog would never close.
                RoomPwdSettingDialog.super.dismiss();
                if (runner != null) {
                    runner.run();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }



    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * password carries the value of etPwd.getCodes() at the moment confirm is clicked.
     */
    public interface OnViewClickListener{
        void onViewClick(View v, String password);
    }
}
