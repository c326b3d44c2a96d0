/*
 * Shows a box image chosen by the message's box level over an animated background, and on confirm
 * hands the same message to UserBoxGiftGetDialog. The constructor that takes a message inflates
 * the layout and starts the background animation. show plays a scale-in on the content, and
 * dismiss plays a scale-out and closes the dialog only when that animation ends. The isDismissing
 * flag, shared by dismiss and its animation listener, makes repeat dismiss calls return while the
 * exit animation is running.
 */
package com.obnotro.app.room.room.main;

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
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.storage.ClickThrottle;

import com.dallavan.match.message.pojo.BoxResultDetailMsg;
import com.obnotro.app.room.R;
import com.obnotro.app.room.mine.UserBoxGiftGetDialog;

public class BoxGetDialog extends Dialog implements View.OnClickListener {

    /**
     * 容器布局
     */
    private View mDialogView;
    private View mContentView;
    /** 确认按钮 */
    public TextView tv_ok;

    public ImageView iv_box;
    public ImageView iv_box_bg;
    public Context mContext;
    private BoxResultDetailMsg boxResultDetailMsg;
    /**
     * True from the start of the exit animation until it ends; while it is true, dismiss calls
     * return at once and their Runnable never runs.
     */
    private boolean isDismissing;

    public BoxGetDialog(@NonNull Context context, BoxResultDetailMsg boxResultDetailMsg) {
        super(context);
        mContext = context;
        this.boxResultDetailMsg = boxResultDetailMsg;
        // Touches outside the dialog do not close it, but setCancelable(true) in init still lets
        // the back key cancel it.
        setCanceledOnTouchOutside(false);
        init();
    }

    /**
     * This constructor and the next do not call init, so no layout is set and the view fields stay
     * null.
     */
    public BoxGetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BoxGetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        setContentView(mContentView = LayoutInflater.from(getContext()).inflate(R.layout.tamimatch_dialog_box_get, null, false));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 弹出对话框的背景透明
        setCancelable(true);
        mDialogView = mContentView.findViewById(R.id.ll_dialog);// 容器布局
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.box_open_bg_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);

        iv_box = mContentView.findViewById(R.id.iv_box_img);
        iv_box_bg = mContentView.findViewById(R.id.iv_box_bg);
        tv_ok = mContentView.findViewById(R.id.tv_confirm);//确认按钮
        tv_ok.setOnClickListener(this);
        // Box levels 0, 1 and 2 pick three different box images; any other level falls back to the
        // level-0 image.
        switch (boxResultDetailMsg.getBoxLevel()){
            case 0 :
                iv_box.setBackground(mContext.getResources().getDrawable(R.drawable.gem_big_box_1));
                break;
            case 1 :
                iv_box.setBackground(mContext.getResources().getDrawable(R.drawable.gem_big_box_2));
                break;
            case 2 :
                iv_box.setBackground(mContext.getResources().getDrawable(R.drawable.gem_big_box_3));
                break;
            default:
                iv_box.setBackground(mContext.getResources().getDrawable(R.drawable.gem_big_box_1));
        }
        iv_box_bg.startAnimation(animation);
    }

    @Override
    public void show() {
        // Skips showing twice, and skips showing over an Activity that is finishing or destroyed,
        // where a dialog window cannot be added.
        if (isShowing()
                || (getContext() instanceof Activity && ((Activity) getContext()).isFinishing())) {
            return;
        }

        // 判断该页面是否已经销毁
        if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            return;
        }

        super.show();
        // 对话框内容播放缩放动画：由0.8到1，使用一个吃弹性因子的插值器
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);// 缩放
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        Animation animationSet = DialogAnimations.scaleAndFade(mDialogView, scaleAnimation, 0f, 1f);

        animationSet.setDuration(200);
        // The entrance animation runs on the whole content view for 200 ms and starts after
        // super.show, once the view is attached.
        mContentView.startAnimation(animationSet);
    }

    @Override
    public void dismiss() {
        // Sends every plain dismiss through the animated path, with no callback.
        dismiss(null);
    }

    public void dismiss(@Nullable final Runnable onDismissed) {
        if (isDismissing) {
            return;
        }
        isDismissing = true;

        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new AnticipateInterpolator());

        // Reverses the entrance: a 1 to 0.8 scale with the 1f and 0f pair, over 200 ms.
        Animation animationSet = DialogAnimations.scaleAndFade(mDialogView, scaleAnimation, 1f, 0f);

        animationSet.setDuration(200);
        mContentView.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDismissing = false;
                iv_box_bg.clearAnimation();
                // Calls Dialog's dismiss directly, because this class's dismiss would start the
                // exit animation again now that isDismissing is false.
                BoxGetDialog.super.dismiss();
                if (onDismissed != null) {
                    onDismissed.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Rapid repeated taps are ignored, so one confirmation does not open several gift dialogs.
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }

        if (v.equals(tv_ok)) {
            // The gift dialog opens right away, while this one is still animating out, not from
            // the onDismissed callback.
            dismiss();
            new UserBoxGiftGetDialog(mContext,boxResultDetailMsg).show();
        }
    }

    public interface OnPositiveClickListener{
        void onClick();
    }

}
