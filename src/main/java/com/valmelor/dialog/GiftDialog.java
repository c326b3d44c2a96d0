/*
 * Lets the user pick a gift from a paged horizontal grid and send one unit of it to the user given
 * by setData, then reports the sent gift to the listener. onViewCreated runs initView, which
 * builds the grid from the goods list cached in UserGlobals, or fetches and caches that list
 * first. initView also looks up the receiver's profile by mTargetId when mInfo is unset and
 * refreshes the coin balance shown. The selected gift lives in the bean field: it is set to the
 * first item on the first build and replaced on each tap. The send button needs both bean and
 * mInfo before postMyUserVsId builds the request. On success the dialog updates the coins,
 * notifies the listener and sends an IM gift message.
 */
package com.valmelor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.bean.QueryGoodsBean;
import com.dallavan.match.common.user.UserGlobals;
import com.obnotro.app.room.R;
import com.valmelor.UserModel;
import com.valmelor.adapter.GiftAdapter;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.PostSendGiftBean;
import com.valmelor.data.bean.QueryGoodsBody;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.SendGiftBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserDetailsResponse;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.im.IMHelper;
import com.valmelor.util.FinishListener;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.ToolUtils;
import com.qualerex.chatplay.databinding.GiftDialogBinding;

import java.util.ArrayList;
import java.util.List;

import base.BaseDialogFragment;
import base.DialogTags;

import app.gift.GiftLinearSnapHelper;
import whh.gift.indicator.BaseRecyclerPageIndicator;

import app.storage.DisplayMetricsUtil;
import app.storage.RoomGuideStore;
import app.image.ImageLoader;
import log.LogHelper;

public class GiftDialog extends BaseDialogFragment {
    private GiftDialogBinding binding;

    private DialogListener listener;

    /**
     * Kind passed to setData and kept for the send request.
     */
    private int mType;
    /**
     * Receiver id from setData; it is used to look up mInfo and as the IM target after a gift is
     * sent.
     */
    private String mTargetId;//mVsId
    /**
     * Receiver profile. It stays null until postUserVsId succeeds, and while it is null the send
     * button does nothing.
     */
    private YihaUserInfo mInfo;

    /**
     * Currently selected gift; null only until the first grid build or the first tap.
     */
    private QueryGoodsBean bean;


    private List<GiftAdapter> mAdapterList = new ArrayList<>();

    private void initGiftListView(List<QueryGoodsBean> list, int numCol, int pageColumns) {
        // An empty list builds no grid and leaves bean null, so a send tap shows the selection
        // prompt.
        if (list.size() <= 0) {
            return;
        }
        // Only the first build picks a default: all flags are cleared and the first item is
        // selected, so exactly one item shows as selected. Later builds keep the earlier choice.
        if (bean == null) {
            for (QueryGoodsBean item : list) {
                item.setSelect(false);
            }
            bean = list.get(0);
            list.get(0).setSelect(true);
        }
        //礼物列表初始化配置
        binding.giftVp.setHasFixedSize(true);
        // In a horizontal grid the span count sets the number of rows, so numCol 2 gives two rows
        // that scroll sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), numCol, GridLayoutManager.HORIZONTAL, false);
        binding.giftVp.setLayoutManager(layoutManager);
        getContext();
        // Each item takes a fixed share of the screen. On a 1080px screen with pageColumns 4, w is
        // 270, so one screen holds 4 columns by numCol rows, which is 8 items for the values used
        // here.
        int w = DisplayMetricsUtil.getScreenWidth() / pageColumns;
        GiftViewAdapter adapter = null;

        adapter = new GiftViewAdapter(R.layout.yiha_popview_gift_item, list, w);
        final GiftViewAdapter finalAdapter = adapter;
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Stores the tapped item, then marks every item whose goods id equals it as
                // selected and all others as not. The loop variable shadows the field, hence
                // GiftDialog.this.bean. Items sharing a duplicate id would all show as selected.
                bean = (QueryGoodsBean) adapter.getData().get(position);
                for (int i = 0; i < finalAdapter.getData().size(); i++) {
                    QueryGoodsBean bean = (QueryGoodsBean) finalAdapter.getData().get(i);
                    if (bean.getGoodsDto().getId() == GiftDialog.this.bean.getGoodsDto().getId()) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                        //遍历所有item设置选中状态
                    }
                }
                // A full refresh, so every item rebinds its selected state.
                finalAdapter.notifyDataSetChanged();

            }
        });

        binding.giftVp.setAdapter(adapter);
        //给RecyclerView设置snap效果
        GiftLinearSnapHelper helper = new GiftLinearSnapHelper();
        // The snap helper and the page indicator both get pageColumns, the same count used to size
        // the items.
        helper.state.lanes = pageColumns;
        helper.attachToRecyclerView(binding.giftVp);
        helper.enabled = true;

        //设置页码指示器
        BaseRecyclerPageIndicator indicator = binding.indicator;
        indicator.setRecyclerView(binding.giftVp);
        indicator.setPageColumn(pageColumns);
    }

    private void initView() {

        // The goods list is cached app-wide, so only an opening that finds it null sends the
        // fetch.
        List<QueryGoodsBean> list = UserGlobals.queryGoodsList;
        if (list == null) {
            postQueryGoods();
        } else {
            initGiftListView(list, 2, 4);
        }

        // The receiver profile is fetched only when this instance has none yet.
        if (mInfo == null) {
            postUserVsId();
        }

        //检查当前的金币是否与服务器同步
        postGetUserAccountDetail();

    }

    private void postQueryGoods() {
        // The body carries the app ids, the stored userId, product id "301" and second category 0.
        QueryGoodsBody requestBody = new QueryGoodsBody();
        requestBody.setPackageAppId("YOUR_APP_ID");
        requestBody.setAppId("YOUR_APP_ID");
        requestBody.setUserId(RoomGuideStore.getStringApp("userId", ""));
        requestBody.setProductId("301");
        requestBody.setGoodsSecondCategory(0);

        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        // Auth and business parts travel in one ResponseBody envelope, the same shape used by all
        // three requests in this dialog.
        ResponseBody<QueryGoodsBody> inviteResponseBody = new ResponseBody<>();
        inviteResponseBody.setUserAuth(userAuthBean);
        inviteResponseBody.setBusiness(requestBody);

        OnSuccessAndFaultSub onSuccessAndFaultSubscriber = new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<List<QueryGoodsBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<QueryGoodsBean>> result) {
                // Non-200 codes and faults only log, which leaves the grid unbuilt.
                if (result.getCode() == 200) {
                    // Skips the work when the host activity is gone, so no grid is built into a
                    // finishing screen.
                    if (result.getData() == null || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    // Cached globally so that later dialogs build the grid in initView without a
                    // request.
                    UserGlobals.queryGoodsList = result.getData();
                    List<QueryGoodsBean> goodList = UserGlobals.queryGoodsList;
                    initGiftListView(goodList, 2, 4);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogHelper.log("", errorMsg);

            }
        });
        AccountDataManager.getInstance().postQueryGoods(inviteResponseBody, onSuccessAndFaultSubscriber);
    }


    /**
     * Sends exactly one unit of bean to mInfo. mInfo must be non-null, which the send click
     * checks.
     */
    private void postSendGift(String nickName, QueryGoodsBean bean) {
        SendGiftBody requestBody = new SendGiftBody();
        requestBody.setAppId("YOUR_APP_ID");
        requestBody.setUserId(RoomGuideStore.getStringApp("userId", ""));
        requestBody.setPackageAppId("YOUR_APP_ID");
        requestBody.setAppKey("YOUR_APP_KEY");
        requestBody.setSenderNickName(nickName);
        requestBody.setReceiverAppId(mInfo.getAppId());
        requestBody.setReceiverUserId(mInfo.getUserId());
        requestBody.setReceiverNickName(mInfo.getNickname());
        requestBody.setGoodsId(bean.getGoodsDto().getId());
        requestBody.setGoodsNum(1);
        if (mType == 0) {
            requestBody.setSendGiftType(0);
        } else {
            requestBody.setSendGiftType(0);
        }

        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<SendGiftBody> inviteResponseBody = new ResponseBody<>();
        inviteResponseBody.setUserAuth(userAuthBean);
        inviteResponseBody.setBusiness(requestBody);

        OnSuccessAndFaultSub onSuccessAndFaultSubscriber = new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<PostSendGiftBean>>() {
            @Override
            public void onSuccess(BaseResponse<PostSendGiftBean> result) {
                // Ignores the reply once the activity is gone, before any view is touched.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                    return;
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        ToolUtils.showToast(getActivity(), "Success!");
                        // Both coinsTv and HomeHelper's stored gold are set to the sender balance
                        // from the reply, which keeps the label and the stored value in step.
                        binding.coinsTv.setText("" + result.getData().getSenderGold());
                        HomeHelper.insertGold(result.getData().getSenderGold());
                        // The listener is called without a null check, so setListener must be
                        // called before a gift can be sent.
                        listener.confirm(bean);
                        // Also posts a gift message to mTargetId carrying the gift title, its
                        // image url and "1".
                        IMHelper.senGiftMsg(mTargetId, bean.getGoodsDto().getTitle(), bean.getGoodsDto().getUrl(), "1");
                    }
                } else if (result.getCode() == 3002009 || result.getCode() == 3002003) {
                    // Reached for codes 3002009 or 3002003, which open the recharge dialog
                    // instead; any other code is ignored without feedback.
                    RechargeDialog dialog = new RechargeDialog();
                    dialog.show(getChildFragmentManager(), DialogTags.TAG);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Failures log the raw error message and show it as a toast.
                LogHelper.log("", errorMsg);
                ToolUtils.showToast(getActivity(), errorMsg);

            }
        });
        AccountDataManager.getInstance().postSendGift(inviteResponseBody, onSuccessAndFaultSubscriber);
    }

    private void postUserVsId() {
        UserDetailsResponse requestBody = new UserDetailsResponse();
        // Looks up the receiver by the id passed to setData.
        requestBody.setVsId(mTargetId);

        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<UserDetailsResponse> inviteResponseBody = new ResponseBody<>();
        inviteResponseBody.setUserAuth(userAuthBean);
        inviteResponseBody.setBusiness(requestBody);

        OnSuccessAndFaultSub onSuccessAndFaultSubscriber = new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<YihaUserInfo>>() {
            @Override
            public void onSuccess(BaseResponse<YihaUserInfo> result) {
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        // Only a 200 reply with data sets mInfo. Otherwise mInfo stays null and
                        // sending stays blocked for this dialog.
                        mInfo = result.getData();
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogHelper.log("", errorMsg);

            }
        });
        AccountDataManager.getInstance().postUserVsId(inviteResponseBody, onSuccessAndFaultSubscriber);
    }

    private void viewClick() {
        binding.sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no selection a prompt is shown. With a selection but no receiver profile
                // yet, the tap is ignored.
                if (bean != null) {
                    if (mInfo != null) {
                        postMyUserVsId(bean);
                    }
                } else {
                    ToolUtils.showToast(getActivity(), "Please select a gift");
                }
            }
        });

        binding.goRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeDialog dialog = new RechargeDialog();
                // Shown through the child fragment manager, so the recharge dialog is tied to this
                // dialog's fragment.
                dialog.show(getChildFragmentManager(), DialogTags.TAG);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the root returned here becomes the fragment's view.
        binding = GiftDialogBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the binding exists, because initView and viewClick both use it.
        initView();
        viewClick();
    }

    /**
     * Call before showing, because initView reads vsId to fetch the receiver when the view is
     * created.
     */
    public void setData(int mType, String vsId) {
        this.mType = mType;
        this.mTargetId = vsId;
    }

    //检查商城的金币余额
    private void postGetUserAccountDetail() {
        // The label is filled only when refreshVip reports done, using the gold HomeHelper holds
        // at that point.
        HomeHelper.refreshVip(new FinishListener() {
            @Override
            public void doneFinish() {
                binding.coinsTv.setText("" + HomeHelper.getUserGold());
            }
        });
    }

    private void postMyUserVsId(QueryGoodsBean bean) {
        // The sender nickname comes from the locally stored user.
        postSendGift(UserModel.getUser().getUserInfo().getNickname(), bean);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface DialogListener {
        void confirm(QueryGoodsBean bean);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }


    public class GiftViewAdapter extends BaseQuickAdapter<QueryGoodsBean, BaseViewHolder> {

        /**
         * Width in pixels applied to each item view, as computed in initGiftListView.
         */
        private int itemWidth;

        public GiftViewAdapter(int layoutResId, @Nullable List<QueryGoodsBean> data, int w) {
            super(layoutResId, data);
            itemWidth = w;
        }

        @Override

        public void convert(BaseViewHolder helper, QueryGoodsBean item) {
            if (item == null) {
                return;
            }
            helper.setIsRecyclable(false);// 禁止itemview回收复用
            // The fixed width makes pageColumns items fill the screen width.
            helper.itemView.getLayoutParams().width = itemWidth;
            // An item without goods data keeps whatever the layout shows by default.
            if (item.getGoodsDto() != null) {
                ImageLoader.loadImage((ImageView) helper.getView(R.id.img_gift), item.getGoodsDto().getUrl());
                helper.setText(R.id.tv_name, item.getGoodsDto().getPrice() + "");
                ((ImageView) helper.getView(R.id.img_icon)).setImageResource(R.mipmap.live_gift_small_coins);
                // The item's select flag drives the view's selected state, which is what marks the
                // chosen gift.
                helper.itemView.setSelected(item.isSelect());
            }
        }
    }
}
