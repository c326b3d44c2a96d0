/*
 * Serves both as a PK close listener and as a swipe-refresh listener over one stored target.
 * exit() casts the target to RoomDragView.PkCloseCallback, and onRefresh() casts it to
 * ChooseRoomPop. Each instance is therefore usable only for the interface that matches its target.
 */
package com.obnotro.app.room.rook_pk.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnotro.app.room.rook_pk.RoomPkCloseDialog;

public final class RoomDialogCallback implements RoomPkCloseDialog.OnRoomPkCloseListener, SwipeRefreshLayout.OnRefreshListener {
    public RoomDialogCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void exit() {
        RoomDragView.PkCloseCallback.invokeClosePk((RoomDragView.PkCloseCallback) this.target);
    }

    @Override
    public final void onRefresh() {
        ChooseRoomPop.refreshRooms((ChooseRoomPop) this.target);
    }

    public final Object target;
}
