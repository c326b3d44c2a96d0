/*
 * Shows the result of a user search by display id in a pull-to-refresh list that holds at most one
 * user. Setting a display id starts a search request; its success handler starts a second request
 * for the room the same display id is in, copies the room id and password flag onto the found
 * user, and only then puts that user into the adapter's list. Two markers, a sequence counter and
 * a pending-user reference, let a newer search make late replies from older ones be ignored. Each
 * search reply's onFinish also stops the spinner and redraws the list on the main thread.
 */
package com.obnotro.app.room.search;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dallavan.match.common.widget.CustomSwipeRefreshLayout;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.Ao.SearchUserAo;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.data.SearchUserBean;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.CoroutineUtilsKt;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.image.DisplayUtils;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

public class SearchUserFragment extends BaseFragment {
    private CustomSwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rv_userList;

    private SearchUserAdapter userListAdapter;
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and then
     * followed by a notify call.
     */
    private List<SearchUserBean> mList = new ArrayList<>();
    private long displayId;
    /**
     * Bumped once per request sent; a search reply is applied only if its captured value still
     * equals this field.
     */
    private int mSearchSeq;
    /**
     * User from the latest accepted search reply. The room lookup compares its user with this by
     * identity, so a newer search, even one that found no one, makes an older lookup's result be
     * dropped.
     */
    private SearchUserBean mPendingUser;

    /**
     * 从网络获取数据
     */
    private void getData() {
        // Views are created in afterInject, so a call to setDisplayId before that sends no
        // request.
        if (mSwipeRefreshLayout == null){
            return;
        }
        // Offline, the spinner is stopped and no request is made.
        if (!AppHelpers.isNetworkConnected(mContext)) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // A display id of 0 means none has been set. No request is sent and the spinner is
        // stopped.
        if (displayId == 0) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        SearchUserAo searchUserAo = new SearchUserAo();
        searchUserAo.displayId = displayId;
        searchUserAo.userId = CoroutineUtilsKt.getUserId();
        // With setDisplayId(A) then setDisplayId(B), the request for A captures 1 and B captures
        // 2; when A's reply arrives, 1 != 2 and it is ignored.
        final int seq = ++mSearchSeq;

        RoomServiceProxy.searchUsersInfo(searchUserAo, new RetrofitCallback<SearchUserBean>() {
            @Override
            public void onFinish() {
                // Runs for every reply, stale ones included, so the spinner is stopped whether or
                // not the data was used.
                super.onFinish();
                updateData();
            }

            @Override
            public void onSuccess(SearchUserBean searchUserBeans) {
                if (seq != mSearchSeq) return;
                // The list is emptied before the null check, so a search that finds no one leaves
                // an empty list for the redraw in onFinish.
                mList.clear();
                mPendingUser = searchUserBeans;
                if (searchUserBeans == null) return;
                mList.clear();
                // The user is not shown yet; it is added only after the room lookup replies.
                searchRoomUserStatus(searchUserBeans);
            }
        });

    }

    /**
     * 初始化
     */
    private void initSwipeAndRv(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.room_list_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#D35AFF"));
        rv_userList = view.findViewById(R.id.room_list_rv);
        userListAdapter = new SearchUserAdapter(mList, getActivity());
        rv_userList.setLayoutManager(new LinearLayoutManager(mContext));
        rv_userList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets the 6 dp top gap; the others keep the default zero
                // offsets.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DisplayUtils.dpToPx(mContext,6);
                }
            }
        });
        rv_userList.setAdapter(userListAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the search for the current display id.
                pageNo = 1;
                getData();
            }
        });

    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    private void searchRoomUserStatus(SearchUserBean searchUserBeans) {
        RoomAo searchRoomAo = new RoomAo();
        searchRoomAo.users = new ArrayList<>();
        // The room query uses the searched display id, not a field of the returned user.
        searchRoomAo.users.add(displayId);
        RoomModel.getInstance().queryUsersRoomInfo(searchRoomAo, new RetrofitCallback<List<RoomBean>>() {
            @Override
            public void onSuccess(List<RoomBean> roomBeans) {
                // Only the first room entry is read. A room id that is empty or the literal text
                // "null" counts as no room, so the user keeps its own room fields.
                if (roomBeans != null && roomBeans.size() > 0) {
                    RoomBean roomBean = roomBeans.get(0);
                    if (!TextUtils.isEmpty(roomBean.roomId) && !TextUtils.equals(roomBean.roomId, "null")) {
                        searchUserBeans.roomId = roomBean.roomId;
                        searchUserBeans.needPassword = roomBean.needPassword;
                    }
                }

                // A newer search or an empty result has replaced the pending user, so this earlier
                // user is not shown.
                if (searchUserBeans != mPendingUser) return;
                mList.clear();
                mList.add(searchUserBeans);
                // The load state is set without its own notify, so the single notifyDataSetChanged
                // below redraws both list and state.
                userListAdapter.setLoadStateWithoutNotify(2);
                userListAdapter.notifyDataSetChanged();
                userListAdapter.setFake(false);

            }
        });
    }

    private void updateData() {
        // Posts to the main thread, since the network callback may arrive on another thread and
        // views must be touched on the main one.
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isRefresh) throws Exception {
                mSwipeRefreshLayout.setRefreshing(false);
                userListAdapter.setLoadStateWithoutNotify(2);
                userListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each call stores the id and starts a new search at once, which makes replies to any earlier
     * search stale.
     */
    public void setDisplayId(long displayId) {
        this.displayId = displayId;
        getData();
    }

    @Override
    public void afterInject(View mRoot) {
        // Builds the list and refresh views; getData returns early until this has run.
        initSwipeAndRv(mRoot);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_room_fragment_room_list;
    }
}
