package com.dallavan.match.common.room;

import android.content.DialogInterface;

import dialog.DialogController;
import dialog.DialogHolder;
import dialog.DialogWrapper;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final DialogHolder target;

    public DialogShowListener(DialogHolder holder) {
        this.target = holder;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        DialogHolder holder = this.target;
        if (holder != null) {
            DialogController.DialogState state = ((DialogWrapper) holder).state;
            state.shown = true;
            state.cancelled = false;
        }
    }
}
