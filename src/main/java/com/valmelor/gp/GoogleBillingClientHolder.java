/*
 * Owns the billing client and gates work behind its connection. createBillingClient builds the
 * client inside a task posted to the main thread, hands it to a creator callback and starts
 * connecting. executeServiceRequest wraps a task so it runs on the main thread once the client is
 * ready, connecting first if needed. One block flag marks an attempt or task in progress; while it
 * is set, the fail task runs instead. Connection events are relayed to a single outer listener,
 * and release ends the connection and resets the client, listener and flag.
 */
package com.valmelor.gp;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import scheduler.MainScheduler;

// 持有 billingClient 并管理连接，业务上应在合适的时机调用 release
class GoogleBillingClientHolder {
    /**
     * Null until the posted creation task has run, and null again after release.
     */
    private BillingClient billingClient;
    /**
     * Set by registerConnectionListener and possibly null, so the relay checks it on every event.
     */
    private GooglePaymentMgr.ConnectionListener outerConnectionListener;
    /**
     * A fixed relay lets the connection code fire events without null checks while the outer
     * listener is swapped or cleared.
     */
    private final GooglePaymentMgr.ConnectionListener connectionListener = new GooglePaymentMgr.ConnectionListener() {
        @Override
        public void onConnected(boolean isReady, String errorCode) {
            if (outerConnectionListener != null) {
                outerConnectionListener.onConnected(isReady, errorCode);
            }
        }

        @Override
        public void onDisconnected() {
            if (outerConnectionListener != null) {
                outerConnectionListener.onDisconnected();
            }
        }

        @Override
        public void onStartConnecting() {
            if (outerConnectionListener != null) {
                outerConnectionListener.onStartConnecting();
            }
        }
    };

    public GoogleBillingClientHolder() {
    }

    private Runnable startServiceConnection() {
        return startServiceConnection(null, null);
    }

    /**
     * Clearing block here lets a client created later start connecting even if release came during
     * an attempt.
     */
    public void release() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
        billingClient = null;
        outerConnectionListener = null;
        block = false;
    }

    /**
     * Set before a task or connection attempt; cleared on the ready path and in both connection
     * callbacks.
     */
    private boolean block = false;
    /**
     * The client is checked when the runnable is built, not when it runs: a request built before
     * the posted creation has run, or after release, gets a runnable that runs neither task.
     */
    private Runnable startServiceConnection(Runnable executeOnSuccess, Runnable executeOnFail) {
        if(billingClient == null) {
            return new Runnable() {
                @Override
                public void run() {
                }
            };
        }
        return new Runnable() {
            @Override
            public void run() {
                // A busy holder does not queue the request; the caller's fail task runs at once.
                if(block) {
                    // 避免并发错误
                    if (executeOnFail != null) executeOnFail.run();
                    return;
                }
                block = true;
                // Already connected: the success task runs synchronously and no connection events
                // are sent.
                if (billingClient.isReady()) {
                    if (executeOnSuccess != null) executeOnSuccess.run();
                    block = false;
                    return;
                }
                connectionListener.onStartConnecting();
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {
                        // A disconnect clears the flag so the next request reconnects; the success
                        // task for this attempt does not run.
                        connectionListener.onDisconnected();
                        block = false;
                    }

                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        // On OK the success task runs before listeners get onConnected(true, "0");
                        // any other code is reported as false with that code as a string, and
                        // neither task runs.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (executeOnSuccess != null) executeOnSuccess.run();
                            connectionListener.onConnected(true, String.valueOf(BillingClient.BillingResponseCode.OK));
                        } else {
                            connectionListener.onConnected(false, String.valueOf(billingResult.getResponseCode()));
                        }
                        block = false;
                    }
                });
            }
        };
    }

    /**
     * Every request and the client creation go through MainScheduler's main-thread post; a null
     * task is tolerated.
     */
    private void executeOnMainThread(Runnable task) {
        MainScheduler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (task != null) task.run();
            }
        });
    }

    public void createBillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener, BillingClientCreator billingClientCreator) {
        executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Pending purchases are enabled and every purchase update goes to the given
                // listener.
                billingClient = BillingClient.newBuilder(context)
                        .enablePendingPurchases()
                        .setListener(purchasesUpdatedListener)
                        .build();
                if (billingClientCreator != null) {
                    billingClientCreator.onBillingClientCreated(billingClient);
                }
                // Connects with no tasks, so only the connection events report the outcome.
                startServiceConnection().run();
            }
        });
    }

    // 连接就绪后执行 executeOnSuccess，连接正在进行时执行 executeOnFail
    public void executeServiceRequest(Runnable executeOnSuccess, final Runnable executeOnFail) {
        // The runnable is built on the caller's thread, with the client checked there, then
        // posted.
        executeOnMainThread(startServiceConnection(executeOnSuccess, executeOnFail));
    }

    public void registerConnectionListener(GooglePaymentMgr.ConnectionListener registry) {
        this.outerConnectionListener = registry;
    }

    /**
     * Lets the owner keep its own reference to the client once it exists.
     */
    public interface BillingClientCreator {
        void onBillingClientCreated(BillingClient billingClient);
    }
}
