/*
 * Handles the "continue" action on the lucky wheel. It sends a game update request built from code
 * 3003 through the event handler's helper, and it passes a callback with it. The next draw starts
 * only from that callback. The callback checks that lottery data is ready, then starts the draw,
 * refreshes the member count, hides the close button, tells the float controller and sends the
 * game info on. If the wheel has no event listener, nothing is sent.
 */
package com.app.activitylib.luckybox.weight;

import android.view.View;

import com.app.activitylib.luckybox.helper.LuckyEventHandler;
import com.app.activitylib.luckybox.bean.UpdateGameAo;
import com.app.activitylib.luckybox.helper.LuckyViewHelper;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;

import game.GameMessages;

import java.util.HashMap;

import luckygame.LuckyGameUtils;

import listener.LuckyFloatController;
import listener.LuckyGiftCallback;
import listener.LuckyViewCallback;

public final class WheelContinueCallback implements LuckyGiftCallback {
    public final LuckyWheelViewGroup wheelGroup;

    @Override
    public final void continueMethod() {
        // The listener is cast to LuckyEventHandler, which holds the helper that sends the
        // request; a null listener ends the call quietly.
        LuckyEventHandler listener = (LuckyEventHandler) this.wheelGroup.luckyEventListener;
        if (listener != null) {
            LuckyViewCallback callback = new LuckyViewCallback() {
                @Override
                public final void onContinue() {
                    // When lottery data is not ready, the callback does nothing at all, so no draw
                    // starts and no game info is sent.
                    if (WheelContinueCallback.this.wheelGroup.lotteryView.isDataReady()) {
                        HashMap<String, String> props = new HashMap<>();
                        int size = WheelContinueCallback.this.wheelGroup.gameInfo.getPlayerInfo().size();
                        String count = "";
                        // Prefixing the empty count string turns the size into text, e.g. 7
                        // players become "7".
                        props.put("participants number", count + size);

                        WheelContinueCallback.this.wheelGroup.startDraw();
                        LuckyWheelViewGroup group = WheelContinueCallback.this.wheelGroup;
                        if (group.luckyEventListener != null) {
                            UpdateGameInfoBean gameInfo = group.gameInfo;
                            if (gameInfo != null) {
                                // A null player list shows an empty member text instead of a
                                // number.
                                group.setMemberText(
                                        gameInfo.getPlayerInfo() != null ? count + WheelContinueCallback.this.wheelGroup.gameInfo.getPlayerInfo().size() : count);
                            }

                            LuckyEventHandler helperListener = (LuckyEventHandler) WheelContinueCallback.this.wheelGroup.luckyEventListener;
                            // INVISIBLE hides the close button but keeps its layout space, so the
                            // draw cannot be closed mid-spin without shifting the header.
                            helperListener.helper.closeButton.setVisibility(View.INVISIBLE);
                            LuckyViewHelper helper = helperListener.helper;
                            LuckyFloatController floatController = helper.callback;
                            if (floatController != null) {
                                floatController.controlFloatLucky(helper.container, 3);
                            }
                        }

                        // Game info is sent after a ready draw starts, whether or not the event
                        // listener is still set.
                        GameMessages.sendGameInfo(WheelContinueCallback.this.wheelGroup.gameInfo);
                    }
                }
            };
            LuckyViewHelper helper = listener.helper;
            UpdateGameAo gameData = LuckyGameUtils.buildRequest(3003, 0, null);
            helper.updateGame(gameData, callback);
        }
    }

    public WheelContinueCallback(LuckyWheelViewGroup group) {
        this.wheelGroup = group;
    }
}
