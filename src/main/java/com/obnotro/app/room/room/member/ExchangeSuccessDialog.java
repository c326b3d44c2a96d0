/*
 * Bottom-anchored dialog confirming a finished conversion. It shows the coin amount it was given
 * and closes from either of its two buttons. The window fills the screen width, is 304dp tall, has
 * a transparent background and no dim behind it.
 */
package com.obnotro.app.room.room.member;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obnotro.app.room.R;

import app.image.DisplayUtils;

import app.logproducer.AppContextHolder;

public class ExchangeSuccessDialog extends Dialog {

    public View mContentView;
    private int coin;

    public ExchangeSuccessDialog(Context context, int coin) {
        super(context);
        // Stored before initView, which writes it into tv_coin.
        this.coin = coin;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so size and placement come from the window attributes set
        // below.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exchange_success, null, false);
        setContentView(mContentView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = DisplayUtils.dpToPx(AppContextHolder.appContext, 304);
        wlp.dimAmount = 0f;
        window.setAttributes(wlp);

        TextView tv_coin = findViewById(R.id.tv_coin);
        tv_coin.setText(String.valueOf(coin));
        // The confirm and back controls both just dismiss. Neither passes a result back.
        findViewById(R.id.cl_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
    }

    private void dialogDismiss() {
        this.dismiss();
    }

}
