/*
 * Bottom dialog for starting the room timer. On creation it binds its views and requests the
 * available lengths, which CalculateTimeCallback turns into the three-column grid and
 * selectedTime. Separate listeners read this dialog's public fields to show the rules and to
 * submit the start request.
 */
package com.app.activitylib.calculate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.R;
import com.app.activitylib.bean.CalTimeBean;
import com.dallavan.match.common.user.BaseAo;
import com.dallavan.match.common.user.BusinessAo;

import adapter.CalTimeAdapter;
import api.ApiProvider;
import app.network.BaseCallProxy;

/**
 * 计时计时开关
 */
public final class CalculateTimeDialog extends Dialog {
    public Context context;
    /**
     * The caller sets this before show, and StartClickListener casts it to SwitchCallback.
     */
    public CalculateCallback callback;
    public CalTimeAdapter adapter;
    /**
     * Stays null until the server answers, then holds the first or the tapped entry; the start
     * listener ignores taps while it is null.
     */
    public CalTimeBean selectedTime;


    public CalculateTimeDialog(Context context) {
        super(context, R.style.bottom_dialog);
        this.context = context;
    }

    public ImageView closeButton;
    public RecyclerView timeList;
    public TextView startButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calculate_time);
        closeButton = findViewById(R.id.calculate_mode_close);
        timeList = findViewById(R.id.calculate_mode_rv);
        startButton = findViewById(R.id.calculate_mode_start);

        // The view with the close id opens the rules overlay instead of dismissing the dialog.
        closeButton.setOnClickListener(new RulesClickListener(this));

        startButton.setOnClickListener(new StartClickListener(this));

        timeList.setLayoutManager(new GridLayoutManager(context, 3));


        // The views are bound before the request, since the callback sets the adapter on timeList.
        BusinessAo<BaseAo> request = new BusinessAo<>();
        request.business = new BaseAo();
        BaseCallProxy.RequestBuilder.of(ApiProvider.getInstance().getCalTimes(request), new CalculateTimeCallback(this)).execute();
    }

    @Override
    public final void show() {
        if (this.isShowing()) return;
        try {
            // super.show runs onCreate on first display, so the request fires then; the window is
            // set up afterwards with no dim, full width, content height and bottom gravity.
            super.show();
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.dimAmount = 0.0F;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                window.setGravity(Gravity.BOTTOM);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
