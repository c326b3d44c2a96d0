/*
 * Shows the coin top-up packs in a two-column grid and opens a payment-method dialog for the
 * chosen pack. The pack list comes from UserGlobals.moneyConfigJson: postMoneyConfig uses that
 * cached JSON if it is set, and otherwise fetches it from the server and caches it. Either way,
 * setUI then parses it into mBean, and the billing manager is set up and queried. Picking a grid
 * cell stores mPosition and relabels the buy button with that pack's price. An EventBus
 * subscription refreshes the shown coin count when a RefreshVipORBean event arrives.
 */
package com.valmelor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import base.DialogTags;

import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.service.match.MoneyConfigBean;
import com.dallavan.service.match.Yiha_Service;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellanix.framework.architecture.BaseActivity;
import com.valmelor.MYApplication;
import com.valmelor.adapter.RechargeAdapter;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.GetUserAccountDetailBean;
import com.valmelor.data.bean.MoneyConfigResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.dialog.PaymentMethodDialog;
import com.valmelor.helper.GPPayManager;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.StatusBar;
import com.valmelor.util.UIUtils;
import com.valmelor.widget.SpacesItemDecoration;
import com.qualerex.chatplay.databinding.RechargeLayoutBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.agora.openlive.R;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import log.LogHelper;

import org.greenrobot.eventbus.ThreadMode;

import locator.ServiceLocator;

import app.util.KeyValue;

/**
 * 充值
 */

public class RechargeActivity extends BaseActivity {


    /**
     * Selected pack index into mBean; it starts at 0 to match the first pack's price, which setUI
     * puts on the button.
     */
    private int mPosition = 0;
    private RechargeAdapter adapter;
    private RechargeLayoutBinding binding;
    /**
     * Packs left after filtering; null until setUI runs, which the buy button checks.
     */
    private List<MoneyConfigBean> mBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(io.rong.imkit.R.color.transparent);
        statusBar.setTextColor(false);
        binding = RechargeLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        viewCilck();
        // Unregistered in finish() and, if still registered, in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Two columns with 3 dp spacing between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.rechargeRv.setLayoutManager(gridLayoutManager);
        binding.rechargeRv.addItemDecoration(new SpacesItemDecoration(UIUtils.dp2px(this, 3.0), UIUtils.dp2px(this,
            3.0)));

        adapter = new RechargeAdapter(this);
        binding.rechargeRv.setAdapter(adapter);
        postGetUserAccountDetail();
        postMoneyConfig(); //数据接口
        TextView content = findViewById(R.id.tv_content);
        // The explanatory text is read from app config under buy_beans_content.
        content.setText(AppConfigLookup.getConfigValue("buy_beans_content"));
    }

    /**
     * 获取金额价格
     */
    private void postMoneyConfig() {

        // Cache hit: the grid is built from the stored JSON without a request.
        if (UserGlobals.moneyConfigJson != null) { //直接去创建数据
            setUI();
            GPPayManager.getInstance().initGP(MYApplication.getAppContext());
            GPPayManager.getInstance().queryGPBean();
        } else {
            MoneyConfigResponse moneyConfigResponse = new MoneyConfigResponse();
            moneyConfigResponse.setType(0);
            moneyConfigResponse.setChannel(0);
            moneyConfigResponse.setItemType(1); //对应的道具类型
            moneyConfigResponse.setPackageAppId("YOUR_APP_ID"); //传包的APPid
            moneyConfigResponse.setAppId("YOUR_APP_ID"); //传包的APPid
            ResponseBody body = new ResponseBody<>();
            body.setBusiness(moneyConfigResponse);
            // Only a 200 reply with a non-empty list is cached and shown. An empty list or a
            // failure leaves the cache null and the grid empty, so the next open fetches again.
            AccountDataManager.getInstance().postMoneyConfig(body, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<List<MoneyConfigBean>>>() {
                @Override
                public void onSuccess(BaseResponse<List<MoneyConfigBean>> value) {
                    if (value.getCode() == 200) {
                        if (value.getData() != null && value.getData().size() > 0) {
                            UserGlobals.moneyConfigJson = new Gson().toJson(value.getData());
                            setUI();
                            GPPayManager.getInstance().initGP(MYApplication.getAppContext());
                            GPPayManager.getInstance().queryGPBean();
                        }
                    }
                }

                @Override
                public void onFault(String errorMsg) {
                    LogHelper.log("", errorMsg);
                }
            }));
        }
    }

    private void setUI() {

        Gson gson = new Gson();
        Type type = new TypeToken<List<MoneyConfigBean>>() {
        }.getType();
        // Parsed fresh from the JSON on every call, so removing packs below never changes the
        // cached string.
        List<MoneyConfigBean> offer = gson.fromJson(UserGlobals.moneyConfigJson, type);
        if (offer != null && offer.size() != 0) {
            //设置数据源
            mBean = offer;
            GetUserAccountDetailBean userAccountDetailBean = HomeHelper.getUserAccountDetailBean();
            // When the account's AETD flag is set, packs whose config id starts with only are
            // dropped. The iterator's remove is used because removing from the list inside a
            // for-each loop would throw ConcurrentModificationException.
            if (userAccountDetailBean != null && userAccountDetailBean.AETD) {
                Iterator<MoneyConfigBean> iterator = mBean.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getConfigId().startsWith("only")) {
                        iterator.remove();
                    }
                }
            }
            adapter.setDataSource(mBean);
            // The button shows the first pack's price, matching mPosition's default of 0.
            binding.buyButton.setText(String.format("Top up %s", ServiceLocator.getService(Yiha_Service.class).getPriceById(mBean.get(0))));

        }

    }

    private void viewCilck() {
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        adapter.setListener(new RechargeAdapter.SelectListener() {
            @Override
            public void selectPosition(int position) {
                // mPosition indexes the filtered mBean, which is the same list given to the
                // adapter.
                mPosition = position;
                binding.buyButton.setText(String.format("Top up %s", ServiceLocator.getService(Yiha_Service.class).getPriceById(mBean.get(mPosition))));
            }
        });

        binding.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹窗 支付
                if (mBean == null) {
                    return;
                }
                PaymentMethodDialog paymentMethodDialog = new PaymentMethodDialog();
                paymentMethodDialog.getData(mBean.get(mPosition));
                paymentMethodDialog.show(getSupportFragmentManager(), DialogTags.TAG);
            }
        });

    }


    @Override
    public void finish() {
        super.finish();
        // Unregistered here so no more coin updates arrive once the screen starts closing.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // The check skips a second unregister when finish() has already run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusKey(KeyValue item) {
        // Only RefreshVipORBean is handled; the coin count is read from HomeHelper at that moment.
        if (TextUtils.equals(item.key, "RefreshVipORBean")) {
            //更新金币数量
            binding.topCoinsNumber.setText(String.valueOf(HomeHelper.getUserGold()));
        }
    }

    private void postGetUserAccountDetail() {
        HomeHelper.refreshVip(null);
    }


}
