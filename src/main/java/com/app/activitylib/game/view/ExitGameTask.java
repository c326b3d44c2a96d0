/*
 * Runnable that asks the shared IGameManager instance to remove its game views when the JavaScript
 * bridge requests an exit.
 */
package com.app.activitylib.game.view;

import com.app.activitylib.game.IGameManager;

/**
 * 处理游戏退出 退出前端页面，返回到后台页面
 */
public final class ExitGameTask implements Runnable {
    @Override
    public final void run() {
        IGameManager.Companion lock = IGameManager.Companion;
        IGameManager.instance.removeGameViews();
    }
}
