/*
 * Task that removes a view from the helper's container and then resends the last stored game
 * update when it belongs to the current room user. On success, RefreshLuckyCallback reopens the
 * wheel with the helper's context.
 */
package com.app.activitylib.luckybox.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.luckybox.bean.UpdateGameAo;

public final class RemoveViewRunnable implements Runnable {
    public final View view;
    public final LuckyViewHelper helper;

    public RemoveViewRunnable(LuckyViewHelper helper, View view) {
        this.helper = helper;
        this.view = view;
    }

    @Override
    public final void run() {
        if (helper.container != null) {
            helper.container.removeView(view);
        }
        LuckyViewHelper helper1 = helper;
        Context context = helper1.context;
        AppActivityManager manager = AppActivityManager.Holder.INSTANCE;
        UpdateGameAo gameUpdate = manager.gameUpdate;
        String lastuser = manager.lastGameName;
        // roomInfo is read without a null check, so it must be set before this runs.
        String userId = manager.roomInfo.userId;


        // TextUtils.equals treats two nulls as equal, so a null lastGameName and a null userId
        // still pass while a stored update exists.
        if (gameUpdate != null && TextUtils.equals(lastuser, userId)) {
            helper1.updateGame(gameUpdate, new RefreshLuckyCallback(context));
        }

    }
}
