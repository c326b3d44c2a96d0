package com.valmelor.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PaidStore;
import com.google.gson.Gson;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.UserModel;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.dialog.PayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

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

    @Test
    public void aPaidPurchaseIsCreditedOnceThenConsumedOrAcknowledged() throws Exception {
        BackendState.User user = backend.state.login("buyer");
        RoomGuideStore.putStringApp("userToken", user.token);
        Map<String, Object> login = new HashMap<>();
        login.put("token", user.token);
        login.put("userInfo", user);
        Gson gson = new Gson();
        UserModel.insertLoginBean(gson.fromJson(gson.toJson(login), LoginBean.class));
        // The first check, as Home's at its start, sets up the app's billing client.
        PayUtils.addSignBuy();
        Standins.await(() -> GooglePaymentMgr.getInstance().getBillingClient() != null);
        PaidStore.hold(BillingClient.SkuType.INAPP, "coins_100", "tok-gold");
        PaidStore.hold(BillingClient.SkuType.SUBS, "vip_month", "tok-vip");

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
        assertEquals(1, PaidStore.held(BillingClient.SkuType.INAPP).size());
        assertFalse(PaidStore.held(BillingClient.SkuType.SUBS).get(0).isAcknowledged());

        // Both paid, as Home checks every 30 seconds: gold is consumed, the subscription acknowledged.
        backend.state.paidPurchases.add("tok-gold");
        backend.state.paidPurchases.add("tok-vip");
        PayUtils.addSignBuy();
        Standins.await(() -> PaidStore.held(BillingClient.SkuType.INAPP).isEmpty()
                && PaidStore.held(BillingClient.SkuType.SUBS).get(0).isAcknowledged());
        assertEquals(100, user.gold);
        assertTrue(user.vip);

        // A purchase credited before (30170004), whose consumption never reached the store, is consumed again
        // and credited no more.
        PaidStore.hold(BillingClient.SkuType.INAPP, "coins_100", "tok-gold");
        PayUtils.queryPurchaseConsumeBean(true, null);
        Standins.await(() -> PaidStore.held(BillingClient.SkuType.INAPP).isEmpty());
        assertEquals(100, user.gold);
    }
}
