/*
 * Stand-in for Google Play Billing's client (com.android.billingclient:billing 5.x): no Play Store
 * is here to bind to, and a billing service is not rebuilt. A plain stand-in with the members the
 * app calls: it connects, answers the details of the products in the store's catalogue
 * (standin.store.Catalogue), and answers every purchase flow unpaid (USER_CANCELED, no purchase).
 * The purchases it holds are none; only a test's code puts one there. Answers come on the main
 * thread, as the real client's do.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import standin.store.Catalogue;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    /** The purchases the store holds for this device, by SkuType: no purchase is made here, so only a test's code adds one. */
    static final Map<String, List<Purchase>> purchases = new ConcurrentHashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        return result(FeatureType.SUBSCRIPTIONS.equals(feature) ? BillingResponseCode.OK : BillingResponseCode.ERROR, feature);
    }

    /** The catalogue's products among the asked ids, of the asked type: gold packages are in-app products, VIP a subscription. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (Catalogue.Product p : Catalogue.PRODUCTS) {
            if (params.skus.contains(p.id) && params.type.equals(p.type == 2 ? SkuType.SUBS : SkuType.INAPP)) {
                try {
                    BigDecimal price = new BigDecimal(p.price);
                    details.add(new SkuDetails(new JSONObject().put("productId", p.id).put("type", params.type)
                            .put("title", p.title).put("price", Currency.getInstance(Catalogue.CURRENCY).getSymbol(Locale.US) + p.price)
                            .put("price_amount_micros", price.movePointRight(6).longValue())
                            .put("price_currency_code", Catalogue.CURRENCY).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /** No payment is taken here: the flow ends as one the user left, with no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "no payment is taken here"), null));
        return result(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener purchasesListener) {
        List<Purchase> held = new ArrayList<>(purchases.getOrDefault(skuType, List.of()));
        main.post(() -> purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), held));
    }

    /** A consumed purchase leaves the store. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean owned = false;
        for (List<Purchase> list : purchases.values()) {
            owned |= list.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        }
        int code = owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> consumeListener.onConsumeResponse(result(code, ""), params.purchaseToken));
    }

    /** An acknowledged purchase stays in the store, marked acknowledged. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (List<Purchase> list : purchases.values()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPurchaseToken().equals(params.purchaseToken)) {
                    list.set(i, list.get(i).acknowledged());
                    code = BillingResponseCode.OK;
                }
            }
        }
        int answer = code;
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(result(answer, "")));
    }
}
