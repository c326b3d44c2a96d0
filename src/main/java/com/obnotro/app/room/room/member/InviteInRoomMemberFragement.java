/*
 * Paged list of room members from queryOfflineSeatUserInfoList, 30 per page, filtered by the
 * roomId and orderNo taken from the fragment's arguments. loadData resets to page 1 and replaces
 * the rows. Scrolling to the footer calls loadMoreData, which asks for the next page and appends
 * it. The page number is rolled back when a page fails. Row taps are throttled and passed to the
 * listener set through setOnItemClickListener.
 */
package com.obnotro.app.room.room.member;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavan.match.common.room.RoomLoadMoreView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.OnItemClickListener;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.main.MemberAdapter;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import base.BaseFragment;

import java.util.List;

import app.storage.ClickThrottle;

public class InviteInRoomMemberFragement extends BaseFragment {

    private RecyclerView recyclerView;
    private MemberAdapter memberAdapter;
    /**
     * Shared request object. pageNo is the paging cursor that loadData and loadMoreData both move.
     */
    public MemberAo memberAo = new MemberAo();
    private String roomId;
    public int orderNo;
    private OnItemClickListener mItemClickListener;

    @Override
    public void afterInject(View rootView) {
        super.afterInject(rootView);
        recyclerView = rootView.findViewById(R.id.recyclerView_pop_invite);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // Arguments must be set before this runs. getInt returns 0 when orderNo is absent.
        roomId = getArguments().getString("roomId");
        orderNo = getArguments().getInt("orderNo");

        // Starts with no data. The first page arrives through refresh.
        memberAdapter = new MemberAdapter(R.layout.tamimatch_room_member_list_item, null);

        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops taps that ClickThrottle treats as rapid repeats. With no listener set,
                // taps do nothing.
                if (ClickThrottle.isRapidRepeat()) {
                    return;
                }
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(adapter.getData().get(position), position);
                }
            }
        });

        recyclerView.setAdapter(memberAdapter);
        memberAdapter.bindToRecyclerView(recyclerView);
        // Shown while the adapter holds no rows.
        memberAdapter.setEmptyView(R.layout.tamimatch_room_micro_invite_empty_black);
        memberAdapter.setLoadMoreView(new RoomLoadMoreView());
        // The footer calls loadMoreData when the list scrolls to its end.
        memberAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        }, recyclerView);
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_micro_invite;
    }

    public void loadData() {
        memberAo.roomId = roomId;
        // Restarts paging at page 1 on every full load.
        memberAo.pageNo = 1;
        memberAo.pageSize = 30;
        memberAo.orderNo = orderNo;
        RoomModel.getInstance().queryOfflineSeatUserInfoList(memberAo, new RetrofitCallback<List<MemberBean>>() {
            @Override
            public void onSuccess(List<MemberBean> memberBeans) {
                refresh(memberBeans);
            }
        });
    }

    public void loadMoreData() {
        // Moved forward before the request. Example: page 1 becomes 2, and if that page fails,
        // onFinish moves it back to 1 so the footer retry asks for page 2 again.
        memberAo.pageNo++;
        memberAo.orderNo = orderNo;
        RoomModel.getInstance().queryOfflineSeatUserInfoList(memberAo, new RetrofitCallback<List<MemberBean>>() {
            // Per-request flag. A new callback, and so a fresh false, is made for each page.
            private boolean succeeded;

            @Override
            public void onSuccess(List<MemberBean> memberBeans) {
                succeeded = true;
                if (memberAdapter != null && memberBeans != null && memberBeans.size() > 0) {
                    memberAdapter.addData(memberBeans);
                    memberAdapter.loadMoreComplete();
                } else if (memberAdapter != null) {
                    // An empty page ends paging with the footer hidden.
                    memberAdapter.loadMoreEnd(true);
                    memberAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A failed page is asked for again from the footer.
                if (!succeeded) {
                    memberAo.pageNo--;
                    if (memberAdapter != null) {
                        memberAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * 设置数据
     *
     * @param membersInviteBeanList
     */
    public void refresh(List<MemberBean> membersInviteBeanList) {
        if (memberAdapter != null) {
            memberAdapter.setNewData(membersInviteBeanList);
        }
    }

    /**
     * Receives the tapped MemberBean and its position.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }
}
