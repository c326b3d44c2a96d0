/*
 * Shows a two-column, paged grid of voice rooms fetched through Room_HomeModel.queryRoomList, with
 * the list type taken from queryFlag in the fragment arguments. refreshData resets to page one and
 * replaces the adapter contents, while loadMore appends later pages. Both build their request in
 * getMemberAo and pass the results through realRoomBeanList, which drops reported rooms and any
 * roomId already held in the shared roomIds list. When the saved filter is in use and yields
 * nothing, the code drops the filter and fetches page one again without it. Lazy init,
 * pull-to-refresh, filter changes and EventBus events trigger reloads, and scroll-to-top changes
 * are passed to a host activity that implements SimpleCallback.
 */
package com.obnotro.app.room.home;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavan.match.common.room.SimpleCallback;
import com.dallavan.match.common.room.BaseLazyFragment;
import com.dallavan.match.common.room.RoomLoadMoreView;
import com.dallavan.service.data.EventBusBaseData;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.filter.FilterBean;
import com.obnotro.app.room.filter.FilterCountryBean;
import com.obnotro.app.room.filter.FilterGroupBean;
import com.obnotro.app.room.filter.FilterLanguageBean;
import com.obnotro.app.room.filter.IFilterManager;
import com.obnotro.app.room.home.model.Room_HomeModel;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.widget.recyclerview.EndlessRecyclerOnScrollListener;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.image.DisplayUtils;
import app.storage.RoomGuideStore;

public class Room_VoiceRoomListFragment extends BaseLazyFragment {
    /**
     * Argument keys that newInstance writes and afterInject reads back.
     */
    private static final String ROOM_RECOMMAND = "room_recommand";
    private static final String ROOM_LIST_TAG = "room_list_tag";
    private static final String ROOM_COUNTRY_CODE = "room_country_code";

    public static final String TAG = Room_VoiceRoomListFragment.class.getSimpleName();

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rv_roomList;
    private RoomGridAdapter roomListAdapter;
    /**
     * List type sent to queryRoomList. It is -1 when the arguments lack the key and 3 from the
     * country-code factory. Values 0 and 5 may use the saved filter, and 1 pulls the user's own
     * room out of page one.
     */
    private int queryFlag;
    private SimpleCallback mHomeRefreshImp;
    /**
     * One-based number of the last requested page. It is advanced before a load-more request and
     * rolled back by one if that request does not succeed.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String countryCode;
    private String tagStr;
    /**
     * Last known scrolled-to-top state. It starts true and is flipped by the scroll listener.
     */
    public boolean IsTop = true;

    private RoomListUpdateListener updateListener;


    /**
     * Room ids already placed in the adapter since the last successful refresh, so de-duplication
     * spans every page appended after it.
     */
    private List<String> roomIds = new ArrayList<>();
    /**
     * When true, getMemberAo fills the request filter from the saved filter. refreshData sets it,
     * and it is cleared once a filtered query comes back empty.
     */
    private boolean loadFilterData = false;
    /**
     * Reload requested by onFilter while the fragment was not resumed; onResume runs it and clears
     * this flag.
     */
    private boolean needRefreshData = false;

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_fragment_room_list;
    }

    @Override
    public void lazyInit(View view) {
        // First load runs when the base class performs its lazy init.
        refreshData();
    }

    /**
     * tagStr and countryCode are copied only when non-empty, so empty values leave the request
     * fields at their defaults. A filter object is always attached. It stays empty unless
     * loadFilterData is true, and then country, language and group codes are copied from the
     * current saved filter, each only when present.
     */
    private MemberAo getMemberAo(int pageNo) {
        MemberAo memberAo = new MemberAo();
        memberAo.pageNo = pageNo;
        memberAo.pageSize = pageSize;
        // The same SessionAndViewUtils.getUserId() value is matched against room userIds in realRoomBeanList.
        memberAo.userId = SessionAndViewUtils.getUserId();
        if (!TextUtils.isEmpty(tagStr)) {
            memberAo.tagStr = tagStr;
        }
        if (!TextUtils.isEmpty(countryCode)) {
            memberAo.countryCode = countryCode;
        }

        MemberAo.FilterBeanAo filter = new MemberAo.FilterBeanAo();
        if (loadFilterData) {
            FilterBean filterBean = IFilterManager.Companion.getInstance().getCurFilterBean(2);
            if (filterBean != null) {
                FilterCountryBean countryBean = filterBean.getCountryBean();
                if (countryBean != null) {
                    filter.countryCode = countryBean.getCode();
                }
                FilterLanguageBean languageBean = filterBean.getLanguageBean();
                if (languageBean != null) {
                    filter.lang = languageBean.getCode();
                }

                FilterGroupBean groupBean = filterBean.getGroupBean();
                if (groupBean != null) {
                    filter.group = groupBean.getGroup();
                }
            }
        }
        memberAo.filter = filter;
        return memberAo;
    }

    @Override
    public void afterInject(@Nullable View view) {
        super.afterInject(view);
        // The isRegistered check stops a repeated afterInject from registering twice;
        // onDestroyView holds the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives -1, an empty tag, or "ar" as the country code. With no arguments
            // at all the fields keep 0, null and null, and a queryFlag of 0 makes the saved filter
            // apply.
            queryFlag = arguments.getInt(ROOM_RECOMMAND, -1);
            tagStr = arguments.getString(ROOM_LIST_TAG, "");
            countryCode = arguments.getString(ROOM_COUNTRY_CODE, "ar");
        }
        initSwipeAndRv(view);
    }

    private void initSwipeAndRv(View view) {
        Log.i(TAG, "initSwipeAndRv: aaaaa");
        mSwipeRefreshLayout = view.findViewById(R.id.room_list_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#D35AFF"));
        rv_roomList = view.findViewById(R.id.room_list_rv);
        // Adapter starts with no data; rows arrive through setNewData and addData.
        roomListAdapter = new RoomGridAdapter(null);

        roomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while offline and on null items, and a room with status 2 shows
                // a toast instead of being entered.
                if (!AppHelpers.isNetworkConnected(mContext)) {
                    return;
                }
                RoomBean item = roomListAdapter.getData().get(position);
                if (item == null) {
                    return;
                }
                if (item.status == 2) {
                    ToastUtils.showAppNotificationToast("This room has been closed.");
                    return;
                }
                RoomManager.getInstance().enterRoom(getActivity(), item);
            }
        });

        // Each item gets 5 dp of padding on the left and right, so neighbouring cells sit 10 dp
        // apart.
        rv_roomList.setLayoutManager(new GridLayoutManager(mContext, 2));
        final int rvPadding = DisplayUtils.dpToPx(mContext, 5);
        rv_roomList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = rvPadding;
                outRect.right = rvPadding;

            }
        });

        roomListAdapter.setLoadMoreView(new RoomLoadMoreView());
        roomListAdapter.setEmptyView(R.layout.a_status_empty, rv_roomList);

        rv_roomList.setAdapter(roomListAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        roomListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The field is advanced before the request, and loadMore's onFinish restores it on
                // failure. For example, from page 2 the request asks for page 3, and if it fails
                // pageNo returns to 2, so the next load-more asks for page 3 again.
                pageNo++;
                loadMore(pageNo);
            }
        }, rv_roomList);
        rv_roomList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {

            }

            @Override
            public void refreshHomeIcon() {
                // IsTop flips only when the SessionAndViewUtils.isScrolledToTop result changes, so the host callback fires once
                // per change, not on every scroll.
                if (IsTop != SessionAndViewUtils.isScrolledToTop(rv_roomList.getLayoutManager())) {
                    IsTop = !IsTop;
                    if (mHomeRefreshImp != null) {
                        mHomeRefreshImp.onComplete();
                    }
                }
            }
        });

        // The host becomes the callback only if it implements SimpleCallback. Otherwise
        // mHomeRefreshImp stays null and both onComplete notifications are skipped.
        if (getActivity() != null) {
            if (getActivity() instanceof SimpleCallback) {
                mHomeRefreshImp = (SimpleCallback) getActivity();
            }
        }
    }

    private void refreshData() {

        // When AppHelpers.isNetworkConnected is false the spinner is cleared and no request is sent.
        if (!AppHelpers.isNetworkConnected(mContext)) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }

        // A refresh always restarts paging from page one.
        pageNo = 1;
        mSwipeRefreshLayout.setRefreshing(true);

        // Recomputed on each refresh: true only when a saved filter exists and queryFlag is 0 or
        // 5.
        loadFilterData = false;
        FilterBean filterBean = IFilterManager.Companion.getInstance().getCurFilterBean(2);
        if (filterBean != null) {
            // only these list types apply the saved filter
            if (queryFlag == 0 || queryFlag == 5) {
                loadFilterData = true;
            }
        }
        // onFinish clears the spinner whether the page came back or not.
        Room_HomeModel.queryRoomList(queryFlag, getMemberAo(pageNo), new RetrofitCallback<CopyOnWriteArrayList<RoomBean>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(CopyOnWriteArrayList<RoomBean> data) {
                // roomIds is cleared before realRoomBeanList runs, so rooms from the previous
                // pages do not block the fresh page one.
                roomIds.clear();
                roomListAdapter.setNewData(realRoomBeanList(data));

                // If filtered page one is empty after report and duplicate filtering, the filter
                // is dropped and page one is fetched again unfiltered through loadMore, which
                // appends to the empty adapter.
                if (roomListAdapter.getData().isEmpty()) {
                    if (loadFilterData) {
                        loadFilterData = false;
                        pageNo = 1;
                        loadMore(pageNo);
                    }
                }
            }
        });
    }

    /**
     * Keeps rooms that are not reported and whose roomId has not been seen, and records each kept
     * id. For example, if page 1 held A and B and page 2 returns B and C, only C is appended. The
     * input list itself may lose the user's own room.
     */
    private List<RoomBean> realRoomBeanList(List<RoomBean> data) {
        List<RoomBean> list = new ArrayList<>();
        if (data != null) {
            // Reads the pageNo field, not a loadMore argument. For list type 1 on page one, the
            // entry whose userId equals SessionAndViewUtils.getUserId() goes to updateListener and is removed.
            if (queryFlag == 1) {
                if (pageNo == 1) {
                    for (RoomBean bean : data) {
                        if (TextUtils.equals(bean.userId, SessionAndViewUtils.getUserId())) {
                            if (updateListener != null) {
                                updateListener.updateRoomInfo(bean);
                            }
                            // Only the first room matching the user is removed; the break ends the
                            // loop straight after.
                            data.remove(bean);
                            break;
                        }
                    }
                }
            }

            for (RoomBean item : data) {
                if (!isInReportList(item)) {
                    // 不是屏蔽的房间
                    ////////////去重逻辑//////////////
                    if (!roomIds.contains(item.roomId)) {
                        roomIds.add(item.roomId);
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    /**
     * A null tag is left out of the bundle, so afterInject reads an empty string for it.
     */
    public static Room_VoiceRoomListFragment newInstance(int queryFlag, String tag) {
        Room_VoiceRoomListFragment fragment = new Room_VoiceRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ROOM_RECOMMAND, queryFlag);
        if (tag != null) {
            bundle.putString(ROOM_LIST_TAG, tag);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Country list: list type 3 with the given code.
     */
    public static Room_VoiceRoomListFragment newInstance(String code) {
        Room_VoiceRoomListFragment fragment = new Room_VoiceRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ROOM_RECOMMAND, 3);
        bundle.putString(ROOM_COUNTRY_CODE, code);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reacts to a change in the saved filter by reloading now if resumed, or by marking a reload
     * for later.
     */
    public void onFilter() {
        if (isResumed()) {
            refreshData();
        } else {
            // 当前页面不显示时先标记一下
            needRefreshData = isLoaded;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Guards calls that arrive before initSwipeAndRv has built the list.
        if (rv_roomList == null) return;
        // Reloads only when SessionAndViewUtils.isScrolledToTop is true for the layout manager; otherwise it just scrolls back
        // to the first item.
        if (SessionAndViewUtils.isScrolledToTop(rv_roomList.getLayoutManager())) {
            refreshData();
        } else {

            rv_roomList.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending reload runs once and is then cleared, while the host callback is notified on
        // every resume.
        if (needRefreshData) {
            refreshData();
            needRefreshData = false;
        }
        if (mHomeRefreshImp != null) {
            mHomeRefreshImp.onComplete();
        }
    }

    /**
     * Re-reads and parses two stored JSON string lists on each call. A room matches when
     * String.valueOf(item.uid) is in "reportVsIdList" or String.valueOf(item.userId) is in
     * "reportUserIdList". A list that parses to null or empty matches nothing.
     */
    private boolean isInReportList(RoomBean item) {
        String info = RoomGuideStore.getString(AppContextHolder.context, "reportVsIdList", "");
        List<String> vids = AppHelpers.listFromJson(info, String.class);
        if (vids != null) {
            if (vids.size() > 0) {
                for (String vid : vids) {
                    if (TextUtils.equals(String.valueOf(item.uid), vid)) {
                        return true;
                    }
                }

            }
        }

        info = RoomGuideStore.getString(AppContextHolder.context, "reportUserIdList", "");
        List<String> uids = AppHelpers.listFromJson(info, String.class);
        if (uids != null) {
            if (uids.size() > 0) {
                for (String uid : uids) {
                    if (TextUtils.equals(String.valueOf(item.userId), uid)) {
                        return true;
                    }
                }

            }
        }

        return false;
    }


    /**
     * The parameter shadows the field, so the callbacks write the field through
     * Room_VoiceRoomListFragment.this.
     */
    private void loadMore(int pageNo) {
        Room_HomeModel.queryRoomList(queryFlag, getMemberAo(pageNo), new RetrofitCallback<CopyOnWriteArrayList<RoomBean>>() {
            // Per-request flag: onFinish treats the request as failed, rolls pageNo back and
            // reports loadMoreFail unless onSuccess has set it.
            private boolean succeeded;

            @Override
            public void onFinish() {
                super.onFinish();
                if (!succeeded) {
                    Room_VoiceRoomListFragment.this.pageNo = pageNo - 1;
                    roomListAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(CopyOnWriteArrayList<RoomBean> data) {
                succeeded = true;
                // An empty page with the filter active drops the filter and restarts unfiltered
                // from page one. Without the filter it means the end was reached, so load-more is
                // switched off.
                if (data == null || data.isEmpty()) {
                    if (loadFilterData) {
                        // 本地过滤数据为空
                        loadFilterData = false;
                        roomListAdapter.setEnableLoadMore(true);

                        Room_VoiceRoomListFragment.this.pageNo = 1;
                        loadMore(Room_VoiceRoomListFragment.this.pageNo);
                    } else {
                        // 加载到底部了
                        roomListAdapter.setEnableLoadMore(false);
                    }
                } else {
                    // Can be empty when every room was reported or a duplicate; load-more then
                    // stays enabled.
                    List<RoomBean> list = realRoomBeanList(data);
                    roomListAdapter.setEnableLoadMore(true);
                    roomListAdapter.addData(list);
                }
                // Ends the adapter's loading state in every success branch.
                roomListAdapter.loadMoreComplete();
            }
        });
    }

    /**
     * Host-side listener. updateRoomInfo receives the user's own room taken from page one of list
     * type 1.
     */
    public interface RoomListUpdateListener {
        void getData(boolean isNew);

        void updateRoomInfo(RoomBean bean);
    }

    /**
     * Only realRoomBeanList calls the listener here, and it does nothing when the listener is
     * null.
     */
    public void setUpdateListener(RoomListUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String ev) {

        // The posted string "CreateRoomSuccess" reloads the list, and delivery happens on the main
        // thread.
        if ("CreateRoomSuccess".equals(ev)) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPostEvent(EventBusBaseData event) {
        // Reloads on report events so that newly stored reported ids are filtered by
        // isInReportList.
        if (TextUtils.equals(event.KEY, EventBusBaseData.ReprotEvent)) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in afterInject.
        EventBus.getDefault().unregister(this);
    }
}
