package com.valmelor.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.UserModel;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.dialog.PayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.storage.RoomGuideStore;
import standin.backend.BackendServer;
import standin.backend.BackendState;

/** A purchase that the store holds is checked by the server, which credits it once, then consumed (gold) or acknowledged (VIP). */
@RunWith(AppTestRunner.class)
@Config(application = com.valmelor.MYApplication.class)
public class PurchaseCheckTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Standins.backend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** A store that holds paid purchases: a test's only way to pay, set on the app's billing manager. */
    static final class PaidStore extends BillingClient {
        final Map<String, List<Purchase>> purchases = new HashMap<>();
        final List<String> consumed = new CopyOnWriteArrayList<>();
        final List<String> acknowledged = new CopyOnWriteArrayList<>();
        private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();

        void hold(String type, String sku, String token) throws JSONException {
            purchases.computeIfAbsent(type, k -> new ArrayList<>()).add(new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token
                    + "\",\"purchaseState\":1,\"acknowledged\":false,\"obfuscatedProfileId\":\"order-" + token + "\"}", "sig"));
        }

        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
            l.onQueryPurchasesResponse(OK, purchases.getOrDefault(type, new ArrayList<>()));
        }
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) {
            consumed.add(p.getPurchaseToken());
            l.onConsumeResponse(OK, p.getPurchaseToken());
        }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {
            acknowledged.add(p.getPurchaseToken());
            l.onAcknowledgePurchaseResponse(OK);
        }
        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public boolean isReady() { return true; }
        @Override public BillingResult isFeatureSupported(String f) { return OK; }
        @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { return OK; }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return OK; }
        @Override public void endConnection() { }
        @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) { }
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchaseHistoryAsync(String t, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) { }
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { }
        @Override public void startConnection(BillingClientStateListener l) { }
    }

    @Test
    public void aPaidPurchaseIsCreditedOnceThenConsumedOrAcknowledged() throws Exception {
        BackendState.User user = backend.state.login("buyer");
        RoomGuideStore.putStringApp("userToken", user.token);
        Map<String, Object> login = new HashMap<>();
        login.put("token", user.token);
        login.put("userInfo", user);
        Gson gson = new Gson();
        UserModel.insertLoginBean(gson.fromJson(gson.toJson(login), LoginBean.class));
        PaidStore store = new PaidStore();
        java.lang.reflect.Field client = GooglePaymentMgr.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        client.set(GooglePaymentMgr.getInstance(), store);
        store.hold(BillingClient.SkuType.INAPP, "coins_100", "tok-gold");
        store.hold(BillingClient.SkuType.SUBS, "vip_month", "tok-vip");

        // Google has not confirmed either purchase: the server credits nothing and nothing is consumed.
        List<String> answers = new CopyOnWriteArrayList<>();
        OnSuccessAndFaultListener<Object> listener = new OnSuccessAndFaultListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                answers.add("credited");
            }

            @Override
            public void onFault(String errorMsg) {
                answers.add(errorMsg);
            }
        };
        PayUtils.queryPurchaseConsumeBean(true, listener);
        PayUtils.queryPurchaseSubConsume(true, listener);
        Standins.await(() -> answers.size() == 2);
        assertEquals(List.of("purchase not paid", "purchase not paid"), answers);
        assertEquals(0, user.gold);
        assertFalse(user.vip);
        assertTrue(store.consumed.isEmpty() && store.acknowledged.isEmpty());

        // Both paid, as Home checks every 30 seconds: gold is consumed, the subscription acknowledged.
        backend.state.paidPurchases.add("tok-gold");
        backend.state.paidPurchases.add("tok-vip");
        PayUtils.addSignBuy();
        Standins.await(() -> store.consumed.contains("tok-gold") && store.acknowledged.contains("tok-vip"));
        assertEquals(100, user.gold);
        assertTrue(user.vip);

        // A purchase credited before (30170004) is consumed again, and credited no more.
        store.consumed.clear();
        PayUtils.queryPurchaseConsumeBean(true, null);
        Standins.await(() -> store.consumed.contains("tok-gold"));
        assertEquals(100, user.gold);
    }
}
