/*
 * Shows a bottom-anchored dialog with a horizontal list of recommended hosts, two at a time. Each
 * row shows avatar, name, age, status, a free or gold badge and, for VIP users, a price per
 * minute. getData asks the server for up to 30 entries, with the link price capped by the user's
 * gold or the free-card link price. It shows the first two entries and keeps the rest in all. The
 * refresh button then pages through all two by two and fetches again once fewer than two remain. A
 * row's chat button opens the live screen when camera and audio permissions are granted, and
 * otherwise requests them.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.DialogTags;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.user.UserGlobals;
import com.obnotro.app.room.R;
import com.valmelor.data.BaseAo;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AngleListNewBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.helper.SimplePaddingDecoration;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.ImageLoadUtils;
import com.qualerex.chatplay.databinding.DialogReclistBinding;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.permission.PermissionChecks;
import app.permission.PermissionRequester;

import ui.ThemedDialog;

public class RecListDialog extends DialogTags {
    private DialogReclistBinding binding;
    /**
     * Entries not yet shown. getData replaces this with the server list, and both getData and the
     * refresh click remove the two entries they display from its front.
     */
    private List<AngleListNewBean> all = new ArrayList<>();

    public int getLayoutId() {
        return R.layout.dialog_reclist;
    }

    /**
     * Binds one entry per row from item_home_recylist. getData and the refresh click give it at
     * most two entries at a time.
     */
    public BaseQuickAdapter<AngleListNewBean, BaseViewHolder> adapter
            = new BaseQuickAdapter<AngleListNewBean, BaseViewHolder>(R.layout.item_home_recylist) {
        @Override
        public void convert(BaseViewHolder helper, AngleListNewBean item) {
            ImageView imageView = helper.getView(R.id.head_icon);
            ImageLoadUtils.loadImg(imageView, item.getHeadImg());
            if (!TextUtils.isEmpty(item.getNickName())) {
                ((TextView) helper.getView(R.id.name)).setText(item.getNickName());
            } else {
                ((TextView) helper.getView(R.id.name)).setText("");
            }
            ((TextView) helper.getView(R.id.time)).setText(new StringBuilder(",").append(item.getAge()).toString());
            // The icon and label are cleared first, so a null status or a code other than 0 to 2
            // shows neither on this recycled row. An empty nickname clears the name in the same
            // way.
            helper.getView(R.id.status_icon).setBackgroundResource(0);
            ((TextView) helper.getView(R.id.status_name)).setText("");
            if (item.getStatus() != null) {
                TextView statusIcon = helper.getView(R.id.status_icon);
                TextView statusName = helper.getView(R.id.status_name);
                switch (item.getStatus()) {
                    case 0:
                        // 在线
                        statusIcon.setBackgroundResource(R.drawable.icon_zhibo_zaixian);
                        statusName.setText("online");
                        break;
                    case 1:
                        // 匹配中
                        statusIcon.setBackgroundResource(R.drawable.icon_zhibo_peidui);
                        statusName.setText("busy");
                        break;
                    case 2:
                        // 离线
                        statusIcon.setBackgroundResource(R.drawable.icon_zhibo_shibao);
                        statusName.setText("offline");
                        break;
                }
            }
            ImageView freeIv = helper.getView(R.id.iv_free);
            // showFreeState decides from the price alone whether the free or the gold badge is
            // drawn. goLive uses the same test to set the home free flag.
            if (HomeHelper.showFreeState(item.getPrice())) {
                //显示免费的标志
                freeIv.setImageResource(R.drawable.icon_sign_free);
            } else {
                //显示有价格的标志
                freeIv.setImageResource(R.drawable.icon_sign_gold);
            }
            View priceLl = helper.getView(R.id.freetime_bg);
            TextView priceTv = helper.getView(R.id.freetime_textview);
            // The price strip is shown only for VIP users and set to GONE for others, so a
            // recycled row never shows an old price. A price of 20 reads "20/min".
            if (HomeHelper.isVip()) {
                priceLl.setVisibility(View.VISIBLE);
                priceTv.setText(item.getPrice() + "/min");
            } else {
                priceLl.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a click always acts on the item bound last
            // to this row, not on one from an earlier use of the view.
            helper.getView(R.id.tv_chat_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1.判断是否有权限，如果有直接进
                    if (PermissionChecks.hasCameraPermission() && PermissionChecks.hasRecordAudioPermission()) {
                        goLive(item);
                    } else {
                        // 2.没有，则去申请
                        checkPermission();
                    }
                }
            });
        }

        /**
         * 跳转到播放详情
         * @param bean
         */
        private void goLive(AngleListNewBean bean) {
            // The flag is set before dismissing, so it is already in UserGlobals when the live
            // screen starts. A paid entry leaves it as it was rather than setting it to false.
            if (HomeHelper.showFreeState(bean.getPrice())) {
                // 首页免费标志位
                UserGlobals.homeFreeFlag = true;
            }
            dismiss();
            HomeHelper.startLiveActivity(getActivity(), String.valueOf(bean.uid));
        }

    };

    /**
     * Asks for a page of 30 with linkPriceLimit set to the larger of the free-card link price and
     * the user's gold. With a free-card price of 60 and 100 gold the limit is 100; with 60 and 40
     * gold it is 60. The gold is parsed from its string form, and a parse failure falls back to
     * the free-card price.
     */
    private void getData() {
        BaseAo ao = new BaseAo();
        ao.pageSize = 30;
        int freeCardLinkPrice = HomeHelper.getFreecardlinkPrice();
        if (freeCardLinkPrice < HomeHelper.getUserGold()) {
            try {
                ao.linkPriceLimit = Integer.parseInt(HomeHelper.getUserGold() + "");
            } catch (Exception e) {
                ao.linkPriceLimit = freeCardLinkPrice;
            }
        } else {
            ao.linkPriceLimit = freeCardLinkPrice;
        }
        ResponseBody<BaseAo> responseBody = new ResponseBody<>();
        responseBody.setBusiness(ao);
        AccountDataManager.getInstance().queryLinkRecList(responseBody, new OnSuccessAndFaultSub<BaseResponse<List<AngleListNewBean>>>(new OnSuccessAndFaultListener<BaseResponse<List<AngleListNewBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<AngleListNewBean>> response) {
                // A null response, null data or an empty list hides grop1 and shows group2, the
                // empty view. The adapter keeps whatever it showed before.
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    // 显示空页面
                    binding.grop1.setVisibility(View.GONE);
                    binding.group2.setVisibility(View.VISIBLE);
                } else {
                    // all now holds the server list itself. With more than two entries, the first
                    // two go to the adapter in a new list and are removed from all, so with 30
                    // entries 28 stay for refreshes.
                    all = response.getData();
                    if (all.size() > 2) {
                        List<AngleListNewBean> newList = new ArrayList<>();
                        newList.add(all.get(0));
                        newList.add(all.get(1));
                        adapter.setNewData(newList);
                        all.remove(0);
                        all.remove(0);
                    } else {
                        adapter.setNewData(all);
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }


    /**
     * The request starts before the list is set up. The adapter field exists from construction, so
     * setNewData works even if the response arrives before the adapter is attached below.
     */
    public void initView() {
        getData();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        int gapInPx = SessionAndViewUtils.dpToPx(6.0f);
        binding.recyclerView.addItemDecoration(new SimplePaddingDecoration(gapInPx, gapInPx, 0, 0));
        binding.recyclerView.setAdapter(adapter);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the next two stored entries and drops them from all. With fewer than two
                // left it requests a new list instead. With 28 stored, 14 refreshes page through
                // them and the 15th fetches again.
                if (all.size() >= 2) {
                    List<AngleListNewBean> newList = new ArrayList<>();
                    newList.add(all.get(0));
                    newList.add(all.get(1));
                    adapter.setNewData(newList);
                    all.remove(0);
                    all.remove(0);
                } else {
                    getData();
                }
            }
        });
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // initView runs here rather than in onStart, so getData and the listeners run once per
        // dialog creation, not on every start.
        Dialog dialog = new ThemedDialog(getContext(), R.style.lib_common_Dialog);
        binding = DialogReclistBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        initView();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the window to full width, wraps its height and pins it to the bottom of
            // the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        PermissionRequester.requestCameraAndAudio(getActivity());
    }

    /**
     * Returns empty creation extras, so view models built through this fragment's default factory
     * get no entries from it.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
