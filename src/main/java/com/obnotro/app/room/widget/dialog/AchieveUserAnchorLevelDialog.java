/*
 * Fills the dialog's layout from the stored CreateRoomLevelMsg: the avatar through ImageLoader
 * with a placeholder, the nickname, and the grade formatted into a string resource. The OK button
 * only closes the dialog.
 */
package com.obnotro.app.room.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavan.match.message.pojo.CreateRoomLevelMsg;
import com.obnotro.app.room.R;

import app.image.ImageLoader;
import dialog.BaseDialog;

/** Tells a user that they have reached the anchor level of a CreateRoomLevelMsg. */
public class AchieveUserAnchorLevelDialog extends BaseDialog {
    private final CreateRoomLevelMsg levelMsg;

    public AchieveUserAnchorLevelDialog(Context context, CreateRoomLevelMsg levelMsg) {
        super(context);
        this.levelMsg = levelMsg;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_achieve_user_anchor_level;
    }

    @Override
    public void afterInject() {
        // Reads the message given to the constructor. Its grade is the format argument of
        // str_achieve_anchor_level.
        ImageLoader.loadPicPlaceholder((ImageView) findViewById(R.id.achieve_level_avatar), levelMsg.headImg);
        ((TextView) findViewById(R.id.achieve_level_name)).setText(levelMsg.nickname);
        ((TextView) findViewById(R.id.achieve_level_grade)).setText(mContext.getString(R.string.str_achieve_anchor_level, levelMsg.grade));
        findViewById(R.id.achieve_level_ok).setOnClickListener(v -> dismiss());
    }
}
