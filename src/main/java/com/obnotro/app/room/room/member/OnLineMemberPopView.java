/*
 * A popup listing a room's online members, loaded in pages. loadData resets the shared request to
 * page 1 with 50 per page. It posts the first page and the total count on EventBus, then calls
 * refresh, which replaces the list and writes the count into the title. Scrolling to the end calls
 * loadMoreData, which moves memberAo to the next page and appends the results; an empty or null
 * page turns load-more off. loadData must run first so that memberAo carries the room id for later
 * pages.
 */
package com.obnotro.app.room.room.member;

import android.content.Context;
import android.text.Html;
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
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.RoomDataWrapper;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.main.MemberAdapter;
import com.obnotro.app.room.widget.BasePopView;
import com.vidstatus.mobile.common.service.RetrofitCallback;
import com.selterel.vivalite.retrofit.entity.base.DataWrapper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OnLineMemberPopView extends BasePopView {

    private TextView tvTitle;

    private RecyclerView recyclerView;

    private MemberAdapter memberAdapter;
    private OnItemClickListener mItemClickListener;

    /**
     * The request state shared by loadData and loadMoreData: loadData sets roomId and page 1, and
     * each load-more moves pageNo forward by one.
     */
    public MemberAo memberAo = new MemberAo();


    public OnLineMemberPopView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_room_micro_invite_old;
    }

    @Override
    public void afterInject(View view) {
        super.afterInject(view);

        view.findViewById(R.id.iv_invite_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvTitle = view.findViewById(R.id.tv_pop_title);
        recyclerView = view.findViewById(R.id.recyclerView_pop_invite);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        memberAdapter = new MemberAdapter(R.layout.a_room_online_list_item, null);
        // Row clicks are forwarded with the row's data object and position, but only when a
        // listener has been set.
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mItemClickListener != null) {
                    Object bean = adapter.getData().get(position);
                    mItemClickListener.onItemClickListener(bean, position);
                }
            }
        });
        recyclerView.setAdapter(memberAdapter);
        memberAdapter.bindToRecyclerView(recyclerView);
        memberAdapter.setEmptyView(R.layout.a_room_micro_invite_empty);
        memberAdapter.setLoadMoreView(new RoomLoadMoreView());
        // Registered against the RecyclerView so the adapter can request the next page as the list
        // nears its end.
        memberAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        }, recyclerView);


    }

    public void loadData(String roomId) {
        memberAo.roomId = roomId;
        // Starting again at page 1 means the first load-more after this asks for page 2.
        memberAo.pageNo = 1;
        memberAo.pageSize = 50;

        RoomModel.getInstance().queryOnlineRoomUserList(memberAo, new RetrofitCallback<CopyOnWriteArrayList<MemberBean>>() {
            @Override
            public void onSuccess(CopyOnWriteArrayList<MemberBean> respondWrapper) {


            }

            @Override
            public void onSuccess(DataWrapper<CopyOnWriteArrayList<MemberBean>> respondWrapper) {
                super.onSuccess(respondWrapper);
                if (respondWrapper != null) {
                    // Assumes the room model delivers a RoomDataWrapper; any other wrapper type
                    // would fail this cast.
                    RoomDataWrapper<CopyOnWriteArrayList<MemberBean>> roomRespondWrapper = (RoomDataWrapper<CopyOnWriteArrayList<MemberBean>>) respondWrapper;

                    int totalCount = roomRespondWrapper.getTotalCount();
                    CopyOnWriteArrayList<MemberBean> data = roomRespondWrapper.getData();
                    // Other subscribers get the same member list and total that this popup
                    // displays.
                    Room_MsgRoomMemberList event = new Room_MsgRoomMemberList(data);

                    event.totalNum = totalCount;
                    EventBus.getDefault().post(event);
                    refresh(data, totalCount);

                }
            }
        });

    }

    public void loadMoreData() {

        // The page number moves forward before the request is sent.
        memberAo.pageNo++;

        RoomModel.getInstance().queryOnlineRoomUserList(memberAo, new RetrofitCallback<CopyOnWriteArrayList<MemberBean>>() {
            @Override
            public void onSuccess(CopyOnWriteArrayList<MemberBean> memberBeans) {

                // A non-empty page is appended, and loadMoreComplete allows the next request. A
                // null or empty page turns load-more off.
                if (memberAdapter != null && memberBeans != null && memberBeans.size() > 0) {
                    List<MemberBean> beans = memberBeans;
                    memberAdapter.addData(beans);
                    memberAdapter.loadMoreComplete();
                } else {
                    if (memberAdapter != null) {
                        memberAdapter.setEnableLoadMore(false);
                        memberAdapter.loadMoreComplete();
                    }
                }


            }
        });
    }


    /**
     * Does nothing before afterInject has created the adapter.
     */
    public void refresh(List<MemberBean> beans, int total) {
        if (memberAdapter != null) {
            memberAdapter.setNewData(beans);
            // The resource text becomes part of the format pattern, followed by ": %s", with the
            // total filling %s. For example, a total of 12 shows the label, then ": 12", in a
            // colored font.
            Spanned spanned = Html.fromHtml(String.format("<font color=#7D41FF>" + mContext.getString(R.string.str_online_user) + ": %s</font>", total));
            tvTitle.setText(spanned);
        }
    }

    /**
     * Ignored until afterInject has found the title view.
     */
    public void setTitle(Spanned title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }


}
