/*
 * Handles the server reply to an ordinary gift sent from BatterGiftLayout. An error leads to a
 * toast, a failure notice to the layout's listener, or both, depending on the code. Success stores
 * the returned senderGold as the user's gold in the saved register bean. Finishing clears the
 * layout's sending flag so that the next tap can send.
 */
package com.dallavan.match.common.room;

import com.dallavan.match.common.user.RegisterBean;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;
import kotlinx.coroutines.CoroutineUtilsKt;

import java.util.Map;

class BatterGiftSendCallback extends RetrofitCallback<Map> {
    private final BatterGiftLayout layout;

    public BatterGiftSendCallback(BatterGiftLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void onError(int code, String desc) {
        super.onError(code, desc);
        // 3002009 and 3002003 only notify the listener, with no toast; 3002039 notifies and
        // toasts; every other code just toasts desc.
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
        // Clears the guard that BatterGiftLayout checks before sending, so another gift can go out
        // on a later tap.
        layout.sending = false;
    }

    @Override
    public void onSuccess(Map data) {
        // Any failure while reading or saving, such as a non-numeric senderGold or a value that is
        // not a String, is caught silently and the saved gold is left as it was.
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
