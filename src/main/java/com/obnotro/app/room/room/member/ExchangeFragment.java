/*
 * Shows the user's coin (gold) and bean (walletInfobean) balances, fetches the bean-to-coin
 * conversion options into a three-column grid, and lets the user pick one option and convert it.
 * The config callback builds the adapter, marks each option the bean balance can pay for, and sets
 * the first option as the default choice. It also attaches the tap handler, which moves the
 * highlight and recomputes canExchange. The confirm button reads selectPosition and canExchange.
 * On success it stores the new balances in the saved register bean, shows a success dialog and
 * posts two EventBus events. A queryWalletInfo event rewrites the bean label.
 */
package com.obnotro.app.room.room.member;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.user.BaseAo;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.Yiha_Service;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.purchase.data.Room_AccountDetail;
import com.obnotro.app.room.room.data.Ao.ConvertCoinAo;
import com.obnotro.app.room.room.data.BeanConvertCoinConfigBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import base.BaseFragment;

import app.logproducer.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import org.greenrobot.eventbus.ThreadMode;

import locator.ServiceLocator;

public class ExchangeFragment extends BaseFragment {

    /**
     * Set true just before the convert request and set back to false by both its error and success
     * callbacks.
     */
    public boolean hadClick;
    /**
     * Index into the adapter data of the highlighted option. It starts at 0, so the first option
     * counts as chosen until the user taps another one.
     */
    private int selectPosition = 0;
    private RecyclerView recyclerView;
    private PurchaseAdapter adapter;
    /**
     * Option being converted. It is set to the first option on load and read again from the
     * adapter at confirm, so the success callback adds the coin of the option that was actually
     * sent.
     */
    private BeanConvertCoinConfigBean liveProductItem;
    public View cl_confirm;
    /**
     * Gate for the confirm button. It is true only while the bean balance covers the bean price of
     * the selected option.
     */
    public boolean canExchange = false;
    public TextView tv_dou;

    @Override
    public void afterInject(View rootView) {
        super.afterInject(rootView);
        // Unregistered in onDestroy. Until then getEventBusData receives EventBusBaseData posts on
        // the main thread.
        EventBus.getDefault().register(this);
        TextView tv_bean = rootView.findViewById(R.id.tv_bean);
        tv_dou = rootView.findViewById(R.id.tv_dou);
        // The affordability checks below compare against this userInfoBean, captured once here,
        // rather than calling getCurrentUser again.
        UserInfoBean userInfoBean = SessionAndViewUtils.getCurrentUser();
        tv_bean.setText(String.valueOf(userInfoBean.gold));
        tv_dou.setText(String.valueOf(userInfoBean.walletInfobean));
        cl_confirm = rootView.findViewById(R.id.cl_confirm);

        // The adapter, recyclerView and click handler only exist after this callback runs. Before
        // that, itemSwitch finds no views.
        RoomModel.getInstance().beanConvertCoinConfig(new BaseAo(), new RetrofitCallback<List<BeanConvertCoinConfigBean>>() {
            @Override
            public void onSuccess(List<BeanConvertCoinConfigBean> beanConvertCoinConfigBeans) {
                adapter = new PurchaseAdapter(beanConvertCoinConfigBeans);
                // Flags every affordable option so convert() draws it at full opacity. Example:
                // with a balance of 120 and options priced 100, 200 and 500 beans, only the first
                // is flagged.
                for (int i = 0; i < beanConvertCoinConfigBeans.size(); i++) {
                    if (userInfoBean.walletInfobean >= beanConvertCoinConfigBeans.get(i).getBean()) {
                        beanConvertCoinConfigBeans.get(i).canExchange = true;
                    }
                }
                // The first option's price sets the initial button state because selectPosition
                // starts at 0. With an empty list the button is dimmed and canExchange stays
                // false.
                if (beanConvertCoinConfigBeans.size() > 0
                        && userInfoBean.walletInfobean >= beanConvertCoinConfigBeans.get(0).getBean()) {
                    cl_confirm.setAlpha(1.0f);
                    canExchange = true;
                } else {
                    cl_confirm.setAlpha(0.5f);
                }

                if (beanConvertCoinConfigBeans.size() > 0) {
                    liveProductItem = beanConvertCoinConfigBeans.get(0);
                }
                recyclerView = rootView.findViewById(R.id.recyclerView);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Clears the old highlight before setting the new one, so only one visible
                        // row is ever marked selected.
                        if (selectPosition >= 0) {
                            // itemSwitch only reaches rows that are laid out. Off-screen rows pick
                            // up the right state in convert(), which compares selectPosition when
                            // it binds.
                            itemSwitch(selectPosition, false);
                        }

                        itemSwitch(position, true);
                        selectPosition = position;

                        // Example: a balance of 120 against an option of 200 beans sets
                        // canExchange to false, dims the button and toasts right away, before
                        // confirm is pressed.
                        if (userInfoBean.walletInfobean >= beanConvertCoinConfigBeans.get(position).getBean()) {
                            cl_confirm.setAlpha(1.0f);
                            canExchange = true;
                        } else {
                            canExchange = false;
                            ToastUtils.showAppNotificationToast("Beans insufficient balance");
                            cl_confirm.setAlpha(0.5f);
                        }
                    }
                });
            }
        });


        cl_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: affordability, network, index still inside the data, item
                // present. Any failure returns before a request is sent.
                if (!canExchange) {
                    ToastUtils.showAppNotificationToast("Beans insufficient balance");
                    return;
                }
                if (!AppHelpers.isNetworkConnected(mContext)) {
                    ToastUtils.showNotificationToast(mContext, getString(R.string.str_network_error));
                    return;
                }
                if (adapter.getData().size() <= selectPosition) {
                    return;
                }
                liveProductItem = adapter.getItem(selectPosition);
                if (liveProductItem == null) {
                    return;
                }
                hadClick = true;
                ConvertCoinAo convertCoinAo = new ConvertCoinAo();
                // The request carries only the option's bean price and the current user id. The
                // coin amount is taken from liveProductItem when the reply comes back.
                convertCoinAo.beans = liveProductItem.getBean();
                convertCoinAo.userId = SessionAndViewUtils.getUserId();
                RoomModel.getInstance().convertCoin(convertCoinAo, new RetrofitCallback<Integer>() {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        hadClick = false;
                    }

                    @Override
                    public void onSuccess(Integer beans) {
                        hadClick = false;
                        new ExchangeSuccessDialog(getActivity(), liveProductItem.getCoin()).show();
                        RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext);
                        registerBean.userInfo.walletInfobean = beans;
                        registerBean.userInfo.gold += liveProductItem.getCoin();
                        // Saved before it is read back, so the Room_AccountDetail posted next
                        // carries the raised gold.
                        SessionAndViewUtils.saveRegisterBean(AppContextHolder.appContext, registerBean);
                        Room_AccountDetail accountDetail = new Room_AccountDetail();
                        accountDetail.gold = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext).userInfo.gold;
                        EventBus.getDefault().post(accountDetail);

                        EventBusBaseData data = new EventBusBaseData();
                        // A second event with the ExchangeDialogDismiss key, for subscribers
                        // outside this fragment.
                        data.KEY = EventBusBaseData.ExchangeDialogDismiss;
                        EventBus.getDefault().post(data);
                    }
                });
            }
        });

        // Asks the located service for wallet info. When a queryWalletInfo event arrives,
        // getEventBusData refreshes tv_dou.
        ServiceLocator.get(Yiha_Service.class).getWalletInfo();
    }

    /**
     * Toggles the selected state on a row and its two text views.
     */
    private void itemSwitch(int position, boolean selected) {
        if (recyclerView != null) {
            // findViewHolderForLayoutPosition returns null for rows that are not laid out, so
            // those are skipped.
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
            if (viewHolder != null) {
                viewHolder.itemView.setSelected(selected);
                viewHolder.getView(R.id.tv_cion).setSelected(selected);
                viewHolder.getView(R.id.tv_dou).setSelected(selected);
            }
        }

        if (adapter != null && (adapter.getData() != null) && (position >= 0 && position < adapter.getData().size())) {
            BeanConvertCoinConfigBean item = adapter.getItem(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(EventBusBaseData data) {
        // Only the queryWalletInfo key is handled. It rereads the current user, so the label shows
        // the latest stored bean balance.
        if (TextUtils.equals(data.KEY, EventBusBaseData.queryWalletInfo)) {
            UserInfoBean userInfoBean = SessionAndViewUtils.getCurrentUser();
            tv_dou.setText(String.valueOf(userInfoBean.walletInfobean));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange;
    }

    /**
     * Non-static inner class, so convert() can read the fragment's selectPosition.
     */
    public class PurchaseAdapter extends BaseQuickAdapter<BeanConvertCoinConfigBean, BaseViewHolder> {
        public PurchaseAdapter(List<BeanConvertCoinConfigBean> data) {
            super(R.layout.room_dialog_exchange_item, data);
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_dialog_exchange_item, parent, false);
            BaseViewHolder viewHolder = new BaseViewHolder(view);
            return viewHolder;
        }

        @Override
        public void convert(BaseViewHolder holder, BeanConvertCoinConfigBean item) {
            // Options the balance cannot cover are drawn at half opacity.
            if (item.canExchange) {
                holder.getConvertView().setAlpha(1.0f);
            } else {
                holder.getConvertView().setAlpha(0.5f);
            }
            holder.setText(R.id.tv_cion, String.valueOf(item.getCoin()));
            holder.setText(R.id.tv_dou, String.valueOf(item.getBean()));
            // indexOf uses equals, so two items that compare equal both map to the first one's
            // index.
            holder.itemView.setSelected(selectPosition == mData.indexOf(item));
            holder.getView(R.id.tv_cion).setSelected(selectPosition == mData.indexOf(item));
            holder.getView(R.id.tv_dou).setSelected(selectPosition == mData.indexOf(item));
        }
    }
}
