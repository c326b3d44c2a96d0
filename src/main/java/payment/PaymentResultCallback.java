/*
 * Receives a delivered payment result, which may be null.
 */
package payment;

/**
 * 支付结果回调
 */
public interface PaymentResultCallback {
    void onReceiveResult(PaymentResult result);
}
