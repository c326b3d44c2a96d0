/*
 * Process-wide singleton around the Play Billing client: it creates the client through
 * GoogleBillingClientHolder, queries product details, launches purchase flows and consumes or
 * acknowledges completed purchases. init must run first; it posts client creation to the main
 * thread, keeps the client when the holder reports it, and installs the purchase handler that may
 * consume and then forwards to the in-app or out-of-app listener. Queries and payments go through
 * holder.executeServiceRequest, so they run once connected or get a disconnected error. Each
 * listener field is a single slot replaced by its register call, and mConsumeIndex counts
 * outstanding consume or acknowledge calls to signal completion.
 */
package com.valmelor.gp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.service.match.MoneyConfigBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.storage.RoomGuideStore;

public class GooglePaymentMgr {
    /**
     * The instance is created when getInstance first touches this class.
     */
    public static class LazyHolder {
        public static final GooglePaymentMgr INSTANCE = new GooglePaymentMgr();

        private LazyHolder() {
        }
    }

    private GoodsIdsProvider goodsIdsProvider;
    /**
     * Set by the creator callback after the posted creation runs; null before that and left in
     * place by release.
     */
    private BillingClient billingClient;
    /**
     * Tokens already sent for consumption; created lazily and never cleared here, so a token is
     * consumed at most once per process.
     */
    private Set<String> mTokensToBeConsumed;
    /**
     * Sku ids that are consumed rather than acknowledged; a successful consume removes the
     * returned token string from it.
     */
    private Set<String> mConsumePurchase = new HashSet<>();
    private final GoogleBillingClientHolder holder = new GoogleBillingClientHolder();
    /**
     * Takes precedence over outOfAppPurchaseListener when a purchase update arrives.
     */
    private PurchasesUpdatedListener updatedListener;
    private OutOfAppPurchaseListener outOfAppPurchaseListener;

    private ConsumePurchaseListener consumePurchaseListener;

    /**
     * errorCode is a billing response code in string form.
     */
    public interface ConnectionListener {
        public void onStartConnecting();
        public void onConnected(boolean isReady, String errorCode);
        public void onDisconnected();
    }

    public interface OutOfAppPurchaseListener {
        public void onPurchaseResult(boolean isSuccess);
    }

    public interface ConsumePurchaseListener {
        public void onConsumePurchaseFinish();
        public void onConsumePurchaseResult(int responseCode, String purchase);
    }

    //购买回调时是否自动消耗/确认
    private boolean autoConsume = true;

    private static final String TAG = "GooglePaymentMgr";

    private GooglePaymentMgr() {
    }

    public static GooglePaymentMgr getInstance() {
        return GooglePaymentMgr.LazyHolder.INSTANCE;
    }

    /**
     * Null until init's posted creation has run.
     */
    public BillingClient getBillingClient() {
        return billingClient;
    }

    public boolean isReady() {
        return billingClient != null && billingClient.isReady();
    }


    //待消耗/确认的购买计数，归零时通知消耗完成
    private int mConsumeIndex;
    /**
     * Counts down one outstanding call; reports OK results with their token.
     */
    private ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String s) {
            // Guards the counter: consumes from startForceConsumePurchase do not set it, so their
            // callbacks must not push it below zero.
            if (mConsumeIndex > 0) {
                --mConsumeIndex;
                if (mConsumeIndex == 0 && consumePurchaseListener != null) {
                    consumePurchaseListener.onConsumePurchaseFinish();
                }
            }

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                mConsumePurchase.remove(s);
                if (consumePurchaseListener != null) {
                    consumePurchaseListener.onConsumePurchaseResult(billingResult.getResponseCode(), s);
                }
            }
        }
    };

    /**
     * Only counts down; the acknowledge result code is not inspected.
     */
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (mConsumeIndex > 0) {
                --mConsumeIndex;
                if (mConsumeIndex == 0 && consumePurchaseListener != null) {
                    consumePurchaseListener.onConsumePurchaseFinish();
                }
            }
        }
    };

    /**
     * Consumes every listed purchase regardless of state, without token de-duplication or the
     * counter; needs the client to exist.
     */
    public void startForceConsumePurchase(List<Purchase> mCurrentPurchaseList) {
        if (mCurrentPurchaseList == null || mCurrentPurchaseList.size() == 0)
            return;

        for (Purchase purchase : mCurrentPurchaseList) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.consumeAsync(consumeParams, consumeListener);
            Log.e("PayManager", "ensure buy bean " + new Gson().toJson(purchase));
        }
    }

    public void startConsumePurchase(List<Purchase> mCurrentPurchaseList) {
        if (mCurrentPurchaseList == null || mCurrentPurchaseList.size() == 0)
            return;

        // The counter is set to the whole list size, skipped purchases included: with 3 purchases
        // of which one is pending, at most 2 callbacks arrive and the counter stops at 1.
        mConsumeIndex = mCurrentPurchaseList.size();
        for (Purchase purchase : mCurrentPurchaseList) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    // The purchase's first sku decides between consuming and acknowledging.
                    if (mConsumePurchase.contains(purchase.getSkus().get(0))) {
                        // consumePurchase returns false for a token already scheduled, so a
                        // repeated update does not consume twice.
                        if (consumePurchase(purchase.getPurchaseToken())) {
                            ConsumeParams consumeParams =
                                    ConsumeParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();
                            billingClient.consumeAsync(consumeParams, consumeListener);
                            Log.e("PayManager", "ensure inapp  " + new Gson().toJson(purchase));
                        }
                    } else {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                        Log.e("PayManager", "ensure sub  " + new Gson().toJson(purchase));
                    }
                }
            }
        }
        // Finish is reported right after dispatching, before any async result, and the counter can
        // report it again later.
        if (consumePurchaseListener != null) {
            consumePurchaseListener.onConsumePurchaseFinish();
        }
    }

    /**
     * True the first time a token is seen, false for every repeat.
     */
    private boolean consumePurchase(String token) {
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(token)) {
            Log.i(TAG, "Token was already scheduled to be consumed - skipping...");
            return false;
        }
        mTokensToBeConsumed.add(token);
        return true;
    }


    /**
     * ERROR_CONNECTING maps to SERVICE_DISCONNECTED; any other code maps to ERROR.
     */
    private BillingResult buildResult(@GoogleExtendErrorCode int errorCode) {
        int responseCode = BillingClient.BillingResponseCode.ERROR;
        if (errorCode == GoogleExtendErrorCode.ERROR_CONNECTING) {
            responseCode = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;
        }
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }


    /**
     * Uses the application context so the client does not hold the caller's context; the
     * connection listener is set right after creation is posted.
     */
    public void init(Context context, GoodsIdsProvider provider, ConnectionListener listener) {
        goodsIdsProvider = provider;
        Context applicationContext = context.getApplicationContext();
        holder.createBillingClient(applicationContext, new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                // Purchases are consumed or acknowledged before any listener hears of the update.
                if (autoConsume) {
                    startConsumePurchase(list);
                }
                // The out-of-app listener gets only a success flag, and only when no in-app
                // listener is set.
                if (updatedListener != null) {
                    updatedListener.onPurchasesUpdated(billingResult, list);
                } else if (outOfAppPurchaseListener != null) {
                    outOfAppPurchaseListener.onPurchaseResult(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK);
                }
            }
        }, new GoogleBillingClientHolder.BillingClientCreator() {
            @Override
            public void onBillingClientCreated(BillingClient billingClient) {
                GooglePaymentMgr.this.billingClient = billingClient;
            }
        });
        holder.registerConnectionListener(listener);

    }



    public boolean isFeatureSupport(String feature) {
        // Dereferences the client directly, so it must run after init's client creation.
        return billingClient.isFeatureSupported(feature).getResponseCode() == BillingClient.BillingResponseCode.OK;
    }


    /**
     * 支付步骤详解
     */

    public void pay(final Activity act, final BillingFlowParams billingFlowParams, boolean isConsume, String payload, boolean autoConsume) {
        // The flag stays in force for every later update, out-of-app ones included, until the next
        // pay call.
        this.autoConsume = autoConsume;
        // HookUtil.doSetPayloadToBillingClient has an empty body, so the payload has no effect
        // here.
        HookUtil.doSetPayloadToBillingClient(billingClient, payload);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The launch result is only logged; the outcome arrives through the purchase
                // update handler.
                BillingResult billingResult = billingClient.launchBillingFlow(act, billingFlowParams);
                Log.e("PayManager", "responseCode  " + billingResult.getResponseCode());

            }
        };
        // If the holder is busy, the purchase listener gets a SERVICE_DISCONNECTED result with a
        // null list.
        holder.executeServiceRequest(task, new Runnable() {
            @Override
            public void run() {
                if (updatedListener != null) {
                    updatedListener.onPurchasesUpdated(buildResult(GoogleExtendErrorCode.ERROR_CONNECTING), null);
                }
            }
        });
    }

    // 包含 sub 和 inapp 的进行区分
    public void queryGoodsForInAppBeans(List<String> skuList, SkuDetailsResponseListener responseListener) {
        // The provider must have been set by init; its id lists are not read here.
        if (goodsIdsProvider == null) {
            responseListener.onSkuDetailsResponse(buildResult(GoogleExtendErrorCode.ERROR_GOODS_ID_PROVIDER), null);
            return;
        }
        queryGoods(BillingClient.SkuType.INAPP, skuList, responseListener);
    }

    public void queryGoodsForSubVip(List<String> skuList, SkuDetailsResponseListener responseListener) {
        if (goodsIdsProvider == null) {
            responseListener.onSkuDetailsResponse(buildResult(GoogleExtendErrorCode.ERROR_GOODS_ID_PROVIDER), null);
            return;
        }
        queryGoods(BillingClient.SkuType.SUBS, skuList, responseListener);
    }


    /**
     * 查询商品列表
     */

    private void queryGoods(final String goodsType, final List<String> skuList, final SkuDetailsResponseListener responseListener) {
        // An empty list is filled from the money config below; a missing one is answered once.
        if(skuList == null) {
            responseListener.onSkuDetailsResponse(buildResult(GoogleExtendErrorCode.ERROR_GOODS_ID_PROVIDER), null);
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // An empty caller list is filled in place, so it must be mutable; a config JSON
                // array of two MoneyConfigBean entries adds their two config ids.
                if (skuList == null || skuList.size() == 0) {
                    // Identity comparison holds because both callers pass the
                    // BillingClient.SkuType constants themselves.
                    if (goodsType == BillingClient.SkuType.INAPP) {
                        if (UserGlobals.skuPriceListJson != null) {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<MoneyConfigBean>>() {
                            }.getType();
                            List<MoneyConfigBean> list = gson.fromJson(UserGlobals.skuPriceListJson, listType);
                            for (int i = 0; i < list.size(); i++) {
                                skuList.add(list.get(i).getConfigId());
                            }
                        }
                    } else {
                        if (UserGlobals.vipPriceListJson != null) {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<MoneyConfigBean>>() {
                            }.getType();
                            List<MoneyConfigBean> list = gson.fromJson(UserGlobals.vipPriceListJson, listType);
                            for (int i = 0; i < list.size(); i++) {
                                skuList.add(list.get(i).getConfigId());
                            }
                        }
                    }

                }

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(goodsType);
                if (goodsType == BillingClient.SkuType.INAPP) {
                    Log.e("PayManager", "querySkuDetailsAsync skuListID " + (" InApp ") + new Gson().toJson(skuList));
                } else {
                    Log.e("PayManager", "querySkuDetailsAsync skuListID " + (" Sub ") + new Gson().toJson(skuList));
                }
                // Each non-empty response is cached as JSON before the caller is answered.
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                            List<String> listSkuID = new ArrayList<>();
                            for (int i = 0; i < skuDetailsList.size(); i++) {
                                listSkuID.add(skuDetailsList.get(i).getSku());
                            }
                            if (goodsType == BillingClient.SkuType.INAPP) {
                                Log.e("PayManager", "querySkuDetailsAsync onSkuDetailsResponse INApp " + (" not null ") + new Gson().toJson(listSkuID));
                                // Overwrites the previous cached in-app details in RoomGuideStore
                                // under gpdataInApp.
                                RoomGuideStore.putStringApp("gpdataInApp", new Gson().toJson(skuDetailsList));

                            } else if (goodsType == BillingClient.SkuType.SUBS) {
                                Log.e("PayManager", "querySkuDetailsAsync onSkuDetailsResponse Sub " + (" not null ") + new Gson().toJson(listSkuID));
                                RoomGuideStore.putStringApp("gpdataSub", new Gson().toJson(skuDetailsList));
                            }
                        } else {
                            Log.e("PayManager", "querySkuDetailsAsync skuDetailsList is null");
                        }
                        // The caller gets the original result even when the list is empty or null.
                        if (responseListener != null) {
                            responseListener.onSkuDetailsResponse(billingResult, skuDetailsList);
                        }
                    }
                });
            }
        };
        // If the holder is busy, the caller gets SERVICE_DISCONNECTED with a null list.
        holder.executeServiceRequest(task, new Runnable() {
            @Override
            public void run() {
                if (responseListener != null) {
                    responseListener.onSkuDetailsResponse(buildResult(GoogleExtendErrorCode.ERROR_CONNECTING), null);
                }
            }
        });
    }

    /**
     * Ends the holder's connection and clears the purchase listener; the client field, provider
     * and other listeners remain.
     */
    public void release() {
        holder.release();
        unregisterPurchaseListener();
    }


    /**
     * Single slot; doPay registers a fresh listener for each payment.
     */
    public void registerPurchaseListener(PurchasesUpdatedListener _updatedListener) {
        this.updatedListener = _updatedListener;
    }

    public void unregisterPurchaseListener() {
        this.updatedListener = null;
    }
    /**
     * Used only when no in-app purchase listener is registered.
     */
    public void registerOutOfAppPurchase(OutOfAppPurchaseListener _listener) {
        this.outOfAppPurchaseListener = _listener;
    }

    public void unregisterOutOfAppPurchase() {
        this.outOfAppPurchaseListener = null;
    }

    /**
     * There is no unregister; the next register call replaces this listener.
     */
    public void registerConsumePurchaseListener(ConsumePurchaseListener _consumePurchaseListener) {
        this.consumePurchaseListener = _consumePurchaseListener;
    }
}
