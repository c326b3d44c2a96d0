/*
 * Dispatches clicks for eight kinds of targets through one listener class. The int given at
 * construction selects the case, the stored target is cast to that case's class, and the clicked
 * view is passed along.
 */
package com.obnotro.app.room.pk;

import android.view.View;

import com.dallavan.match.message.pojo.ComFloatBean;
import com.obnotro.app.room.rook_pk.RoomPkInviteView;
import com.obnotro.app.room.rook_pk.ui.PunishmentDialog;
import com.obnotro.app.room.rook_pk.ui.RoomPkWaitingPop;
import com.obnotro.app.room.room.chat.AlreadyBecomeFansDialog;
import com.obnotro.app.room.room.float_screen.BarrageView;
import com.obnotro.app.room.widget.PrivateVideoDialog;

import dialog.BaseDialog;

import kotlin.jvm.internal.Intrinsics;

import yiha.badge.call.impl.BadgeIntroduceDialog;

public final /* synthetic */ class RoomPkMultiClickDispatcher
implements View.OnClickListener {
    public final /* synthetic */ int type;
    public final /* synthetic */ Object target;

    @Override
    public final void onClick(View view) {
        // Cases 1 to 6 return directly. 0 drops out of the switch to the BattleDialogIndia call at
        // the end, and any unlisted value takes the default branch.
        switch (this.type) {
            default: {
                // The default branch only dismisses a BadgeIntroduceDialog and does not use the
                // view. checkNotNull throws if the target is null.
                BaseDialog dialog = (BadgeIntroduceDialog)this.target;
                int n = BadgeIntroduceDialog.DEFAULT_POSITION;
                Intrinsics.checkNotNull(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            case 6: {
                ((PrivateVideoDialog)this.target).onClick(view);
                return;
            }
            case 5: {
                // Here the target is a data bean rather than a view or dialog, and it is handed
                // with the view to a static BarrageView handler.
                BarrageView.onBarrageClicked((ComFloatBean)this.target, view);
                return;
            }
            case 4: {
                AlreadyBecomeFansDialog.onViewClicked((AlreadyBecomeFansDialog)this.target, view);
                return;
            }
            case 3: {
                RoomPkWaitingPop.onViewClicked((RoomPkWaitingPop)this.target, view);
                return;
            }
            case 2: {
                PunishmentDialog.onViewClicked((PunishmentDialog)this.target, view);
                return;
            }
            case 1: {
                RoomPkInviteView.onViewClicked((RoomPkInviteView)this.target, view);
                return;
            }
            case 0: 
        }
        BattleDialogIndia.onOptionClicked((BattleDialogIndia)this.target, view);
    }

    public /* synthetic */ RoomPkMultiClickDispatcher(Object object, int n) {
        this.type = n;
        this.target = object;
    }
}
