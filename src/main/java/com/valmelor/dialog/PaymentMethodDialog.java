/*
 * Shows a bottom-sheet checkout for one coin pack or VIP item. It lists payment methods, posts a
 * recharge order to the server, and opens whatever the reply asks for: a UPI app link, a web
 * payment page, or a Google Play purchase. getData must supply the item before the dialog starts,
 * or initView closes it at once. onStart builds the views and click handlers each time it runs.
 * mPosition is written by the method list and read by the buy button. From onCreateDialog until
 * onDestroy the dialog listens on EventBus and closes on a "RECHARGE" event.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import analytics.Analytics;

import base.DialogTags;

import com.android.billingclient.api.SkuDetails;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.service.match.MoneyConfigBean;
import com.dallavan.service.match.Yiha_Service;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valmelor.JsonUtil;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.activity.WebViewActivity;
import com.valmelor.adapter.PaymentMethodAdapter;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.GPTokenAndOrderId;
import com.valmelor.data.bean.PaymentMethodBean;
import com.valmelor.data.bean.RechargeBean;
import com.valmelor.data.bean.RechargeBody;
import com.valmelor.data.bean.RechargeExtraBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.helper.GPPayManager;
import com.valmelor.helper.PayHelper;
import com.valmelor.helper.SimplePaddingDecoration;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.ToolUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.PaymentMethodDialogLayoutBinding;

import log.LogHelper;

import app.util.KeyValue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;

import activity.ActivityStack;

import locator.ServiceLocator;

import app.logging.SlsLogger;

import org.greenrobot.eventbus.ThreadMode;

import payment.PaymentResult;
import payment.PaymentResultCallback;

import app.storage.RoomGuideStore;

import ui.ThemedDialog;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * 支付方式
 */
public class PaymentMethodDialog extends DialogTags {
    /**
     * Created in initView and null until then, which is why viewClick checks it before attaching
     * the selection listener.
     */
    private PaymentMethodAdapter adapter;

    /**
     * Item being bought. itemType 1 is shown as coins and 3 as VIP. Other types get no title or
     * price and no buy-goods type in the order.
     */
    private MoneyConfigBean mBean;

    /**
     * Snapshot of the payment methods taken in onStart; mPosition indexes into it when the order
     * channel is chosen.
     */
    private List<PaymentMethodBean> paymentMethodBeans;

    private PaymentMethodDialogLayoutBinding binding;


    /**
     * Keeps only the reference. It must run before the dialog starts, because initView and
     * postRechargeHttp read mBean without loading it.
     */
    public void getData(MoneyConfigBean bean) {
        this.mBean = bean;
    }

    /**
     * Index of the chosen payment method; starting at 0 means a buy without any selection uses the
     * first listed method.
     */
    private int mPosition = 0;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Guarded because EventBus throws if the same subscriber registers twice, and
        // onCreateDialog can run again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Analytics.instance.beginSession();

        ThemedDialog dialog = new ThemedDialog(getContext(),R.style.ActionSheetDialogStyle);
        binding = PaymentMethodDialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        return dialog;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateDialog so the bus holds no reference to a
        // destroyed dialog.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. dismissAllowingStateLoss avoids the IllegalStateException a
     * normal dismiss throws once the host has saved its state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue message) {
        if(TextUtils.equals(message.key,"RECHARGE")){
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window exists only after the dialog is created, so here it is pinned to the
            // bottom edge at full width and content height.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // onStart runs each time the dialog becomes visible, so the method list and the view setup
        // are redone then.
        paymentMethodBeans = PayHttpHelper.getBeans();

        initView();

        viewClick();


    }

    private void initView() {

        // Skips setup when the host activity is gone or closing, since the adapter needs a live
        // activity.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        // With no item there is nothing to price or buy. dismiss is wrapped because it throws
        // IllegalStateException after the host saves its state.
        if (mBean == null) {
            try {
                dismiss();
            }catch (Exception e){}
            return;
        }


        // One span with orientation 1 (vertical), so methods stack in a single column.
        StaggeredGridLayoutManager sgm = new StaggeredGridLayoutManager(1, 1);
        binding.paymentRv.setLayoutManager(sgm);

        // The flag passed to the adapter is true only for VIP items.
        adapter = new PaymentMethodAdapter(getActivity(),mBean.getItemType()==3);
        // The adapter gets its own fresh call to getBeans, not the paymentMethodBeans snapshot.
        adapter.setDataSource(PayHttpHelper.getBeans());
        adapter.notifyDataSetChanged();
        binding.paymentRv.setAdapter(adapter);
        // 4 dp turned into pixels and used as padding between method rows.
        int dp = kotlinx.coroutines.SessionAndViewUtils.dpToPx(4.0F);
        binding.paymentRv.addItemDecoration(new SimplePaddingDecoration(0,0, dp,dp));


        if (mBean != null) {
            if(mBean.getItemType()==1){
                binding.tvLeftTop.setText("Coins");

                // Concatenated to a String so setText shows the number, instead of taking an int
                // as a string resource id.
                binding.paymentType.setText(""+mBean.getItemCount());
                binding.paymentPrice.setText(ServiceLocator.get(Yiha_Service.class).getPriceById(mBean));
            }else if(mBean.getItemType()==3){
                binding.tvBuyVipContent.setVisibility(View.VISIBLE);
                binding.paymentType.setText(mBean.getName()+" VIP");
                binding.paymentPrice.setText(ServiceLocator.get(Yiha_Service.class).getPriceById(mBean));

            }
        }

        // With third-party pay off (as under store review), the method list is hidden and the parentGp group is shown. The
        // buy button then always goes through Google Play.
        if (!UserGlobals.showThirdPay){
            binding.paymentRv.setVisibility(View.GONE);
            binding.parentGp.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the server's UPI link in an outside app, after recording it in analytics.
     */
    private void openUpi(String upi){

        HashMap<String, String> map =new HashMap<>();
        map.put("openUpi",upi);
        Analytics.instance.recordParams(map);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(upi));
                // From Android 11 this flag makes startActivity throw ActivityNotFoundException
                // when only a browser could open the link, which lands in the catch and its toast.
                intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
                startActivity(intent);
            } catch (Exception e) {
                Analytics.instance.trackEvent("yiha_OpenUPIError");
                Toast.makeText(MYApplication.getAppContext(), "Can’t find UPI apps, please try other payment methonds.", Toast.LENGTH_LONG).show();
            }
        } else {
            // Older versions lack that flag, so any handler, browsers included, may open the link.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(upi));
                startActivity(intent);
            } catch (Exception e) {
                Analytics.instance.trackEvent("yiha_OpenUPIError");
                Toast.makeText(MYApplication.getAppContext(), "Can’t find UPI apps, please try other payment methonds.", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }


    }

    /**
     * Lists the activities that accept the intent with the default category, through the given
     * context's PackageManager.
     */
    public static List<ResolveInfo> getAppsForIntent(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        return pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    private void payCheckUpi(String s) {
        // Only the "upi" channel first asks which app to use. The choice's package name goes into
        // the order as pageName, and the "com.selfother" entry posts with no package. All other
        // channels post directly.
        if (TextUtils.equals(s,"upi")){
            new AppsBottomSheetOnlyAndroid11(getActivity(), new AppsBottomSheetOnlyAndroid11.ChoiceListener() {
                @Override
                public void choice(PayConfigBean bean) {
                    if(TextUtils.equals(bean.getPageName(),"com.selfother")){
                        postRechargeHttp(false,null);
                    }else {
                        postRechargeHttp(false,bean.getPageName());
                    }
                }
            }).show();
        }else {
            postRechargeHttp(false,null);
        }
    }

    /**
     * 支付钻石
     */
    private void payGPDiamonds(SkuDetails skuDetails,final String orderId,String userId,String goodSn) {
        // Logs the order id, then starts a one-time Google Play purchase; only a successful result
        // is acted on.
        HashMap hashMap = new HashMap();
        hashMap.put("method", "payGPDiamonds");
        hashMap.put("orderId", orderId);
        if (!TextUtils.isEmpty("yiha_gp_event")) {
            android.support.v4.media.JsonEventLog.log(hashMap, SlsLogger.Holder.instance, "yiha_gp_event");
        }

        PaymentResultCallback mResultCallback = new PaymentResultCallback() {
            @Override
            public void onReceiveResult(PaymentResult paymentResult) {
                if (paymentResult.success) {

                    HashMap hashMap = new HashMap();
                    hashMap.put("method", "onReceiveResult_Success");
                    hashMap.put("payType", "Beans");
                    hashMap.put("orderId", orderId);
                    if (!TextUtils.isEmpty("yiha_gp_event")) {
                        android.support.v4.media.JsonEventLog.log(hashMap, SlsLogger.Holder.instance, "yiha_gp_event");
                    }

                    /**
                     * 消耗
                     * 支付成功
                     */
                    try {
                        // After success, PayUtils queries and consumes the purchase so the same
                        // product can be bought again. Both results are ignored here.
                        PayUtils.queryPurchaseConsumeBean(true, new OnSuccessAndFaultListener() {
                            @Override
                            public void onSuccess(Object response) {
                            }

                            @Override
                            public void onFault(String errorMsg) {

                            }
                        });
                    } catch (StackOverflowError e) {
                        ;
                    }
                }
            }
        };
        // First argument false, where the VIP path passes true. No old order, upgrade mode or old
        // token is passed, since nothing is replaced.
        GPPayManager.getInstance().pay(false, skuDetails, orderId, userId, mResultCallback,"",null,null);
    }




    /**
     * 支付订阅
     */
    private void payGpVip(SkuDetails skuDetails,final String orderId,String userId,String oldOrderId,Integer subUpgrade,String oldPurchaseToken) {
        // Starts a subscription purchase that may replace an earlier one, using the previous order
        // id, upgrade mode and purchase token.
        HashMap hashMap = new HashMap();
        hashMap.put("method", "payGpVip");
        hashMap.put("orderId", orderId);
        if (!TextUtils.isEmpty("yiha_gp_event")) {
            android.support.v4.media.JsonEventLog.log(hashMap, SlsLogger.Holder.instance, "yiha_gp_event");
        }

        PaymentResultCallback mResultCallback = new PaymentResultCallback() {
            @Override
            public void onReceiveResult(PaymentResult paymentResult) {
                if (paymentResult.success) {

                    HashMap hashMap = new HashMap();
                    hashMap.put("method", "onReceiveResult_Success");
                    hashMap.put("buyType", "Vip");
                    hashMap.put("orderId", orderId);
                    if (!TextUtils.isEmpty("yiha_gp_event")) {
                        android.support.v4.media.JsonEventLog.log(hashMap, SlsLogger.Holder.instance, "yiha_gp_event");
                    }

                    /**
                     * 消耗
                     * 支付成功
                     */
                    PayUtils.queryPurchaseSubConsume(true, new OnSuccessAndFaultListener<BaseResponse<Object>>() {

                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            // The user is marked VIP locally only when the server answers 200 to
                            // the subscription check.
                            if (response.getCode() == 200) {
                                HomeHelper.setVip(1);
                            }

                        }

                        @Override
                        public void onFault(String errorMsg) {

                        }
                    });

                }else {

                    /**
                     * 支付失败
                     */
                    Toast.makeText(MYApplication.getAppContext(), "Pay Fial", Toast.LENGTH_LONG).show();
                    // Failure is logged with the order id under the same event name as the start
                    // and success logs.
                    HashMap hashMap1 = new HashMap();
                    hashMap1.put("method", "onReceiveResult_Error");
                    hashMap1.put("orderId", orderId);
                    if (!TextUtils.isEmpty("yiha_gp_event")) {
                        android.support.v4.media.JsonEventLog.log(hashMap1, SlsLogger.Holder.instance, "yiha_gp_event");
                    }

                }
            }
        };
        // true plus the replacement details chosen in the overload that takes the recharge
        // response.
        GPPayManager.getInstance().pay(true, skuDetails, orderId, userId, mResultCallback,oldOrderId,subUpgrade,oldPurchaseToken);


    }


    /**
     * Builds and posts a recharge order. When isShowThirdPay is true the channel is forced to
     * "googleplay"; otherwise it comes from the selected method. pageName optionally names the
     * chosen UPI app package.
     */
    private void postRechargeHttp( boolean isShowThirdPay,String pageName) {

        // A channel type of -1 sends no request and gives the user no feedback.
        if (UserGlobals.payChannelType == -1) return;

        RechargeBody rechargeBody = new RechargeBody();
        rechargeBody.setPackageAppId("YOUR_APP_ID");
        rechargeBody.setAppId("YOUR_APP_ID");
        rechargeBody.setUserId(RoomGuideStore.getStringApp("userId", ""));
        rechargeBody.setAppKey("YOUR_APP_KEY");
        rechargeBody.setGoodsUniqueCode(mBean.getConfigId());
        rechargeBody.setPayPrice(mBean.getPrice());
        // Buy-goods type 1 for VIP and 0 for coins; other item types leave it unset.
        if(mBean.getItemType()==3){
            rechargeBody.setBuyGoodsType(1);
        }else if(mBean.getItemType()==1){
            rechargeBody.setBuyGoodsType(0);
        }

        if(isShowThirdPay){
            rechargeBody.setPayChannel("googleplay");
        }else {
            // Needs a non-empty method list and mPosition within it, or get throws
            // IndexOutOfBoundsException.
            rechargeBody.setPayChannel(paymentMethodBeans.get(mPosition).getPayChannel());
        }
        rechargeBody.setChannelType(UserGlobals.payChannelType);
        rechargeBody.setCountry("INR");
        rechargeBody.setChannel("googleplay");
        if(!TextUtils.isEmpty(pageName)){
            rechargeBody.setPageName(pageName);
        }
        rechargeBody.setBizVersion(getBizVersion());

        // The extra is one JSON string shaped as
        // {"msQuery":{"channel","itemType","type"},"branch":{"aaid","ip","os":"Android"}},
        // serialized by Gson.
        JsonObject object = new JsonObject();
        object.addProperty("channel", mBean.getChannel());
        object.addProperty("itemType", mBean.getItemType());
        object.addProperty("type", mBean.getType());

        JsonObject branch = new JsonObject();
        branch.addProperty("aaid", RoomGuideStore.getStringApp("googleAdId", ""));
        branch.addProperty("ip", DeviceIdUtil.getLocalIPAddress());
        branch.addProperty("os", "Android");

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("msQuery", object);
        jsonObject.add("branch", branch);

        rechargeBody.setExtra(new Gson().toJson(jsonObject));

        // The auth block repeats the stored user id next to the stored token; missing values are
        // sent as empty strings.
        UserAuthBean auth = new UserAuthBean();
        auth.setToken(RoomGuideStore.getStringApp("userToken", ""));
        auth.setAppId("YOUR_APP_ID");
        auth.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody<RechargeBody> body = new ResponseBody<>();
        body.setUserAuth(auth);
        body.setBusiness(rechargeBody);
        AccountDataManager.getInstance().postRecharge(body,
                new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<RechargeBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RechargeBean> response) {

                        // A non-200 code or empty data is dropped silently, and the dialog stays
                        // open so the user can retry.
                        if (response.getCode() != 200) return;

                        if (response.getData() == null) return;

                        // The reply is asynchronous, so the host may be gone by now; startActivity
                        // and the toasts need it alive.
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                            return;


                        // Precedence: a UPI link wins, then a third-party pay URL, then a Google
                        // Play order id.
                        RechargeExtraBean extraBean = JsonUtil.parseDataC(response.getData().getExtra(), RechargeExtraBean.class);

                        if(!TextUtils.isEmpty(extraBean.upi)){
                            openUpi(extraBean.upi);
                            return;
                        }

                        if(!TextUtils.isEmpty(extraBean.getThirdPayUrl())){
                            // Parses the extra again with Gson to get the URL, which opens in
                            // WebViewActivity under "webview_url".
                            RechargeExtraBean s = new Gson().fromJson(response.getData().getExtra(), RechargeExtraBean.class);
                            startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("webview_url",s.getThirdPayUrl()));
                            return;
                        }


                        /**
                         * GP支付
                         */
                        if(!TextUtils.isEmpty(response.getData().getOrderId())){

                            // VIP looks up the subscription product (true) by the item's config
                            // id.
                            if(mBean.getItemType()==3){

                                 SkuDetails skuDetails = PayHelper.findSkuItemById(true,mBean.getConfigId());
                                 // Product details not loaded yet: log it, restart billing, query
                                 // subscriptions again and show "Please Wait". The dialog is not
                                 // dismissed, so the user can tap buy again.
                                 if(skuDetails==null){
                                     HashMap hashMap = new HashMap();
                                     hashMap.put("type", "vip");
                                     if (!TextUtils.isEmpty("GP_Pay_SkuDetails_null")) {
                                         android.support.v4.media.JsonEventLog.log(hashMap, SlsLogger.Holder.instance, "GP_Pay_SkuDetails_null");
                                     }

                                     GPPayManager.getInstance().initGP(MYApplication.getAppContext());
                                     GPPayManager.getInstance().queryGPVip();
                                     ToolUtils.showToast(ActivityStack.getInstance().getTopActivity(),"Please Wait");
                                     return;
                                 }

                                    // The overload taking the response first fetches the current
                                    // subscription, then launches the purchase.
                                    payGpVip(skuDetails, response, extraBean);

                            }else if(mBean.getItemType()==1){

                                // Coins look up a one-time product (false) by the same config id.
                                SkuDetails skuDetails = PayHelper.findSkuItemById(false,mBean.getConfigId());

                                if(skuDetails==null){

                                    HashMap hashMap = new HashMap();
                                    hashMap.put("type", "beans");
                                    if (!TextUtils.isEmpty("GP_Pay_SkuDetails_null")) {
                                        android.support.v4.media.JsonEventLog.log(hashMap, SlsLogger.Holder.instance, "GP_Pay_SkuDetails_null");
                                    }

                                    GPPayManager.getInstance().initGP(MYApplication.getAppContext());
                                    GPPayManager.getInstance().queryGPBean();
                                    ToolUtils.showToast(ActivityStack.getInstance().getTopActivity(),"Please Wait");
                                    return;
                                }

                                    // Pays with the server's order id, the signed-in user's id and
                                    // the config id as the product code.
                                    payGPDiamonds(skuDetails, response.getData().getOrderId(), UserModel.getUser().getUserInfo().getUserId(),mBean.getConfigId());

                            }

                        }

                        // Reached after a Google Play purchase starts, or when the reply has no
                        // order id. A failed dismiss is ignored.
                        try {
                            dismiss();
                        }catch (Exception e){}

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Request failure: the message is logged and toasted if the host is still
                        // open; the dialog stays up.
                        LogHelper.log("", errorMsg);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ToolUtils.showToast(getActivity(), errorMsg);
                        }
                    }
                })
        );
    }

    /**
     * 订阅
     */
    private boolean payGpVip(SkuDetails skuDetails, BaseResponse<RechargeBean> response,RechargeExtraBean bean) {

        // Chains two async lookups: the current subscription product id, then the current purchase
        // token and order id as JSON. Only then does it call the order-id overload. upgradeT
        // starts as the server's subUpGrade and becomes 2 when the same product is bought again.
        PayUtils.getCurrentId(new FinishDone() {
            @Override
            public void finishDone(String currentId) {
                PayUtils.getCurrentPurchaseToken(new FinishDone() {
                    @Override
                    public void finishDone(String purchaseTokenAndOrderId) {
                        String oldPurchaseToken = "";
                        String oldOrderId = "";
                        Integer upgradeT =bean.subUpGrade;

                        // A null reply leaves the old order id and token as empty strings.
                        GPTokenAndOrderId tokenAndOrderId = purchaseTokenAndOrderId == null ? null
                                : JsonUtil.parseDataC(purchaseTokenAndOrderId, GPTokenAndOrderId.class);
                        if(tokenAndOrderId !=null){
                            oldOrderId = tokenAndOrderId.oldOrdId;
                            oldPurchaseToken =tokenAndOrderId.oldPurchaseToken;
                        }

                        // buying the product that is already the current subscription
                        if(currentId.equals(mBean.getConfigId())){
                            upgradeT = 2;
                        }

                        payGpVip(skuDetails, response.getData().getOrderId(), UserModel.getUser().getUserInfo().getUserId(),oldOrderId,upgradeT,oldPurchaseToken);

                    }
                });

            }
        });



        // Always false; the only caller ignores the result.
        return false;
    }

    /**
     * Fixed at 2 and sent as bizVersion in every recharge order.
     */
    private int getBizVersion() {
        return 2;
    }

    /**
     * Wires method selection and the buy button; both use mPosition.
     */
    private void viewClick() {

        if (adapter != null) {
            adapter.setListener(new PaymentMethodAdapter.SelectListener() {
                @Override
                public void selectPosition(int position) {
                    mPosition = position;
                    if (mPosition >= PayHttpHelper.getBeans().size())
                        return;
                    PaymentMethodBean model = PayHttpHelper.getBeans().get(position);
                    // The bonus label shows only for a method with a nonzero present rate and a
                    // non-VIP item.
                    if(model.getPresentRate()!=0 && mBean.getItemType()!=3)binding.tvOffBean.setVisibility(View.VISIBLE);
                    else binding.tvOffBean.setVisibility(View.GONE);

                    // Bonus equals present rate times item count, cut down to an int: rate 0.1
                    // with 500 coins gives "+50", and 0.15 with 99 gives 14.85, shown as "+14".
                    int number = (int)(model.getPresentRate()*mBean.getItemCount());
                    binding.tvOffBean.setText("+"+number);
                }
            });
        }


        binding.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map =new HashMap<>();
                map.put("buyButton","buyButton");
                Analytics analytics = Analytics.instance;
                analytics.recordParams(map);

                // Route: third-party pay off or an empty method list means a Google Play order. A
                // selected "googleplay" method posts with that channel. Any other channel goes
                // through payCheckUpi.
                if (!UserGlobals.showThirdPay){
                    map.put("hadBeans","isShowThirdPay");
                    postRechargeHttp(true ,null);
                } else {
                    if (PayHttpHelper.getBeans()==null || paymentMethodBeans.size()<=0){//空
                        map.put("hadBeans","false");
                        postRechargeHttp(true ,null);
                    }else {
                        if(paymentMethodBeans.get(mPosition).getPayChannel().equals("googleplay")){
                            map.put("hadBeans","true");
                            postRechargeHttp(false ,null);
                        }else {
                            map.put("hadBeans","true");
                            payCheckUpi( paymentMethodBeans.get(mPosition).getPayChannel());
                        }
                    }
                }

                // The tracked event carries the buyButton entry plus the hadBeans value set by the
                // branch taken.
                analytics.trackEventWithParams("buyButtonClick",map);
            }
        });
    }

    /**
     * Gives default ViewModel factories no creation extras.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }


}
