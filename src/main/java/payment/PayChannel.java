package payment;

import android.app.Activity;

/**
 * One way to pay (a store client), named by its channel.
 */
public abstract class PayChannel {
    public final String channelName;

    public PayChannel(String channelName) {
        this.channelName = channelName;
    }

    public abstract void doPay(Activity act, PaymentRequest request);

    public abstract boolean isSupportPay();

    public abstract void release();

    /** Broadcasts the result of the purchase that the activity (ProxyPayActivity) runs. */
    public void sendMessage(Activity act, boolean success, int resultCode, String msg) {
        PaymentRequest request = act.getIntent().getParcelableExtra("payment_buy_intent");
        PaymentHelper.notifyResult(act, success, resultCode, msg, request);
    }
}
