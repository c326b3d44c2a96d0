/*
 * Presents the VIP purchase screen: an endless banner pager listing perks, a list of purchase
 * options, and a continue button that opens a payment-method dialog for the chosen option. Options
 * come from the cached JSON in UserGlobals when it parses to a non-empty list, and otherwise from
 * a money-config request whose result is cached. On both paths only items with showType 0 are kept
 * in mBeans and given to the adapter, then GPPayManager is initialised and queried. The adapter
 * reports selections into mPosition, which the continue button uses to index mBeans.
 */
package com.valmelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import base.DialogTags;

import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.service.match.MoneyConfigBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellanix.framework.architecture.BaseActivity;
import com.obnotro.app.room.R;
import com.valmelor.MYApplication;
import com.valmelor.adapter.VipListAdapter;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.MoneyConfigResponse;
import com.valmelor.data.bean.PagerItemBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.dialog.PaymentMethodDialog;
import com.valmelor.helper.GPPayManager;
import com.valmelor.util.FinishListener;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.StatusBar;
import com.valmelor.widget.LooperPager;
import com.qualerex.chatplay.databinding.VipOpenLayoutBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import log.LogHelper;

public class VipOpenActivity extends BaseActivity {

    private VipOpenLayoutBinding binding;

    private MYApplication myApplication;

    private VipListAdapter adapter;

    /**
     * Filled once in setBanner and read by the pager adapter through a modulo index, so it must
     * never be empty.
     */
    private List<PagerItemBean> banners;

    /**
     * Index into mBeans of the selected option; it starts at 0, so the first option is used until
     * the user picks another.
     */
    private int mPosition = 0;

    /**
     * Holds only the showType-0 options; it stays null until config loads, which the continue
     * button checks before use.
     */
    private List<MoneyConfigBean> mBeans;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VipOpenLayoutBinding.inflate(LayoutInflater.from(this));
        StatusBar mStatusBar = new StatusBar(this);
        mStatusBar.setStatusBarColor(io.rong.imkit.R.color.transparent);
        mStatusBar.setTextColor(false);
        setContentView(binding.getRoot());
        myApplication = (MYApplication) getApplication();
        // initView creates the adapter, which viewClick and postMoneyConfig both use; calling them
        // first would hit a null adapter.
        initView();
        viewClick();
        postMoneyConfig();
        postGetUserAccountDetail();
    }

    private void initView(){
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipListAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        // Banners are built from vipPerksEnabled as it is at creation; a later change to the flag
        // does not rebuild the pager.
        setBanner();
    }

    private void postMoneyConfig(){
        // use the cached config when present, otherwise request it
        if (UserGlobals.vipMoneyConfigJson != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<MoneyConfigBean>>() {}.getType();
            List<MoneyConfigBean> datas = gson.fromJson(UserGlobals.vipMoneyConfigJson, type);
            // A null or empty parsed list falls through to the network request below instead of
            // leaving the list empty.
            if (datas != null && datas.size() > 0){
                mBeans = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    // Keeps only showType 0. For showTypes [0, 1, 0], mBeans gets two items, and
                    // adapter positions 0 and 1 map to the first and third entries.
                    if (datas.get(i).getShowType() == 0){
                        mBeans.add(datas.get(i));
                    }
                }
                adapter.setDataSource(mBeans);
                // The pay manager is initialised and then queried only after the list is set, the
                // same order as on the network path.
                GPPayManager.getInstance().initGP(MYApplication.getAppContext());
                GPPayManager.getInstance().queryGPVip();
                return;
            }
        }

        // Unlike the account requests, this body carries only the business part and no user-auth
        // block; its numeric fields are fixed values.
        MoneyConfigResponse response = new MoneyConfigResponse();
        response.setType(2);
        response.setChannel(0);
        response.setItemType(3);
        response.setPackageAppId("YOUR_APP_ID");
        response.setAppId("YOUR_APP_ID");
        ResponseBody<MoneyConfigResponse> config = new ResponseBody<>();
        config.setBusiness(response);
        AccountDataManager.getInstance().postMoneyConfig(config, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<List<MoneyConfigBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<MoneyConfigBean>> response) {
                if (response.getCode() == 200 && response.getData() != null){
                    // The full unfiltered list is cached, so the showType filter runs again on
                    // every cached read; this is the only place the cache is written.
                    UserGlobals.vipMoneyConfigJson = new Gson().toJson(response.getData());
                    mBeans = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        if (response.getData().get(i).getShowType() == 0){
                            mBeans.add(response.getData().get(i));
                        }
                    }
                    adapter.setDataSource(mBeans);
                    GPPayManager.getInstance().initGP(MYApplication.getAppContext());
                    GPPayManager.getInstance().queryGPVip();
                }
            }
            @Override
            public void onFault(String errorMsg) {
                // On failure mBeans stays null, so the continue button does nothing.
                LogHelper.log("", errorMsg);
            }
        }));
    }

    private void setBanner(){
        banners = new ArrayList<>();
        // Two banners are always added and two more only with the perks flag, so the list has 2 or
        // 4 items and the modulo below never divides by zero.
        banners.add(new PagerItemBean("Unlock video call","Video call woman instantly when you like her", R.mipmap.open_vip_banner1));
        if (UserGlobals.vipPerksEnabled)
            banners.add(new PagerItemBean("Unlimited Likes","Swipe right as mush as you want", R.mipmap.open_vip_banner2));
        banners.add(new PagerItemBean("Daily Bonus","Daily send 200-500 diamonds", R.mipmap.open_vip_banner3));
        if (UserGlobals.vipPerksEnabled)
            banners.add(new PagerItemBean("Free Message","Chat with her with unlimited times", R.mipmap.open_vip_banner4));
        binding.looperPager.setData(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reporting Integer.MAX_VALUE pages makes the pager scroll practically without
                // end; the real banner is chosen by modulo.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // An identity check works because instantiateItem returns the ImageView itself as
                // the page key.
                return view== object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view= LayoutInflater.from(container.getContext()).inflate(R.layout.home_pager_layout,container,false);
                ImageView imageView=view.findViewById(R.id.image);
                // With four banners, position 6 gives index 2 (Daily Bonus); with two banners, the
                // same position gives index 0.
                int index = position % banners.size();//獲取理論真實position
                imageView.setImageResource(banners.get(index).getImg());
                // A view can have only one parent, so the ImageView is detached from the inflated
                // layout before being added; otherwise addView throws, and the rest of that layout
                // is dropped.
                if(imageView.getParent() instanceof ViewGroup){
                    ((ViewGroup) imageView.getParent()).removeView(imageView);
                }
                container.addView(imageView);
                return imageView;
            }
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the same ImageView that instantiateItem added and returned.
                container.removeView((View) object);
            }

        },new LooperPager.BindTitleLisener(){
            @Override
            public String getTitle(int position) {
                return "";
            }
            @Override
            public String getTitle2(int position) {
                return "";
            }
            // Titles are always empty, while this reports the real banner count, 2 or 4, as
            // opposed to the adapter's Integer.MAX_VALUE.
            @Override
            public int getListSize() {
                return banners.size();
            }
        });
    }

    private void viewClick(){
        // Both policy links open WebViewActivity, passing the page address and a localised title
        // as extras.
        binding.tvPrivacy.setOnClickListener(v -> {
            startActivity(new Intent(VipOpenActivity.this, WebViewActivity.class)
                    .putExtra("webview_url", "https://video.example/protocols/app-pro/v1/privacy.html")
                    .putExtra("webview_title", getString(R.string.str_privacy_policy)));
        });

        binding.tvUserAgree.setOnClickListener(v -> {
            startActivity(new Intent(VipOpenActivity.this, WebViewActivity.class)
                    .putExtra("webview_url", "https://video.example/protocols/app-pro/v1/agreement.html")
                    .putExtra("webview_title", getString(R.string.str_user_agreement)));
        });

        // Updated on every selection the adapter reports; no bounds check is made here.
        adapter.setListener(new VipListAdapter.SelectListener() {
            @Override
            public void selectPosition(int position) {
                mPosition = position;
            }
        });


        binding.close.setOnClickListener(v -> {
            finish();
        });


        binding.continueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until config has loaded with at least one showType-0 option.
                if (mBeans != null && mBeans.size() > 0){
                    PaymentMethodDialog dialog = new PaymentMethodDialog();
                    // The dialog receives the bean at the selected position of the filtered list.
                    dialog.getData(mBeans.get(mPosition));
                    dialog.show(getSupportFragmentManager(), DialogTags.TAG);
                }
            }
        });
    }

    private void postGetUserAccountDetail(){
        // Asks HomeHelper to refresh VIP state; the completion callback is empty, so nothing on
        // this screen reacts to the result.
        HomeHelper.refreshVip(new FinishListener() {
            @Override
            public void doneFinish() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
