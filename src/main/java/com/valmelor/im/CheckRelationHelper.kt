/*
 * Decides whether a message send may run. When the chat limit is on, users without VIP get the VIP
 * dialog instead, and VIP users pass only with non-null longText.
 */
package com.valmelor.im

import com.dallavan.match.common.user.UserGlobals
import com.dallavan.service.match.Yiha_Service
import kotlinx.coroutines.SessionAndViewUtils
import locator.ServiceLocator

/**
 * 判断是否可以发送消息
 */
fun canSendMsg(longText:String?, special:String?, isVip: Boolean, run: Runnable) {
    // With the limit off, the callback runs at once and no VIP check is made.
    if (!UserGlobals.chatLimitEnabled) {
        run.run()
        return
    }
    if(!SessionAndViewUtils.isVip()) {
        // In this case the callback never runs.
        ServiceLocator.getService(Yiha_Service::class.java).showVipDialog()
        return;
    }
    // A null longText ends the call without running the callback.
    if(longText != null) {
        if(!SessionAndViewUtils.isNotRestrictedAccess() && !isVip) {
            run.run()
        } else {
            run.run()
        }
    }
}
