/*
 * A bottom popup hosts a PkTimePicker with a confirm button and a cancel button. Confirm dismisses
 * the popup and passes the picker's current label to the listener. Cancel only dismisses.
 */
package com.obnotro.app.room.pk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallavan.match.common.room.BottomPopupWindow;
import com.obnotro.app.room.R;

public class PkTimePop extends BottomPopupWindow {
    private PkTimePicker pkTimePicker;
    private TextView tv_define;
    private OnSelectTimeListener onSelectTimeListener;

    public PkTimePop(Context context) {
        super(context);
    }

    @Override
    public void afterInit(View v) {
        pkTimePicker = v.findViewById(R.id.pk_time_picker);
        tv_define = v.findViewById(R.id.pk_time_pop_define);
        // Confirm always closes the popup, whether or not a listener or time is present.
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Null when the wheel never fired a selection and no default was set. In that case
                // nothing is reported even though the popup closes.
                String time = pkTimePicker.getSelectTime();
                if (onSelectTimeListener != null && time != null) {
                    onSelectTimeListener.selectTime(time);
                }
            }
        });
        v.findViewById(R.id.pk_time_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pk_time_choose_layout;
    }


    public void setOnSelectTimeListener(OnSelectTimeListener onSelectTimeListener) {
        this.onSelectTimeListener = onSelectTimeListener;
    }

    /**
     * Receives the duration as the picker's display label, for example "3 Mins".
     */
    public interface OnSelectTimeListener {
        void selectTime(String time);
    }

}
