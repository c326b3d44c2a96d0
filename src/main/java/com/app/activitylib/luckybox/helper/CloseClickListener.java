/*
 * Handles a tap on the wheel's close button by asking for confirmation in a TipsDialog. Only the
 * confirm button sends the close request. ContinueClickListener dismisses the dialog and then runs
 * the callback, which calls the helper's updateGame.
 */
package com.app.activitylib.luckybox.helper;

import android.util.Log;
import android.view.View;

import com.app.activitylib.R;
import com.dallavan.match.common.room.TipsDialog;
import listener.LuckyGiftCallback;
import luckygame.LuckyGameUtils;

public final class CloseClickListener implements View.OnClickListener {

    public final LuckyViewHelper helper;

    public CloseClickListener(LuckyViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(View v) {
        LuckyViewHelper helper = this.helper;
        LuckyGiftCallback giftCallback = new LuckyGiftCallback() {
            @Override
            public final void continueMethod() {
                // The request is built by LuckyGameUtils.buildRequest with 3004. A null listener
                // means a successful reply only applies the game info and does not reopen the
                // wheel.
                helper.updateGame(LuckyGameUtils.buildRequest(3004, 0, null), null);
            }
        };
        // No dialog can be built without a context, so the tap is logged and dropped, and the
        // callback above never runs.
        if (helper.context == null) {
            Log.e("LuckyViewHelper", "createCloseLuckyTips: context = null");
            return;
        }
        TipsDialog.Builder confirmDialogBuilder = new TipsDialog.Builder(helper.context);
        confirmDialogBuilder.title = helper.context.getString(R.string.lucky_wheel_tips_title);
        confirmDialogBuilder.content = helper.context.getString(R.string.lucky_wheel_tips_close_game);
        confirmDialogBuilder.confirmText = helper.context.getString(R.string.lucky_wheel_tips_close_confirm);
        confirmDialogBuilder.confirmListener = new ContinueClickListener(giftCallback);
        confirmDialogBuilder.cancelText = helper.context.getString(R.string.lucky_wheel_tips_close_cancel);
        confirmDialogBuilder.cancelListener = new CancelClickListener();
        confirmDialogBuilder.create().show();
    }
}
