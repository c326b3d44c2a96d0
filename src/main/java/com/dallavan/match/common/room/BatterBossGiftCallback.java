/*
 * Handles the server reply to a boss gift sent from BatterGiftLayout. An error leads to a toast, a
 * failure notice to the layout's listener, or both, depending on the code. Success writes the
 * returned senderGold into the stored register bean. Finishing clears the layout's sending flag so
 * that a later tap may send again.
 */
package com.dallavan.match.common.room;

import com.dallavan.match.common.user.RegisterBean;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;
import kotlinx.coroutines.CoroutineUtilsKt;

import java.util.Map;

class BatterBossGiftCallback extends RetrofitCallback<Map> {
    private final BatterGiftLayout layout;

    public BatterBossGiftCallback(BatterGiftLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void onError(int code, String desc) {
        super.onError(code, desc);
        // Codes 3002009 and 3002003 skip the toast and only notify the listener; 3002039 does
        // both; any other code only shows desc.
        if (code != 3002009 && code != 3002003) {
            if (code == 3002039) {
                if (layout.sendStateListener != null) {
                    ((GiftSendStateCallback) layout.sendStateListener).onSendFailed();
                }
                ToastUtils.showNotificationToast(layout.context, desc);
            } else {
                ToastUtils.showNotificationToast(layout.context, desc);
            }
        } else if (layout.sendStateListener != null) {
            ((GiftSendStateCallback) layout.sendStateListener).onSendFailed();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Resetting the flag here lets BatterGiftLayout start another send on its next tap
        // release.
        layout.sending = false;
    }

    @Override
    public void onSuccess(Map data) {
        // A non-String senderGold, non-numeric text or a null bean throws inside this block and is
        // swallowed, leaving the stored gold unchanged.
        try {
            if (data.containsKey("senderGold")) {
                String senderGold = (String) data.get("senderGold");
                RegisterBean career = CoroutineUtilsKt.getRegisterBean(AppContextHolder.context);
                career.userInfo.gold = Integer.parseInt(senderGold);
                CoroutineUtilsKt.saveRegisterBean(AppContextHolder.context, career);
            }
        } catch (Exception e) {}
    }
}
