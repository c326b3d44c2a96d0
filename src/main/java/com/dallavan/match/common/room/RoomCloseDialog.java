package com.dallavan.match.common.room;

import android.app.Dialog;
import android.content.Context;

/** The room's close dialog; the room screen only dismisses it when it leaves. */
public class RoomCloseDialog extends Dialog {

    public RoomCloseDialog(Context context) {
        super(context);
    }
}
