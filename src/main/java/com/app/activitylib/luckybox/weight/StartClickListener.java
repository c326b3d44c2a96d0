/*
 * Handles taps on the wheel's start button. A tap is ignored when throttled, when the button isn't
 * showing the red image, or when no start listener is attached; otherwise the button's label
 * decides the path. The start label either proceeds through WheelContinueCallback or first asks
 * the user in a tips dialog. The join label sends a join request through the event handler's
 * helper.
 */
package com.app.activitylib.luckybox.weight;

import android.text.TextUtils;
import android.view.View;

import com.app.activitylib.ActivityPreferences;
import com.app.activitylib.AppActivityManager;
import com.app.activitylib.R;
import com.app.activitylib.luckybox.helper.DismissClickListener;
import com.dallavan.match.common.room.TipsDialog;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;

import luckygame.LuckyGameUtils;
import app.storage.ClickThrottle;
import wheel.JoinGameCallback;
import wheel.TipsAgainListener;
import wheel.TipsConfirmListener;

public final class StartClickListener implements View.OnClickListener {
    public final LuckyStartView startView;

    public StartClickListener(LuckyStartView startView) {
        this.startView = startView;
    }

    @Override
    public final void onClick(View view) {
        if (ClickThrottle.throttleCheck()) {
            return;
        }
        if (startView.buttonRes != R.drawable.lucky_bt_red) {
            return;
        }
        if (startView.startListener == null) {
            return;
        }
        // The cast treats the start listener as a WheelStartListener, which gives access to the
        // owning wheel group.
        WheelStartListener wheelStartListener = (WheelStartListener) startView.startListener;
        String button = wheelStartListener.wheelGroup.startView.getStartText();
        if (button == null) {
            return;
        }
        // 开始按钮点击
        if (TextUtils.equals(button, wheelStartListener.wheelGroup.context.getString(R.string.lucky_wheel_start))) {
            LuckyWheelViewGroup wheelGroup = wheelStartListener.wheelGroup;
            WheelContinueCallback callback = new WheelContinueCallback(wheelGroup);

            // The game info is read fresh from the shared manager instead of from the group's
            // stored copy.
            UpdateGameInfoBean updateGameInfoBean = AppActivityManager.Holder.INSTANCE.getGameInfo();
            if (updateGameInfoBean == null) {
                return;
            }
            // 转盘是否满员，不是满员需要提示
            if (updateGameInfoBean.getPlayerInfo() != null && updateGameInfoBean.getPlayerInfo().size() >= 9) {
                callback.continueMethod();
                return;
            }
            // 读取本地缓存的 checkGameNum 标记
            if (wheelGroup.gameNumChecked = (Boolean) ActivityPreferences.InstanceHolder.instance.getPreference("checkGameNum", Boolean.FALSE)) {
                callback.continueMethod();
                return;
            }

            // 弹出提示
            TipsDialog.Builder builder = new TipsDialog.Builder(wheelGroup.context);
            builder.title = wheelGroup.context.getString(R.string.lucky_wheel_tips_title);
            builder.content = wheelGroup.context.getString(R.string.lucky_wheel_tips_full_desc);
            builder.neutralText = wheelGroup.context.getString(R.string.lucky_wheel_tips_full_again);
            builder.neutralListener = new TipsAgainListener(wheelGroup);

            builder.confirmText = wheelGroup.context.getString(R.string.lucky_wheel_tips_close_confirm);
            builder.confirmListener = new TipsConfirmListener(wheelGroup, callback);
            builder.cancelText = wheelGroup.context.getString(R.string.lucky_wheel_tips_close_cancel);
            builder.cancelListener = new DismissClickListener();
            builder.create().show();

        } else if (TextUtils.equals(button, wheelStartListener.wheelGroup.context.getString(R.string.lucky_wheel_join))) {
            LuckyWheelViewGroup wheelGroup = wheelStartListener.wheelGroup;
            // Joining needs an event listener, which is cast to LuckyEventHandler to reach its
            // helper; JoinGameCallback is passed as the request's callback.
            if (wheelGroup.luckyEventListener == null) {
                return;
            }
            // 加入游戏
            JoinGameCallback callback = new JoinGameCallback(wheelGroup);
            ((com.app.activitylib.luckybox.helper.LuckyEventHandler) wheelGroup.luckyEventListener).helper.updateGame(LuckyGameUtils.buildRequest(3002, 0, null), callback);
        }
    }
}
