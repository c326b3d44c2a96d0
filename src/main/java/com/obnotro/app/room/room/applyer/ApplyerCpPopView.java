/*
 * Bottom popup that shows the current room's seat-application queue and lets the user join it,
 * leave it or, in a CP room, go to the gift panel for the boss seat. afterInit builds the views
 * and the paged adapter; showAtLocation then calls refresh, which resets to page 1 and runs
 * queryApplyer, whose result updates shared RoomData (identity, mic status, take-mic mode), the
 * bottom panel and the list. Scrolling to the end calls loadMoreData for the next page, and the
 * isQuerying flag keeps refresh and paging from overlapping. Seat actions and agree/refuse clicks
 * go out through RoomModel or ApplyerProxy and dismiss the popup, and their success callbacks
 * refresh or edit the list.
 */
package com.obnotro.app.room.room.applyer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.concurrent.futures.CurrentRoom;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.app.activitylib.AppActivityManager;
import com.dallavan.match.message.protocol.ApplyerDetailData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavan.match.common.room.BottomPopupWindow;
import com.dallavan.match.common.room.RoomLoadMoreView;
import com.dallavan.match.common.room.UserLevelView;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftPopView;
import com.obnotro.app.room.room.RoomData;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.chat.ApplyMicroFansDialog;
import com.obnotro.app.room.room.chat.TakeMicroFansLevelLimitDialog;
import com.obnotro.app.room.room.data.Ao.MicroAo;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.RoomCpGiftBean;
import com.obnotro.app.room.room.data.RoomGiftDialogBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.widget.WrapContentLinearLayoutManager;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import activity.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.SessionAndViewUtils;

/**
 * 后台麦序相关的
 */
public class ApplyerCpPopView extends BottomPopupWindow implements View.OnClickListener {
    private FrameLayout frame_apply_pop;
    private RecyclerView rv_applyer_num;
    private LinearLayout lin_applyer_1, lin_apply_voice_seat, lin_apply_boss_seat, lin_has_apply;
    private TextView tv_apply_free_seat, tv_price_seat;
    private LinearLayout lin_already_seat;

    private int micMode = 0;

    private TextView tv_applyer_num, tv_pop_no, tv_pop_seat_name, tv_exit_queue;
    private ImageView iv_pop_head, iv_role_tip, ivSexTip, iv_price_seat;
    private UserLevelView user_level_view;

    /**
     * Page cursor, 1-based: refresh resets it to 1, and loadMoreData advances it before requesting
     * and steps it back if that request does not succeed.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True while a list request is in flight; refresh and loadMoreData return early while it is
     * set, and the onFinish of both request kinds clears it.
     */
    private boolean isQuerying = false;
    private ApplyCPAdapter mAdapter;
    private Context mContext;
    /**
     * Supplies the orderNo sent with take-mic and cancel requests, so it must be non-null before
     * either runs.
     */
    private MicroBean microBean;
    /**
     * When true, the first successful queue query also calls takeMic(0) and then clears this flag,
     * so later refreshes do not repeat the request.
     */
    private boolean isAutoTakeMic;

    /**
     * The context is later cast to Activity in dismiss and showAtLocation, so it must be an
     * Activity.
     */
    public ApplyerCpPopView(Context context, MicroBean microBean, boolean isAutoTakeMic) {
        super(context);
        mContext = context;
        this.microBean = microBean;
        this.isAutoTakeMic = isAutoTakeMic;
    }

    public void setMicroBean(MicroBean microBean) {
        this.microBean = microBean;
    }

    /**
     * Sends eventType 2012 with the current user, this seat's orderNo and the room id through
     * RoomModel. On success, or on error 103041129, the list is refreshed; any other error shows
     * the server message.
     */
    private void cancelApplication() {
        MicroAo microAo = new MicroAo();
        microAo.eventType = 2012;
        microAo.userId = SessionAndViewUtils.getUserId();
        microAo.orderNo = microBean.orderNo;
        microAo.roomId = CurrentRoom.get().roomId;
        RoomModel.getInstance().updateSeatInfo(microAo, new RetrofitCallback<Map>() {

            @Override
            public void onSuccess(Map map) {
                refresh();
            }

            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                if (errorCode == 103041129) {
                    refresh();
                    ToastUtils.showNotificationToast(mContext, "You are already in the queue");
                } else {
                    ToastUtils.showNotificationToast(mContext, error);
                }
            }

            @Override
            public void onNoNetWork() {
                super.onNoNetWork();
                ToastUtils.showResToast(R.string.str_network_error);
            }
        });
    }

    /**
     * 上麦
     *
     * @param seatType 麦位类型
     */
    private void takeMic(int seatType) {
        // The request goes out only when the shared mic status is 0; for any other status this
        // method just dismisses the popup.
        if (RoomManager.getInstance().getRoomData().getMicStatus() == 0) {
            MicroAo microAo = new MicroAo();
            microAo.eventType = 2011;
            microAo.userId = SessionAndViewUtils.getUserId();
            microAo.seatType = seatType;
            microAo.roomId = CurrentRoom.get().roomId;
            microAo.orderNo = microBean.orderNo;
            RoomModel.getInstance().updateSeatInfo(microAo, new RetrofitCallback<Map>() {
                @Override
                public void onSuccess(Map map) {
                    refresh();
                }

                @Override
                public void onError(int errorCode, String error) {
                    super.onError(errorCode, error);
                    // Error 103041129 refreshes and shows the queue toast, 103041168 and 103041172
                    // each open their fans dialog with the server message, and anything else is
                    // toasted.
                    if (errorCode == 103041129) {
                        refresh();
                        ToastUtils.showNotificationToast(mContext, "You are already in the queue");
                    } else if (errorCode == 103041168) {
                        new ApplyMicroFansDialog(mContext, 1, error).show();
                    } else if (errorCode == 103041172) {
                        new TakeMicroFansLevelLimitDialog(mContext, error).show();
                    } else {
                        ToastUtils.showNotificationToast(mContext, error);
                    }
                }

                @Override
                public void onNoNetWork() {
                    super.onNoNetWork();
                    ToastUtils.showResToast(R.string.str_network_error);
                }
            });
        }

        // Runs right after the request is sent, before any response, so the callbacks act on a
        // popup that is already dismissed; refresh still updates its views.
        dismiss();
    }

    /**
     * Loads page pageNo (1 when reached through refresh) and rebuilds the whole list and bottom
     * panel from the answer. It does not check isQuerying itself; refresh does that before calling
     * it.
     */
    private void queryApplyer() {
        isQuerying = true;
        ApplyerProxy.queryApplySeatQueue(CurrentRoom.get().roomId, pageNo, pageSize, new RetrofitCallback<ApplyerBean>() {
            @Override
            public void onSuccess(ApplyerBean bean) {
                if (bean != null) {
                    if (mAdapter != null) {
                        // Take-mic mode 0 stores the mode and dismisses, yet the rest of the
                        // result is still applied to the views.
                        if (bean.takeMicMode == 0) {
                            RoomManager.getInstance().getRoomData().setIntTakeMicroMode(0);
                            dismiss();
                        }
                        // Identity and status are written to RoomData before setBottomView, which
                        // reads both from there.
                        RoomManager.getInstance().getRoomData().setIdentification(bean.identity);
                        tv_applyer_num.setText(bean.totalCount + "");
                        List<ApplyerDetailData> applyerBeans = bean.items;
                        RoomManager.getInstance().getRoomData().setMicStatus(bean.status);

                        setBottomView(applyerBeans);
                        // takeMic sees the status just stored, so the automatic request only goes
                        // out when the server reported status 0.
                        if (isAutoTakeMic) {
                            takeMic(0);
                            isAutoTakeMic = false;
                        }

                        // On page 1 the current user's index i is also the queue position, shown
                        // as i + 1 by userInfo; for example, i = 2 shows 3.
                        if (applyerBeans != null && applyerBeans.size() > 0) {
                            //查看该user的麦序信息
                            for (int i = 0; i < applyerBeans.size(); i++) {
                                //当前queueing_sequence，为当前queue userId
                                if (TextUtils.equals(applyerBeans.get(i).userId, RoomManager.getMyUserId())) {
                                    userInfo(i, applyerBeans.get(i));
                                }
                            }
                        }
                        // setNewData replaces any earlier pages. Load-more stays off from
                        // initAdapter until this first success turns it on.
                        mAdapter.setNewData(bean.items);
                        mAdapter.setEnableLoadMore(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                ToastUtils.showNotificationToast(mContext, msg);
                isQuerying = false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isQuerying = false;
            }
        });
    }


    /**
     * Fetches the next page and appends it. pageNo is advanced before the request, and the
     * succeeded flag lets onFinish undo that when onSuccess never ran: pageNo 3 goes back to 2 and
     * the adapter shows its load-more failure state.
     */
    private void loadMoreData() {
        if (isQuerying) {
            return;
        }
        isQuerying = true;
        pageNo = pageNo + 1;
        ApplyerProxy.queryApplySeatQueue(CurrentRoom.get().roomId, pageNo, pageSize, new RetrofitCallback<ApplyerBean>() {
            private boolean succeeded;

            @Override
            public void onSuccess(ApplyerBean bean) {
                succeeded = true;
                if (mAdapter != null && bean != null) {
                    if (bean.takeMicMode == 0) {
                        RoomManager.getInstance().getRoomData().setIntTakeMicroMode(0);
                        dismiss();
                    }
                    RoomManager.getInstance().getRoomData().setIdentification(bean.identity);
                    tv_applyer_num.setText(bean.totalCount + "");
                    List<ApplyerDetailData> applyerBeans = bean.items;
                    if (applyerBeans != null && applyerBeans.size() > 0) {
                        for (int i = 0; i < applyerBeans.size(); i++) {
                            // Finding the current user on a later page sets the shared mic status
                            // to 2 and computes an absolute index. On page 3 with pageSize 10, i =
                            // 4 gives 24, which userInfo shows as 25.
                            if (TextUtils.equals(applyerBeans.get(i).userId, RoomManager.getMyUserId())) {
                                RoomManager.getInstance().getRoomData().setMicStatus(2);
                                userInfo((pageNo - 1) * pageSize + i, applyerBeans.get(i));
                            }
                        }
                        mAdapter.addData(bean.items);
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        if (mAdapter != null) {
                            mAdapter.loadMoreEnd(true);
                            mAdapter.loadMoreComplete();
                            View footViewH = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_footer, null);
                            mAdapter.addFooterView(footViewH);
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                ToastUtils.showNotificationToast(mContext, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isQuerying = false;
                // succeeded is set even when the bean is null, so an empty success keeps the
                // advanced page number.
                if (!succeeded) {
                    pageNo = pageNo - 1;
                    if (mAdapter != null) {
                        mAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * Posts a RoomGiftDialogBean with channelType 5 and cpRoomGuide set on the default EventBus,
     * leaving the handling to its subscribers.
     */
    private void openRoomGiftPopView() {
        RoomGiftDialogBean bean = new RoomGiftDialogBean();
        bean.channelType = 5;
        bean.cpRoomGuide = true;
        EventBus.getDefault().post(bean);
    }

    /**
     * Restarts the list from page 1 unless a request is in flight, dropping the end-of-list footer
     * first. mAdapter must already exist, so afterInit has to have run.
     */
    public void refresh() {
        if (isQuerying) {
            return;
        }
        pageNo = 1;
        mAdapter.removeAllFooterView();
        queryApplyer();
    }

    @Override
    public void dismiss() {
        // Restores the host activity window's alpha to 1 after showAtLocation set it to 0. The
        // cast needs mContext to be an Activity, and a finishing activity is skipped.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.alpha = 1f;
            window.setAttributes(lp);
        }
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Sets the host activity window's alpha to 0 while the popup is shown; dismiss sets it
        // back to 1.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.alpha = 0;
            window.setAttributes(lp);
        }

        // Clears the shared applyCount held by AppActivityManager, then refresh starts the query
        // before the popup is shown.
        AppActivityManager.Holder.INSTANCE.applyCount = 0;
        refresh();
        super.showAtLocation(parent, gravity, x, y);
        // A CP room without a CP gift bean closes the popup right after showing it.
        if(RoomManager.getInstance().getRoomData().isCPRoom() && RoomManager.getInstance().getRoomData().getRoomCpGiftBean() == null){
            dismiss();
        }

        // The boss-seat price shows the CP gift's price when a gift bean exists, otherwise the
        // room's bossSeatPrice.
        if (tv_price_seat != null) {
            if (RoomManager.getInstance().getRoomData().getRoomCpGiftBean() != null) {
                RoomCpGiftBean bean = RoomManager.getInstance().getRoomData().getRoomCpGiftBean();
                if (bean != null) {
                    tv_price_seat.setText(bean.getGiftPrice() + "");
                }
            } else {
                tv_price_seat.setText(CurrentRoom.get().bossSeatPrice + "");
            }
        }
    }

    /**
     * Binds every view the other methods use, so it must run (through afterInit) before refresh,
     * setBottomView or userInfo. Only the two apply rows and the exit-queue text use this class's
     * onClick; tapping view_empty just dismisses.
     */
    public void initView(View view) {
        frame_apply_pop = view.findViewById(R.id.frame_apply_pop);
        tv_applyer_num = view.findViewById(R.id.tv_applyer_num);
        rv_applyer_num = view.findViewById(R.id.rv_applyer_num);
        rv_applyer_num.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        lin_applyer_1 = view.findViewById(R.id.lin_applyer_1);
        lin_apply_voice_seat = view.findViewById(R.id.lin_apply_voice_seat);
        tv_apply_free_seat = view.findViewById(R.id.tv_apply_free_seat);
        lin_apply_boss_seat = view.findViewById(R.id.lin_apply_boss_seat);

        iv_price_seat = view.findViewById(R.id.iv_price_seat);
        tv_price_seat = view.findViewById(R.id.tv_price_seat);


        lin_apply_voice_seat.setOnClickListener(this);
        lin_apply_boss_seat.setOnClickListener(this);

        lin_has_apply = view.findViewById(R.id.lin_has_apply);
        tv_pop_no = view.findViewById(R.id.tv_pop_no);
        iv_pop_head = view.findViewById(R.id.iv_pop_head);
        tv_pop_seat_name = view.findViewById(R.id.tv_pop_seat_name);
        iv_role_tip = view.findViewById(R.id.iv_role_tip);
        ivSexTip = view.findViewById(R.id.iv_pop_sex);
        user_level_view = view.findViewById(R.id.user_level_view);
        tv_exit_queue = view.findViewById(R.id.tv_exit_queue);
        tv_exit_queue.setOnClickListener(this);
        View viewEpt = view.findViewById(R.id.view_empty);
        viewEpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        lin_already_seat = view.findViewById(R.id.lin_already_seat);

        initAdapter();
    }

    /**
     * Wires the list adapter. Agree and refuse rows call updateApplySeatQueue with type 1 and type
     * 2, and load-more stays disabled until the first query succeeds.
     */
    private void initAdapter() {
        mAdapter = new ApplyCPAdapter(R.layout.item_pop_cp_applyer);
        mAdapter.bindToRecyclerView(rv_applyer_num);
        mAdapter.setOnItemChildClickListener(new ApplyCPAdapter.onItemChildClickListener() {
            @Override
            public void agree(ApplyerDetailData data, int positon) {
                // The room id is parsed with Integer.parseInt outside any try, so a non-numeric
                // room id throws here before the request is sent.
                ApplyerProxy.updateApplySeatQueue(data.appId, data.userId, Integer.parseInt(CurrentRoom.get().roomId), 1, data.seatType, new RetrofitCallback<Object>() {

                    @Override
                    public void onSuccess(Object bean) {
                        ToastUtils.showResToast(R.string.str_success);
                        // On success the row is removed and the count label is lowered by parsing
                        // its own text, so "5" becomes "4". The try catches a parse failure or a
                        // bad position.
                        try {
                            mAdapter.remove(positon);
                            int number = Integer.parseInt(tv_applyer_num.getText().toString()) - 1;
                            tv_applyer_num.setText(number + "");

                            // Holds the owner id, the room id and a mode of "free" when
                            // INT_TAKE_MICRO_MODE is 0, or "apply" otherwise.
                            HashMap<String, Object> coinParam = new HashMap<>(4);
                            coinParam.put("Room_owner_id", RoomManager.getInstance().getRoomData().getRoomBean().userId);
                            coinParam.put("Room_id", RoomManager.getInstance().getRoomData().getRoomBean().roomId);
                            if (RoomManager.getInstance().getRoomData().INT_TAKE_MICRO_MODE == 0) {
                                coinParam.put("mode", "free");
                            } else {
                                coinParam.put("mode", "apply");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        super.onError(errorCode, msg);
                        ToastUtils.showNotificationToast(mContext, msg);
                    }
                });
                // Dismisses right after sending, so the list edits in onSuccess happen while the
                // popup is hidden.
                dismiss();
            }

            @Override
            public void refuse(ApplyerDetailData data, int position) {
                ApplyerProxy.updateApplySeatQueue(data.appId, data.userId, Integer.parseInt(CurrentRoom.get().roomId), 2, data.seatType, new RetrofitCallback<Object>() {

                    @Override
                    public void onSuccess(Object bean) {
                        ToastUtils.showResToast(R.string.str_success);
                        try {
                            mAdapter.remove(position);
                            int number = Integer.parseInt(tv_applyer_num.getText().toString()) - 1;
                            tv_applyer_num.setText(number + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        super.onError(errorCode, msg);
                        // Refuse errors use the app-level toast instead of the context-bound toast
                        // used elsewhere.
                        ToastUtils.showAppNotificationToast(msg);
                    }
                });
                dismiss();
            }
        });
        // Shows the empty layout when the list has no rows. RoomLoadMoreView renders the load-more
        // footer, and onLoadMoreRequested calls loadMoreData.
        mAdapter.setEmptyView(R.layout.rv_room_apply_mic_empty);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setLoadMoreView(new RoomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        }, rv_applyer_num);
    }

    /**
     * Fills the current user's queue card; i is a zero-based absolute index. identification 0
     * hides the role badge, 1, 2 and 3 each pick their own drawable, and any other value leaves
     * the badge as it was. gender 2 hides the sex icon, 0 picks the live_fill_female_on drawable
     * and any other value live_fill_male_on.
     */
    private void userInfo(int i, ApplyerDetailData bean) {
        //加入排队序号从0开始 实际为1开始
        tv_pop_no.setText("" + (i + 1));
        tv_pop_seat_name.setText(bean.nickname != null ? bean.nickname : "");
        // An empty headImg keeps whatever avatar was loaded before.
        if (!TextUtils.isEmpty(bean.headImg)) {
            ImageLoader.loadAvatar(iv_pop_head, bean.headImg, 0);
        }
        int identification = bean.identification;
        if (identification == 0) {
            iv_role_tip.setVisibility(View.GONE);
        } else if (identification == 1) {
            iv_role_tip.setVisibility(View.VISIBLE);
            iv_role_tip.setImageResource(R.drawable.live_room_pop_member_ic);
        } else if (identification == 2) {
            iv_role_tip.setVisibility(View.VISIBLE);
            iv_role_tip.setImageResource(R.drawable.live_room_member_role_tip);
        } else if (identification == 3) {
            iv_role_tip.setVisibility(View.VISIBLE);
            iv_role_tip.setImageResource(R.drawable.live_room_pop_admin_ic);
        }
        ivSexTip.setVisibility(bean.gender == 2 ? View.GONE : View.VISIBLE);
        ivSexTip.setImageResource(bean.gender == 0 ? R.drawable.live_fill_female_on : R.drawable.live_fill_male_on);
        user_level_view.setUserLevel(bean.userGrade);
    }

    /**
     * 设置界面View，每次刷新界面代码
     */
    public void setBottomView(List<ApplyerDetailData> applyerBeans) {
        // Picks the visible bottom panel from RoomData. Identification 2 or 3 hides all three
        // panels and returns. Mic status 0 shows the apply panel, 2 the has-apply panel and 1 the
        // already-seat panel; any other status leaves the panels as they were.
        RoomData roomData = RoomManager.getInstance().getRoomData();
        int identification = roomData.getIdentification();
        if (identification == 2 || identification == 3) {
            lin_applyer_1.setVisibility(View.GONE);
            lin_has_apply.setVisibility(View.GONE);
            lin_already_seat.setVisibility(View.GONE);
            return;
        }
        if (roomData.getMicStatus() == 0) {
            micMode = 0;
            lin_applyer_1.setVisibility(View.VISIBLE);
            // Outside CP rooms the boss-seat row and the free-seat text are hidden, and this
            // method never sets them back to visible.
            if (!roomData.isCPRoom()) {
                lin_apply_boss_seat.setVisibility(View.GONE);
                tv_apply_free_seat.setVisibility(View.GONE);
            }
            lin_has_apply.setVisibility(View.GONE);
            lin_already_seat.setVisibility(View.GONE);
        } else if (roomData.getMicStatus() == 2) {
            //排队中
            micMode = 2;
            lin_applyer_1.setVisibility(View.GONE);
            lin_has_apply.setVisibility(View.VISIBLE);
            lin_already_seat.setVisibility(View.GONE);
        } else if (roomData.getMicStatus() == 1) {
            //已经上麦
            micMode = 1;
            lin_applyer_1.setVisibility(View.GONE);
            lin_has_apply.setVisibility(View.GONE);
            lin_already_seat.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lin_apply_voice_seat) {
            takeMic(0);
        } else if (v.getId() == R.id.lin_apply_boss_seat) {
            // In a CP room the popup closes first. The gift panel then opens with
            // setShowFromBoss(true), unless ActivityStack reports busy, in which case nothing
            // opens. Other rooms request seat type 2 directly.
            if(RoomManager.getInstance().getRoomData().isCPRoom()){
                dismiss();
                if (ActivityStack.getInstance().isBusy()) {
                    return;
                }
                Room_GiftPopView view = new Room_GiftPopView(mContext);//打赏礼物弹框
                view.setShowFromBoss(true);
                view.show();
            }else {
                takeMic(2);
            }
        } else if (v.getId() == R.id.tv_exit_queue) {
            cancelApplication();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_cp_applyer;
    }


    @Override
    public void afterInit(View view) {
        initView(view);
    }

    /**
     * Set before showing so that the next successful first-page query calls takeMic(0).
     */
    public void setIsAutoTakeMic(boolean isAutoTakeMic) {
        this.isAutoTakeMic = isAutoTakeMic;
    }
}
