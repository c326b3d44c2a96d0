/*
 * Offers one VIP price item behind a buy button that doubles as a countdown. The dialog closes
 * itself when the countdown ends or when a "RECHARGE" event arrives on the EventBus. The caller
 * sets the countdown length with setData before the dialog is created, and onCreateDialog starts a
 * timer that rewrites the button text each second and saves the remaining time in MMKV. Each
 * onStart loads the price list, either from the JSON cached in UserGlobals or from a money-config
 * request whose result is then cached, picks one item, shows its name and price and prepares
 * billing through GPPayManager. The buy button hands that item to PaymentMethodDialog, and the
 * EventBus registration made in show is undone in onDestroy.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.service.match.MoneyConfigBean;
import com.dallavan.service.match.Yiha_Service;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.valmelor.MYApplication;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.MoneyConfigResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.helper.GPPayManager;
import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.VipRecommendDialogBinding;

import ui.ThemedDialog;

import app.logproducer.AppContextHolder;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import log.LogHelper;

import locator.ServiceLocator;

import base.DialogTags;

import app.util.KeyValue;

import app.storage.RoomGuideStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipRecommendDialog extends DialogTags {
    private VipRecommendDialogBinding binding;
    /**
     * Countdown length in milliseconds; if it is left at 0 the timer finishes at once and the
     * dialog closes.
     */
    private long mTime = 0;
    /**
     * The item chosen by setUI; it stays null until a price list loads, and the buy button does
     * nothing while it is null.
     */
    private MoneyConfigBean mBean;
    private MyCounterTime mCounterTime;
    private  MYApplication myApplication;

    private void postMoneyConfig(){
        // A cached list skips the network; only a successful reply fills the cache, so a failed
        // request is sent again on the next start.
        if(UserGlobals.vipMoneyConfigJson!=null){
            setUI();
        }else {
            MoneyConfigResponse business = new MoneyConfigResponse();
            business.setType(2);
            business.setChannel(0);
            business.setItemType(3);
            business.setPackageAppId("YOUR_APP_ID");
            business.setAppId("YOUR_APP_ID");
            business.setBizVersion("11003301");
            business.setShowType(1);
            ResponseBody<MoneyConfigResponse> responseBody = new ResponseBody();
            responseBody.setBusiness(business);
            AccountDataManager.getInstance().postMoneyConfig(responseBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<List<MoneyConfigBean>>>() {
                @Override
                public void onSuccess(BaseResponse<List<MoneyConfigBean>> response) {
                    // Only a code of 200 with data is cached and shown; any other reply leaves the
                    // dialog without a price.
                    if (response.getCode() == 200) {
                        if (response.getData() != null) {
                            UserGlobals.vipMoneyConfigJson = new Gson().toJson(response.getData());
                            setUI();
                        }
                    }
                }

                @Override
                public void onFault(String errorMsg) {
                    LogHelper.error("", errorMsg);
                }
            }));
        }
    }

    private void setUI(){
        Gson gson = new Gson();
        Type gsonType = new TypeToken<List<MoneyConfigBean>>(){}.getType();
        // Turns the JSON cached by postMoneyConfig back into a list.
        List<MoneyConfigBean> list = gson.fromJson(UserGlobals.vipMoneyConfigJson, gsonType);

        if (list == null || list.size() == 0){
            return;
        }

        // Prefer the item flagged for display, otherwise take the cheapest one
        MoneyConfigBean temp = null;
        // The first item with showType 1, in list order, wins outright.
        for(int i = 0;i<list.size();i++){
            if(list.get(i).getShowType()==1){
                temp = list.get(i);
                break;
            }
        }
        if(temp == null){
            // Otherwise the lowest price wins: for prices 4.99, 2.99 and 9.99 this keeps 2.99, and
            // on a tie the earlier item stays because the comparison is strict.
            for( MoneyConfigBean bean: list){
                if(temp == null){
                    temp=bean;
                }else {
                    if(temp.getPrice().doubleValue()>bean.getPrice().doubleValue()){
                        temp = bean;
                    }
                }
            }
        }
        mBean = temp;
        binding.typeTv.setText(temp.getName());
        // The price text comes from the Yiha_Service lookup for this item and is not formatted
        // here.
        binding.moneyTv.setText("Only " + ServiceLocator.get(Yiha_Service.class).getPriceById(temp));
        GPPayManager.getInstance().initGP(MYApplication.getAppContext());
        GPPayManager.getInstance().queryGPVip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(KeyValue keyValue) {
        // Only events keyed "RECHARGE" close the dialog; all other keys are ignored.
        if (TextUtils.equals(keyValue.key,"RECHARGE")){
            VipRecommendDialog.this.dismiss();
        }
    }


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new ThemedDialog(getContext(), R.style.Theme_None_Dialog);
        binding = VipRecommendDialogBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        // Cancels any timer left from an earlier dialog creation, so only one countdown runs for
        // this fragment.
        if (mCounterTime != null) {
            mCounterTime.cancel();
        }
        // Ticks every 1000 ms, counting down from mTime.
        mCounterTime = new MyCounterTime(mTime, 1000);
        mCounterTime.start();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCounterTime != null) {
            mCounterTime.cancel();
            mCounterTime = null;
        }
        // Pairs with the register call in show.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog ) {
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(), 320), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The cast requires the host's Application to be MYApplication.
        myApplication = (MYApplication) getActivity().getApplication();
        initView();
        viewClick();
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Registration happens only on this path, so a dialog shown any other way receives no
        // "RECHARGE" events.
        EventBus.getDefault().register(this);
    }

    private void initView(){
        postMoneyConfig();
    }

    private void viewClick(){
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean != null){
                    PaymentMethodDialog dialog = new PaymentMethodDialog();
                    dialog.getData(mBean);
                    // Shown on the child manager, so the payment dialog belongs to this fragment.
                    dialog.show(getChildFragmentManager(), DialogTags.TAG);
                }
            }
        });
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Must run before onCreateDialog, which reads mTime to start the timer.
     */
    public void setData(long time){
        mTime = time;
    }


    public class MyCounterTime extends CountDownTimer {
        public MyCounterTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            try {
                // Closes only while the host activity is alive; any error from dismiss is ignored.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()){
                    dismiss();
                }
            }catch (Exception e){

            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            String minut = "";
            String second = "";
            // For 125500 ms the whole seconds are 125, so min is 2, padded to "02", and sec is 5,
            // padded to "05", giving "Buy now 02:05"; padding applies only to single digits, so
            // 100 minutes shows as "100".
            long min = (millisUntilFinished / 1000) / 60;
            if (String.valueOf(min).length() < 2) {
                minut = "0" + min;
            } else {
                minut = min + "";

            }
            long sec = (millisUntilFinished / 1000) % 60;
            if (String.valueOf(sec).length() < 2) {
                second = "0" + sec;
            } else {
                second = sec + "";
            }

            RoomGuideStore.importSharePreferences(AppContextHolder.appContext);
            // Keep the remaining countdown so it can be resumed later
            MMKV.defaultMMKV().putLong("RECOMMEND_TIME",millisUntilFinished);

            binding.next.setText("Buy now "+minut+":"+second);
        }
    }
}
