package com.dordeno.xiaoying.vivaiap.payment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import broadcast.LocalBroadcast;
import payment.PayChannel;
import payment.PaymentHelper;
import payment.PaymentRequest;

/**
 * The screen a purchase runs in: hands the PaymentRequest "payment_buy_intent" to its pay channel,
 * which launches the store's flow from here, and closes once the result has been broadcast.
 */
public class ProxyPayActivity extends Activity {

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentRequest request = getIntent().getParcelableExtra("payment_buy_intent");
        PayChannel channel = request == null || PaymentHelper.clientProvider == null ? null : PaymentHelper.clientProvider.getClient(request.orderId);
        if (channel == null) {
            finish();
            return;
        }
        LocalBroadcast.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("com.dordeno.xiaoying.vivaiap.payment.finish.filter"));
        channel.doPay(this, request);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcast.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
