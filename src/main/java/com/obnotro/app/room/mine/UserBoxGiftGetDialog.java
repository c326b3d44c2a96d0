/*
 * Shows the signed-in user's prize from a box result in a dialog that scales and fades in and out.
 * The constructor that takes a BoxResultDetailMsg stores it and calls init. init inflates the
 * layout, binds the views and picks the content: a coin count for goods type 1, a loaded picture
 * for any other type, or the ll_2 block when the user is not among the award users. show and
 * dismiss wrap the Dialog calls with 200 ms animations, and both buttons close the dialog through
 * the animated dismiss. The other two constructors only pass through to Dialog and skip init.
 */
package com.obnotro.app.room.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.match.common.room.RoomImageLoader;
import app.gift.widget.CamdyImageView;
import com.dallavan.match.message.pojo.BoxResultDetailMsg;
import com.obnotro.app.room.R;

import kotlinx.coroutines.SessionAndViewUtils;

import android.support.v4.media.session.DialogAnimations;

import app.image.RtlUtils;

import app.storage.ClickThrottle;

public class UserBoxGiftGetDialog extends Dialog implements View.OnClickListener {
    public CamdyImageView ivPic;
    public TextView tvTitle, tv_ok,tv_ok_2, tv_coins;
    public LinearLayout ll_coins;
    public ImageView ivLogo;
    public Context mContext;
    private View mContentView, mDialogView;
    /**
     * True from the start of the exit animation until it ends, so repeat dismiss calls during
     * those 200 ms return without starting a second animation.
     */
    private boolean isDismissing;
    private BoxResultDetailMsg boxResultDetailMsg;

    public UserBoxGiftGetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public UserBoxGiftGetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public UserBoxGiftGetDialog(Context context, BoxResultDetailMsg boxResultDetailMsg) {
        super(context);
        mContext = context;
        this.boxResultDetailMsg = boxResultDetailMsg;

        // Touches outside the dialog do not close it. Because init also calls setCancelable(true),
        // the back key still cancels it, and cancel routes through the overridden, animated
        // dismiss.
        setCanceledOnTouchOutside(false);

        init();
    }

    private void init() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.tamimatch_dialog_box_gift_get, null, false);
        setContentView(mContentView);
        // A transparent ColorDrawable means only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);

        // mDialogView is the inner panel handed to the animation helper, while the animation
        // itself is started on the whole content view.
        mDialogView = mContentView.findViewById(R.id.ll_dialog);
        ivLogo = mContentView.findViewById(R.id.dialog_logo);
        tvTitle = mContentView.findViewById(R.id.dialog_title);
        ivPic = mContentView.findViewById(R.id.iv_pic);
        ll_coins = mContentView.findViewById(R.id.ll_coins);
        tv_ok = mContentView.findViewById(R.id.tv_confirm);
        tv_ok_2 = mContentView.findViewById(R.id.tv_confirm_2);
        tv_coins = mContentView.findViewById(R.id.tv_coins);
        tv_ok.setOnClickListener(this);
        tv_ok_2.setOnClickListener(this);

        //查找当前用户的奖励
        BoxResultDetailMsg.AwardUsersBean thisUser = null;
        // Takes the first award entry whose user id equals the signed-in user's id and ignores any
        // later entries for the same user.
        for (BoxResultDetailMsg.AwardUsersBean boxResultDetailMsg : boxResultDetailMsg.getAwardUsers()) {
            if (boxResultDetailMsg.getUserId().equals(SessionAndViewUtils.getUserId())) {
                thisUser = boxResultDetailMsg;
                break;
            }
        }
        // When the user is found, goods type 1 hides the picture and shows the coin row. INVISIBLE
        // rather than GONE keeps the hidden view's space in the layout, so the dialog size does
        // not change between the two cases.
        if (thisUser != null) {
            //类型 1 为金币
            if (thisUser.getGoodsType() == 1) {
                ivPic.setVisibility(View.INVISIBLE);
                ll_coins.setVisibility(View.VISIBLE);
                // In right-to-left layouts the multiplier goes after the number. A value of 50
                // reads "50x " in RTL and "x50 " otherwise.
                if (RtlUtils.isRtlLayout(mContext)) {
                    tv_coins.setText(thisUser.getGoodsValue() + "x ");
                } else {
                    tv_coins.setText(new StringBuilder("x").append(thisUser.getGoodsValue()).append(" ").toString());
                }
            } else {
                ivPic.setVisibility(View.VISIBLE);
                ll_coins.setVisibility(View.INVISIBLE);
                RoomImageLoader.loadUrl(ivPic, thisUser.getGoodsUrl());
            }

        } else {
            // No award entry belongs to this user, so the ll_2 block is shown in place of ll_1.
            mContentView.findViewById(R.id.ll_2).setVisibility(View.VISIBLE);
            mContentView.findViewById(R.id.ll_1).setVisibility(View.GONE);
        }
    }

    /**
     * Every plain dismiss, including the button handlers and cancel, goes through the animated
     * version with no follow-up action.
     */
    @Override
    public void dismiss() {
        dismiss(null);
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickThrottle reports as rapid repeats are dropped before either button is
        // handled.
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        // Both confirm buttons close the dialog in the same way.
        if (view.equals(tv_ok)) {
            dismiss();
        }else if (view.equals(tv_ok_2)) {
            dismiss();
        }
    }

    /**
     * Sets the title text and also makes the title visible. Only the resource-id overload is
     * overridden.
     */
    @Override
    public void setTitle(int title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // show does nothing if the dialog is already showing or the host Activity is finishing or
        // destroyed. A non-Activity context skips the two Activity checks.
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

        // The entry animation grows the dialog from 80% to full size around its centre with an
        // overshoot, combined with a fade from alpha 0 to 1, over 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        Animation scaleAndFadeAnim = DialogAnimations.scaleAndFade(mDialogView, scaleAnimation, 0f, 1f);
        scaleAndFadeAnim.setDuration(200);
        mContentView.startAnimation(scaleAndFadeAnim);
    }

    public void dismiss(final Runnable runnable) {
        if (isDismissing) {
            return;
        }
        isDismissing = true;

        // The exit animation mirrors the entry: it shrinks from full size to 80% with an
        // anticipate curve while fading to transparent.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new AnticipateInterpolator());
        Animation scaleAndFadeAnim = DialogAnimations.scaleAndFade(mDialogView, scaleAnimation, 1f, 0f);
        scaleAndFadeAnim.setDuration(200);
        mContentView.startAnimation(scaleAndFadeAnim);
        // The real Dialog.dismiss and the optional runnable run only when the animation ends.
        // isDismissing is cleared first, so the dialog can be dismissed again if it is shown
        // later.
        scaleAndFadeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDismissing = false;
                UserBoxGiftGetDialog.super.dismiss();
                if (runnable != null) {
                    runnable.run();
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
}
