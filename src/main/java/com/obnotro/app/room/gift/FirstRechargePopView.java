/*
 * Bottom dialog that shows first-recharge options and reacts to a finished payment. onCreate
 * registers it on EventBus, finds its views, then asks for the recharge configuration for the
 * current user. On success, the returned options go to FirstRechargeAdapter with the first one
 * checked and its price on the pay button. Tapping a row moves the check and the shown price, and
 * the pay button hands the checked option's config as JSON to the payment-method dialog. A
 * "RECHARGE" KeyValue event then cuts the list down to the bought option, marks it paid, resets
 * two stored first-recharge flags and swaps the pay button for a follow-up button. beans and
 * lastClickPosition are shared by the click handlers and the event handler, and dismiss
 * unregisters from EventBus.
 */
package com.obnotro.app.room.gift;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiProvider;

import app.logproducer.AppContextHolder;

import com.app.activitylib.recharge.MoneyConfigExtBOSBean;
import com.app.activitylib.recharge.RechargeAo;
import com.app.activitylib.recharge.RechargeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.user.BaseAo;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.service.match.Yiha_Service;
import com.dallavan.service.pay.LiveProductItem;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.storage.DisplayMetricsUtil;
import app.storage.RoomGuideStore;

import app.util.KeyValue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import locator.ServiceLocator;

import app.network.BaseCallProxy;

import org.greenrobot.eventbus.ThreadMode;

import app.image.DisplayUtils;
import app.image.ImageLoader;

public class FirstRechargePopView extends Dialog {

    /**
     * Context given to the constructor; used for resources, the network check, toasts and the
     * layout manager.
     */
    private Context mContext;

    /**
     * Index in beans of the checked option. Starts at 0 to match the option initData preselects;
     * the pay button and the RECHARGE event both read it to pick the option being bought.
     */
    private int lastClickPosition = 0;

    private RecyclerView rv_first_recharge_content;

    private LinearLayout lin_recharge_pay;

    private ImageView iv_close_pop;

    private FirstRechargeAdapter rechargeAdapter;

    private TextView tv_your_get;

    private TextView tv_recharge_pay_finish_get;

    private TextView tv_recharge_pay;

    private TextView tv_purchase_success;

    /**
     * Price of the checked option as last set, either by initData (with a trailing ".00" removed)
     * or by a row tap (the unstripped server string).
     */
    private String actualPrice;

    /**
     * Options from the last recharge-config response. onSuccess replaces the list outright, so it
     * can become null; the pay handler checks for null or empty before using it.
     */
    private List<MoneyConfigExtBOSBean> beans = new ArrayList<>();

    /**
     * Holds only the purchased option once a RECHARGE event arrives; it is cleared and refilled on
     * each such event.
     */
    private List<MoneyConfigExtBOSBean> beans2 = new ArrayList<>();

    /**
     * Binds one recharge option per row: rank icon, name, new and struck-through old price, item
     * count, and a row of gift rewards, all styled by the option's check and payFinish state.
     */
    public static class FirstRechargeAdapter extends BaseQuickAdapter<MoneyConfigExtBOSBean, BaseViewHolder> {
        public FirstRechargeAdapter(int layoutResId, List<MoneyConfigExtBOSBean> list) {
            super(layoutResId, list);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, MoneyConfigExtBOSBean moneyConfigExtBOSBean) {
            ConstraintLayout infoLayout = (ConstraintLayout) baseViewHolder.getView(R.id.cons_recharge_info);
            LinearLayout priceLayout = (LinearLayout) baseViewHolder.getView(R.id.lin_first_recharge_price);
            TextView titleText = (TextView) baseViewHolder.getView(R.id.tv_item_title);
            TextView newPriceText = (TextView) baseViewHolder.getView(R.id.tv_new_price);
            TextView oldPriceText = (TextView) baseViewHolder.getView(R.id.tv_old_price);
            TextView diamondNumText = (TextView) baseViewHolder.getView(R.id.tv_recharge_diamond_num);
            TextView getRewardsText = (TextView) baseViewHolder.getView(R.id.tv_get_rewards);
            ImageView rechargeIcon = (ImageView) baseViewHolder.getView(R.id.iv_show_recharge);
            LinearLayout getRewardsLayout = (LinearLayout) baseViewHolder.getView(R.id.lin_get_rewards);
            ImageView leftLine = (ImageView) baseViewHolder.getView(R.id.line_left);
            ImageView rightLine = (ImageView) baseViewHolder.getView(R.id.line_right);
            TextView moneyUnitText = (TextView) baseViewHolder.getView(R.id.tv_money);
            TextView oldPriceUnitText = (TextView) baseViewHolder.getView(R.id.tv_old_price_unit);
            oldPriceUnitText.setText(AppContextHolder.context.getString(R.string.str_price_unit));
            moneyUnitText.setText(AppContextHolder.context.getString(R.string.str_price_unit));
            // Rank icon by row: position 0 gets ic_recharge_1, position 1 gets ic_recharge_2, and
            // every later row, e.g. position 4, gets ic_recharge_3.
            int layoutPosition = baseViewHolder.getLayoutPosition();
            if (layoutPosition == 0) {
                rechargeIcon.setImageResource(R.drawable.ic_recharge_1);
            } else if (layoutPosition == 1) {
                rechargeIcon.setImageResource(R.drawable.ic_recharge_2);
            } else {
                rechargeIcon.setImageResource(R.drawable.ic_recharge_3);
            }
            ViewGroup.LayoutParams layoutParams = rechargeIcon.getLayoutParams();
            layoutParams.width = DisplayUtils.dpToPx(this.mContext, 20);
            layoutParams.height = DisplayUtils.dpToPx(this.mContext, 20);
            // layoutParams and checkedIconParams are the same LayoutParams object of rechargeIcon,
            // so after these lines the size is 40dp; the checked or unchecked branch further down
            // sets the final 40dp or 20dp.
            ViewGroup.LayoutParams checkedIconParams = rechargeIcon.getLayoutParams();
            checkedIconParams.width = DisplayUtils.dpToPx(this.mContext, 40);
            checkedIconParams.height = DisplayUtils.dpToPx(this.mContext, 40);

            com.app.activitylib.recharge.MoneyConfigExtBOSBean.MoneyConfigBoBean moneyConfigBo = moneyConfigExtBOSBean.getMoneyConfigBo();
            titleText.setText(moneyConfigBo.getName());
            String price = moneyConfigBo.getPrice();
            String origPrice = moneyConfigBo.getOrigPrice();
            // Whole amounts are shown without the ".00" suffix
            if (!TextUtils.isEmpty(price) && price.endsWith(".00")) {
                price = price.replace(".00", "");
            }
            if (!TextUtils.isEmpty(origPrice) && origPrice.endsWith(".00")) {
                origPrice = origPrice.replace(".00", "");
            }
            newPriceText.setText(price);
            oldPriceText.setText(origPrice);
            // STRIKE_THRU_TEXT_FLAG with ANTI_ALIAS_FLAG, so the old price is drawn
            // crossed out.
            oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Item count gets an x prefix, e.g. 500 becomes "x500".
            diamondNumText.setText("x" + moneyConfigBo.getItemCount());
            List<MoneyConfigExtBOSBean.GiftListBean> giftList = moneyConfigExtBOSBean.getGiftList();
            // All reward and selection styling below runs only when the option has at least one
            // gift; with a null or empty gift list the row keeps just the texts and icon set
            // above.
            if (giftList != null && giftList.size() != 0) {
                LinearLayout rewardsLayout = (LinearLayout) baseViewHolder.getView(R.id.rv_rewords);
                rewardsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // Drops reward views left from an earlier bind of this recycled row before adding
                // one new view per gift.
                rewardsLayout.removeAllViews();
                for (int i = 0; i < giftList.size(); i++) {
                    MoneyConfigExtBOSBean.GiftListBean giftListBean = giftList.get(i);
                    View rewardView = LayoutInflater.from(this.mContext).inflate(R.layout.item_item_pop_first_charge_rewards, null);
                    // Zero width with weight 1 splits the row equally, so three gifts each take a
                    // third of the width.
                    LinearLayout.LayoutParams rewardParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    rewardView.setLayoutParams(rewardParams);
                    rewardParams.gravity = Gravity.CENTER;
                    ImageView bossIcon = (ImageView) rewardView.findViewById(R.id.iv_boss_view);
                    ImageView giftIcon = (ImageView) rewardView.findViewById(R.id.iv_rewards_info);
                    TextView rewardNumText = (TextView) rewardView.findViewById(R.id.tv_reward_num);
                    ViewGroup.LayoutParams smallGiftIconParams = giftIcon.getLayoutParams();
                    smallGiftIconParams.height = DisplayUtils.dp(20);
                    smallGiftIconParams.width = DisplayUtils.dp(20);
                    // Both references point at giftIcon's single LayoutParams; the extendType
                    // branch below decides whether it ends at 44dp or 20dp.
                    ViewGroup.LayoutParams largeGiftIconParams = giftIcon.getLayoutParams();
                    largeGiftIconParams.height = DisplayUtils.dp(44);
                    largeGiftIconParams.width = DisplayUtils.dp(44);
                    rewardNumText.setText("x" + giftListBean.getGiftNum());
                    // A non-null expiry turns the count into a duration, e.g. a gift number of 7
                    // shows as "x7 Days".
                    if (giftListBean.getExpire() != null) {
                        rewardNumText.setText("x" + giftListBean.getGiftNum() + " Days");
                    }
                    // Only an extendType of 20 shows the boss badge next to a 20dp gift icon; null
                    // or any other value hides the badge and uses a 44dp icon.
                    if (giftListBean.getExtendType() == null || giftListBean.getExtendType().intValue() != 20) {
                        bossIcon.setVisibility(View.GONE);
                        largeGiftIconParams.height = DisplayUtils.dp(44);
                        largeGiftIconParams.width = DisplayUtils.dp(44);
                        giftIcon.setLayoutParams(largeGiftIconParams);
                    } else {
                        bossIcon.setVisibility(View.VISIBLE);
                        smallGiftIconParams.height = DisplayUtils.dp(20);
                        smallGiftIconParams.width = DisplayUtils.dp(20);
                        giftIcon.setLayoutParams(smallGiftIconParams);
                    }
                    // A paid option never shows the badge, whatever its extendType.
                    if (moneyConfigExtBOSBean.payFinish == 1) {
                        bossIcon.setVisibility(View.GONE);
                    }
                    ImageLoader.loadImage(giftIcon, giftListBean.getGiftUrl());
                    if (moneyConfigExtBOSBean.isCheck()) {
                        rewardNumText.setTextColor(this.mContext.getResources().getColor(R.color.color_FFFFFF));
                    } else {
                        rewardNumText.setTextColor(this.mContext.getResources().getColor(R.color.color_ba6f8e));
                    }
                    rewardsLayout.addView(rewardView);
                }
                // Checked rows get the choose background, white texts, the _1 dotted lines and a
                // 40dp rank icon; unchecked rows get the lighter colours, the _2 lines and a 20dp
                // icon.
                if (moneyConfigExtBOSBean.isCheck()) {
                    infoLayout.setBackgroundResource(R.drawable.recharge_item_choose);
                    getRewardsLayout.setBackgroundResource(R.drawable.shape_r16_ff4189);
                    titleText.setTextColor(this.mContext.getResources().getColor(R.color.color_FFFFFF));
                    diamondNumText.setTextColor(this.mContext.getResources().getColor(R.color.color_FFFFFF));
                    getRewardsText.setTextColor(this.mContext.getResources().getColor(R.color.color_FFFFFF));
                    leftLine.setImageResource(R.drawable.line_dotted_left_1);
                    rightLine.setImageResource(R.drawable.line_dotted_right_1);
                    checkedIconParams.width = DisplayUtils.dpToPx(this.mContext, 40);
                    checkedIconParams.height = DisplayUtils.dpToPx(this.mContext, 40);
                    rechargeIcon.setLayoutParams(checkedIconParams);
                } else {
                    infoLayout.setBackgroundResource(R.drawable.recharge_item_un_choose);
                    getRewardsLayout.setBackgroundResource(R.drawable.shape_r16_ffd2e3);
                    titleText.setTextColor(this.mContext.getResources().getColor(R.color.color_ba6f8e));
                    diamondNumText.setTextColor(this.mContext.getResources().getColor(R.color.color_ba6f8e));
                    getRewardsText.setTextColor(this.mContext.getResources().getColor(R.color.color_ba6f8e));
                    leftLine.setImageResource(R.drawable.line_dotted_left_2);
                    rightLine.setImageResource(R.drawable.line_dotted_right_2);
                    layoutParams.width = DisplayUtils.dpToPx(this.mContext, 20);
                    layoutParams.height = DisplayUtils.dpToPx(this.mContext, 20);
                    rechargeIcon.setLayoutParams(layoutParams);
                }
                // Runs after the check styling so the paid background replaces it; the price block
                // is hidden because the option is already bought.
                if (moneyConfigExtBOSBean.payFinish == 1) {
                    infoLayout.setBackgroundResource(R.drawable.recharge_item_choose_pay_finish);
                    priceLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Uses the bottom_dialog style; no views exist until onCreate runs.
     */
    public FirstRechargePopView(Context context) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
    }

    /**
     * Asks for the recharge config for the current user id through BaseCallProxy. The callback
     * needs the adapter and pay text from initView, which onCreate's call order provides. If the
     * response is null, or its list is null or empty, nothing on screen changes.
     */
    private void initData() {
        new BaseAo();
        BusinessAo businessAo = new BusinessAo();
        businessAo.business = new RechargeAo(SessionAndViewUtils.getUserId());
        BaseCallProxy.RequestBuilder.of(ApiProvider.getInstance().getRechargeConfig(businessAo), new RetrofitCallback<RechargeBean>() {
            @Override
            public void onSuccess(RechargeBean rechargeBean) {
                if (rechargeBean != null) {
                    List<MoneyConfigExtBOSBean> list = rechargeBean.moneyConfigExtBOS;
                    // The response list replaces beans outright, so a null list leaves beans null.
                    FirstRechargePopView.this.beans = list;
                    if (FirstRechargePopView.this.beans != null && FirstRechargePopView.this.beans.size() != 0) {
                        // The first option is preselected
                        FirstRechargePopView.this.beans.get(0).setCheck(true);
                        FirstRechargePopView popView = FirstRechargePopView.this;
                        // e.g. a first price of "49.00" shows as "49" on the pay button, while
                        // "49.50" stays as it is.
                        popView.actualPrice = popView.beans.get(0).getMoneyConfigBo().getPrice();
                        if (!TextUtils.isEmpty(FirstRechargePopView.this.actualPrice)) {
                            if (FirstRechargePopView.this.actualPrice.endsWith(".00")) {
                                FirstRechargePopView popView2 = FirstRechargePopView.this;
                                popView2.actualPrice = popView2.actualPrice.replace(".00", "");
                            }
                        }
                        FirstRechargePopView.this.tv_recharge_pay.setText(FirstRechargePopView.this.actualPrice);
                        FirstRechargePopView.this.rechargeAdapter.setNewData(FirstRechargePopView.this.beans);
                    }
                }
            }
        }).execute();
    }

    /**
     * Full width, 90% of screen height, anchored to the bottom (Gravity.BOTTOM). On a 2000px tall
     * screen the height is 1800px, truncated by the int cast.
     */
    private void initPhoneWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = (int) (DisplayMetricsUtil.getScreenHeight() * 0.9d);
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    /**
     * Must run after setContentView. Finds the views, attaches an empty FirstRechargeAdapter with
     * a vertical LinearLayoutManager, and wires the row tap, close and pay handlers.
     */
    private void initView() {
        this.rv_first_recharge_content = (RecyclerView) findViewById(R.id.rv_first_recharge_content);
        this.lin_recharge_pay = (LinearLayout) findViewById(R.id.lin_recharge_pay);
        this.iv_close_pop = (ImageView) findViewById(R.id.iv_close_pop);
        this.tv_recharge_pay = (TextView) findViewById(R.id.tv_recharge_pay);
        this.tv_purchase_success = (TextView) findViewById(R.id.tv_purchase_success);
        this.tv_your_get = (TextView) findViewById(R.id.tv_your_get);
        this.tv_recharge_pay_finish_get = (TextView) findViewById(R.id.tv_recharge_pay_finish_get);
        this.rv_first_recharge_content.setLayoutManager(new LinearLayoutManager(this.mContext));
        // Starts with a null list; rows only appear once initData calls setNewData.
        this.rechargeAdapter = new FirstRechargeAdapter(R.layout.item_pop_first_charge, null);
        this.rv_first_recharge_content.setAdapter(this.rechargeAdapter);
        ((TextView) findViewById(R.id.tv_recharge_inr)).setText(AppContextHolder.context.getString(R.string.str_recharge_price));
        this.rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Unchecks the previously checked option and checks the tapped one; tapping the
                // checked row again keeps it checked, so a second tap never clears the check.
                if (FirstRechargePopView.this.lastClickPosition != position) {
                    FirstRechargePopView.this.beans.get(FirstRechargePopView.this.lastClickPosition).setCheck(false);
                    FirstRechargePopView.this.beans.get(position).setCheck(true);
                } else {
                    FirstRechargePopView.this.beans.get(position).setCheck(true);
                }
                FirstRechargePopView.this.lastClickPosition = position;
                // Redraws every row so both the old and the new selection styling are updated.
                FirstRechargePopView.this.rechargeAdapter.notifyDataSetChanged();
                if (FirstRechargePopView.this.beans != null) {
                    if (FirstRechargePopView.this.beans.size() != 0) {
                        // Shows the tapped option's price without a trailing ".00"; actualPrice
                        // keeps the unstripped value.
                        String price = FirstRechargePopView.this.beans.get(position).getMoneyConfigBo().getPrice();
                        FirstRechargePopView.this.actualPrice = price;
                        if (!TextUtils.isEmpty(price)) {
                            if (price.endsWith(".00")) {
                                price = price.replace(".00", "");
                            }
                        }
                        FirstRechargePopView.this.tv_recharge_pay.setText(price);
                    }
                }
            }
        });
        this.iv_close_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirstRechargePopView.this.dismiss();
            }
        });
        this.lin_recharge_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If AppHelpers.isNetworkConnected rejects the context, only a network-error toast is shown and no
                // payment dialog opens.
                if (!AppHelpers.isNetworkConnected(FirstRechargePopView.this.mContext)) {
                    ToastUtils.showNotificationToast(FirstRechargePopView.this.mContext, FirstRechargePopView.this.mContext.getResources().getString(R.string.str_network_error));
                } else if (FirstRechargePopView.this.beans != null && FirstRechargePopView.this.beans.size() != 0) {
                    // Uses the option at lastClickPosition, meaning the last tapped row or the
                    // preselected first option.
                    MoneyConfigExtBOSBean.MoneyConfigBoBean moneyConfigBo = FirstRechargePopView.this.beans.get(FirstRechargePopView.this.lastClickPosition).getMoneyConfigBo();
                    LiveProductItem liveProductItem = new LiveProductItem();
                    liveProductItem.setConfigId(moneyConfigBo.getConfigId());
                    liveProductItem.setItemCount(moneyConfigBo.getItemCount());
                    // Double.parseDouble throws on a null or non-numeric price; "49.00", for
                    // example, parses to 49.0.
                    liveProductItem.setPrice(Double.parseDouble(moneyConfigBo.getPrice()));
                    liveProductItem.setItemType(moneyConfigBo.getItemType());
                    ServiceLocator.get(Yiha_Service.class).showPaymentMethodDialog(AppHelpers.toJson(moneyConfigBo));
                }
            }
        });
    }

    /**
     * Unregisters before closing so the dialog stops getting RECHARGE events; the isRegistered
     * check skips the call when dismiss runs a second time.
     */
    @Override
    public void dismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.dismiss();
    }

    /**
     * Order matters: setContentView comes before initView so findViewById finds the views, and
     * initView comes before initData so the response callback has an adapter and pay text to fill.
     * This registration pairs with the unregister in dismiss.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pop_first_recharge);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Runs on the main thread for each KeyValue event; only the key "RECHARGE" acts, and any other
     * key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue keyValue) {
        if (TextUtils.equals(keyValue.key, "RECHARGE")) {
            // After a successful payment only the purchased option stays in the list
            this.tv_purchase_success.setVisibility(View.VISIBLE);
            this.tv_your_get.setVisibility(View.VISIBLE);
            this.rv_first_recharge_content.removeAllViews();
            this.beans2.clear();
            // The option at lastClickPosition counts as the bought one; payFinish = 1 makes
            // convert hide its price and badge and use the paid background.
            MoneyConfigExtBOSBean moneyConfigExtBOSBean = this.beans.get(this.lastClickPosition);
            moneyConfigExtBOSBean.payFinish = 1;
            this.beans2.add(moneyConfigExtBOSBean);
            this.rv_first_recharge_content.removeAllViews();
            this.rechargeAdapter.setNewData(this.beans2);
            this.lin_recharge_pay.setVisibility(View.GONE);
            this.tv_recharge_pay_finish_get.setVisibility(View.VISIBLE);
            RoomGuideStore.putBoolean(AppContextHolder.context, "firstRechargeCombo", false);
            RoomGuideStore.putBoolean(AppContextHolder.context, "firstRecharge", false);
            // Posted as a plain String event for subscribers of String; this dialog itself only
            // subscribes to KeyValue.
            EventBus.getDefault().post("payFinishFirstRecharge");
            // The follow-up button opens the invite-room dialog and closes this one, which also
            // unregisters it from EventBus.
            this.tv_recharge_pay_finish_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceLocator.get(Yiha_Service.class).showInviteRoomDialog();
                    FirstRechargePopView.this.dismiss();
                }
            });
        }
    }

    /**
     * Does nothing if already showing. Window size and gravity are applied only after super.show,
     * and any exception from either call is caught and dropped.
     */
    @Override
    public void show() {
        if (!isShowing()) {
            try {
                super.show();
                initPhoneWindow();
            } catch (Exception e) {
            }
        }
    }
}
