/*
 * Checks that ProxyPayActivity, started with a PaymentRequest in its "payment_buy_intent" extra,
 * gets the request's channel from PaymentHelper's static clientProvider. The activity then lets
 * that channel pay with itself as the activity. Whatever result the channel sends is expected to
 * reach the receivers in PaymentHelper.pendingReceivers, after which the screen finishes. Each
 * test installs a provider whose "google" channel records its pay call and reports a failure. A
 * receiver records every result in the shared seen list, whose order the tests assert. Both static
 * fields are reset after each test, because they outlive the test instance.
 */
package com.dordeno.xiaoying.vivaiap.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.qualerex.chatplay.AppTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import payment.PayChannel;
import payment.PaymentClientManager;
import payment.PaymentHelper;
import payment.PaymentRequest;

/** A purchase runs in ProxyPayActivity: its channel pays from there, and the result reaches the waiting callback. */
@RunWith(AppTestRunner.class)
public class ProxyPayActivityTest {
    /**
     * Collects pay calls and callbacks in the order they happen, so one toString comparison checks
     * both what happened and in what order.
     */
    private final List<String> seen = new ArrayList<>();

    @After
    public void tearDown() {
        PaymentHelper.clientProvider = null;
        // Without clearing, a receiver registered by one test would also record results in the
        // next test's run.
        PaymentHelper.pendingReceivers.clear();
    }

    /** The "google" channel answers as a store that can't sell does. */
    private void storeThatRefuses() {
        PaymentHelper.clientProvider = new PaymentClientManager() {
            @Override
            public PayChannel getClient(String name) {
                // Any channel name other than "google" yields null, which the second test uses as
                // an unknown channel.
                return !"google".equals(name) ? null : new PayChannel(name) {
                    @Override
                    public void doPay(Activity act, PaymentRequest request) {
                        seen.add("pay " + request.productId);
                        // This reports a failed payment with result code 3, which the first test
                        // expects to see as "false 3" in the callback.
                        sendMessage(act, false, 3, "billing unavailable");
                    }

                    @Override
                    public boolean isSupportPay() {
                        return false;
                    }

                    @Override
                    public void release() {
                    }
                };
            }
        };
        // The receiver records the product id, the success flag and the result code of each result
        // it gets.
        PaymentHelper.pendingReceivers.add(result -> seen.add("callback " + result.productId + " " + result.success + " " + result.resultCode));
    }

    private ActivityController<ProxyPayActivity> start(PaymentRequest request) {
        // setup() drives the activity through create, start and resume. Idling the main looper
        // afterwards runs any work the activity posted, such as the payment and its result.
        ActivityController<ProxyPayActivity> controller = Robolectric.buildActivity(ProxyPayActivity.class,
                new Intent().putExtra("payment_buy_intent", request)).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void theChannelPaysFromTheScreenAndItsResultReachesTheCallbackThenTheScreenCloses() {
        storeThatRefuses();
        ActivityController<ProxyPayActivity> controller = start(new PaymentRequest("google", "vip_month"));
        assertEquals("[pay vip_month, callback vip_month false 3]", seen.toString());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aRequestForAnUnknownChannelClosesTheScreenWithoutPaying() {
        storeThatRefuses();
        ActivityController<ProxyPayActivity> controller = start(new PaymentRequest("other", "vip_month"));
        // No pay call and no callback are recorded for a channel the provider doesn't know.
        assertEquals("[]", seen.toString());
        assertTrue(controller.get().isFinishing());
        // The receiver is still registered, so an unknown channel doesn't consume the waiting
        // callback.
        assertEquals(1, PaymentHelper.pendingReceivers.size());
    }
}
