/*
 * Turns a PaymentRequest into a Google Play purchase flow through the GooglePaymentMgr singleton.
 * doPay registers a one-shot purchase listener and an empty consume listener, reads purchase
 * options from the request extras, and obtains SkuDetails either from JSON in the extras or by
 * querying the billing client for the request's product id. startPay takes the order id from the
 * payload JSON, logs an event, builds BillingFlowParams with optional subscription-replacement
 * settings plus the user and order ids, and hands them to GooglePaymentMgr.pay. Readiness checks
 * and release are delegated to the same singleton.
 */
package com.valmelor.gp;

import android.app.Activity;
import android.text.TextUtils;

import app.logging.SlsLogger;
import payment.PayChannel;
import payment.PaymentRequest;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.valmelor.UserModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayClient extends PayChannel {
    /**
     * Extras keys read by doPay for subscription replacement; the annotation is kept only in
     * source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Param {
        String WAITING_TO_REPLACE_ID = "goodsId_to_replace";
        String OldSkuPurchaseToken = "OldSkuPurchaseToken";
    }


    /**
     * 支付请求，
     *
     * @param request 订单数据
     */
    @Override
    public void doPay(Activity act, PaymentRequest request) {
        //设置购买状态监听
        GooglePaymentMgr.getInstance().registerPurchaseListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, @androidx.annotation.Nullable List<Purchase> list) {
                // The listener removes itself on the first update, so later updates reach the
                // out-of-app listener instead; success is sent only for response code OK.
                GooglePaymentMgr.getInstance().unregisterPurchaseListener();
                sendMessage(act, billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK, billingResult.getResponseCode(), String.valueOf(billingResult.getDebugMessage()));
            }
        });
        // Replaces any previous consume listener with one that ignores both callbacks during this
        // payment.
        GooglePaymentMgr.getInstance().registerConsumePurchaseListener(new GooglePaymentMgr.ConsumePurchaseListener() {
            @Override
            public void onConsumePurchaseFinish() {
            }

            @Override
            public void onConsumePurchaseResult(int responseCode, String purchaseToken) {
            }
        });
        //订阅类型
        boolean isSubs = request.extras.getBoolean("SkuTypeSubs", true);
        //消耗类型
        boolean isConsume = request.extras.getBoolean("SkuTypeConsume", false);
        // The payload must be a JSON object holding orderId; the empty default fails parsing in
        // startPay and the payment stops there.
        String skuPayLoad = request.extras.getString("SkuPayload", "");
        //是否自动消费
        boolean autoConsume = request.extras.getBoolean("AutoConsume", true);
        // When this JSON is present the product query is skipped entirely.
        String jsonSkuDetails = request.extras.getString("jsonSkuDetails", "");
        // The -1 default and 0 both lead startPay to immediate prorated replacement; only 1
        // defers.
        int subUpGrade = request.extras.getInt("subUpGrade", -1);
        //升级时要替换的商品ID
        String mGoodsIDToReplace = request.extras.getString(Param.WAITING_TO_REPLACE_ID);
        String mOldSkuPurchaseToken = request.extras.getString(Param.OldSkuPurchaseToken);

        List<String> skuList = new ArrayList<>();
        skuList.add(request.productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // Subscription type unless the SkuTypeSubs extra is false, since isSubs defaults to true.
        params.setSkusList(skuList).setType(isSubs ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP);
        if (!TextUtils.isEmpty(jsonSkuDetails)) {
            // createSkuDetail yields null for unparsable JSON, and that null is passed on
            // unchanged.
            startPay(act, createSkuDetail(jsonSkuDetails), mGoodsIDToReplace, isSubs, isConsume, skuPayLoad, autoConsume, subUpGrade, mOldSkuPurchaseToken);
            return;
        }
        // Calls the client directly rather than through executeServiceRequest, so no connection
        // attempt is made here.
        GooglePaymentMgr.getInstance().getBillingClient().querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                //没有数据直接返回
                if (skuDetailsList == null || skuDetailsList.size() == 0) {
                    // With no product found the payment ends without any callback, and the
                    // purchase listener registered above stays set.
                    return;
                }
                //得到SkuDetails对象去跳转到GooglePlay支付界面
                SkuDetails skuDetails = skuDetailsList.get(0);
                // Only the first returned product is bought, matching the single id queried.
                if (null == skuDetails) {
                    return;
                }
                startPay(act, skuDetails, mGoodsIDToReplace, isSubs, isConsume, skuPayLoad, autoConsume, subUpGrade, mOldSkuPurchaseToken);
            }
        });
    }

    /**
     * 启动支付步骤
     */

    private void startPay(Activity mContext, SkuDetails skuDetails, String mGoodsIDToReplace, boolean isSubs, boolean isConsume, String skuPayLoad
            , boolean autoConsume, int subUpGrade, String mOldSkuPurchaseToken) {
        // Filled from the payload's orderId key and sent as the purchase's profile id.
        String goodsId = "";

        try {
            JSONObject jsonObject = new JSONObject(skuPayLoad);
            if (jsonObject.has("orderId")) {
                goodsId = jsonObject.getString("orderId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Without an order id nothing is logged and no flow is launched.
        if (TextUtils.isEmpty(goodsId)) return;

        //记录支付事件
        String eventKey = "yiha_gp_event";
        // The event map records the method name and order id under the fixed event key.
        HashMap map = new HashMap();
        map.put("method", "real_startPay");
        map.put("orderId", goodsId);
        if (!TextUtils.isEmpty(eventKey)) {
            android.support.v4.media.JsonEventLog.log(map, SlsLogger.Holder.instance, eventKey);
        }

        BillingFlowParams.Builder niInput = BillingFlowParams.newBuilder();
        //升级参数设置
        if (isSubs && mOldSkuPurchaseToken != null && !TextUtils.isEmpty(mOldSkuPurchaseToken)) {
            // Replacement params are set only for subscriptions with a non-empty old purchase
            // token; for example subUpGrade 1 gives DEFERRED, while 0 or -1 give
            // IMMEDIATE_AND_CHARGE_PRORATED_PRICE.
            BillingFlowParams.SubscriptionUpdateParams.Builder updataParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
            updataParams.setOldSkuPurchaseToken(mOldSkuPurchaseToken);
            if (subUpGrade == 0) {
                // 立即生效，按比例收取差价
                updataParams.setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE);
            } else if (subUpGrade == 1) {
                //旧订阅到期后新订阅生效
                updataParams.setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.DEFERRED);
            } else {
                updataParams.setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE);
            }
            niInput.setSubscriptionUpdateParams(updataParams.build());
        }
        //置入用户ID
        niInput.setObfuscatedAccountId(UserModel.getUser().getUserInfo().getUserId());
        // The current user's id goes in the account id above and the order id in the profile id
        // below.
        niInput.setSkuDetails(skuDetails);
        //置入订单号ID
        niInput.setObfuscatedProfileId(goodsId);
        // autoConsume decides whether GooglePaymentMgr's update handler consumes or acknowledges
        // the resulting purchases.
        GooglePaymentMgr.getInstance().pay(mContext, niInput.build(), isConsume, skuPayLoad, autoConsume);

    }

    @Override
    public boolean isSupportPay() {
        // Requires a connected client that also reports subscription support.
        return GooglePaymentMgr.getInstance().isReady()
                && GooglePaymentMgr.getInstance().isFeatureSupport(BillingClient.FeatureType.SUBSCRIPTIONS);
    }

    public GooglePayClient(String channelName) {
        super(channelName);
    }

    /**
     * Returns null on any exception from parsing.
     */
    private SkuDetails createSkuDetail(String json) {
        SkuDetails skuDetails = null;
        try {
            skuDetails = new SkuDetails(json);
        } catch (Exception e) {

        }
        return skuDetails;
    }

    @Override
    public void release() {
        // Releases the shared singleton, which affects every user of GooglePaymentMgr.
        GooglePaymentMgr.getInstance().release();
    }

}
