/*
 * Shows a level-change dialog whose picture is loaded from the URL given to the constructor, with
 * animated show and dismiss. That constructor stores the URL and runs init, which inflates the
 * layout, binds the views, wires the buttons and loads prewUrl into ivPic. The close icon and the
 * OK button shrink and fade the content over 200 ms before the real Dialog.dismiss. The see-more
 * button opens Room_RoomPersonalLevelActivity and leaves the dialog open. The other two
 * constructors only pass through to Dialog and skip init.
 */
package com.obnotro.app.room.mine;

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
import android.widget.TextView;

import com.dallavan.match.common.room.RoomImageLoader;
import com.dallavan.match.common.user.UserInfoBean;
import app.gift.widget.CamdyImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.level.Room_RoomPersonalLevelActivity;

import kotlinx.coroutines.SessionAndViewUtils;

import app.storage.ClickThrottle;

public class UserLevelChangeDialog extends Dialog implements View.OnClickListener {
    public CamdyImageView ivPic;
    public TextView tvTitle, tv_ok, tv_see_more;
    public ImageView ivLogo, icAvatar;
    public Context mContext;
    private View mContentView, mDialogView;
    /**
     * Set while the exit animation runs, so further dismiss calls during it return at once.
     */
    private boolean isDismissing;
    public String prewUrl;

    public UserLevelChangeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public UserLevelChangeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public UserLevelChangeDialog(Context context, String prewUrl) {
        super(context);
        mContext = context;
        this.prewUrl = prewUrl;
        init();
    }

    private void init() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.a_dialog_user_level_changed, null, false);
        setContentView(mContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);

        mDialogView = mContentView.findViewById(R.id.ll_dialog);
        // The close icon has its own listener, so the ClickThrottle check in onClick does not
        // apply to it.
        mContentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivLogo = mContentView.findViewById(R.id.dialog_logo);
        tvTitle = mContentView.findViewById(R.id.dialog_title);
        icAvatar = mContentView.findViewById(R.id.ic_avatar);
        ivPic = mContentView.findViewById(R.id.iv_pic);
        tv_see_more = mContentView.findViewById(R.id.tv_see_more);
        tv_ok = mContentView.findViewById(R.id.tv_ok);

        tv_see_more.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        UserInfoBean userInfoBean = SessionAndViewUtils.getRegisterBean(mContext).userInfo;

        RoomImageLoader.loadUrl(ivPic, prewUrl);
    }

    @Override
    public void dismiss() {
        dismiss(null);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat clicks, as reported by ClickThrottle, are ignored.
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        // OK closes the dialog. See-more starts the level screen with argument 0 and leaves the
        // dialog showing.
        if (view.equals(tv_ok)) {
            dismiss();
        } else if (view.equals(tv_see_more)) {
            Room_RoomPersonalLevelActivity.createActivity(mContext, 0);
        }
    }

    @Override
    public void setTitle(int title) {
        // Setting a title also makes the title view visible.
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // Showing is skipped if the dialog is already visible or the host Activity is finishing or
        // destroyed. For a non-Activity context, only the first check applies.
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

        // The dialog grows from 80% to full size around its centre with an overshoot, while fading
        // in over 200 ms.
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

        // The dialog shrinks back to 80% with an anticipate curve while fading out over the same
        // 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new AnticipateInterpolator());
        Animation scaleAndFadeAnim = DialogAnimations.scaleAndFade(mDialogView, scaleAnimation, 1f, 0f);
        scaleAndFadeAnim.setDuration(200);
        mContentView.startAnimation(scaleAndFadeAnim);
        // The actual dismissal and the optional runnable wait for the animation to end. The flag
        // is reset before super.dismiss so a later show can be dismissed again.
        scaleAndFadeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDismissing = false;
                UserLevelChangeDialog.super.dismiss();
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
