/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 5.x): see BillingClient.
 */
package com.android.billingclient.api;

/** A product's details, kept as the JSON the store answers (so Gson can cache and restore it). */
public final class SkuDetails {
    private final String originalJson;

    public SkuDetails(String json) throws org.json.JSONException {
        new org.json.JSONObject(json);
        this.originalJson = json;
    }

    private org.json.JSONObject json() {
        try {
            return new org.json.JSONObject(originalJson);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return json().optString("productId");
    }

    public String getPrice() {
        return json().optString("price");
    }

    public long getPriceAmountMicros() {
        return json().optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json().optString("price_currency_code");
    }
}
