/*
 * Shows a countdown dialog whose claim button stays disabled until the seconds given through
 * getData run out. getData must be called before the dialog is created, because onCreateDialog
 * inflates the layout and initView at once shows leftTime and schedules update_thread on handler
 * one second later. Each tick decrements leftTime and reposts itself until the value drops below
 * zero. It then enables the button and sends a message to handlerStop, which zeroes leftTime and
 * drops pending ticks. onDestroy also removes the ticks, so none runs against the binding after
 * the dialog is gone.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.databinding.GetFreeCardDialogLayoutBinding;

import ui.ThemedDialog;

import base.DialogTags;

public class GetFreeCardDialog extends DialogTags {
    private GetFreeCardDialogLayoutBinding binding;

    private DialogListener listener;

    /**
     * Seconds remaining, counted down in place by update_thread; it ends at 0 once the countdown
     * finishes or the dialog is destroyed.
     */
    private long leftTime = 0;

    public Handler handler = new Handler();
    // Counts down once a second; when time is up the button is enabled and the countdown stops
    public Runnable update_thread = new Runnable() {
        @Override
        public void run() {
            leftTime--;
            // With leftTime 3, the ticks show 02, 01 and 00, and the fourth tick reaches -1. The
            // button is therefore enabled leftTime + 1 seconds after initView, or after one second
            // with the default of 0.
            if (leftTime >= 0) {
                formatLongToTimeStr(leftTime);
                handler.postDelayed(this, 1000);
            } else {
                binding.getCard.setBackgroundResource(2131233341);
                binding.getCard.setEnabled(true);
                Message message = new Message();
                message.what = 1;
                handlerStop.sendMessage(message);
            }
        }
    };

    private void initView() {
        binding.getCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.confirm();

                }
                // Dismisses whether or not a listener was set.
                dismiss();
            }
        });

        // Starts disabled; only the final countdown tick enables it.
        binding.getCard.setEnabled(false);
        formatLongToTimeStr(leftTime);
        handler.postDelayed(update_thread, 1000);

    }

    /**
     * Handles only message code 1, which update_thread sends; any other code is ignored.
     */
    public final Handler handlerStop = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    leftTime = 0;
                    handler.removeCallbacks(update_thread);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // Splits the remaining seconds and shows the minute and second parts with two digits
    public void formatLongToTimeStr(Long totalSeconds) {
        // Example: 3725 seconds gives day 0, hour 1, minute 62 - 60 = 2 and second 3725 - 3600 -
        // 120 = 5, shown as 02 and 05. Days and hours are computed only to strip them out and are
        // not displayed.
        long day = totalSeconds / (60 * 60 * 24);
        long hour = (totalSeconds / (60 * 60)) - (day * 24);
        long minute = (totalSeconds / 60) - (day * 24 * 60) - (hour * 60);
        long second = totalSeconds - (day * 24 * 60 * 60) - (hour * 60 * 60) - (minute * 60);

        if (String.valueOf(minute).length() < 2) {
            binding.minutesTv.setText("0" + minute);
        } else {
            binding.minutesTv.setText("" + minute);
        }

        if (String.valueOf(second).length() < 2) {
            binding.secondsTv.setText("0" + second);
        } else {
            binding.secondsTv.setText("" + second);
        }
    }


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new ThemedDialog(getContext(), 2131952266);
        dialog.setContentView((binding = GetFreeCardDialogLayoutBinding.inflate(LayoutInflater.from(getContext()))).getRoot());
        initView();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        leftTime = 0;
        // Stops the countdown so no tick fires after destroy.
        handler.removeCallbacks(update_thread);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Fixed at 320dp wide; the height wraps the content.
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(), 320), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Sets the starting seconds. Call it before showing, since initView reads the value once when
     * the dialog is created.
     */
    public void getData(long leftTime) {
        this.leftTime = leftTime;
    }

    public interface DialogListener {
        void confirm();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

}
