package com.valmelor.im

import com.dallavan.match.common.user.UserGlobals
import com.dallavan.service.match.Yiha_Service
import kotlinx.coroutines.a0_2
import locator.ServiceLocator

/**
 * 判断是否可以发送消息
 */
fun canSendMsg(longText:String?, special:String?, isVip: Boolean, run: Runnable) {
    if (!UserGlobals.chatLimitEnabled) {
        run.run()
        return
    }
    if(!a0_2.d0()) {
        ServiceLocator.getService(Yiha_Service::class.java).showVipDialog()
        return;
    }
    if(longText != null) {
        if(!a0_2.a0() && !isVip) {
            run.run()
        } else {
            run.run()
        }
    }
}
