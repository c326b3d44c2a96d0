/*
 * Keeps one process-wide gateway to Google Play Billing: initGP connects through GooglePaymentMgr,
 * and once the connection succeeds it loads product details for in-app items and subscriptions.
 * The ids for those products come from the price config JSON in UserGlobals. The loaded SkuDetails
 * live in skuList and subList, each also cached as JSON in RoomGuideStore so that an empty query
 * result can fall back to the last good list. pay turns one SkuDetails into a PaymentRequest and
 * hands it to ProxyPayActivity, using handlers that initPayDispatcher stores in static fields of
 * PaymentHelper and PaymentListenerHolder. pay does nothing until initGP has connected.
 */
package com.valmelor.helper;

import purchase.PurchaseUpdater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.logging.SlsLogger;
import app.storage.RoomGuideStore;

import com.dallavan.match.common.user.UserGlobals;

import analytics.Analytics;

import payment.PayChannel;
import payment.PaymentClientManager;
import payment.PaymentHelper;
import payment.PaymentListenerHolder;
import payment.PaymentRequest;
import payment.PaymentResult;
import payment.PaymentResultCallback;
import payment.PaymentResultListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dallavan.service.match.MoneyConfigBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dordeno.xiaoying.vivaiap.payment.ProxyPayActivity;
import com.valmelor.MYApplication;
import com.valmelor.gp.GoodsIdsProvider;
import com.valmelor.gp.GooglePayClient;
import com.valmelor.gp.GooglePaymentMgr;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GPPayManager {

    public String TAG = "PayManager";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference
     * before its construction is visible to other threads.
     */
    private static volatile GPPayManager mPayManager;
    /**
     * Both lists are replaced wholesale by the query callbacks, never edited in place; readers get
     * copies through the getters.
     */
    private List<SkuDetails> skuList=new ArrayList<>();
    private List<SkuDetails> subList=new ArrayList<>();
    /**
     * Set by initPayDispatcher; pay returns early while it is null.
     */
    private PaymentListenerHolder mPaymentDispatcher;
    /**
     * True only between a successful onConnected and the next failed connect or disconnect; pay
     * and the early return in initGP depend on it.
     */
    private boolean bSetup=false;

    public static GPPayManager getInstance() {
        if (mPayManager == null) {
            synchronized (GPPayManager.class) {
                if (mPayManager == null) {
                    mPayManager = new GPPayManager();
                }
            }
        }
        return mPayManager;
    }


    /**
     * Installs the channel factory, update hooks and result listener into static fields, so they
     * are shared by the whole process and replaced by each later call; pay reads
     * PaymentHelper.clientProvider back from there.
     */
    private void initPayDispatcher() {
        //注入 支付接口处理
        PaymentClientManager clientProvider = new PaymentClientManager() {
            @Override
            public PayChannel getClient(String channel) {
                // Every channel name maps to a new GooglePayClient.
                return new GooglePayClient(channel);
            }
        };

        //商品和购买信息更新
        PurchaseUpdater purchaseUpdater = new PurchaseUpdater() {

            @Override
            public void informUpdatePurchase() {

            }

            public void informUpdateGoods() {

            }
        };

        //请求支付结果回调
        PaymentResultListener listener = new PaymentResultListener() {
            @Override
            public void onPaymentResult(PaymentResult result) {

            }
        };


        PaymentHelper helper = new PaymentHelper();
        PaymentHelper.purchaseUpdater = purchaseUpdater;
        PaymentHelper.clientProvider = clientProvider;
        PaymentListenerHolder.resultListener = listener;


        mPaymentDispatcher = helper;
    }

    /**
     * Each query returns at once if its list is already filled, so repeated connections do not
     * fetch again.
     */
    private void queryIAP() {
        queryGPBean();
        queryGPVip();
    }

    /**
     * Searches in-app products before subscriptions and returns the formatted price of the first
     * SKU equal to id, or null when neither list holds it.
     */
    public String getPriceById(String id) {
        if(skuList!=null && skuList.size()>0) {
            for (SkuDetails detail : skuList) {
                if (detail != null && TextUtils.equals(detail.getSku(), id)) {
                    return detail.getPrice();
                }
            }
        }

        if(subList!=null && subList.size()>0) {
            for (SkuDetails detail : subList) {
                if (detail != null && TextUtils.equals(detail.getSku(), id)) {
                    return detail.getPrice();
                }
            }
        }
        return null;
    }

    public List<SkuDetails> getSkuList() {

        if(skuList==null){
            return new ArrayList<>();
        }
        // A copy, so callers can reorder or clear it without touching the manager's list; the
        // SkuDetails objects inside are shared.
        return  new ArrayList<>(skuList);
    }

    public List<SkuDetails> getSubList() {
        if(subList==null){
            return new ArrayList<>();
        }
        return  new ArrayList<>(subList);
    }


    /**
     * Returns at once when already connected; otherwise it starts a connection whose outcome
     * arrives later in the ConnectionListener.
     */
    public void initGP(Context tReg) {

        if(bSetup){
            return;
        }

        List<String> itemIds = new ArrayList<String>();
        List<String> subIds = new ArrayList<>();


        if(bSetup){

            queryIAP();
            return;
        }

        GooglePaymentMgr.getInstance().init(tReg, new GoodsIdsProvider() {
            @Override
            public List<String> getInAppGoodsIds() {
                return itemIds;
            }

            @Override
            public List<String> getSubGoodsIds() {
                return subIds;
            }

        }, new GooglePaymentMgr.ConnectionListener() {
            @Override
            public void onStartConnecting() {

                //gp连接中
            }

            @Override
            public void onConnected(boolean connected, String message) {


                // Product queries start only after a successful connection; a failed one leaves
                // bSetup false, so pay stays inert until a later initGP.
                if(connected==true){
                    //已经连接上
                    bSetup=true;
                    queryIAP();
                }else{
                    bSetup=false;
                }

            }

            @Override
            public void onDisconnected() {
                //gp断开

                bSetup=false;
            }
        });


        // Runs on every initGP call that gets past the connected check, whatever the connection
        // outcome, so the dispatcher is in place before pay can pass its bSetup check.
        initPayDispatcher();
    }


    /**
     * Launches a purchase only when every check passes: connected, sku and extCallback non-null,
     * dispatcher set, and a channel available from the provider; a failing check returns silently
     * without calling extCallback.
     */
    public void pay(boolean isSub, SkuDetails sku, String orderId, String userId, PaymentResultCallback extCallback,String goodsIdToReplace,Integer subUpgrade,String oldPurchaseToken) {

        if(!bSetup){
            //未初始化未连接成功
            return;
        }

        if(sku==null){
            return;
        }

        String productID = sku.getSku();

        PaymentRequest request = new PaymentRequest("google", productID);
        request.extras.putBoolean("SkuTypeSubs",isSub);

        //支付订单成功回调此订单号
        JSONObject skuPayloadJSON = new JSONObject();
        // The payload travels with the request. Revenue is in micros, so a price of 1.99 gives
        // 1990000. A JSONException is only printed, so the payload may hold just the fields added
        // before it.
        try {
            skuPayloadJSON.put("orderId", orderId);
            skuPayloadJSON.put("currency", sku.getPriceCurrencyCode());
            skuPayloadJSON.put("revenue", sku.getPriceAmountMicros());
            skuPayloadJSON.put("appId","YOUR_APP_ID");

            skuPayloadJSON.put("userId", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.extras.putString("SkuPayload", skuPayloadJSON.toString());


        request.extras.putString("jsonSkuDetails",sku.getOriginalJson());

        // The purchase is not consumed automatically by the payment flow.
        request.extras.putBoolean("AutoConsume", false);





        // Replacement data is added only for subscriptions; subUpGrade is left out entirely when
        // subUpgrade is null rather than sent as a default.
        if(isSub==true){

            request.extras.putString("goodsId_to_replace",goodsIdToReplace);
            request.extras.putString("OldSkuPurchaseToken",oldPurchaseToken);

            if(subUpgrade!=null) {
                request.extras.putInt("subUpGrade", subUpgrade);
            }

        }



        if(mPaymentDispatcher==null){
            return;
        }

        if (extCallback == null) {
            return;
        }
        Context ctx = MYApplication.getAppContext();


        PaymentHelper.pendingReceivers.add(extCallback);

        PaymentClientManager clientProvider = PaymentHelper.clientProvider;
        if (clientProvider == null) {
            return;
        }
        // The channel is only checked for existence here; the request itself travels to
        // ProxyPayActivity as an intent extra.
        PayChannel channel = clientProvider.getClient(request.orderId);
        if (channel == null) {
            return;
        }
        Intent payIntent = new Intent(ctx, ProxyPayActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(ctx instanceof Activity)) {
            payIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        payIntent.putExtra("payment_buy_intent", request);
        ctx.startActivity(payIntent);



    }



    /**
     * Builds product ids from the UserGlobals.skuPriceListJson JSON and asks Play for their
     * details. Skipped when skuList is already filled or the config is empty; malformed config
     * JSON makes Gson throw.
     */
    public void queryGPBean() {

        if (skuList != null && skuList.size() > 0) {
            return;
        }

        if(TextUtils.isEmpty(UserGlobals.skuPriceListJson)) {
            return;
        }


        Gson gson = new Gson();
        Type newPhotoInfobeanListType = new TypeToken<List<MoneyConfigBean>>() {
        }.getType();


        //字符转List
        List<MoneyConfigBean> beans = gson.fromJson(UserGlobals.skuPriceListJson, newPhotoInfobeanListType);
        List<String> itemIds = new ArrayList<String>();
        // Each bean contributes its config id as a product id; an empty or null bean list ends the
        // query.
        if (beans != null && beans.size() > 0) {
            //储存
            for (MoneyConfigBean item : beans) {
                String configId = item.getConfigId();
                itemIds.add(configId);
            }
        } else {
            return;
        }

        if (itemIds.size() <= 0) {
            return;
        }

        GooglePaymentMgr.getInstance().queryGoodsForInAppBeans(itemIds, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

                // A non-empty answer becomes both the live list and the cache that a later empty
                // answer falls back to.
                if (list != null && list.size() > 0) {
                    RoomGuideStore.putStringApp("gpdataInApp",new Gson().toJson(list));
                    skuList = list;
                    Analytics.tracker.track("queryGoodsForInAppBeansNotNull");
                }else{


                    // On an empty or null answer the requested ids are logged, and the last cached
                    // list is restored if the cache holds one; otherwise skuList keeps whatever it
                    // had.
                    HashMap<String, String> logParams = new HashMap();
                    logParams.put("content", new Gson().toJson(itemIds));

                    if (!TextUtils.isEmpty("queryGoodsForInAppBeansNull")) {
                        android.support.v4.media.JsonEventLog.log(logParams, SlsLogger.Holder.instance, "queryGoodsForInAppBeansNull");
                    }


                    String cachedBeans = RoomGuideStore.getStringApp("gpdataInApp", "");

                    if (!TextUtils.isEmpty(cachedBeans)) {
                        Gson gson = new Gson();
                        Type gpbeansInfobeanListType = new TypeToken<List<SkuDetails>>() {
                        }.getType();
                        //字符转List
                        List<SkuDetails> gpbeans = gson.fromJson(cachedBeans, gpbeansInfobeanListType);


                        if (gpbeans != null && gpbeans.size() > 0) {
                            skuList = gpbeans;
                        }
                    }

                }



            }
        });

    }


    /**
     * Same flow as queryGPBean for subscriptions, using UserGlobals.vipPriceListJson and the
     * "gpdataSub" cache key.
     */
    public void queryGPVip() {

        if (subList != null && subList.size() > 0) {
            return;
        }
        if(TextUtils.isEmpty(UserGlobals.vipPriceListJson)) {
            return;
        }

        Gson gson = new Gson();
        Type newPhotoInfobeanListType = new TypeToken<List<MoneyConfigBean>>() {
        }.getType();


        //字符转List
        List<MoneyConfigBean> beans = gson.fromJson(UserGlobals.vipPriceListJson, newPhotoInfobeanListType);
        List<String> itemIds = new ArrayList<String>();
        if (beans != null && beans.size() > 0) {
            //储存
            for (MoneyConfigBean item : beans) {
                String configId = item.getConfigId();
                itemIds.add(configId);
            }
        } else {
            return;
        }

        if (itemIds.size() <= 0) {
            return;
        }

        GooglePaymentMgr.getInstance().queryGoodsForSubVip(itemIds, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // Mirrors the in-app branch: a non-empty answer refreshes both subList and the
                // "gpdataSub" cache.
                if (list != null && list.size() > 0) {
                    RoomGuideStore.putStringApp("gpdataSub",new Gson().toJson(list));
                    subList = list;
                    Analytics.tracker.track("queryGoodsForSubVipNotNull");

                }else{


                    // An empty or null answer logs the ids and falls back to the cached
                    // subscription list, leaving subList as it was when the cache is empty.
                    HashMap<String, String> logParams = new HashMap();
                    logParams.put("content", new Gson().toJson(itemIds));

                    if (!TextUtils.isEmpty("queryGoodsForSubVipNull")) {
                        android.support.v4.media.JsonEventLog.log(logParams, SlsLogger.Holder.instance, "queryGoodsForSubVipNull");
                    }
                   String cachedBeans = RoomGuideStore.getStringApp("gpdataSub", "");


                    if (!TextUtils.isEmpty(cachedBeans)) {
                        Gson gson = new Gson();
                        Type gpbeansInfobeanListType = new TypeToken<List<SkuDetails>>() {
                        }.getType();
                        //字符转List
                        List<SkuDetails> gpbeans = gson.fromJson(cachedBeans, gpbeansInfobeanListType);


                        if (gpbeans != null && gpbeans.size() > 0) {
                            subList = gpbeans;
                        }
                    }

                }


            }
        });

    }


}
