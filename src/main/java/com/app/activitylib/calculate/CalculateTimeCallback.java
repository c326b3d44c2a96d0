/*
 * Fills the timer dialog's grid from the server's list of lengths and preselects the first entry;
 * on error it shows the server message as a toast.
 */
package com.app.activitylib.calculate;

import com.app.activitylib.bean.CalTimeBean;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.ArrayList;
import java.util.List;

import adapter.CalTimeAdapter;

public class CalculateTimeCallback extends RetrofitCallback<List<CalTimeBean>> {
    public final CalculateTimeDialog dialog;

    public CalculateTimeCallback(CalculateTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(List<CalTimeBean> calTimeBeans) {
        // A null list leaves the dialog with no adapter and no selection, so the start button does
        // nothing.
        if (calTimeBeans == null) {
            return;
        }
        ArrayList<CalTimeBean> data = new ArrayList<>();
        for (int i = 0; i < calTimeBeans.size(); i++) {
            data.add(i, new CalTimeBean(calTimeBeans.get(i).getSeconds(), 1));
        }
        // For example, lengths 60 and 300 give three entries: 60 and 300 in mode 1, then
        // Integer.MAX_VALUE in mode 0; an empty list gives only the mode-0 entry.
        data.add(new CalTimeBean(Integer.MAX_VALUE, 0));
        // Preselecting the first entry lets start work without a tap.
        dialog.selectedTime = data.get(0);
        dialog.adapter = new CalTimeAdapter(dialog.context, data);
        dialog.timeList.setAdapter(dialog.adapter);
        dialog.adapter.listener = new CalTimeAdapter.TimeSelectListener() {
            @Override
            public void onTimeSelect(CalTimeBean timeBean) {
                dialog.selectedTime = timeBean;
            }
        };
    }

    @Override
    public void onError(int errorCode, String msg) {
        super.onError(errorCode, msg);
        ToastUtils.showAppNotificationToast(msg);
    }
}
