/*
 * Holds the one shared listener that PaymentHelper's dispatcher notifies when set.
 */
package payment;

/**
 * 支付结果监听器
 */
public abstract class PaymentListenerHolder {
    public static PaymentResultListener resultListener;
}
