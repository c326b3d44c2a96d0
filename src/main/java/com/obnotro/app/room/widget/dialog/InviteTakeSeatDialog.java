package com.obnotro.app.room.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.obnotro.app.room.R;

/** Asks a listener in the room, some time after entering, to take a seat; "take mic" runs the given action. */
public class InviteTakeSeatDialog extends AlertDialog {

    public InviteTakeSeatDialog(Activity activity, Runnable onTakeSeat) {
        super(activity);
        setMessage(activity.getString(R.string.str_join_mic));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.str_take_mic), (dialog, which) -> {
            dialog.dismiss();
            onTakeSeat.run();
        });
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.str_cancel), (dialog, which) -> dialog.dismiss());
    }
}
