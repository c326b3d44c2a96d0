/*
 * Dialog click listener that passes a stored target to a static handler chosen by mode. The target
 * must match that mode's type: a RoomPkWaitingPop for mode 0, an EditFanBadgeActivity otherwise. A
 * mismatched target fails with a ClassCastException at click time.
 */
package com.obnotro.app.room.rook_pk.ui;

import android.content.DialogInterface;

import com.obnotro.app.room.room.EditFanBadgeActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public DialogClickListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                RoomPkWaitingPop.onMatchQuitConfirmed((RoomPkWaitingPop) this.target, dialogInterface, which);
                return;
            default:
                EditFanBadgeActivity.onLeaveConfirmed((EditFanBadgeActivity) this.target, dialogInterface, which);
                return;
        }
    }

    public final int mode;
    public final Object target;
}
