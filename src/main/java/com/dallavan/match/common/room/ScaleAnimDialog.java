/*
 * Non-cancelable dialog built from the home_dialog layout with a logo, title, description and two
 * buttons. show() scales the layout up from 0.8 with overshoot, and dismiss() scales it back down
 * and only closes the window when DismissAnimationListener reports the end, while the dismissing
 * flag ignores repeat calls. Button taps pass ClickThrottle and go to the optional start and end
 * listeners; the buttons do not close the dialog themselves.
 */
package com.dallavan.match.common.room;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import app.storage.ClickThrottle;

import com.dallavan.match.common.R;

public final class ScaleAnimDialog extends Dialog implements View.OnClickListener  {

    public StartClickListener startClickListener;
    public EndClickListener endClickListener;

    public View dialogLayout;
    public View contentView;
    public ImageView ivLogo;
    public TextView tvTitle;
    public TextView tvDesc;
    public TextView tvStart;
    public TextView tvEnd;
    /**
     * True from dismiss() until the exit animation ends; show() and DismissAnimationListener clear
     * it.
     */
    public boolean dismissing;

    public ScaleAnimDialog(Context context) {
        super(context);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.home_dialog, null, false);
        setContentView(contentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close it; only dismiss() does.
        setCancelable(false);

        dialogLayout = contentView.findViewById(R.id.ll_dialog);
        ivLogo = (ImageView) contentView.findViewById(R.id.dialog_logo);
        tvTitle = (TextView) contentView.findViewById(R.id.dialog_title);
        tvDesc = (TextView) contentView.findViewById(R.id.dialog_des);
        tvStart = (TextView) contentView.findViewById(R.id.dialog_button_start);
        tvEnd = (TextView) contentView.findViewById(R.id.dialog_button_end);
        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);


    }

    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        // Showing is skipped for a finishing or destroyed Activity; a non-Activity context skips
        // both checks.
        if (getContext() instanceof Activity) {
            if (((Activity)getContext()).isFinishing()) {
                return;
            }
        }

        if (getContext() instanceof Activity) {
            if (((Activity)getContext()).isDestroyed()) {
                return;
            }
        }
        dismissing = false;
        super.show();
        // Scales from 0.8 to 1.0 around the centre (pivots 0.5 relative to self);
        // OvershootInterpolator passes 1.0 briefly before settling.
        ScaleAnimation scaleAnim = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(200);
        scaleAnim.setInterpolator(new OvershootInterpolator());
        // scaleAnim and alpha bounds 0 and 1 go to DialogAnimations.scaleAndFade, whose result
        // runs on contentView for 200 ms.
        Animation animSet = DialogAnimations.scaleAndFade(dialogLayout, scaleAnim, 0.0f, 1.0f);
        animSet.setDuration(200);
        contentView.startAnimation(animSet);
    }

    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        // Reverse of show: 1.0 down to 0.8 about the centre, with AnticipateInterpolator going
        // slightly past 1.0 first.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(200);
        scaleAnim.setInterpolator(new AnticipateInterpolator());
        Animation animSet = DialogAnimations.scaleAndFade(dialogLayout, scaleAnim, 1.0f, 0.0f);
        animSet.setDuration(200);
        contentView.startAnimation(animSet);
        // Attaching the listener after startAnimation still catches the end, because the animation
        // only begins on the next draw pass.
        animSet.setAnimationListener(new DismissAnimationListener(this));
    }

    /**
     * Bypasses the animated override to close the window for real; DismissAnimationListener calls
     * it.
     */
    void dismissAfterAnimation() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        if (v.equals(tvStart)) {
            // A button whose listener is null ignores the tap.
            if (startClickListener != null) {
                startClickListener.onClick();
            }
        } else if (v.equals(tvEnd)) {
            if (endClickListener != null) {
                endClickListener.onClick();
            }
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Only the int overload is overridden, so setTitle(CharSequence) still goes to the
        // Dialog's window title rather than tvTitle.
        tvTitle.setText(titleId);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public interface StartClickListener{
        public void onClick();
    }
    public interface EndClickListener{
        public void onClick();
    }
}
