/*
 * Routes support checks and release calls to the channel that the subclass's getClient returns for
 * a name.
 */
package payment;

/**
 * 支付渠道管理器
 */
public abstract class PaymentClientManager {
    public abstract PayChannel getClient(String name);

    public boolean isSupportPay(String name) {
        PayChannel client = getClient(name);
        // A null client counts as unsupported.
        return client != null && client.isSupportPay();
    }

    public void release(String name) {
        PayChannel client = getClient(name);
        if (client != null) {
            client.release();
        }
    }
}
