/*
 * Drives a resend countdown on a TextView: each tick disables the view and shows the seconds left,
 * and the finish restores the label and clickability; start() must be called to begin.
 */
package com.valmelor.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SendSmsTimerUtils extends CountDownTimer{
    private TextView mTextView;
    public SendSmsTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onFinish() {
        //计时结束
        mTextView.setText("Get OTP");
        mTextView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //计时过程
        mTextView.setClickable(false); //防止重复点击
        // Integer division truncates, so 59,500 ms remaining shows as 59s.
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }
}
