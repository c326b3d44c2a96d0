package com.obnotro.app.room.room.chat;

import android.view.View;

import com.obnotro.app.room.room.create.CreateRoomActivity;
import com.obnotro.app.room.widget.RoomTypeDialog;

import yiha.badge.call.impl.BadgeRewardDialog;

/**
 * 每一个click函数的逻辑，分开去实现
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must match kind: 0 an ApplyMicroFansDialog, 1 a CreateRoomActivity, 2 a
     * RoomTypeDialog. Any other kind casts it to BadgeRewardDialog, and a mismatch fails with
     * ClassCastException on click. Kinds 0, 2 and the default close their dialog.
     */
    public ClickDispatcher(Object it, int kind) {

        this.kind = kind;
        this.target = it;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                ((ApplyMicroFansDialog) this.target).dismiss();
                break;
            case 1:
                CreateRoomActivity.handleBackClick((CreateRoomActivity) this.target, it);
                break;
            case 2:
                ((RoomTypeDialog) this.target).dismiss();
                break;
            default:
                ((BadgeRewardDialog) this.target).dismiss();
        }

    }
}
