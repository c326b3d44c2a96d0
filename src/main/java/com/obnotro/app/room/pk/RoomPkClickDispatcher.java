/*
 * One click listener class serves three screens, with the int passed at construction picking the
 * handler. A value of 0 goes to BattleDialogIndia, 1 goes to RoomPkCloseDialog, and any other
 * value goes to Room_VerifyCode. Each handler receives the target and the clicked view.
 */
package com.obnotro.app.room.pk;

import android.view.View;

import com.obnotro.app.room.rook_pk.RoomPkCloseDialog;
import com.obnotro.app.room.sync.Room_VerifyCode;

public final /* synthetic */ class RoomPkClickDispatcher
implements View.OnClickListener {
    public final /* synthetic */ int type;
    /**
     * Cast on each click to the class chosen by type, and a mismatched pair throws
     * ClassCastException.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ RoomPkClickDispatcher(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        int n = this.type;
        if (n != 0) {
            if (n != 1) {
                Room_VerifyCode.onViewClicked((Room_VerifyCode)this.target, view);
                return;
            }
            RoomPkCloseDialog.onViewClicked((RoomPkCloseDialog)this.target, view);
            return;
        }
        BattleDialogIndia.onViewClicked((BattleDialogIndia)this.target, view);
    }
}
