/*
 * Shows a fixed-width matching dialog with the matched anchor's name, a circular avatar and a
 * progress bar. The bar fills from 0 to 100 in steps of 10, one step every 100 ms, and reaching
 * 100 calls the listener's confirm. getData and setListener have to be called before the dialog
 * starts. The view binding is created in onCreateDialog and later read by initView and the
 * handler, so that creation has to happen first. onStop cancels pending ticks but keeps mProgress,
 * so a restarted dialog resumes from where it stopped.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.DialogTags;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmelor.MYApplication;
import com.valmelor.data.bean.MatchAnchorBean;
import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.MatchLikeDialogLayoutBinding;

import ui.ThemedDialog;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * 匹配界面
 */
public class MatchLikeDialog extends DialogTags {
    /**
     * Message "what" value for the progress tick, used both to post ticks and to cancel them.
     */
    private static final int PROGRESS_TIME = 256;
    private MatchLikeDialogLayoutBinding binding;
    private MatchAnchorBean mBean;
    private int mProgress = 0;
    private DialogListener listener;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case PROGRESS_TIME:
                    // Worked trace: the first tick runs at once and gives 10, each later tick
                    // comes 100 ms after the previous one, and the tenth, about 900 ms in, reaches
                    // 100 and confirms, so the bar never shows more than 90.
                    mProgress = mProgress + 10;
                    if (mProgress >= 100) {
                        handler.removeMessages(PROGRESS_TIME);
                        // The dialog does not dismiss itself here, and a listener must already be
                        // set by this point.
                        listener.confirm();
                    } else {
                        // Each tick schedules exactly one successor, so the timer keeps running
                        // until the limit is reached or onStop removes the queued message.
                        handler.sendEmptyMessageDelayed(PROGRESS_TIME, 100);
                        binding.progressView.setProgress(mProgress);
                    }
                    break;
            }
        }
    };

    private void initView() {
        // Without getData, or with empty strings, the name and avatar keep whatever the layout
        // shows by default.
        if (mBean != null) {
            if (!TextUtils.isEmpty(mBean.getLinkName())) {
                binding.name.setText(mBean.getLinkName());
            }
            if (!TextUtils.isEmpty(mBean.getLinKPortraitUrl())) {
                // Glide is bound to the application context, so the load follows the app's
                // lifecycle rather than the dialog's.
                Glide.with(MYApplication.getAppContext())
                        .load(mBean.getLinKPortraitUrl())
                        .apply(new RequestOptions().circleCrop())
                        .into(binding.heand);
            }
        }

        // Sends the first tick with no delay unless progress has already finished. Later ticks
        // are queued by the handler itself.
        if (mProgress < 100) {
            handler.sendEmptyMessage(PROGRESS_TIME);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ThemedDialog builder = new ThemedDialog(getContext(), R.style.VideoGuideVoicePkDialog);
        binding = MatchLikeDialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
        builder.setContentView(binding.getRoot());
        return builder;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width is fixed at 300 dp converted to pixels, and height wraps the content; the
            // window is only available once the dialog exists.
            dialog.getWindow().setLayout(
                    UIUtils.dp2px(getContext(), 300.0),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeMessages(PROGRESS_TIME);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void getData(MatchAnchorBean bean) {
        mBean = bean;
    }

    public interface DialogListener {
        void confirm();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies empty creation extras, so view-model factories receive no default arguments
        // from this dialog.
        return CreationExtras.Empty.INSTANCE;
    }
}
