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
}
