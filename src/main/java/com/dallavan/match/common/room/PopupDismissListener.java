/*
 * Advances a DialogController queue when a CommonDialog closes. The target's state is marked not
 * showing; a confirmed owner keeps that state queued as pending, while an unconfirmed one is
 * removed and the next pending dialog, if any, is set up and shown.
 */
package com.dallavan.match.common.room;

import android.content.DialogInterface;

import dialog.DismissCallback;
import dialogs.DialogController;
import dialogs.DismissListenerImpl;

public final class PopupDismissListener implements DialogInterface.OnDismissListener {

    public final DismissCallback target;
    public final CommonDialog owner;

    public PopupDismissListener(DismissCallback target, CommonDialog owner) {
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With a null target the dismissal leaves the queue untouched.
        if (target != null) {
            CommonDialog thiz = owner;
            boolean confirmed = thiz.confirmed;
            // target must be a DismissListenerImpl, or the cast throws.
            DismissListenerImpl stateListener = (DismissListenerImpl) target;
            DialogController.DialogState state = stateListener.state;
            state.showing = false;
            if (confirmed) {
                state.pending = true;
            } else {
                // The state leaves the queue before dc.next() is asked for a successor, and
                // choosing and showing that successor happens under dc's lock.
                stateListener.controller.mQueue.remove(state);
                DialogController dc = stateListener.controller;
                synchronized (dc) {
                    DialogController.DialogState ds = dc.next();
                    // A successor that is not pending stays queued and unshown.
                    if (ds != null && ds.pending) {
                        ds.dialog.setup();
                        ds.dialog.show();
                    }
                }
            }
        }
    }
}
