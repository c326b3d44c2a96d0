/*
 * Asks the user to rate a named person, showing their avatar and five check boxes that act as a
 * score. Tapping box k checks boxes 0 through k and clears the rest; submit counts the checked
 * boxes in ll and hands that number to the positive listener, while cancel just calls the negative
 * listener. Neither button closes the dialog, so listeners must call dismiss. show scales and
 * fades the panel in, and dismiss plays the reverse before the real close, with isDismissing
 * blocking overlapping closes.
 */
package io.agora.openlive.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.media.session.DialogAnimations;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.ImageLoader;
import app.image.RtlUtils;
import app.storage.ClickThrottle;

import io.agora.openlive.R;

public class LikeScoreDialog extends Dialog implements View.OnClickListener {
    public TextView title;
    public TextView tv_cancel;
    public TextView tv_submit;
    public LinearLayout ll;
    private OnPositiveClickListener mOnPositiveClickListener;
    private OnNegativeClickListener mOnNegativeClickListener;
    private String name;
    private String url;

    /**
     * Only this constructor sets name and url, and it must do so before init, which reads both for
     * the title and avatar.
     */
    public LikeScoreDialog(Context context, String name, String url) {
        super(context);
        this.name = name;
        this.url = url;
        init();
    }

    public LikeScoreDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }


    public LikeScoreDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private View mDialogView;
    private View mContentView;

    private void init() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_likescore, null, false);
        setContentView(mContentView);
        // A transparent window background lets only the layout's own shapes show around the panel.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back key and outside taps cannot close it; only dismiss calls do.
        setCancelable(false);
        mDialogView = mContentView.findViewById(R.id.ll_dialog);
        tv_cancel = mContentView.findViewById(R.id.tv_cancel);
        tv_submit = mContentView.findViewById(R.id.tv_submit);
        title = mContentView.findViewById(R.id.title);
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll = mContentView.findViewById(R.id.ll);
        if (RtlUtils.isRtlLayout(getContext())) {
            title.setText(new StringBuilder("\u061f").append(name).append(" ")
                    .append(getContext().getResources().getString(R.string.rc_do_you_like)).toString());
        } else {
            title.setText(getContext().getResources().getString(R.string.rc_do_you_like) + " " + name + "?");
        }
        ImageView iv_avatar = mContentView.findViewById(R.id.iv_avatar);
        ImageLoader.loadPicPlaceholder(iv_avatar, url);
        CheckBox checkBox0 = mContentView.findViewById(R.id.checkbox0);
        CheckBox checkBox1 = mContentView.findViewById(R.id.checkbox1);
        CheckBox checkBox2 = mContentView.findViewById(R.id.checkbox2);
        CheckBox checkBox3 = mContentView.findViewById(R.id.checkbox3);
        CheckBox checkBox4 = mContentView.findViewById(R.id.checkbox4);
        // Each listener sets all five states explicitly, overriding the tapped box's own toggle,
        // which runs first, so tapping an already checked box leaves it checked and at least one
        // box stays checked after any tap. Example: tapping box 3 checks 0 to 3, clears 4, and
        // submit then reports 4.
        checkBox0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox0.setChecked(true);
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                checkBox4.setChecked(false);
            }
        });
        checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox0.setChecked(true);
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                checkBox4.setChecked(false);
            }
        });

        checkBox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox0.setChecked(true);
                checkBox1.setChecked(true);
                checkBox2.setChecked(true);
                checkBox3.setChecked(false);
                checkBox4.setChecked(false);
            }
        });

        checkBox3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox0.setChecked(true);
                checkBox1.setChecked(true);
                checkBox2.setChecked(true);
                checkBox3.setChecked(true);
                checkBox4.setChecked(false);
            }
        });

        checkBox4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox0.setChecked(true);
                checkBox1.setChecked(true);
                checkBox2.setChecked(true);
                checkBox3.setChecked(true);
                checkBox4.setChecked(true);
            }
        });

    }

    /**
     * Routes the plain dismiss, including one reached through cancel, into the guarded
     * dismiss(Runnable).
     */
    @Override
    public void dismiss() {
        dismiss(null);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickThrottle flags as rapid repeats are dropped before either button is
        // handled.
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        if (v.equals(tv_submit)) {
            int count = 0;
            // Counts checked children of ll at submit time; each child must be a CheckBox or the
            // cast throws, and with none checked the score is 0.
            for (int i = 0; i < ll.getChildCount(); ++i) {
                CheckBox ck = (CheckBox) ll.getChildAt(i);
                if (ck.isChecked()) {
                    count++;
                }
            }
            // With no positive listener set, submit does nothing and the dialog stays open.
            if (mOnPositiveClickListener != null) {
                mOnPositiveClickListener.onClick(count);
            }

        } else if (v.equals(tv_cancel)) {
            if (null != mOnNegativeClickListener) {
                mOnNegativeClickListener.onClick();
            }
        }
    }

    @Override
    public void show() {
        // Skip when already showing or when the host activity is finishing or destroyed
        if (isShowing()) {
            return;
        }

        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }

        if (getContext() instanceof Activity  && ((Activity) getContext()).isDestroyed()) {
            return;
        }

        // super.show runs first so the entrance animation starts on a view that is already in the
        // window.
        super.show();

        // Scales from 80% to full size about the view's center over 200 ms, mirrored by the shrink
        // in dismiss(Runnable).
        ScaleAnimation bubbleScaleAnimation = new ScaleAnimation(0.80f, 1f,
                0.80f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        bubbleScaleAnimation.setDuration(200);
        Animation alphaAnimation = DialogAnimations.scaleAndFade(mDialogView, bubbleScaleAnimation, 0.0f, 1f);
        alphaAnimation.setDuration(200);
        mContentView.startAnimation(alphaAnimation);
    }

    /**
     * True from the start of the exit animation until its end, so repeated dismiss calls during
     * those 200 ms return at once and the close and postAction run only once.
     */
    private boolean isDismissing;

    public void dismiss(Runnable postAction) {
        if (isDismissing) return;
        // Not showing: closes at once with no animation and runs postAction synchronously before
        // returning.
        if (!isShowing()) {
            super.dismiss();
            if (postAction != null) {
                postAction.run();
            }
            return;
        }
        isDismissing = true;
        ScaleAnimation bubbleScaleAnimation = new ScaleAnimation(1f, 0.80f,
                1f, 0.80f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        bubbleScaleAnimation.setDuration(200);
        Animation alphaAnimation = DialogAnimations.scaleAndFade(mDialogView, bubbleScaleAnimation, 1.0f, 0f);
        alphaAnimation.setDuration(200);
        mContentView.startAnimation(alphaAnimation);

        // The listener is attached just after startAnimation; the animation runs on later frames,
        // so onAnimationEnd still reaches it.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is cleared first so a later show and dismiss on this same dialog work
                // again.
                isDismissing = false;
                // Calls Dialog's dismiss directly; going through the override would re-enter
                // dismiss(null) and, with the flag cleared and the dialog still showing, start the
                // exit animation again.
                LikeScoreDialog.super.dismiss();
                if (postAction != null) {
                    postAction.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setOnNegativeClickListener(OnNegativeClickListener onNegativeClickListener) {
        this.mOnNegativeClickListener = onNegativeClickListener;
    }

    public void setOnPositiveClickListener(OnPositiveClickListener onPositiveClickListener) {
        this.mOnPositiveClickListener = onPositiveClickListener;
    }

    /**
     * Receives the number of checked boxes counted at submit.
     */
    public interface OnPositiveClickListener {
        void onClick(int score);
    }

    public interface OnNegativeClickListener {
        void onClick();
    }
}
