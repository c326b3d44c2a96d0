/*
 * Turns a payment outcome into a PaymentResult and delivers it through a local broadcast.
 * broadcastResult registers a one-shot ResultReceiver2 bound to the oldest queued callback, then
 * sends the result and a separate finish broadcast. On receipt, the receiver unregisters itself
 * and passes the result to resultDispatcher, which notifies the shared listener and may ask
 * purchaseUpdater to refresh purchases, and only after that to its own callback. The listener,
 * updater, client manager and callback queue are static fields shared by all callers.
 */
package payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import broadcast.LocalBroadcast;
import purchase.PurchaseUpdater;

import java.util.LinkedList;

/**
 * 支付助手
 */
public final class PaymentHelper extends PaymentListenerHolder {
    // 支付结果回调
    public static PaymentResultCallback resultDispatcher = result -> {
        if (resultListener != null) {
            resultListener.onPaymentResult(result);
        }

        // Purchases are refreshed only for a non-null, successful result whose updatePurchase flag
        // is set.
        if (PaymentHelper.purchaseUpdater != null && result != null && result.success && result.updatePurchase) {
            PaymentHelper.purchaseUpdater.informUpdatePurchase();
        }
    };

    public static PurchaseUpdater purchaseUpdater;

    public static PaymentClientManager clientProvider;

    // 支付回调队列
    public static LinkedList<PaymentResultCallback> pendingReceivers = new LinkedList<>();

    public static void notifyResult(Context context, boolean success, int resultCode, String msg,
                                    PaymentRequest request) {
        PaymentResult res = new PaymentResult(success, resultCode,
                request != null ? request.productId : "", msg);
        // A missing request, or one still marked available, asks for a purchase refresh on
        // success.
        res.updatePurchase = request == null || request.available;
        broadcastResult(context, res);
    }

    public static void broadcastResult(Context context, PaymentResult res) {
        IntentFilter filter = new IntentFilter("com.dordeno.xiaoying.vivaiap.payment.result.filter");
        // Registered before the send so it is listening when the broadcast goes out; poll on an
        // empty queue gives a null callback, which onReceive skips.
        LocalBroadcast.getInstance(context).registerReceiver(new ResultReceiver2(pendingReceivers.poll()), filter);

        Intent intent = new Intent("com.dordeno.xiaoying.vivaiap.payment.result.filter");
        intent.putExtra("payment_pay_result", res);
        LocalBroadcast.getInstance(context).sendBroadcast(intent);

        Intent finishIntent = new Intent("com.dordeno.xiaoying.vivaiap.payment.finish.filter");
        LocalBroadcast.getInstance(context).sendBroadcast(finishIntent);
    }

    public static final class ResultReceiver2 extends BroadcastReceiver {
        public PaymentResultCallback callback;

        public ResultReceiver2(PaymentResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Unregistering first means each receiver handles at most one broadcast.
            LocalBroadcast.getInstance(context).unregisterReceiver(this);
            if (intent == null) {
                return;
            }
            PaymentResult res = intent.getParcelableExtra("payment_pay_result");
            resultDispatcher.onReceiveResult(res);
            if (callback != null) {
                callback.onReceiveResult(res);
            }
        }
    }


}
