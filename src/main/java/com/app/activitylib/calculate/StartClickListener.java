/*
 * Sends the timer start request when the user confirms the selected length in the dialog.
 */
package com.app.activitylib.calculate;

import android.view.View;

import com.app.activitylib.SwitchCallback;
import com.app.activitylib.bean.CalTimeBean;

import room.RoomInfo;

public final class StartClickListener implements View.OnClickListener {
    public final CalculateTimeDialog dialog;

    public StartClickListener(CalculateTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.selectedTime == null) return;
        // The dialog is dismissed before the request; here the callback must be a SwitchCallback
        // and manager.roomInfo must be non-null.
        dialog.dismiss();
        SwitchCallback switchCallback = (SwitchCallback) dialog.callback;
        CalTimeBean selectedTime = dialog.selectedTime;
        SwitchAo ao = new SwitchAo();
        RoomInfo roomInfo = switchCallback.manager.roomInfo;
        ao.roomId = roomInfo.roomId;
        ao.userId = roomInfo.userId;
        ao.state = 1;
        // Only mode-1 entries send a length, such as 300 seconds; the mode-0 entry leaves
        // counterTime at 0.
        if (selectedTime != null && selectedTime.getMode() == 1) {
            ao.counterTime = selectedTime.getSeconds();
        }
        switchCallback.manager.submitSwitch(ao);
    }
}
