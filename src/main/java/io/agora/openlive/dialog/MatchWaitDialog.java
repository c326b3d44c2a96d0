/*
 * Shows an avatar and nickname beside a circular progress bar that fills on its own and then
 * closes the dialog. show fades the content in and calls startProgress, which resets the bar to 0
 * and starts a Handler chain that adds 1 every 20 ms until the bar reads 100, then calls dismiss.
 * The exit fade ends by removing any pending tick and closing.
 */
package io.agora.openlive.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.dallavan.match.common.widget.RoundnessProgressBar;

import io.agora.openlive.R;

public class MatchWaitDialog extends Dialog implements View.OnClickListener {

    private RoundnessProgressBar mRoundProgressBar;
    /**
     * Message code used both for posting progress ticks and for removing them when the dialog
     * closes.
     */
    private static final int MSG_PROGRESS_UPDATE = 0x110;
    private String nickName;

    private String url;
    public ImageView mIvHead;
    public TextView mTvNickName;

    /**
     * url and nickName are stored before init, which loads the avatar and sets the name from them.
     */
    public MatchWaitDialog(Context context, String url, String nickName) {
        super(context);
        this.url = url;
        this.nickName = nickName;
        init();
    }


    public View mContentView;

    private void init() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_matchwait, null, false);
        setContentView(mContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancellable, so the finished progress run or an explicit dismiss are the only ways
        // to close it.
        setCancelable(false);
        mRoundProgressBar = mContentView.findViewById(R.id.progress);
        mIvHead = mContentView.findViewById(R.id.iv_head);

        mTvNickName = mContentView.findViewById(R.id.tv_nickname);

        ImageLoader.loadPicPlaceholder(mIvHead, url);
        mTvNickName.setText(nickName);

    }

    @Override
    public void dismiss() {
        dismiss(null);
    }

    @Override
    public void onClick(View v) {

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

        super.show();

        Animation bubbleScaleAnimation = new ScaleAnimation(0.80f, 1f,
                0.80f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        bubbleScaleAnimation.setDuration(200);

        Animation alphaAnimation = null;
        alphaAnimation = new AlphaAnimation(0.0f, 1f);
        alphaAnimation.setDuration(200);
        mContentView.startAnimation(alphaAnimation);

        // Each show restarts the bar from 0, so a reshown dialog waits the full time again.
        startProgress();
    }

    public void startProgress() {
        mRoundProgressBar.setVisibility(View.VISIBLE);
        mRoundProgressBar.setProgress(0);
        // The first tick is sent immediately; later ones follow every 20 ms.
        mHandler.sendEmptyMessage(MSG_PROGRESS_UPDATE);
    }


    private boolean isDismissing;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the dialog, which must have one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS_UPDATE:
                    int progress = mRoundProgressBar.getProgress();
                    mRoundProgressBar.setProgress(progress);
                    mRoundProgressBar.setProgress(progress+1);
                    // Reads the value back after the increment: from 0, the tick that sets 100 is
                    // the 100th, about 99 × 20 ms ≈ 2 s after startProgress, and it calls dismiss
                    // instead of scheduling another.
                    if (mRoundProgressBar.getProgress() < 100) {
                        mHandler.sendEmptyMessageDelayed(MSG_PROGRESS_UPDATE, 20);
                    } else {
                        // Closes through the animated path; if a caller's dismiss is already
                        // running, isDismissing makes this a no-op.
                        dismiss();
                    }
                    break;
            }

        }
    };

    /**
     * If not showing, it closes at once and runs postAction; otherwise the close waits for the 200
     * ms fade to finish.
     */
    public void dismiss(Runnable postAction) {
        if (isDismissing) return;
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
        // The fade on mContentView alone drives the close timing through its end callback.
        Animation alphaAnimation = new AlphaAnimation(1f, 0);
        alphaAnimation.setDuration(200);
        mContentView.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDismissing = false;
                // Removes a tick still queued when the caller closes before 100, so the chain
                // stops and cannot call dismiss on the closed dialog; ticks keep running during
                // the fade until then.
                mHandler.removeMessages(MSG_PROGRESS_UPDATE);
                // Calls Dialog's dismiss directly, since the override would route back into
                // dismiss(null).
                MatchWaitDialog.super.dismiss();
                if (postAction != null) {
                    postAction.run();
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
