/*
 * Sends a click to a handler chosen by an int fixed at construction. A value of 0 goes to
 * BattleDialogIndia.onButtonClicked and 1 goes to RoomPkInviteView.onButtonClicked. Any other
 * value goes to the PrivateVideoDialog target's own onClick.
 */
package com.obnotro.app.room.pk;

import android.view.View;

import com.obnotro.app.room.rook_pk.RoomPkInviteView;
import com.obnotro.app.room.widget.PrivateVideoDialog;

public final /* synthetic */ class RoomPkInviteClickDispatcher
implements View.OnClickListener {
    public final /* synthetic */ int type;
    public final /* synthetic */ Object target;

    public /* synthetic */ RoomPkInviteClickDispatcher(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        int n = this.type;
        if (n != 0) {
            if (n != 1) {
                ((PrivateVideoDialog)this.target).onClick(view);
                return;
            }
            RoomPkInviteView.onButtonClicked((RoomPkInviteView)this.target, view);
            return;
        }
        BattleDialogIndia.onButtonClicked((BattleDialogIndia)this.target, view);
    }
}
