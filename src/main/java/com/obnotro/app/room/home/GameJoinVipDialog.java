/*
 * Bare platform dialog; construction only passes the context on, and clicks do nothing.
 */
package com.obnotro.app.room.home;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class GameJoinVipDialog extends Dialog implements View.OnClickListener {


    public GameJoinVipDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {

    }
}
