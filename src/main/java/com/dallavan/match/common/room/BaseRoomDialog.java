package com.dallavan.match.common.room;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the room's dialogs: the layout is set when the dialog is built, so subclasses can find
 * their views in their constructors; afterInject() runs when the dialog is first shown.
 */
public abstract class BaseRoomDialog extends Dialog {
    public Context mContext;

    public BaseRoomDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getlayoutId());
    }

    /** The Java dialogs override this spelling, the Kotlin ones getLayoutId(). */
    public int getlayoutId() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    public void afterInject() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterInject();
    }
}
