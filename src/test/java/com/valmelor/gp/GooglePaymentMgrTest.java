package com.valmelor.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.storage.RoomGuideStore;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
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

/** Google Play billing with no store on the device: nothing connects, nothing is bought or cached. */
@RunWith(AppTestRunner.class)
public class GooglePaymentMgrTest {
    private final List<String> events = new ArrayList<>();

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
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void purchaseWithoutStoreAnswersUnpaidAndGrantsNothing() throws Exception {
        init();
        GooglePaymentMgr mgr = GooglePaymentMgr.getInstance();
        assertEquals(List.of("connecting", "connected false " + BillingClient.BillingResponseCode.BILLING_UNAVAILABLE), events);
        assertFalse(mgr.isReady());

        List<Integer> purchaseCodes = new ArrayList<>();
        mgr.registerPurchaseListener((result, purchases) -> purchaseCodes.add(result.getResponseCode()));
        SkuDetails sku = new SkuDetails("{\"productId\":\"coins_100\",\"type\":\"inapp\",\"price\":\"$0.99\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}");
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(sku).setObfuscatedProfileId("order1").build();
        mgr.pay(Robolectric.buildActivity(Activity.class).setup().get(), params, true, "{\"orderId\":\"order1\"}", false);
        shadowOf(Looper.getMainLooper()).idle();

        // The connection is tried again and fails; no purchase result, so no credit, reaches the app.
        assertEquals(Collections.emptyList(), purchaseCodes);
        assertFalse(mgr.isReady());
    }

    @Test
    public void goodsQueryWithoutProviderOrStoreCachesNothing() {
        List<Integer> codes = new ArrayList<>();
        GooglePaymentMgr.getInstance().queryGoodsForInAppBeans(new ArrayList<>(List.of("coins_100")), (result, details) -> {
            codes.add(result.getResponseCode());
            assertNull(details);
        });
        assertEquals(List.of(BillingClient.BillingResponseCode.ERROR), codes);

        init();
        codes.clear();
        GooglePaymentMgr.getInstance().queryGoodsForInAppBeans(new ArrayList<>(List.of("coins_100")), (result, details) -> codes.add(result.getResponseCode()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), codes);
        assertEquals("", RoomGuideStore.getStringApp("gpdataInApp", ""));
    }
}
