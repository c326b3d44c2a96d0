/*
 * Single click listener that forwards a click to one of five handlers, picked by the integer kind
 * given with the target at construction. Kinds 0 to 3 each cast the target to a fixed dialog or
 * helper type and call its handler with the clicked view. Every other kind falls through to the
 * custom room dialog. The target must match the type its kind expects, or the cast throws when the
 * click arrives.
 */
package com.obnotro.app.room.gift.wish;

import android.view.View;

import com.obnotro.app.room.room.KickOutDialog;
import com.obnotro.app.room.room.chat.CommonFansDialog;
import com.obnotro.app.room.widget.InvitePrivateVideoDialog;
import com.obnotro.app.room.widget.dialog.RoomCustomDialog;

// Routes a click to the handler of the owning object, selected by kind.
public final /* synthetic */ class ClickDispatchListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    /**
     * Argument order is target first, then kind; kind is never checked against the target's type.
     */
    public /* synthetic */ ClickDispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WishGiftHelper.onViewClick((WishGiftHelper) this.target, view);
                return;
            case 1:
                KickOutDialog.onGotItClick((KickOutDialog) this.target, view);
                return;
            case 2:
                CommonFansDialog.onViewClick((CommonFansDialog) this.target, view);
                return;
            case 3:
                ((InvitePrivateVideoDialog) this.target).onClick(view);
                return;
            // Any kind outside 0 to 3, negatives included, lands here.
            default:
                RoomCustomDialog.onViewClick((RoomCustomDialog) this.target, view);
                return;
        }
    }
}
