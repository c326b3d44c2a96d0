/*
 * Shows a 320 dp wide dialog with a two-column grid of coin packages, the user's gold balance and
 * a configured text. It opens a payment method dialog for the selected package. Packages come from
 * UserGlobals.moneyConfigJson, which is fetched from the server and cached there when it is still
 * null. setUI parses that JSON, filters it and hands the list to the adapter, and the adapter
 * reports the chosen row into mPosition for the buy button. The dialog listens on EventBus from
 * creation to destruction and closes itself on a RECHARGE event.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;

import base.DialogTags;

import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.service.match.MoneyConfigBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnotro.app.room.R;
import com.valmelor.MYApplication;
import com.valmelor.adapter.RechargeAdapterDialog;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.GetUserAccountDetailBean;
import com.valmelor.data.bean.MoneyConfigResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.helper.GPPayManager;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.UIUtils;
import com.valmelor.widget.SpacesItemDecoration;
import com.qualerex.chatplay.databinding.RechargeDialogLayoutBinding;

import app.util.KeyValue;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import log.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.ThemedDialog;

public class RechargeDialog extends DialogTags {
    private RechargeDialogLayoutBinding binding;
    private RechargeAdapterDialog adapter;
    /**
     * Packages after filtering. This stays null until setUI gets a non-empty list, and until then
     * the buy button only closes the dialog.
     */
    private List<MoneyConfigBean> mBean;
    /**
     * Index into mBean of the package the adapter last reported as selected. It starts at the
     * first package.
     */
    private int mPosition=0;

    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.rechargeRv.setLayoutManager(gridLayoutManager);
        // Guards against stacking spacing decorations, since initView runs on every onStart with
        // the same RecyclerView.
        if (binding.rechargeRv.getItemDecorationCount() == 0) {
            binding.rechargeRv.addItemDecoration(new SpacesItemDecoration(UIUtils.dp2px(getContext(), 2.0), UIUtils.dp2px(getContext(), 2.0)));
        }
        adapter = new RechargeAdapterDialog(getActivity());
        binding.rechargeRv.setAdapter(adapter);
        binding.tvContent.setText(AppConfigLookup.getConfigValue("buy_beans_content"));
        postGetUserAccountDetail();
    }
    private void postMoneyConfig() {
        // A cached config skips the request. Either way, GPPayManager is set up and queried only
        // after setUI has run.
        if (UserGlobals.moneyConfigJson != null){
            setUI();
            GPPayManager.getInstance().initGP(MYApplication.getAppContext());
            GPPayManager.getInstance().queryGPBean();
            return;
        }
        MoneyConfigResponse response = new MoneyConfigResponse();
        response.setType(0);
        response.setChannel(0);
        response.setItemType(1);
        response.setPackageAppId("YOUR_APP_ID");
        response.setAppId("YOUR_APP_ID");
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setBusiness(response);
        AccountDataManager.getInstance().postMoneyConfig(responseBody, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object obj) {
                BaseResponse<List<MoneyConfigBean>> response = (BaseResponse<List<MoneyConfigBean>>) obj;
                // Any code other than 200, or missing data, leaves the cache null and the grid
                // empty, so the next onStart asks again.
                if (response.getCode() !=200 || response.getData() == null){
                    return;
                }
                // The list is cached as JSON, so later dialogs reuse it and setUI reads from one
                // form whichever path filled it.
                UserGlobals.moneyConfigJson = new Gson().toJson(response.getData());
                setUI();
                GPPayManager.getInstance().initGP(MYApplication.getAppContext());
                GPPayManager.getInstance().queryGPBean();
            }
            @Override
            public void onFault(String errorMsg) {
                LogHelper.log("", errorMsg);
            }
        }));
    }
    private void setUI() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<MoneyConfigBean>>() {}.getType();
        // A fresh list is parsed on each call, so the removal below never changes the cached JSON.
        List<MoneyConfigBean> list = gson.fromJson(UserGlobals.moneyConfigJson, type);
        // A null or empty parse leaves mBean and the grid as they were.
        if (list == null || list.size() == 0) {
            return;
        }
        // The same filtered list goes to mBean and to the adapter, so a position reported by the
        // adapter points at the same package in mBean.
        mBean = list;

        GetUserAccountDetailBean bean = HomeHelper.getUserAccountDetailBean();
        // When AETD is set, packages whose configId starts with "only" are removed.
        if (bean != null && bean.AETD) {

            Iterator<MoneyConfigBean> iterator = mBean.iterator();
            while (iterator.hasNext()) {
                MoneyConfigBean item = iterator.next();
                if (item.getConfigId().startsWith("only")) {
                    iterator.remove();
                }
            }
        }


        adapter.setDataSource(list);
    }
    private void viewClick() {
        adapter.setListener(new RechargeAdapterDialog.SelectListener() {
            @Override
            public void selectPosition(int position) {
                mPosition = position;
            }
        });
        binding.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mBean) {
                    dismiss();
                    return;
                }
                // The chosen package goes to a new payment dialog, shown through this dialog's
                // child fragment manager.
                PaymentMethodDialog dialog = new PaymentMethodDialog();
                dialog.getData(mBean.get(mPosition));
                dialog.show(getChildFragmentManager(), TAG);
            }
        });
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Registration is guarded because EventBus throws when one subscriber is registered twice,
        // and onCreateDialog can run again for the same instance.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        Dialog dialog = new ThemedDialog(getContext(), R.style.lib_common_Dialog);
        binding = RechargeDialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreateDialog, so RECHARGE events still arrive
        // while the dialog is stopped, until the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. dismissAllowingStateLoss lets the dialog close even if the
     * event arrives after its state has been saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue event) {
        if (TextUtils.equals(event.key,"RECHARGE")){
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(), 320.0), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Runs on every start. initView must come first because it creates the adapter that
        // viewClick attaches its listener to and that setUI fills. Each start builds a new adapter
        // and shows the current gold again.
        initView();
        viewClick();
        postMoneyConfig();
    }
    private void postGetUserAccountDetail() {
        // Reads the gold balance from HomeHelper and shows it as text, so 150 appears as "150".
        binding.topCoinsNumber.setText(HomeHelper.getUserGold() + "");
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty creation extras, so view models built through the default factory get no
        // entries from this fragment.
        return CreationExtras.Empty.INSTANCE;
    }
}
