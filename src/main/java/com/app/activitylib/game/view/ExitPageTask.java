/*
 * Runnable run by the JavaScript bridge's exit-page call; like ExitGameTask, it removes the game
 * views held by IGameManager.instance.
 */
package com.app.activitylib.game.view;

import com.app.activitylib.game.IGameManager;

/**
 * h5发送退出事件 退出页面
 */
public final class ExitPageTask implements Runnable {
    /**
     * 退出页面
     */
    @Override
    public final void run() {
        IGameManager.Companion lock = IGameManager.Companion;
        IGameManager.instance.removeGameViews();
    }
}
