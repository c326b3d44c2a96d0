/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 5.x): see BillingClient.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
