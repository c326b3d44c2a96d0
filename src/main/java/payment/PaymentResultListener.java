/*
 * Receives each payment result passed through PaymentHelper's dispatcher.
 */
package payment;

/**
 * 支付结果监听器
 */
public interface PaymentResultListener {
    void onPaymentResult(PaymentResult res);
}
