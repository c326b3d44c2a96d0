/*
 * Drives the vertical list of occupied mic seats and the join-mic button at the bottom of a live
 * room. The constructor puts a MicroAdapter into the list and sends seat taps to the
 * RoomPresenter, while taps on a seat card open a RoomCalPop. Seat lists arrive through
 * setNewData, which keeps only occupied seats. speak, startPlay and getActionView then find a
 * seat's row by orderNo and act on its bound view holder. The button's state comes from
 * RoomManager's room data: liveModeChange sets its visibility, clickability and alpha, and
 * changeSeatLimitType reads that alpha back to pick a background.
 */
package com.obnotro.app.room.room.main;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 麦，bottom item
 *
 */
public class LiveMicroAdapterHelper {
    public RecyclerView live_recyclerView_micro;
    private MicroAdapter liveMicroAdapter;
    /**
     * Join-mic button. Its alpha also records state: 0.5 marks it as blocked, and
     * changeSeatLimitType reads that value back.
     */
    public final View ll_join_mic;
    private RoomPresenter mPresenter;
    private View rootView;
    private FragmentActivity activity;
    public LiveMicroAdapterHelper(View rootView, FragmentActivity activity, RoomPresenter mPresenter)
    {
        this.activity=activity;
        this.rootView=rootView;
        this.mPresenter=mPresenter;

        live_recyclerView_micro=rootView.findViewById(R.id.live_recyclerView_micro);
        live_recyclerView_micro.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; rows arrive only through setNewData.
        liveMicroAdapter=new MicroAdapter(null,true);

        // The listener fields get their values from initializers, which run before this
        // constructor body, so they are non-null here even though they are declared further down.
        liveMicroAdapter.setOnItemClickListener(onMicroItemClickListener);
        liveMicroAdapter.setOnItemChildClickListener(onMicItemchildClickListener);

        live_recyclerView_micro.setAdapter(liveMicroAdapter);

        ll_join_mic=rootView.findViewById(R.id.ll_join_mic);

        // Must come after ll_join_mic is looked up, since both calls below configure that view.
        initLiveSeatView();

        liveModeChange();

    }


    /**
     * Labels the button by role: invite for the owner, join mic for others. A click does nothing
     * here for the owner; for anyone else it posts LiveRoomClickJoinMic on the default EventBus.
     */
    private void initLiveSeatView() {
        TextView tv_join_mic = rootView.findViewById(R.id.tv_join_mic);
        if (RoomManager.getInstance().getRoomData().isRoomowner()){
            tv_join_mic.setText(R.string.str_invite);
        }else {
            tv_join_mic.setText(R.string.str_join_mic);
        }
        ll_join_mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RoomManager.getInstance().getRoomData().isRoomowner()){
                    EventBusBaseData busBaseData=new EventBusBaseData();
                    busBaseData.KEY=EventBusBaseData.LiveRoomClickJoinMic;
                    EventBus.getDefault().post(busBaseData);
                }
            }
        });

        // In the constructor this runs before liveModeChange, so the alpha checked at that point
        // is whatever the view started with.
        changeSeatLimitType();
    }

    /**
     * Only changes anything for non-owners. The fans background takes priority. Otherwise an alpha
     * of exactly 0.5, which liveModeChange sets when joining is blocked, selects the plain dim
     * shape, and any other alpha selects the white-outlined one.
     */
    public void changeSeatLimitType() {
        if (!RoomManager.getInstance().getRoomData().isRoomowner()){
            if (RoomManager.getInstance().getRoomData().getRoomBean().showFansBg()) {
                ll_join_mic.setBackgroundResource(R.drawable.iv_joinmic_fans_bg);
            }else {

                if (ll_join_mic.getAlpha() == 0.5f) {
                    ll_join_mic.setBackgroundResource(R.drawable.shape_black_20_cor28);
                }else {
                    ll_join_mic.setBackgroundResource(R.drawable.shape_black_20_cor28_white_line);
                }
            }

        }
    }
    /**
     * 麦点击
     */
    public BaseQuickAdapter.OnItemClickListener onMicroItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Passes the whole adapter list along with the position, so the presenter looks up the
            // seat itself.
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

                // An avatar tap takes the same path as a tap on the whole row.
                if (id == R.id.fl_image) {//用户头像点击

                    mPresenter.onMicroItemClick(view,adapter.getData(),position);


                } else if (id == R.id.ll_micro_normal_layout || id == R.id.ll_micro_first_layout) {
                    if (microBean != null){
                        // Seat cards open only for seats with a user attached; a null seat or a
                        // seat without a user ignores the tap.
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
     * Returns the row view of the first seat with this orderNo. Returns null when no seat matches
     * or when that row is not currently laid out, because findViewHolderForLayoutPosition returns
     * null in that case.
     */
    public View getActionView(int orderNo) {
        if (liveMicroAdapter!=null && live_recyclerView_micro!=null) {
            List<MicroBean> alldatas = liveMicroAdapter.getData();
            for (int i = 0; i < alldatas.size(); i++) {
                MicroBean bean = alldatas.get(i);
                if (bean != null && bean.orderNo == orderNo) {
                    //找到item条目的索引
                    MicroAdapter.MicroHolder holder= (MicroAdapter.MicroHolder) live_recyclerView_micro.findViewHolderForLayoutPosition(i);
                    return holder != null ? holder.getConvertView() : null;
                }
            }
        }
        return null;
    }



    public void liveModeChange() {
        // One seat or fewer hides the button entirely. With more seats, the button is first reset
        // to the enabled look, and the checks below may then dim it.
        if (RoomManager.getInstance().getRoomData().getMicroBeans().size()<=1){
            ll_join_mic.setVisibility(View.GONE);
        }else {
            ll_join_mic.setVisibility(View.VISIBLE);
            ll_join_mic.setClickable(true);
            ll_join_mic.setAlpha(1f);
            ll_join_mic.setBackgroundResource(R.drawable.shape_black_20_cor28_white_line);
            // Replaces the outline background but leaves clickable and alpha as they were just
            // set.
            if (RoomManager.getInstance().getRoomData().getRoomBean().showFansBg()){
                ll_join_mic.setBackgroundResource(R.drawable.iv_joinmic_fans_bg);
            }

            if (!RoomManager.getInstance().getRoomData().isRoomOwner()) {
                //连麦
                CopyOnWriteArrayList<MicroBean> microBeans = RoomManager.getInstance().getRoomData().getMicroBeans();
                MicroBean emptyMicro = null;
                // Takes the first free seat other than orderNo 0. Example: seats with
                // orderNo/status 0/1, 1/1 and 2/0 give seat 2. If every seat except 0 has status
                // 1, none is found and the button is dimmed.
                for (MicroBean microBean :microBeans) {
                    if (microBean.orderNo != 0 && microBean.status == 0) {
                        emptyMicro = microBean;
                        break;
                    }
                }
                // A user who is already on the link always gets the dimmed, unclickable button,
                // whether or not a seat is free.
                if (RoomManager.getInstance().getRoomData().isOnTheLink()){
                    ll_join_mic.setClickable(false);
                    ll_join_mic.setAlpha(0.5f);
                    ll_join_mic.setBackgroundResource(R.drawable.shape_black_20_cor28);
                }else {
                    if (emptyMicro == null) {
                        ll_join_mic.setClickable(false);
                        ll_join_mic.setAlpha(0.5f);
                        ll_join_mic.setBackgroundResource(R.drawable.shape_black_20_cor28);
                    }else {
                        ll_join_mic.setClickable(true);
                        ll_join_mic.setAlpha(1f);
                        ll_join_mic.setBackgroundResource(R.drawable.shape_black_20_cor28_white_line);
                    }
                }

                // Applied again at the end because the branches above overwrote the background;
                // the clickable and alpha values they set stay in place.
                if (RoomManager.getInstance().getRoomData().getRoomBean().showFansBg()){
                    ll_join_mic.setBackgroundResource(R.drawable.iv_joinmic_fans_bg);
                }
            }
        }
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
     * Builds a new list, so the caller's list is left unchanged, and the argument must be non-null
     * because it is iterated. Keeps only seats with status 1, a user and a nonzero orderNo.
     * Example: from seat 0 (occupied), seat 1 (occupied, with user) and seat 2 (status 0), only
     * seat 1 is shown.
     */
    public void setNewData(List<MicroBean> microBeans) {
        List<MicroBean> shownSeats=new ArrayList<>();
        for (MicroBean microBean:microBeans){
            if (microBean.status ==1 && microBean.userInfo!=null && microBean.orderNo!=0){
                shownSeats.add(microBean);
            }
        }
        if (liveMicroAdapter!=null){
            liveMicroAdapter.setNewData(shownSeats);
        }
    }



    /**
     * Matches rows by orderNo and stops at the first match. If that row is not laid out, no wave
     * plays and nothing retries.
     */
    public void speak(MicroBean microBean) {
        if (liveMicroAdapter!=null && live_recyclerView_micro!=null) {
            List<MicroBean> alldatas = liveMicroAdapter.getData();
            for (int i = 0; i < alldatas.size(); i++) {
                MicroBean bean = alldatas.get(i);
                if (bean != null && bean.orderNo == microBean.orderNo) {
                    //找到item条目的索引，然后显示动画
                    MicroAdapter.MicroHolder holder= (MicroAdapter.MicroHolder) live_recyclerView_micro.findViewHolderForLayoutPosition(i);
                    if (holder!=null) {
                        holder.playSpeakingWave();
                    }
                    return;
                }
            }
        }
    }

    public void startPlay(int orderNo, ChatResMessage chatResMsg) {
        // Reads the room seat at list index orderNo, then matches adapter rows by that seat's own
        // orderNo. An index outside the room list makes get throw.
        MicroBean microBean = RoomManager.getInstance().getRoomData().getMicroBeans().get(orderNo);
        List<MicroBean> alldatas = liveMicroAdapter.getData();
        for (int j = 0; j < alldatas.size(); j++) {
            if (microBean.orderNo == alldatas.get(j).orderNo) {
                //找到item条目的索引，然后播放
                MicroAdapter.MicroHolder holder= (MicroAdapter.MicroHolder) live_recyclerView_micro.findViewHolderForLayoutPosition(j);
                // If the matching row is not currently bound, the message is not played here.
                if (holder!=null) {
                    holder.startPlay(chatResMsg);
                }
                break;
            }
        }
    }
}
