/*
 * Checks Google Play purchases with the app server and then consumes them. The two query methods
 * ask the billing client for purchased in-app items or subscriptions and hand each purchase to a
 * check method. Each check method builds a signed GoogleCheckAo request and, on an accepted
 * response code, starts consumption through GooglePaymentMgr. getCurrentId and
 * getCurrentPurchaseToken only read active, acknowledged subscriptions and report them through a
 * FinishDone callback. Any billing query is skipped when no billing client exists yet.
 */
package com.valmelor.dialog;

import android.text.TextUtils;
import android.util.Log;

import app.logging.SlsLogger;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.gson.Gson;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.GPTokenAndOrderId;
import com.valmelor.data.bean.GoogleCheckAo;
import com.valmelor.data.bean.PayloadBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.gp.GooglePaymentMgr;
import com.valmelor.helper.GPPayManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.reflect.AppHelpers;

public class PayUtils {
    /**
     * 判断是否存在订阅，内购
     */
    public static void addSignBuy() {
        // Runs both queries with isfirst false, so no start event is logged, and with empty
        // listeners; the effects show only through the server checks and consumption.
        queryPurchaseConsumeBean(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFault(String errorMsg) {

            }
        });
        queryPurchaseSubConsume(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFault(String errorMsg) {

            }
        });
    }

    /**
     * 内购 - 获取到交易凭证后， 向服务器发起确认交易请求
     */
    private static void checkPurchaseSignBean(Purchase purchase, OnSuccessAndFaultListener execut) {
        // Records a "method" event for this step under the "yiha_gp_event" name before the request
        // is built.
        HashMap<String, String> sdfds = new HashMap<>();
        if (!TextUtils.isEmpty("yiha_gp_event"))
            sdfds.put("method", "checkPurchaseSignBean");
        android.support.v4.media.JsonEventLog.log(sdfds, SlsLogger.Holder.instance, "yiha_gp_event");
        Log.e("OkHttpResult", new Gson().toJson(purchase));
        // The purchase's profile id is sent to the server as orderId inside the payload JSON that
        // becomes the extra field.
        String OBFUSCATED_PROFILE_ID = purchase.getAccountIdentifiers().getObfuscatedProfileId();
        PayloadBean payloadBean = new PayloadBean();
        payloadBean.orderId = OBFUSCATED_PROFILE_ID;
        payloadBean.appId = "YOUR_APP_ID";
        payloadBean.userId = UserModel.getUser().getUserInfo().getUserId();  // 由UserModel获取userId
        String jsonS = new Gson().toJson(payloadBean);
        GoogleCheckAo sda = new GoogleCheckAo();
        // Only the first SKU is used, as both the product id and the subscription id, and the
        // purchase token serves as both payToken and receipt.
        sda.payProductId = purchase.getSkus().get(0);
        sda.subscriptionId = purchase.getSkus().get(0);
        sda.payToken = purchase.getPurchaseToken();
        sda.receipt = purchase.getPurchaseToken();
        sda.extra = jsonS;
        sda.packageName = "com.qualerex.chatplay";
        // Sign input is concatenated in this order: app id, purchase token, product id, the extra
        // JSON, then "google-pay". Changing any field, or the JSON shape of PayloadBean, changes
        // the sign. The string is then passed through AppHelpers.y0.
        StringBuilder checkSignStr = new StringBuilder();
        checkSignStr.append("YOUR_APP_ID")
                .append(purchase.getPurchaseToken())
                .append(sda.payProductId)
                .append(jsonS)
                .append("google-pay");
        String sign = checkSignStr.toString();
        sign = AppHelpers.y0(sign);
        sda.sign = sign;

        // No user-auth block is attached here, unlike the PayHttpHelper requests; the request
        // carries only the business object.
        ResponseBody<GoogleCheckAo> responseRequestBody = new ResponseBody<>();
        responseRequestBody.setBusiness(sda);
        AccountDataManager.getInstance().payCheckGoogle(responseRequestBody, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // The caller is notified before consumption starts, and this happens for every
                // response code.
                if (execut != null) {
                    execut.onSuccess(response);
                }
                // Consumption is forced only on code 200 or 30170004; with any other code the
                // purchase stays unconsumed and comes back in the next INAPP query, where it is
                // checked again.
                if (response.getCode() == 200 || response.getCode() == 30170004) {
                    GooglePaymentMgr.getInstance().startForceConsumePurchase(Arrays.asList(purchase));
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A failure is only forwarded, and the purchase is left untouched so that a later
                // query can retry it.
                if (execut != null) {
                    execut.onFault(errorMsg);
                }
            }
        }));
    }

    /**
     * 订阅 - 获取到交易凭证后， 向服务器发起确认交易请求
     */
    private static void checkPurchaseSignSub(Purchase purchase, OnSuccessAndFaultListener execut) {
        HashMap<String, String> sdfds = new HashMap<>();
        if (!TextUtils.isEmpty("yiha_gp_event"))
            sdfds.put("method", "checkPurchaseSignSub");
        android.support.v4.media.JsonEventLog.log(sdfds, SlsLogger.Holder.instance, "yiha_gp_event");
        String OBFUSCATED_PROFILE_ID = purchase.getAccountIdentifiers().getObfuscatedProfileId();
        PayloadBean payloadBean = new PayloadBean();
        payloadBean.orderId = OBFUSCATED_PROFILE_ID;
        payloadBean.appId = "YOUR_APP_ID";
        payloadBean.userId = UserModel.getUser().getUserInfo().getUserId();
        String jsonS = new Gson().toJson(payloadBean);
        GoogleCheckAo sda = new GoogleCheckAo();
        sda.subscriptionId = purchase.getSkus().get(0);
        sda.payProductId = purchase.getSkus().get(0);
        sda.payToken = purchase.getPurchaseToken();
        sda.receipt = purchase.getPurchaseToken();
        sda.extra = jsonS;
        sda.packageName = "com.qualerex.chatplay";
        // The sign uses sda.subscriptionId, which holds the same first SKU as payProductId, so the
        // signed string has the same layout as in the in-app check.
        StringBuilder checkSignStr = new StringBuilder();
        checkSignStr.append("YOUR_APP_ID")
                .append(purchase.getPurchaseToken())
                .append(sda.subscriptionId)
                .append(jsonS)
                .append("google-pay");
        String sign = checkSignStr.toString();
        sign = AppHelpers.y0(sign);
        sda.sign = sign;

        ResponseBody<GoogleCheckAo> responseRequestBody = new ResponseBody<>();
        responseRequestBody.setBusiness(sda);
        AccountDataManager.getInstance().payCheckGoogleSubscribe(responseRequestBody, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // On 200 the method logs a "payCheckGoogleSubscribe" event and calls
                // startConsumePurchase, not the forced variant used for in-app items.
                if (response.getCode() == 200) {
                    HashMap<String, String> sdfds = new HashMap<>();
                    if (!TextUtils.isEmpty("yiha_gp_event"))
                        sdfds.put("method", "payCheckGoogleSubscribe");
                    android.support.v4.media.JsonEventLog.log(sdfds, SlsLogger.Holder.instance, "yiha_gp_event");
                    GooglePaymentMgr.getInstance().startConsumePurchase(Arrays.asList(purchase));
                }
                // execut is called without a null check, so callers of the subscription path must
                // pass a listener; addSignBuy does.
                execut.onSuccess(response);
                // Code 30170004 also starts consumption, but only after the caller has been
                // notified and without logging the event.
                if (response.getCode() == 30170004) {
                    GooglePaymentMgr.getInstance().startConsumePurchase(Arrays.asList(purchase));
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Failures log a "payCheckGoogleError" event that carries the error message, then
                // go to the caller.
                HashMap<String, String> sdfds = new HashMap<>();
                if (!TextUtils.isEmpty("yiha_gp_event"))
                    sdfds.put("method", "payCheckGoogleError");
                sdfds.put("errorMsg", errorMsg);
                android.support.v4.media.JsonEventLog.log(sdfds, SlsLogger.Holder.instance, "yiha_gp_event");
                execut.onFault(errorMsg);
            }
        }));
    }

    /**
     * 获取本地订阅的id
     */
    public static void getCurrentId(FinishDone done) {
        // Unlike the query methods, this one does not fall back to initialising when no billing
        // client exists, so a client must already be there.
        BillingClient billingClient = GooglePaymentMgr.getInstance().getBillingClient();
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                // finishDone runs once for each purchased and acknowledged subscription, with its
                // first SKU, and once with an empty string when the list is null or empty. If the
                // list has entries but none qualify, it is not called. billingResult is never
                // inspected.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchase = list.get(i);
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {// 已经支付
                            if (purchase.isAcknowledged()) {// 已经确认
                                if (done != null) {
                                    done.finishDone(purchase.getSkus().get(0));
                                }
                            }
                        }
                    }
                } else {
                    if (done != null) {
                        done.finishDone("");
                    }
                }
            }
        });
    }

    /**
     * 获取本地订阅的id和token
     */
    public static void getCurrentPurchaseToken(FinishDone done) {
        // Same selection as getCurrentId, but the result is the Gson JSON of a GPTokenAndOrderId,
        // or null when there are no subscriptions.
        BillingClient billingClient = GooglePaymentMgr.getInstance().getBillingClient();
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchase = list.get(i);
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {// 已经支付
                            if (purchase.isAcknowledged()) {// 已经确认
                                Log.e("PayManager", "getOldOrdId   " + purchase.getAccountIdentifiers().getObfuscatedAccountId() + " PurchaseToken " + purchase.getPurchaseToken());
                                GPTokenAndOrderId id = new GPTokenAndOrderId();
                                // This uses the account id from the account identifiers, whereas
                                // the check requests send the profile id.
                                id.oldOrdId = purchase.getAccountIdentifiers().getObfuscatedAccountId(); //原始 订单id
                                id.oldPurchaseToken = purchase.getPurchaseToken(); //原始 支付token
                                if (done != null) {
                                    done.finishDone(new Gson().toJson(id));
                                }
                            }
                        }
                    }
                } else {
                    if (done != null) {
                        done.finishDone(null);
                    }
                }
            }
        });
    }

    /**
     * Purchase --> 若判断订单是已经支付， 则验证支付，并消耗（消耗后，才能进行下一单购买）
     */
    public static void queryPurchaseConsumeBean(boolean isfirst, OnSuccessAndFaultListener execut) {
        // isfirst only decides whether the start event is logged; the query runs either way.
        if (isfirst) {
            HashMap<String, String> sdfds = new HashMap<>();
            if (!TextUtils.isEmpty("yiha_gp_event"))
                sdfds.put("method", "queryPurchaseConsumeBean");
            android.support.v4.media.JsonEventLog.log(sdfds, SlsLogger.Holder.instance, "yiha_gp_event");
        }
        BillingClient billingClient = GooglePaymentMgr.getInstance().getBillingClient();
        // With no billing client, the method asks GPPayManager to initialise and returns without
        // querying or notifying execut, so the caller has to call again later.
        if (billingClient == null) {
            GPPayManager.getInstance().initGP(MYApplication.getAppContext());
            return;
        }
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                // Each PURCHASED item is checked separately, so execut can fire once per purchase;
                // pending purchases are skipped.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchase = list.get(i);
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {// 已经支付
                            checkPurchaseSignBean(purchase, execut);
                        }
                    }
                }
            }
        });
    }

    /**
     * Purchase --> 若判断订单是已经支付， 则验证支付（开通订阅），并消耗（消耗后，才能进行下一单购买）
     */
    public static void queryPurchaseSubConsume(boolean isfirst, OnSuccessAndFaultListener execut) {
        if (isfirst) {
            HashMap<String, String> sdfds = new HashMap<>();
            if (!TextUtils.isEmpty("yiha_gp_event"))
                sdfds.put("method", "queryPurchaseSubConsume");
            android.support.v4.media.JsonEventLog.log(sdfds, SlsLogger.Holder.instance, "yiha_gp_event");
        }

        BillingClient billingClient = GooglePaymentMgr.getInstance().getBillingClient();
        if (billingClient == null) {
            GPPayManager.getInstance().initGP(MYApplication.getAppContext());
            return;
        }
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchase = list.get(i);

                        purchase.isAcknowledged();
                        purchase.getPurchaseState();
                        purchase.getPurchaseState();
                        // Subscriptions are sent for checking whether or not they are
                        // acknowledged, unlike getCurrentId, which requires acknowledgement.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {// 已经支付
                            checkPurchaseSignSub(purchase, execut);
                        }
                    }
                }
            }
        });
    }
}
