/*
 * Runs the buy page: it shows the current user's balances and lists the products parsed from
 * UserGlobals.skuItemsJson in a three-column grid with one selected item. If the list parses
 * empty, it requests products from Yiha_Service and swaps in the new list when the callback runs.
 * The confirm button passes the selected product as JSON to showPaymentMethodDialog and posts
 * ExchangeDialogDismiss to close the host dialog. The fragment stays registered on EventBus from
 * afterInject until onDestroy, listening for wallet refreshes and the first-recharge event, and it
 * shows a reward banner chosen by config values.
 */
package com.obnotro.app.room.room.member;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.Yiha_Service;
import com.dallavan.service.pay.LiveProductItem;
import com.dallavan.service.pay.VipBonusItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;

import base.BaseFragment;
import locator.ServiceLocator;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Type;
import java.util.List;

public class BuyGemsFragment extends BaseFragment {

    private PurchaseAdapter adapter;
    /**
     * Set to the first parsed product, then overwritten by the confirm click with the selected
     * one.
     */
    private LiveProductItem liveProductItem;
    private RecyclerView recyclerView;

    /**
     * Starts at 0, so the first item is drawn selected. Both the confirm button and
     * PurchaseAdapter.convert read it.
     */
    private int selectPosition = 0;

    public TextView tv_dou;
    private ImageView iv_first_recharge;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buygems;
    }

    /**
     * Changes only holders that are currently laid out, since findViewHolderForLayoutPosition
     * returns null for others. Rows bound later take their state from convert instead.
     */
    private void itemSwitch(int i, boolean b) {
        if (recyclerView != null) {
            BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
            if (holder != null) {
                holder.itemView.setSelected(b);
                holder.getView(R.id.tv_price).setSelected(b);
                holder.getView(R.id.tv_amount).setSelected(b);
            }
        }
    }

    @Override
    public void afterInject(View view) {
        super.afterInject(view);

        // Registered here and unregistered in onDestroy, so wallet and banner events reach this
        // page while it exists.
        EventBus.getDefault().register(this);

        TextView tv_bean = view.findViewById(R.id.tv_bean);

        tv_dou = view.findViewById(R.id.tv_dou);

        iv_first_recharge = view.findViewById(R.id.iv_first_recharge);

        UserInfoBean infoBean = SessionAndViewUtils.getCurrentUser();
        tv_bean.setText(String.valueOf(infoBean.gold));
        tv_dou.setText(String.valueOf(infoBean.walletInfobean));
        Type listType = new TypeToken<List<LiveProductItem>>(){}.getType();
        // Gson returns null for a null or empty string, which the size checks below handle.
        List<LiveProductItem> liveProductItems = new Gson().fromJson(UserGlobals.skuItemsJson,listType);
        adapter = new PurchaseAdapter(liveProductItems);
        if (liveProductItems != null && liveProductItems.size() > 0) {
            liveProductItem = liveProductItems.get(0);
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the old highlight, then sets the new one. Example: with item 0 selected,
                // tapping item 2 calls itemSwitch(0, false), then itemSwitch(2, true), and
                // selectPosition becomes 2.
                if (selectPosition >= 0) {
                    itemSwitch(selectPosition, false);
                }
                itemSwitch(position, true);
                selectPosition = position;
            }
        });
        // Fallback when no products were cached. The callback parses the same global JSON again
        // and replaces the adapter data only if that yields at least one item.
        if (liveProductItems == null || liveProductItems.isEmpty()) {
            ServiceLocator.get(Yiha_Service.class).requestGetSkuItems(mContext, new Runnable() {
                @Override
                public void run() {
                    Type listType = new TypeToken<List<LiveProductItem>>(){}.getType();
                    List<LiveProductItem> liveProductItems = new Gson().fromJson(UserGlobals.skuItemsJson,listType);
                    if (liveProductItems != null && liveProductItems.size() > 0) {
                        liveProductItem = liveProductItems.get(0);
                        if (adapter != null){
                            adapter.setNewData(liveProductItems);
                        }
                    }
                }
            });
        }
        view.findViewById(R.id.cl_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection, a toast is shown and nothing else happens.
                if (!AppHelpers.isNetworkConnected(mContext)) {
                    ToastUtils.showNotificationToast(mContext, getString(R.string.str_network_error));
                    return;
                }
                // Stops when the selection is out of range. This covers an empty list, where size
                // 0 is not above the default selection of 0.
                if (adapter.getData().size() <= selectPosition) {
                    return;
                }
                liveProductItem = adapter.getItem(selectPosition);

                if (null == liveProductItem) {
                    return;
                }
                new Gson().toJson(liveProductItem);
                // The product goes out as a JSON string. The dismiss event is posted right after,
                // so the host dialog closes once the payment dialog is requested.
                ServiceLocator.get(Yiha_Service.class).showPaymentMethodDialog(AppHelpers.toJson(liveProductItem));
                EventBusBaseData event = new EventBusBaseData();
                event.KEY = EventBusBaseData.ExchangeDialogDismiss;
                EventBus.getDefault().post(event);
            }
        });
        showFirstRecharge();

        // The balance label is updated when a queryWalletInfo event arrives through
        // getEventBusData.
        ServiceLocator.get(Yiha_Service.class).getWalletInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(EventBusBaseData event) {
        if (TextUtils.equals(event.KEY, EventBusBaseData.queryWalletInfo)) {
            UserInfoBean infoBean = SessionAndViewUtils.getCurrentUser();
            tv_dou.setText(String.valueOf(infoBean.walletInfobean));
        }
    }

    private void showFirstRecharge() {
        // A reward is on only when its config value is exactly "1"; a null or any other value
        // hides the banner.
        boolean isOpenN = TextUtils.equals("1", AppConfigLookup.getConfigValue("newuser_reward"));
        boolean isOpenO = TextUtils.equals("1", AppConfigLookup.getConfigValue("olduser_reward"));
        // New users get the new-user banner and the newuser_reward switch, everyone else the
        // old-user banner and olduser_reward.
        if (UserGlobals.newUser) {
            iv_first_recharge.setImageResource(R.drawable.iv_reward_banner_new);
            if (isOpenN) {
                iv_first_recharge.setVisibility(View.VISIBLE);
            } else {
                iv_first_recharge.setVisibility(View.GONE);
            }
        } else {
            iv_first_recharge.setImageResource(R.drawable.iv_reward_banner_old);
            if (isOpenO) {
                iv_first_recharge.setVisibility(View.VISIBLE);
            } else {
                iv_first_recharge.setVisibility(View.GONE);
            }
        }

        iv_first_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceLocator.get(Yiha_Service.class).goRewardH5();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFirstRechargeShowEvent(String eventKey) {
        // Only this exact string hides the banner; other String events are ignored.
        if ("payFinishFirstRecharge".equals(eventKey)) {
            iv_first_recharge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check makes this call harmless if the fragment is no longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Inner, not static, so convert can read the fragment's selectPosition.
     */
    public class PurchaseAdapter extends BaseQuickAdapter<LiveProductItem, BaseViewHolder> {
        public PurchaseAdapter(List<LiveProductItem> data) {
            super(R.layout.room_dialog_purchase_item, data);
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the item's layout params apply
            // inside the grid.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_dialog_purchase_item, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void convert(BaseViewHolder helper, LiveProductItem item) {
            ((TextView) helper.getView(R.id.tv_amount_fake)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            helper.setText(R.id.tv_amount, "" + item.getItemCount());
            helper.setText(R.id.tv_price, ServiceLocator.get(Yiha_Service.class).getPriceById(item));
            // The original count is shown struck through only when it is non-zero.
            if (item.getItemOrigCount() != 0) {
                helper.setVisible(R.id.tv_amount_fake, true);
                helper.setText(R.id.tv_amount_fake, "" + item.getItemOrigCount());
            } else {
                helper.setVisible(R.id.tv_amount_fake, false);
            }
            if (!TextUtils.isEmpty(item.desc)) {
                Gson gson = new Gson();
                // desc holds JSON for VipBonusItem. If parsing fails, or desc is empty, the card
                // badge is hidden.
                try {
                    VipBonusItem vipBonusItem = gson.fromJson(item.desc, VipBonusItem.class);
                    if (vipBonusItem.purchaseLimitTimes == 1) {
                        helper.getView(R.id.iv_only_bg).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.iv_only_bg).setVisibility(View.INVISIBLE);
                    }
                    // The badge shows the total of both card counts. Example: linkCardNum 2 and
                    // mixCardNum 1 give "+3"; a total of 0 hides it.
                    int num = vipBonusItem.linkCardNum + vipBonusItem.mixCardNum;
                    if (num > 0) {
                        helper.getView(R.id.rl_card_num).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_card_num, "+" + num);
                    } else {
                        helper.getView(R.id.rl_card_num).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.getView(R.id.rl_card_num).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.rl_card_num).setVisibility(View.GONE);
            }
            // Selection is set again on every bind from the item's index, so a recycled holder
            // shows the right state.
            helper.itemView.setSelected(selectPosition == mData.indexOf(item));
            helper.getView(R.id.tv_price).setSelected(selectPosition == mData.indexOf(item));
            helper.getView(R.id.tv_amount).setSelected(selectPosition == mData.indexOf(item));
        }
    }
}
