/*
 * A non-cancelable result dialog for a lucky-coins red packet. A non-null info shows the win state
 * with the amount won. A null info shows the lose state, and its text is picked by resultCode.
 * show() ignores repeat calls and sizes the window after it appears, and only the ok or close
 * buttons dismiss it.
 */
package com.app.activitylib.coins;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activitylib.R;
import com.dallavan.match.message.pojo.LuckyCoinsInfo;

public final class LuckyCoinsRewardDialog extends Dialog {

    public Context context;
    public LuckyCoinsInfo info;
    /**
     * Only read when info is null, to choose between the two failure texts.
     */
    public int resultCode;

    public LuckyCoinsRewardDialog(Context context, LuckyCoinsInfo info, int resultCode) {
        super(context, R.style.app_custom_dialog);
        this.context = context;
        this.info = info;
        this.resultCode = resultCode;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.lucky_coins_tips_layout);
        // Back presses and outside taps are both blocked, so the ok and close buttons are the only
        // ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        final TextView title = (TextView) findViewById(R.id.coins_tips_title);
        ImageView close = (ImageView) findViewById(R.id.coins_tips_close);
        ImageView state = (ImageView) findViewById(R.id.coins_tips_state);
        TextView descLose = (TextView) findViewById(R.id.coins_tips_desc_lose);
        LinearLayout descWin = (LinearLayout) findViewById(R.id.coins_tips_desc_win);
        TextView ok = (TextView) findViewById(R.id.coins_tips_ok);
        // A present info is taken as a win, whatever its amount.
        if (info != null) {
            title.setText(context.getString(R.string.lucky_coins_con));
            state.setImageResource(R.drawable.coins_tips_win);
            descWin.setVisibility(View.VISIBLE);
            descLose.setVisibility(View.GONE);
            TextView winNum = (TextView) findViewById(R.id.coins_tips_desc_win_num);
            // The amount is shown as its plain decimal text, with no formatting.
            winNum.setText(String.valueOf(info.redPacketAmount));
        } else {
            title.setText(context.getString(R.string.lucky_coins_sorry));
            state.setImageResource(R.drawable.coins_tips_lose);
            descWin.setVisibility(View.GONE);
            descLose.setVisibility(View.VISIBLE);
            // 根据结果码选择失败提示
            descLose.setText(resultCode == 3015049 ? context.getString(R.string.lucky_coins_no) : context.getString(R.string.lucky_coins_slow));
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public final void show() {
        // Returns early so that a second call cannot show the dialog twice or resize it again.
        if (isShowing()) {
            return;
        }
        // Any exception raised while showing or sizing is printed and swallowed, so the caller
        // never sees it.
        try {
            super.show();
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // The width is 80% of the display width, cut to an int: a 1080-pixel screen gives
                // 864. The height wraps the content.
                params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
