/*
 * Drives the horizontal row of seats in the order-link layout, using a CPMicroAdapter and spacing
 * computed from the screen width. The constructor returns early when the layout has no
 * recyclerView_order_link, which leaves the adapter null; this is why most methods check both
 * fields. setNewData shows every seat except orderNo 0, and taps go either to the RoomPresenter or
 * open a RoomCalPop. Speaking waves and playback locate the row by the seat user's id, while
 * getActionView and startPlay first locate it by orderNo.
 */
package com.obnotro.app.room.room.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavan.match.message.pojo.ChatResMessage;
import com.dallavan.service.data.EventBusBaseData;
import com.obnotro.app.room.R;
import com.obnotro.app.room.event.Room_MsgMicroUser;
import com.obnotro.app.room.room.RoomCalPop;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.MicroBean;

import app.logproducer.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.image.DisplayUtils;

import app.ui.SpacingItemDecoration;

/**
 * 麦，orderlink Bottom item
 *
 */
public class LivePKMicroAdapterHelper {
    public RecyclerView recyclerView_order_link;
    public CPMicroAdapter microAdapterLink;
    private Activity activity;
    private RoomPresenter mPresenter;
    public LivePKMicroAdapterHelper(View rootView, Activity activity, RoomPresenter mPresenter) {
        this.activity=activity;
        this.mPresenter=mPresenter;
        recyclerView_order_link = rootView.findViewById(R.id.recyclerView_order_link);
        if (recyclerView_order_link==null){
            return;
        }
        // Each seat row is inflated from the CP order-link item layout.
        microAdapterLink = new CPMicroAdapter(null, R.layout.tamimatch_room_micro_item_order_link_cp);
        recyclerView_order_link.setAdapter(microAdapterLink);

        microAdapterLink.setOnItemClickListener(onMicroItemClickListener);
        microAdapterLink.setOnItemChildClickListener(onMicItemchildClickListener);
        // The layout manager and the measurements below use the application context from
        // AppContextHolder, not the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppContextHolder.context, LinearLayoutManager.HORIZONTAL, false);
        //动态换算麦位间距，左右平均值
        int linkSize = DisplayUtils.dpToPx(AppContextHolder.context,68); //68是个麦位的宽度
        // Splits the width left over after four 68 dp seats into eight gaps, one on each side of
        // each seat. Example: a 1080 px screen at 3x density gives 204 px seats; 1080 - 4*204 =
        // 264, and 264/8 = 33 px per side, so the four seats fill the width exactly.
        float width=(DisplayUtils.getScreenWidth(AppContextHolder.context)-linkSize*4)/8;
        // The cast drops any fraction, so the gaps can add up to a few pixels less than the
        // leftover width.
        int spaceLeftRight = (int) (width);
        recyclerView_order_link.addItemDecoration(new SpacingItemDecoration(spaceLeftRight,spaceLeftRight,0,0));
        recyclerView_order_link.setLayoutManager(layoutManager);
    }
    /**
     * 麦点击
     */
    public BaseQuickAdapter.OnItemClickListener onMicroItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Passes the whole adapter list with the position, so the presenter looks up the seat
            // itself.
            mPresenter.onMicroItemClick(view,adapter.getData(),position);
        }
    };

    /**
     * 麦，子类点击
     */
    public BaseQuickAdapter.OnItemChildClickListener onMicItemchildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            int id = view.getId();
            List<MicroBean> dataSource = adapter.getData();
            // Ignores positions outside the current list before indexing into it.
            if (dataSource.size() > 0 && position < dataSource.size()) {
                MicroBean microBean = dataSource.get(position);

                if (id == R.id.fl_image) {//用户头像点击
                    mPresenter.onMicroItemClick(view,adapter.getData(),position);
                } else if (id == R.id.ll_micro_normal_layout || id == R.id.ll_micro_first_layout) {
                    if (microBean != null){
                        // The seat card opens only when the seat has a user attached.
                        if (microBean.userInfo != null) {
                            //用户卡片展示
                            RoomCalPop roomCalPop = new RoomCalPop(activity, microBean);
                            roomCalPop.show();
                        }
                    }
                }
            }
        }
    };
    /**
     * Returns null when no shown seat has this orderNo, when its row is not laid out, or when the
     * constructor returned before creating the adapter.
     */
    public View getActionView(int orderNo) {
        if (microAdapterLink!=null && recyclerView_order_link!=null) {
            List<MicroBean> alldatas = microAdapterLink.getData();
            for (int i = 0; i < alldatas.size(); i++) {
                MicroBean bean = alldatas.get(i);
                if (bean != null && bean.orderNo == orderNo) {
                    //找到item条目的索引
                    CPMicroAdapter.MicroHolder holder= (CPMicroAdapter.MicroHolder) recyclerView_order_link.findViewHolderForLayoutPosition(i);
                    return holder != null ? holder.getConvertView() : null;
                }
            }
        }
        return null;
    }
    /**
     * The argument is not read; each call only posts onSeatStateChange on the default EventBus.
     */
    public void msgMicroUser(Room_MsgMicroUser alarmMsg) {
        //通知麦位状态变化
        EventBusBaseData busBaseData=new EventBusBaseData();
        busBaseData.KEY=EventBusBaseData.onSeatStateChange;
        EventBus.getDefault().post(busBaseData);
    }

    /**
     * Plays the speaking wave on the first row held by the same user and stops there. If nothing
     * matches or the row is not bound, nothing happens.
     */
    public void recyclerView_order_linkSpeadK(MicroBean microBean) {
        if (recyclerView_order_link!=null && microAdapterLink!=null) {
            List<MicroBean> alldatas = microAdapterLink.getData();
            for (int i = 0; i < alldatas.size(); i++) {
                MicroBean bean = alldatas.get(i);
                // Matches by user id, so the argument must carry userInfo; rows without it are skipped.
                // TextUtils.equals treats two null ids as equal.
                if (bean.userInfo != null && TextUtils.equals(bean.userInfo.userId,microBean.userInfo.userId)) {
                    //找到item条目的索引，然后显示动画
                    CPMicroAdapter.MicroHolder holder = (CPMicroAdapter.MicroHolder) recyclerView_order_link.findViewHolderForLayoutPosition(i);
                    if (holder!=null) {
                        holder.playSpeakingWave();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Uses the same user-id search as the speaking wave but starts playback of chatResMsg in the
     * row's holder. The microBean passed in must carry userInfo, because its id is read for every
     * row that has a user.
     */
    public void recyclerView_order_linkStartPlay(MicroBean microBean, ChatResMessage chatResMsg) {
        if (recyclerView_order_link!=null && microAdapterLink!=null) {
            List<MicroBean> alldatas = microAdapterLink.getData();
            for (int i = 0; i < alldatas.size(); i++) {
                MicroBean bean = alldatas.get(i);
                if (bean.userInfo != null && TextUtils.equals(bean.userInfo.userId,microBean.userInfo.userId)) {
                    //找到item条目的索引，然后播放
                    CPMicroAdapter.MicroHolder holder = (CPMicroAdapter.MicroHolder) recyclerView_order_link.findViewHolderForLayoutPosition(i);
                    if (holder!=null) {
                        holder.startPlay(chatResMsg);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Keeps empty seats as well and drops only orderNo 0. Example: from seat 0, seat 1 (occupied)
     * and seat 2 (empty), seats 1 and 2 are shown. The adapter receives a new list, so the
     * caller's list is unchanged.
     */
    public void setNewData(List<MicroBean> microBeans) {
        List<MicroBean> shownSeats=new ArrayList<>();
        for (MicroBean microBean:microBeans){
            if (microBean.orderNo!=0){
                shownSeats.add(microBean);
            }
        }
        if (microAdapterLink!=null){
            microAdapterLink.setNewData(shownSeats);
        }
    }

    public void startPlay(int orderNo, ChatResMessage chatResMsg) {
        // Reads the room seat at list index orderNo, then finds the shown row whose orderNo
        // matches that seat's own orderNo. An index outside the room list makes get throw.
        MicroBean microBean = RoomManager.getInstance().getRoomData().getMicroBeans().get(orderNo);
        List<MicroBean> alldatas = microAdapterLink.getData();
        for (int j = 0; j < alldatas.size(); j++) {
            if (microBean.orderNo == alldatas.get(j).orderNo) {
                //找到item条目的索引，然后播放
                recyclerView_order_linkStartPlay(alldatas.get(j),chatResMsg);
                break;
            }
        }
    }
}
