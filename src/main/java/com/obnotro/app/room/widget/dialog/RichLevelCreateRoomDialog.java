package com.obnotro.app.room.widget.dialog;

import android.content.Context;

import com.obnotro.app.room.R;

import dialog.BaseDialog;

/** Tells a user whose rich level is below the config's richlevel_useranchor that they can't create a room yet. */
public class RichLevelCreateRoomDialog extends BaseDialog {

    public RichLevelCreateRoomDialog(Context context, boolean canceledOnTouchOutside) {
        super(context, canceledOnTouchOutside);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rich_level_create_room;
    }

    @Override
    public void afterInject() {
        findViewById(R.id.rich_level_ok).setOnClickListener(v -> dismiss());
    }
}
