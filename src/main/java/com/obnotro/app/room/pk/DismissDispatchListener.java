/*
 * Routes a dialog's dismiss event to one of two handlers, chosen by an int fixed at construction.
 * A value of 0 hands the event to BattleDialogIndia. Any other value stops and clears the
 * countdown timer of a BadgeDetailDialog target.
 */
package com.obnotro.app.room.pk;

import android.content.DialogInterface;
import android.os.CountDownTimer;

import dialog.BaseDialog;

import kotlin.jvm.internal.Intrinsics;

import yiha.badge.call.impl.BadgeDetailDialog;

public final /* synthetic */ class DismissDispatchListener
implements DialogInterface.OnDismissListener {
    /**
     * Selects the branch in onDismiss, and target must be of the matching class, or the cast there
     * throws ClassCastException.
     */
    public final /* synthetic */ int type;
    public final /* synthetic */ BaseDialog target;

    public /* synthetic */ DismissDispatchListener(BaseDialog dialog, int n) {
        this.type = n;
        this.target = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int n = this.type;
        if (n != 0) {
            BadgeDetailDialog badgeDetailDialog = (BadgeDetailDialog)this.target;
            n = BadgeDetailDialog.DEFAULT_POSITION;
            Intrinsics.checkNotNull(badgeDetailDialog, "this$0");
            CountDownTimer countDownTimer = badgeDetailDialog.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The field is set to null even when no timer existed, so the dialog holds no timer
            // reference once it is dismissed.
            badgeDetailDialog.countDownTimer = null;
            return;
        }
        BattleDialogIndia.onDialogDismissed((BattleDialogIndia)this.target, dialogInterface);
    }
}
