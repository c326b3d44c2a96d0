/*
 * Shows the room's online members as a paged list under a title that gives their count.
 * afterInject builds the list with its empty view and load-more footer, then loads page one for
 * the current room. loadData resets the shared memberAo to page 1 of 50, posts the rows and total
 * on EventBus and replaces the list. loadMoreData reuses memberAo to fetch the next page and
 * append it. Row clicks go to a listener set from outside.
 */
package com.obnotro.app.room.room.rank;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavan.match.common.room.RoomLoadMoreView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.event.Room_MsgRoomMemberList;
import com.obnotro.app.room.room.OnItemClickListener;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.RoomDataWrapper;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.main.OnlineUserMemberAdapter;
import com.vidstatus.mobile.common.service.RetrofitCallback;
import com.selterel.vivalite.retrofit.entity.base.DataWrapper;

import base.BaseFragment;

import app.logproducer.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OnLineMemberFragment extends BaseFragment {
    /**
     * Request state shared by both loads: loadData sets room id, page and size, while loadMoreData
     * only moves pageNo forward or back.
     */
    public MemberAo memberAo = new MemberAo();

    private RecyclerView recyclerView;

    private OnlineUserMemberAdapter memberAdapter;

    private OnItemClickListener mItemClickListener;

    private TextView tvTitle;

    @Override
    public void afterInject(View view){
        super.afterInject(view);
        tvTitle =view.findViewById(R.id.tv_pop_title);
        //obtaining the relevant widget IDs
        recyclerView = view.findViewById(R.id.recyclerView_pop_invite);
        // view adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        memberAdapter = new OnlineUserMemberAdapter(R.layout.a_room_new_online_list_item);

        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is read at click time, so it may be set after the views are built.
                // It receives the raw row object and its position.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(adapter.getData().get(position), position);
                }
            }
        });
        recyclerView.setAdapter(memberAdapter);

        memberAdapter.bindToRecyclerView(recyclerView);
        memberAdapter.setEmptyView(R.layout.tamimatch_room_micro_invite_empty_black);
        memberAdapter.setLoadMoreView(new RoomLoadMoreView());
        memberAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        }, recyclerView);

        // Loading starts only after the views exist, because refresh writes to the adapter and
        // title built above.
        loadData(RoomManager.getInstance().getMyRoomId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.tamimatch_room_micro_invite;
    }

    public void loadData(String roomId) {

        memberAo.roomId=(roomId);
        memberAo.pageNo = 1;
        memberAo.pageSize = 50;

        RoomModel.getInstance().queryOnlineRoomUserList(memberAo, new RetrofitCallback<CopyOnWriteArrayList<MemberBean>>() {
            @Override
            public void onSuccess(DataWrapper<CopyOnWriteArrayList<MemberBean>> data) {
                // The cast needs the callback to deliver a RoomDataWrapper. Its total count feeds
                // both the posted event and the title, and it can exceed the up to 50 rows in page
                // one.
                super.onSuccess(data);
                if (data != null) {
                    int totalNum = 0;
                    RoomDataWrapper<CopyOnWriteArrayList<MemberBean>> wrapper = (RoomDataWrapper<CopyOnWriteArrayList<MemberBean>>) data;
                    totalNum = wrapper.getTotalCount();
                    CopyOnWriteArrayList<MemberBean> memberBeans = wrapper.getData();
                    Room_MsgRoomMemberList msgRoomMemberList = new Room_MsgRoomMemberList(memberBeans);
                    msgRoomMemberList.totalNum = totalNum;
                    EventBus.getDefault().post(msgRoomMemberList);
                    refresh(memberBeans, totalNum);
                }
            }

            @Override
            public void onSuccess(CopyOnWriteArrayList<MemberBean> data) {
            }
        });
    }

    public void loadMoreData() {
        // pageNo is advanced before the request, so with page 1 loaded this asks for page 2.
        memberAo.pageNo =(memberAo.pageNo+1);
        RoomModel.getInstance().queryOnlineRoomUserList(memberAo, new RetrofitCallback<CopyOnWriteArrayList<MemberBean>>() {
            private boolean succeeded;

            @Override
            public void onSuccess(CopyOnWriteArrayList<MemberBean> list) {
                succeeded = true;
                if (memberAdapter != null) {
                    // A null or empty page ends paging: loadMoreEnd(true) stops further requests
                    // and hides the footer.
                    if (list != null && list.size() > 0) {
                        memberAdapter.addData(list);
                        memberAdapter.loadMoreComplete();
                    } else {
                        memberAdapter.loadMoreEnd(true);
                        memberAdapter.loadMoreComplete();
                    }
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


    public void refresh(List<MemberBean> refreshData, int totalNum) {
        if (memberAdapter != null) {
            // setNewData replaces every row, so a reload drops the pages that load-more appended.
            // The total is formatted into the title string resource.
            memberAdapter.setNewData(refreshData);
            tvTitle.setText(AppContextHolder.context.getString(R.string.str_onlineuser_new_s,String.valueOf(totalNum)));
        }

    }

    public void setTitle(Spanned spanned) {
        // Before afterInject the title view is null and the call does nothing.
        if (tvTitle != null) {
            tvTitle.setText(spanned);
        }

    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


}
