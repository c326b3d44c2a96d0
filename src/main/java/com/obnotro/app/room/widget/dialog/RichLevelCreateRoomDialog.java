package com.obnotro.app.room.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallavan.match.common.user.AppConfigLookup;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.create.CreateNewRoomActivity;

import dialog.BaseDialog;

/**
 * Shown where no room can be opened for the user: with levelTooLow the user's rich level is under
 * the "richlevel_useranchor" threshold, and OK closes it; otherwise the user has no room yet, and OK
 * opens the create-room screen.
 */
public class RichLevelCreateRoomDialog extends BaseDialog {
    private final boolean levelTooLow;

    public RichLevelCreateRoomDialog(Context context, boolean levelTooLow) {
        super(context, true);
        this.levelTooLow = levelTooLow;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rich_level_create_room;
    }

    @Override
    public void afterInject() {
        TextView content = findViewById(R.id.tv_content);
        if (levelTooLow) {
            // The level is a number (%1$d); it stays 3 when the config value is none, as in createTamiUserAnchor.
            int level = 3;
            try {
                level = Integer.parseInt(AppConfigLookup.getConfigValue("richlevel_useranchor"));
            } catch (NumberFormatException notSet) {
                // Keep the default.
            }
            content.setText(String.format(mContext.getString(R.string.str_you_rich_leve_some), level));
        } else {
            content.setText(R.string.str_create_room_desc);
        }
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (!levelTooLow) {
                    mContext.startActivity(new Intent(mContext, CreateNewRoomActivity.class));
                }
            }
        });
    }
}
