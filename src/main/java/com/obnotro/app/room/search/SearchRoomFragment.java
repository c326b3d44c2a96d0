/*
 * Shows the single room returned by a room-ID search, in a list with pull-to-refresh. The owner
 * passes a query through setRoomId, which stores it and calls getData. getData sends one
 * RoomServiceProxy.searchRoom request and replaces the adapter's data with at most one RoomBean.
 * Views and listeners are wired in afterInject through initSwipeAndRv. A pull-to-refresh repeats
 * the search with the stored ID, and tapping the row enters that room.
 */
package com.obnotro.app.room.search;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.image.DisplayUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavan.match.common.widget.CustomSwipeRefreshLayout;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.home.Room_RoomListAdapter;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

public class SearchRoomFragment extends BaseFragment {

    private RecyclerView rv_roomList;
    private CustomSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The adapter is created with the fragment, so setRoomId can fill it even before the
     * RecyclerView exists; it is attached in initSwipeAndRv.
     */
    private Room_RoomListAdapter roomListAdapter = new Room_RoomListAdapter();
    private List<RoomBean> mList = new ArrayList<>();
    /**
     * This is the last query passed to setRoomId, and pull-to-refresh reuses it.
     */
    private String roomId;

    private void getData() {
        // When AppHelpers.isNetworkConnected(mContext) is false, no request is made and the refresh spinner is stopped,
        // so a pull-to-refresh does not keep spinning.
        if (!AppHelpers.isNetworkConnected(mContext)) {
            // mSwipeRefreshLayout stays null until initSwipeAndRv runs, so this check lets getData
            // be called before the views exist.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            return;
        }

        // An empty ID, such as the one passed when the pager returns to the room page, sends no
        // request and leaves the current list as it is.
        if (TextUtils.isEmpty(roomId)) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            return;
        }

        RoomServiceProxy.searchRoom(roomId, new RetrofitCallback<RoomBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish stops the spinner after either result, while onSuccess only replaces
                // the data.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(RoomBean roomBean) {
                // The list is cleared first so a null result empties it; a non-null result always
                // leaves exactly one row.
                mList.clear();
                if (roomBean != null) {
                    mList.clear();
                    mList.add(roomBean);
                }
                roomListAdapter.setNewData(mList);
            }
        });
    }


    private void initSwipeAndRv(View rootView) {
        mSwipeRefreshLayout = rootView.findViewById(R.id.room_list_swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#D35AFF"));

        rv_roomList = rootView.findViewById(R.id.room_list_rv);
        roomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!AppHelpers.isNetworkConnected(mContext)) {
                    return;
                }
                // position indexes the adapter's data, which is the single-room mList set in
                // getData.
                RoomBean roomBean = roomListAdapter.getData().get(position);
                // A room with status 2 shows the closed-room toast instead of being entered.
                if (roomBean.status == 2) {
                    ToastUtils.showResToast(R.string.str_this_room_has_been_closed);
                } else {
                    RoomManager.getInstance().enterRoom(getActivity(), roomBean);
                }
            }
        });

        rv_roomList.setLayoutManager(new LinearLayoutManager(mContext));
        rv_roomList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first row gets the 6 dp top offset, so it spaces the list from its top
                // edge and not each row.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DisplayUtils.dpToPx(mContext, 6);
                }
            }
        });
        rv_roomList.setAdapter(roomListAdapter);
        // A refresh runs getData again with the stored roomId; with no roomId, getData just stops
        // the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }


    public void setRoomId(String roomId) {
        this.roomId = roomId;
        getData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.search_room_fragment_room_list;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {

        // An empty CreationExtras is returned, so no default extras are given to ViewModel
        // factories.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void afterInject(@Nullable View rootView) {
        // The view is wired here, after layout inflation, because initSwipeAndRv needs
        // findViewById on rootView.
        initSwipeAndRv(rootView);
    }

}
