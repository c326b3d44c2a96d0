package com.android.billingclient.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** A test's only way to pay: puts a paid purchase in the billing stand-in's store, as Google Play holds one after a payment. */
public final class PaidStore {
    private PaidStore() {
    }

    /** A paid, unacknowledged purchase of sku, for the order "order-" + token. */
    public static void hold(String type, String sku, String token) throws JSONException {
        BillingClient.purchases.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>()).add(new Purchase(new JSONObject()
                .put("productId", sku).put("purchaseToken", token).put("purchaseState", Purchase.PurchaseState.PURCHASED)
                .put("acknowledged", false).put("obfuscatedProfileId", "order-" + token).toString(), "sig"));
    }

    /** The purchases the store holds of a type: a consumed one is gone, an acknowledged one stays. */
    public static List<Purchase> held(String type) {
        return BillingClient.purchases.getOrDefault(type, List.of());
    }
}
