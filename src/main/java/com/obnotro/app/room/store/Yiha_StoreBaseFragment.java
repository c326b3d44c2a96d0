/*
 * Lists either purchasable gifts (store mode) or the user's owned props (mine mode) in a
 * two-column grid, with the mode chosen by the STORE_IS_STORE argument. afterInject reads the
 * arguments, wires swipe-to-refresh, the status layout and one of two adapters, and registers with
 * EventBus; lazyInit then starts the first query. Each query keeps the unfiltered server list in
 * originGiftMap or originPropDetailBean and calls the matching filter method, which orders a copy
 * by the hosting Yiha_StoreActivity's filterType before handing it to the adapter. Subclasses
 * supply the cell layout and binding and may override the click and buy hooks.
 */
package com.obnotro.app.room.store;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.BaseLazyFragment;
import com.dallavan.match.common.room.GiftAo;
import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.match.common.widget.CustomSwipeRefreshLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftMap;
import com.obnotro.app.room.gift.Room_GiftProxy;
import com.obnotro.app.room.purchase.data.Room_AllAccountAo;
import com.obnotro.app.room.purchase.data.Room_AllPropBean;
import com.obnotro.app.room.purchase.data.Room_PurchaseProxy;
import com.obnotro.app.room.store.data.StoreFilterBean;
import com.obnotro.app.room.widget.ErrorStatusLayout;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import media.svga.SvgaLoader;

import app.logproducer.AppContextHolder;

import okio.AppUtils;

import org.greenrobot.eventbus.ThreadMode;

public abstract class Yiha_StoreBaseFragment extends BaseLazyFragment {

    /**
     * Argument keys read back in afterInject; a missing key falls back to true, -1 and an empty
     * string respectively.
     */
    public static final String STORE_IS_STORE = "store_is_store";
    public static final String STORE_CATEGORY = "store_category";
    public static final String STORE_TITLE = "store_title";

    private CustomSwipeRefreshLayout mSwipeRefreshLayout;
    private ErrorStatusLayout statusLayout;
    private RecyclerView rv_List;

    /**
     * Set from the arguments before any query. It picks both the adapter type and the endpoint
     * queryProductByCategory calls, so the item casts in the click listener depend on it.
     */
    private boolean isStore = true;
    /**
     * Sent as goodsSecondCategory by the store query and as a string category by the mine query;
     * newInstance always stores -1.
     */
    private int category = -1;
    private String title = "";

    /**
     * Holds either a StoreBaseAdapter or a MineBaseAdapter, raw-typed so both filter paths can
     * call setNewData on it.
     */
    private BaseQuickAdapter storeBaseAdapter;
    /**
     * Unfiltered lists from the last successful query, kept so a filter change can reorder without
     * a network call. The filter methods copy them and never reorder them in place.
     */
    public List<PropDetailBean> originPropDetailBean = null;
    public List<Room_GiftMap> originGiftMap = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_buy;
    }

    /**
     * Always builds a Yiha_StoreFramesFragment, with the category argument fixed at -1.
     */
    public static Fragment newInstance(boolean isStore, String title) {
        Fragment fragment = new Yiha_StoreFramesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(Yiha_StoreBaseFragment.STORE_IS_STORE, isStore);
        bundle.putInt(Yiha_StoreBaseFragment.STORE_CATEGORY, -1);
        bundle.putString(Yiha_StoreBaseFragment.STORE_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void lazyInit(View rootView) {
        // Relies on afterInject having already assigned mSwipeRefreshLayout, since the query path
        // calls setRefreshing on it first.
        queryProductByCategory();
    }

    @Override
    public void afterInject(View rootView) {
        // The isRegistered check avoids a second registration of the same subscriber, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments must be read before the adapter is built, because isStore decides which
        // adapter is created.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isStore = bundle.getBoolean(STORE_IS_STORE, true);
            category = bundle.getInt(STORE_CATEGORY, -1);
            title = bundle.getString(STORE_TITLE, "");
        }
        mSwipeRefreshLayout = (CustomSwipeRefreshLayout) rootView.findViewById(R.id.store_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#D35AFF"));

        statusLayout = (ErrorStatusLayout) rootView.findViewById(R.id.store_status_layout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryProductByCategory();
            }
        });

        rv_List = (RecyclerView) rootView.findViewById(R.id.store_list_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv_List.setLayoutManager(gridLayoutManager);

        // Both adapters forward binding to the same abstract setItemData, so a subclass receives a
        // Room_GiftMap in store mode and a PropDetailBean in mine mode.
        if (isStore) {
            storeBaseAdapter = new StoreBaseAdapter(getStoreItemId(), null);
            ((StoreBaseAdapter) storeBaseAdapter).setOnConvertListener(new OnConvertListener() {
                @Override
                public void convert(BaseViewHolder helper, Object item) {
                    setItemData(helper, item);
                }
            });
        } else {
            storeBaseAdapter = new Yiha_StoreBaseFragment.MineBaseAdapter(getStoreItemId(), null);
            ((Yiha_StoreBaseFragment.MineBaseAdapter) storeBaseAdapter).setOnConvertListener(new OnConvertListener() {
                @Override
                public void convert(BaseViewHolder helper, Object item) {
                    setItemData(helper, item);
                }
            });
        }
        rv_List.setAdapter(storeBaseAdapter);

        storeBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When AppHelpers.isNetworkConnected returns false, a toast is shown and the click is dropped before any
                // selection flag changes.
                if (!AppHelpers.isNetworkConnected(mContext)) {
                    ToastUtils.showNotificationToast(mContext, getString(R.string.str_network_error));
                    return;
                }

                // Selection is single-choice: every item's flag is cleared and only the tapped one
                // set. The filter methods copy only references, so these flags sit on the same
                // objects as the origin lists and survive a re-sort.
                if (isStore) {
                    Room_GiftMap item = (Room_GiftMap) adapter.getData().get(position);
                    // 全都重置
                    List<Room_GiftMap> data = adapter.getData();
                    for (Room_GiftMap giftMap : data) {
                        giftMap.isSelected = false;
                    }
                    item.isSelected = true;
                    // Only store mode calls buyItem, and it runs before clickItem.
                    buyItem(storeBaseAdapter);
                } else {
                    PropDetailBean item = (PropDetailBean) adapter.getData().get(position);
                    // 全都重置
                    List<PropDetailBean> data = adapter.getData();
                    for (PropDetailBean giftMap : data) {
                        giftMap.isSelected = false;
                    }
                    item.isSelected = true;
                }
                // Called in both modes after the flags change; this listener issues no
                // notifyDataSetChanged itself.
                clickItem(adapter, view, position);
            }
        });
    }

    /**
     * Shows the empty view when the adapter is missing or has no rows, otherwise the content view.
     * A query whose onSuccess returned early therefore leaves the previous rows, or the empty view
     * if there were none.
     */
    private void completeQuery() {
        if (storeBaseAdapter == null || storeBaseAdapter.getData() == null || storeBaseAdapter.getData().size() <= 0) {
            statusLayout.setEmptyText(mContext.getString(R.string.str_empty));
            statusLayout.showEmptyView();
        } else {
            statusLayout.showContentView();
        }
    }

    private void queryStore() {
        // The user id comes from the registered session bean; the category is the fragment's
        // argument.
        GiftAo giftAo = new GiftAo();
        giftAo.userId = SessionAndViewUtils.getRegisterBean(mContext).userInfo.userId;
        giftAo.goodsSecondCategory = category;

        Room_GiftProxy.getGifts(giftAo, new RetrofitCallback<List<Room_GiftMap>>() {
            @Override
            public void onSuccess(List<Room_GiftMap> giftMapList) {
                // A null list leaves both the previous rows and originGiftMap untouched.
                if (giftMapList == null || storeBaseAdapter == null) {
                    return;
                }
                originGiftMap = giftMapList;
                filterStore();
            }

            @Override
            public void onFinish() {
                // Stops the spinner and picks the empty or content view from whatever the adapter
                // currently holds.
                super.onFinish();
                mSwipeRefreshLayout.setRefreshing(false);
                completeQuery();
            }
        });
    }

    private void queryMine() {
        Room_AllAccountAo paid = new Room_AllAccountAo();
        paid.category = String.valueOf(category);
        paid.userId = SessionAndViewUtils.getUserId();
        paid.uid = String.valueOf(SessionAndViewUtils.getUid());
        Room_PurchaseProxy.getUserTotalAccountProperties(paid, new RetrofitCallback<Room_AllPropBean>() {
            @Override
            public void onSuccess(final Room_AllPropBean purchaseBean) {
                if (purchaseBean == null) {
                    return;
                }

                // Each prop group that has details replaces originPropDetailBean and re-filters,
                // so with two non-empty groups the adapter ends up showing only the second group.
                // If every group is empty, the old list and rows stay.
                for (Room_AllPropBean.PropBean propBean : purchaseBean.props) {
                    if (propBean.propDetails != null && propBean.propDetails.size() > 0) {
                        originPropDetailBean = propBean.propDetails;
                        filterMine();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mSwipeRefreshLayout.setRefreshing(false);
                completeQuery();
            }
        });
    }

    private void queryProductByCategory() {
        // The spinner is shown before the request; both query paths turn it off in onFinish.
        mSwipeRefreshLayout.setRefreshing(true);
        if (isStore) {
            queryStore();
        } else {
            queryMine();
        }
    }

    /**
     * Runs on the main thread when a StoreFilterBean is posted. The event's fields are not read;
     * the order comes from the activity's filterType. Mine data is checked first, and nothing
     * happens before a first successful load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StoreFilterBean(StoreFilterBean bean) {
        if (originPropDetailBean != null) {
            filterMine();
        } else if (originGiftMap != null) {
            filterStore();
        }
    }

    /**
     * Does nothing unless the host is a Yiha_StoreActivity, because filterType is read from it.
     */
    private void filterStore() {
        if (getActivity() instanceof Yiha_StoreActivity) {
            int filterType = ((Yiha_StoreActivity) getActivity()).filterType;
            List<Room_GiftMap> originListCopy = new ArrayList<>(originGiftMap);
            // Case 1 sorts by store gift level descending, 2 ascending, and 3 moves items with
            // goodsDto.extendType 8 to the front while keeping each group's order; any other value
            // shows the server order. Example with levels 3, 1, 2: case 1 gives 3, 2, 1 and case 2
            // gives 1, 2, 3.
            switch (filterType) {
                case 1:
                    Collections.sort(originListCopy, new Comparator<Room_GiftMap>() {
                        @Override
                        public int compare(Room_GiftMap a, Room_GiftMap b) {
                            int levelA = a.getStoreGiftLevel();
                            int levelB = b.getStoreGiftLevel();
                            // Only the sign of the difference is used. Equal levels return 0 and,
                            // because Collections.sort is stable, keep their server order.
                            int compareResult = levelA - levelB;
                            if (compareResult < 0) {
                                return 1;
                            } else if (compareResult > 0) {
                                return -1;
                            } else {
                                return compareResult;
                            }
                        }
                    });
                    break;
                case 2:
                    Collections.sort(originListCopy, new Comparator<Room_GiftMap>() {
                        @Override
                        public int compare(Room_GiftMap a, Room_GiftMap b) {
                            int levelA = a.getStoreGiftLevel();
                            int levelB = b.getStoreGiftLevel();
                            int compareResult = levelA - levelB;
                            if (compareResult < 0) {
                                return -1;
                            } else if (compareResult > 0) {
                                return 1;
                            } else {
                                return compareResult;
                            }
                        }
                    });
                    break;
                case 3:
                    List<Room_GiftMap> svipList = new ArrayList<>();
                    List<Room_GiftMap> normalList = new ArrayList<>();
                    for (Room_GiftMap propDetailBean : originGiftMap) {
                        // An item with a null goodsDto goes into the normal group.
                        if (propDetailBean.goodsDto != null && propDetailBean.goodsDto.extendType == 8) {
                            svipList.add(propDetailBean);
                        } else {
                            normalList.add(propDetailBean);
                        }
                    }
                    originListCopy = new ArrayList<>();
                    originListCopy.addAll(svipList);
                    originListCopy.addAll(normalList);
                    break;
            }
            storeBaseAdapter.setNewData(originListCopy);
            storeBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same ordering rules as filterStore, applied to the owned props' propertyLevel and
     * giftExtendType.
     */
    private void filterMine() {
        if (getActivity() instanceof Yiha_StoreActivity) {
            int filterType = ((Yiha_StoreActivity) getActivity()).filterType;
            List<PropDetailBean> originListCopy = new ArrayList<>(originPropDetailBean);
            switch (filterType) {
                case 1:
                    Collections.sort(originListCopy, new Comparator<PropDetailBean>() {
                        @Override
                        public int compare(PropDetailBean a, PropDetailBean b) {
                            int compareResult = a.propertyLevel - b.propertyLevel;
                            if (compareResult < 0) {
                                return 1;
                            } else if (compareResult > 0) {
                                return -1;
                            } else {
                                return compareResult;
                            }
                        }
                    });
                    break;
                case 2:
                    Collections.sort(originListCopy, new Comparator<PropDetailBean>() {
                        @Override
                        public int compare(PropDetailBean a, PropDetailBean b) {
                            int compareResult = a.propertyLevel - b.propertyLevel;
                            if (compareResult < 0) {
                                return -1;
                            } else if (compareResult > 0) {
                                return 1;
                            } else {
                                return compareResult;
                            }
                        }
                    });
                    break;
                case 3:
                    List<PropDetailBean> svipList = new ArrayList<>();
                    List<PropDetailBean> normalList = new ArrayList<>();
                    for (PropDetailBean propDetailBean : originPropDetailBean) {
                        if (propDetailBean.giftExtendType == 8) {
                            svipList.add(propDetailBean);
                        } else {
                            normalList.add(propDetailBean);
                        }
                    }
                    originListCopy = new ArrayList<>();
                    originListCopy.addAll(svipList);
                    originListCopy.addAll(normalList);
                    break;
            }
            storeBaseAdapter.setNewData(originListCopy);
            storeBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Layout resource used for every cell by whichever adapter afterInject builds.
     */
    public abstract int getStoreItemId();

    /**
     * Binds one cell; item is a Room_GiftMap in store mode or a PropDetailBean in mine mode.
     */
    public abstract void setItemData(BaseViewHolder helper, Object item);

    /**
     * Empty hook, run after the selection flags are updated on each click made while the network
     * is connected.
     */
    public void clickItem(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies no creation extras to ViewModel factories.
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Public entry for a full reload through the same path as pull-to-refresh.
     */
    public void refresh() {
        queryProductByCategory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in afterInject, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty hook called on store-mode clicks, after exactly one item in the adapter's data has
     * been flagged as selected.
     */
    public void buyItem(BaseQuickAdapter adapter) {

    }

    public void useFramePropDetail(BaseQuickAdapter adapter, PropDetailBean item) {

    }

    /**
     * Adapter for owned props. It binds nothing itself and passes every cell to onConvertListener,
     * so rows stay blank while no listener is set.
     */
    public static class MineBaseAdapter extends BaseQuickAdapter<PropDetailBean, BaseViewHolder> {

        public OnConvertListener onConvertListener;

        public MineBaseAdapter(int layoutResId, List<PropDetailBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder holder, PropDetailBean item) {
            if (onConvertListener != null) {
                onConvertListener.convert(holder, item);
            }
        }

        public void setOnConvertListener(OnConvertListener onConvertListener) {
            this.onConvertListener = onConvertListener;
        }
    }

    /**
     * Adapter for store gifts that also starts and stops each row's level SVGA as rows are
     * attached and recycled.
     */
    public static class StoreBaseAdapter extends BaseQuickAdapter<Room_GiftMap, BaseViewHolder> {

        public OnConvertListener onConvertListener;

        public StoreBaseAdapter(int layoutResId, List<Room_GiftMap> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder holder, Room_GiftMap item) {
            if (onConvertListener != null) {
                onConvertListener.convert(holder, item);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
            super.onViewAttachedToWindow(holder); //这个View显示了
            SVGAImageView imageView = holder.getView(R.id.svga_level);
            // Only a visible svga_level view is animated. A tag equal to "ss" selects the
            // store_ss_level asset; any other tag, or none, selects store_s_level.
            if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
                if (imageView.getTag() != null && imageView.getTag().equals("ss")) {
                    Context appContext = AppContextHolder.context;
                    SvgaLoader.playAsset("store_ss_level.svga",imageView);
                } else {
                    Context appContext = AppContextHolder.context;
                    SvgaLoader.playAsset("store_s_level.svga",imageView);
                }
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseViewHolder holder) {
            super.onViewRecycled(holder);//这个View被移除了
            SVGAImageView imageView = holder.getView(R.id.svga_level);
            // Stops playback before the holder is reused for another row.
            if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
                imageView.stopAnimation();
            }
        }

        public void setOnConvertListener(OnConvertListener onConvertListener) {
            this.onConvertListener = onConvertListener;
        }
    }

    /**
     * Writes a remaining-time label: an empty or null string gives "permanent". Otherwise the text
     * is parsed with the pattern below in the default time zone, and the epoch millis go to
     * AppUtils.formatRemainingTime. Text that fails to parse leaves the TextView unchanged.
     */
    public void trans(TextView textView, String validTerm) {
        if (TextUtils.isEmpty(validTerm)) {
            textView.setText("permanent");
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long time = sdf.parse(validTerm).getTime();
                textView.setText(AppUtils.formatRemainingTime(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
