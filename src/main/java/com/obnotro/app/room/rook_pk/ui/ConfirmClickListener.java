/*
 * Dialog click listener that routes a click to a static handler chosen by mode. Mode 0 goes to
 * RoomPkWaitingPop.onNopeClicked and any other value to EditFanBadgeActivity.onStayDismissed.
 */
package com.obnotro.app.room.rook_pk.ui;

import android.content.DialogInterface;

import com.obnotro.app.room.room.EditFanBadgeActivity;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * These instances hold no per-dialog state, so each one can be shared across every dialog of
     * its kind.
     */
    public static final ConfirmClickListener INSTANCE_BADGE = new ConfirmClickListener(1);
    public static final ConfirmClickListener INSTANCE_WAITING = new ConfirmClickListener(0);

    public ConfirmClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                RoomPkWaitingPop.onNopeClicked(dialogInterface, which);
                return;
            default:
                EditFanBadgeActivity.onStayDismissed(dialogInterface, which);
                return;
        }
    }

    public final int mode;
}
