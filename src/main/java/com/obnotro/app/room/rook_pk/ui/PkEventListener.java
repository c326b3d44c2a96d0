/*
 * Callbacks that report the outcome of inviting, dismissing and agreeing to a PK.
 */
package com.obnotro.app.room.rook_pk.ui;

import com.dallavan.match.message.pojo.RoomPkInfoMsg;
import com.obnotro.app.room.rook_pk.bean.InvitePkBean;

public interface PkEventListener {

    public void inviteSuccess(InvitePkBean invitePkModel);

    public void dismissSuccess();

    public void agreeSuccess(RoomPkInfoMsg model);
}
