/*
 * Forwards a click to one of seven handlers selected by an int fixed at construction. The stored
 * target is cast to that handler's class and passed along with the clicked view.
 */
package com.obnotro.app.room.pk;

import android.view.View;

import com.obnotro.app.room.rook_pk.RoomPkIntroduceDialog;
import com.obnotro.app.room.room.chat.FansListDialog;
import com.obnotro.app.room.room.create.CreateRoomActivity;
import com.obnotro.app.room.room.main.WeelyStarGirlFragment;
import com.obnotro.app.room.widget.InvitePrivateVideoDialog;
import com.obnotro.app.room.widget.dialog.RoomCustomDialog;

public final /* synthetic */ class RoomPkIntroClickDispatcher
implements View.OnClickListener {
    public final /* synthetic */ int type;
    public final /* synthetic */ Object target;

    public /* synthetic */ RoomPkIntroClickDispatcher(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Values 1 to 5 each return from their own case. 0 falls out of the switch to the
        // BattleDialogIndia call below, and every value not listed, including negatives, goes to
        // RoomCustomDialog.
        switch (this.type) {
            default: {
                RoomCustomDialog.onViewClicked((RoomCustomDialog)this.target, view);
                return;
            }
            case 5: {
                ((InvitePrivateVideoDialog)this.target).onClick(view);
                return;
            }
            case 4: {
                WeelyStarGirlFragment.onViewClicked((WeelyStarGirlFragment)this.target, view);
                return;
            }
            case 3: {
                CreateRoomActivity.onViewClicked((CreateRoomActivity)this.target, view);
                return;
            }
            case 2: {
                FansListDialog.onViewClicked((FansListDialog)this.target, view);
                return;
            }
            case 1: {
                RoomPkIntroduceDialog.onViewClicked((RoomPkIntroduceDialog)this.target, view);
                return;
            }
            case 0: 
        }
        BattleDialogIndia.onActionClicked((BattleDialogIndia)this.target, view);
    }
}
