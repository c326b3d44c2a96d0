package com.obnotro.app.room.room.micropop;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The room's guide popup window; its content and size are set by the caller.
 */
public class YihaPopupWindow extends PopupWindow {
    public YihaPopupWindow(Context context) {
        super(context);
    }
}
