/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 5.x): see BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase the store holds, kept as its JSON (productId, purchaseToken, purchaseState, acknowledged, the obfuscated ids). */
public final class Purchase {
    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String originalJson;
    private final String signature;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        new JSONObject(jsonPurchaseInfo);
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
    }

    private JSONObject json() {
        try {
            return new JSONObject(originalJson);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same purchase, acknowledged. */
    Purchase acknowledged() {
        try {
            return new Purchase(json().put("acknowledged", true).toString(), signature);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<String> getSkus() {
        return List.of(json().optString("productId"));
    }

    public String getPurchaseToken() {
        return json().optString("purchaseToken");
    }

    public int getPurchaseState() {
        return json().optInt("purchaseState");
    }

    public boolean isAcknowledged() {
        return json().optBoolean("acknowledged");
    }

    /**
     * Never null here, with empty strings for missing ids, whereas the library returns null when
     * the JSON has neither id.
     */
    public AccountIdentifiers getAccountIdentifiers() {
        return new AccountIdentifiers(json().optString("obfuscatedAccountId"), json().optString("obfuscatedProfileId"));
    }
}
