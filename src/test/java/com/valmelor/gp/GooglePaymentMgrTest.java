/*
 * Exercises the GooglePaymentMgr singleton against Robolectric's billing classes. A product query
 * before init fails with ERROR, and init then reports connecting followed by a ready connection. A
 * later query returns product details and caches them in RoomGuideStore, and a purchase flow
 * reports USER_CANCELED with nothing left in PaidStore. Before each test, store sets up the app
 * context and MMKV; after each test, release resets the singleton, so every test begins
 * unconnected.
 */
package com.valmelor.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.storage.RoomGuideStore;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PaidStore;
import com.android.billingclient.api.SkuDetails;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.qualerex.chatplay.AppTestRunner;

/** Google Play billing: the store's product details are answered and cached, and a purchase ends unpaid. */
@RunWith(AppTestRunner.class)
public class GooglePaymentMgrTest {
    /**
     * Collects the connection callbacks in arrival order; JUnit builds a new test object per test,
     * so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Gives init one in-app product id and no subscription ids.
     */
    private final GoodsIdsProvider ids = new GoodsIdsProvider() {
        @Override
        public List<String> getInAppGoodsIds() {
            return Collections.singletonList("coins_100");
        }

        @Override
        public List<String> getSubGoodsIds() {
            return Collections.emptyList();
        }
    };

    @org.junit.Before
    public void store() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Registers the application context with AppContextHolder and initialises MMKV before any
        // manager or store call in the test.
        app.logproducer.AppContextHolder.set(activity.getApplicationContext());
        MMKV.initialize(activity, null);
    }

    @After
    public void release() {
        GooglePaymentMgr.getInstance().release();
    }

    private void init() {
        GooglePaymentMgr.getInstance().init(Robolectric.buildActivity(Activity.class).get(), ids, new GooglePaymentMgr.ConnectionListener() {
            @Override
            public void onStartConnecting() {
                events.add("connecting");
            }

            @Override
            public void onConnected(boolean isReady, String errorCode) {
                events.add("connected " + isReady + " " + errorCode);
            }

            @Override
            public void onDisconnected() {
                events.add("disconnected");
            }
        });
        // The connection callbacks are posted to the main looper; idling it here means events is
        // complete when init returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodsComeFromTheStoreWithAProviderAndItsPurchaseFlowEndsUnpaid() throws Exception {
        List<Integer> codes = new ArrayList<>();
        GooglePaymentMgr mgr = GooglePaymentMgr.getInstance();
        // Before init, the callback runs at once with ERROR and null details, so codes is checked
        // on the next line without idling the looper.
        mgr.queryGoodsForInAppBeans(new ArrayList<>(List.of("coins_100")), (result, details) -> {
            codes.add(result.getResponseCode());
            assertNull(details);
        });
        assertEquals(List.of(BillingClient.BillingResponseCode.ERROR), codes);

        init();
        // The OK code is appended to the expected string as its int value, matching how the
        // listener builds the text.
        assertEquals(List.of("connecting", "connected true " + BillingClient.BillingResponseCode.OK), events);
        assertTrue(mgr.isReady());
        List<SkuDetails> goods = new ArrayList<>();
        mgr.queryGoodsForInAppBeans(new ArrayList<>(List.of("coins_100")), (result, details) -> goods.addAll(details));
        // The details are delivered through the main looper, so it is idled before goods is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$0.99", goods.get(0).getPrice());
        // The query result is also cached as a string under gpdataInApp; finding the product id in
        // it is enough to show the cache was written.
        assertTrue(RoomGuideStore.getStringApp("gpdataInApp", "").contains("coins_100"));

        // The store takes no payment: the purchase listener hears the flow was left, and nothing is bought.
        List<Integer> purchaseCodes = new ArrayList<>();
        mgr.registerPurchaseListener((result, purchases) -> purchaseCodes.add(result.getResponseCode()));
        // Builds the flow from the first returned details, with order1 as the profile id, matching
        // the orderId in the JSON passed to pay.
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(goods.get(0)).setObfuscatedProfileId("order1").build();
        mgr.pay(Robolectric.buildActivity(Activity.class).setup().get(), params, true, "{\"orderId\":\"order1\"}", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(BillingClient.BillingResponseCode.USER_CANCELED), purchaseCodes);
        // PaidStore holds no in-app purchase afterwards, so the cancelled flow left nothing to
        // consume.
        assertTrue(PaidStore.held(BillingClient.SkuType.INAPP).isEmpty());
    }
}
