/*
 * Runnable run by the bridge's paid-page call; it opens the purchase screen through the
 * Yiha_Service returned by ServiceLocator.
 */
package com.app.activitylib.game.view;

import com.dallavan.service.match.Yiha_Service;

import locator.ServiceLocator;

/**
 * 唤起游戏支付页面
 */
public final class PaidPageTask implements Runnable {
    @Override
    public final void run() {
        Yiha_Service yihaService = ServiceLocator.getService(Yiha_Service.class);
        yihaService.startPurchaseActivity();
    }
}
