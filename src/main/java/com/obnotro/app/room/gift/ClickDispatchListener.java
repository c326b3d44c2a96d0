/*
 * Routes a view click to one of seven static onViewClicked handlers, selected by the integer type
 * fixed at construction. The target is cast to the class that matches that type, so the pair
 * passed to the constructor must agree or onClick throws ClassCastException. Types 0 to 5 each
 * have their own handler, and any other value falls through to the last one.
 */
package com.obnotro.app.room.gift;

import android.view.View;

import com.obnotro.app.room.pk.BattleDialogIndia;
import com.obnotro.app.room.rook_pk.RoomPkCloseDialog;
import com.obnotro.app.room.rook_pk.ui.ChooseRoomPop;
import com.obnotro.app.room.room.chat.ApplyMicroFansDialog;
import com.obnotro.app.room.room.chat.SendFansGiftSuccessDialog;
import com.obnotro.app.room.room.main.StarAndTargetFragmentDialog;

public final class ClickDispatchListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    /**
     * The target object comes first and the selector second, the reverse of the field order above.
     */
    public ClickDispatchListener(Object obj, int id2) {
        this.type = id2;
        this.target = obj;
    }

    @Override public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Room_GiftPopView.onViewClicked((Room_GiftPopView) this.target, view);
                return;
            }
            case 1: {
                BattleDialogIndia.onViewClicked((BattleDialogIndia) this.target, view);
                return;
            }
            case 2: {
                RoomPkCloseDialog.onViewClicked((RoomPkCloseDialog) this.target, view);
                return;
            }
            case 3: {
                ChooseRoomPop.onViewClicked((ChooseRoomPop) this.target, view);
                return;
            }
            case 4: {
                ApplyMicroFansDialog.onViewClicked((ApplyMicroFansDialog) this.target, view);
                return;
            }
            case 5: {
                SendFansGiftSuccessDialog.onViewClicked((SendFansGiftSuccessDialog) this.target, view);
                return;
            }
        }
        // Reached for every type outside 0 to 5, so an unexpected selector sends the click here
        // rather than being ignored.
        StarAndTargetFragmentDialog.onViewClicked((StarAndTargetFragmentDialog) this.target, view);
    }
}
