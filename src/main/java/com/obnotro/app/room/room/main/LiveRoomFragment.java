/*
 * Drives a live video room screen. Setup inflates the PK-state and face layouts, sizes the two
 * video cards and builds helpers for the live video, seat lists and banner. After that, the
 * fragment reacts mainly to EventBus events on the main thread: mute, offline and first-frame
 * events update muteHashMap and the owner and boss video areas; seat-list pushes feed both seat
 * adapters and recompute the picked anchor; owner-call messages show a countdown overlay. The
 * handlers share muteHashMap, getOnwerCall, countDownTimerCallBusy and roomSeatNum, and many
 * branches pick the PK or non-PK helper through RoomManager.cpRoomIsPk(). Requests to close PK or
 * cancel matching go through RoomPkProxy, and their callbacks return early once the activity is
 * destroyed.
 */
package com.obnotro.app.room.room.main;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.concurrent.futures.CurrentRoom;
import androidx.fragment.app.FragmentActivity;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.luckybox.helper.LuckyViewHelper;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.common.user.UserInfoBean;
import app.gift.widget.CamdyImageView;
import com.dallavan.match.message.pojo.ChatResMessage;
import com.dallavan.match.message.pojo.PickAnchorMsg;
import com.dallavan.match.message.pojo.PickEndMsg;
import com.dallavan.match.message.pojo.PickGiftBean;
import com.dallavan.match.message.pojo.PickStartMsg;
import com.dallavan.match.message.pojo.RoomOnwerCallMsg;
import com.dallavan.match.message.pojo.ThemePushInfo;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.room.RoomService;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.event.MsgFirstRemoteVideoDecoded;
import com.obnotro.app.room.event.MsgRoomMicroList;
import com.obnotro.app.room.event.MsgVideoMute;
import com.obnotro.app.room.event.Room_MsgMicroUser;
import com.obnotro.app.room.event.UserOfflineFromAgora;
import com.obnotro.app.room.rook_pk.RoomPkCloseDialog;
import com.obnotro.app.room.rook_pk.RoomPkHelper;
import com.obnotro.app.room.rook_pk.api.RoomPkProxy;
import com.obnotro.app.room.rook_pk.bean.RoomPkAo;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.chat.RoomChatFragment;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.micropop.ActionItem;
import com.obnotro.app.room.room.texttag.AddTextTagHelper;
import com.obnotro.app.room.room.texttag.TextTagBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import gift.GiftInfo;
import app.util.KeyValue;
import app.socket.SocketEvent;
import androidx.lifecycle.viewmodel.CreationExtras;
import locator.ServiceLocator;
import app.agora.VoiceEngine;
import app.image.ImageLoader;
import app.image.DisplayUtils;
import kotlinx.coroutines.SessionAndViewUtils;
import okio.AppUtils;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Room fragment that owns the live helpers and implements ICpView. Several ICpView callbacks are
 * left empty here, and most state changes arrive through the subscribed methods below.
 */
public class LiveRoomFragment extends CommonRoomFragment implements ICpView {
    /**
     * Last seat list received by refreshMicroInfos, kept as the same object that was posted.
     */
    public MsgRoomMicroList msgRoomMicroList;
    public String TAG = "CPRoomActivity";

    /**
     * Set to true when an owner-call message for this room arrives, and back to false when the
     * CurrentRoom user's first video frame arrives outside PK. While it is true, refreshMicroInfos
     * does not hide the owner video even if no anchor is picked.
     */
    private boolean getOnwerCall;
    /**
     * Bound to the looper of the constructing thread, unlike the two main-looper handlers below.
     * Its pending callbacks are cleared in both finish and removeHandler.
     */
    public Handler cpQuickMatchHandler = new Handler(Looper.myLooper());
    public Handler startHandler = new Handler(Looper.getMainLooper());
    public Handler giftHandler = new Handler(Looper.getMainLooper());
    public PickDialog pickDialog;
    public boolean userHadFollowAnchor;


    public LiveViewHelper liveViewHelper;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns the empty extras object, so view models created through the default factory
        // receive no extras from this fragment.
        return CreationExtras.Empty.INSTANCE;
    }


    public LiveMicroAdapterHelper liveMicroAdapterHelper;
    public LivePKMicroAdapterHelper livePKMicroAdapterHelper;

    /**
     * Video mute state per user, keyed by the uid as a decimal string (uid 42 becomes "42"). The
     * value is true when muted or offline and false once a first frame is decoded. The same map
     * instance is handed to LiveViewHelper in afterInject.
     */
    public HashMap<String, Boolean> muteHashMap = new HashMap<>();

    /**
     * Seat count seen on the previous refreshMicroInfos. It starts at 0, so the first non-empty
     * seat list counts as a change and triggers the seat-change events.
     */
    public int roomSeatNum;

    @Override
    public void afterInject(View rootView) {
        super.afterInject(rootView);
        // FLAG_SECURE makes the window content secure, so the system blocks screenshots and shows
        // nothing on non-secure displays.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        /*
         * cp房间
         * */
        rootView.findViewById(R.id.recyclerView_micro).setVisibility(View.GONE);

        ViewGroup ll_pick_content = rootView.findViewById(R.id.ll_pick_content);
        // Inflated with no parent, so explicit LinearLayout params are set before the view is
        // added to the pick container.
        View pkState = View.inflate(getActivity(), R.layout.layout_live_state_pk, null);
        pkState.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_pick_content.addView(pkState);
        ViewGroup view_liveface_state = rootView.findViewById(R.id.view_liveface_state);
        View faceState = View.inflate(getActivity(), R.layout.layout_liveroom_face, null);
        view_liveface_state.addView(faceState);

        CardView card_anchor = (CardView) pkState.findViewById(R.id.card_anchor);
        CardView card_boss = (CardView) pkState.findViewById(R.id.card_boss);
        // Each card is half the screen wide, with a height of 4/3 of that width in integer math.
        // For a 1080 px screen, that gives 540 by 720.
        int width = DisplayUtils.getScreenWidth(AppContextHolder.context) / 2;
        card_anchor.setLayoutParams(new FrameLayout.LayoutParams(width, width * 4 / 3));
        card_boss.setLayoutParams(new FrameLayout.LayoutParams(width, width * 4 / 3));
        // Must be built before getRoomOnwerCall below, onResume and the event handlers, since all
        // of them call into liveViewHelper.
        liveViewHelper = new LiveViewHelper(rootView, muteHashMap, getActivity(), this);
        liveViewHelper.registerRoomPkListener(roomChatFragment, this);
        // If the room already carries a positive nap time on entry, a local owner-call message for
        // this room is built and handled directly, so the busy overlay and countdown appear just
        // as they would for a pushed message.
        Integer napTickTime = RoomManager.getInstance().getRoomData().getRoomBean().napTickTime;
        if (napTickTime != null && napTickTime > 0) {
            RoomOnwerCallMsg msg = new RoomOnwerCallMsg();
            msg.roomId = RoomManager.getInstance().getMyRoomId();
            msg.napTickTime = napTickTime;
            getRoomOnwerCall(msg);
        }
        roomBannerHelper = new RoomBannerHelper(rootView);
        roomBannerHelper.initBanner();


        ViewStub viewStub_live_seat = rootView.findViewById(R.id.viewStub_live_seat);
        // The seat stub is inflated before the two seat helpers are constructed from rootView.
        viewStub_live_seat.inflate();
        liveMicroAdapterHelper = new LiveMicroAdapterHelper(rootView, getActivity(), mPresenter);
        livePKMicroAdapterHelper = new LivePKMicroAdapterHelper(rootView, getActivity(), mPresenter);
        rootView.findViewById(R.id.ll_live_top_right).setVisibility(View.VISIBLE);

        SVGAImageView svgaLive = rootView.findViewById(R.id.svga_live);
        svgaLive.setImageResource(R.drawable.icon_inroom_live);
        //悬浮转盘点击监听
        rootView.findViewById(R.id.iv_liveroom_luck_wheel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the app-wide lucky helper; if none exists yet, the click does nothing.
                LuckyViewHelper luckyViewHelper = AppActivityManager.Holder.INSTANCE.luckyHelper;
                if (luckyViewHelper != null) {
                    luckyViewHelper.setFloatLuckyVisible(true);
                }
            }
        });

    }

    /**
     * Records the mute state, then updates only the seat it concerns. The room owner's uid toggles
     * the owner seat video, and the boss-seat user's uid hides or shows the boss video. Other uids
     * only update the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserVideoMuted(MsgVideoMute msgVideoMute) {
        muteHashMap.put(msgVideoMute.uid + "", msgVideoMute.isMute);
        if (RoomManager.getInstance().getRoomData().getRoomBean().uid == msgVideoMute.uid) {
            liveViewHelper.ownerSeatMuteVideo(msgVideoMute.isMute);
        }
        UserInfoBean bossSeatUserInfoBean = RoomManager.getInstance().getRoomData().getBossSeatUserInfoBean();
        if (bossSeatUserInfoBean != null) {
            if (bossSeatUserInfoBean.id == msgVideoMute.uid) {
                if (msgVideoMute.isMute) {
                    liveViewHelper.hideBossSeatVideo();
                } else {
                    liveViewHelper.showBossSeatVideo();
                }
            }
        }


    }

    /**
     * Destroys the PK helper before the base finish, then sends a cancel-match request, stops the
     * busy countdown, marks the live as stopped and drops quick-match callbacks.
     */
    @Override
    public void finish() {
        if (roomChatFragment != null) {
            RoomPkHelper roomPkHelper = roomChatFragment.getRoomPkHelper();
            if (roomPkHelper != null) {
                roomPkHelper.destroy();
            }
        }
        super.finish();
        // Passing true makes the success callback skip clearing the PK wait info, since the screen
        // is closing.
        cancelMatch(true);
        if (countDownTimerCallBusy != null) {
            countDownTimerCallBusy.cancel();
        }
        // Once this is set, onFirstRemoteVideoDecoded ignores new frames. refreshMicroInfos clears
        // it again when the user becomes the picked anchor.
        UserGlobals.setLiveStopped(true);
        cpQuickMatchHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void removeHandler() {
        super.removeHandler();
        if (cpQuickMatchHandler != null) {
            cpQuickMatchHandler.removeCallbacksAndMessages(null);
        }
    }

    public RoomBannerHelper roomBannerHelper;


    public View getRootView() {
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Re-attaches video after returning to the screen. Outside PK, a non-zero live uid has its big
     * video removed and shown again for the same uid. In PK, the PK state view is removed and both
     * the boss and owner videos are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!RoomManager.getInstance().cpRoomIsPk()) {
            if (liveViewHelper != null && liveViewHelper.getLiveUid() != 0) {
                liveViewHelper.removeBigLiveVideo();
                liveViewHelper.showLiveVido(liveViewHelper.getLiveUid());
            }
        } else {
            liveViewHelper.removePkStateView();
            liveViewHelper.showBossSeatVideo();
            liveViewHelper.showOwnerVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPickEnd(PickEndMsg endMsg) {
        // The room id is turned into a string by appending "", then compared with this room's id,
        // so only the end of this room's pick produces the toast.
        if (TextUtils.equals(endMsg.getRoomId() + "", RoomManager.getInstance().getMyRoomId())) {
            Toast.makeText(AppContextHolder.context, R.string.str_pick_is_over, Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPickAnchorMsg(PickAnchorMsg pickAnchorMsg) {


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPickStartMsg(PickStartMsg pickStartMsg) {

    }


    /**
     * Handles owner-call (busy) messages for this room only. Any running countdown is cancelled
     * first, so only one timer ever drives the overlay. The overlay shows the CurrentRoom avatar,
     * blurred as the background, and its name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRoomOnwerCall(RoomOnwerCallMsg msg) {
        if (TextUtils.equals(RoomManager.getInstance().getMyRoomId(), msg.roomId)) {
            getOnwerCall = true;
            if (countDownTimerCallBusy != null) {
                countDownTimerCallBusy.cancel();
            }
            rootView.findViewById(R.id.owner_called_busy_parent).setVisibility(View.VISIBLE);
            CamdyImageView owner_called_iv_bg = rootView.findViewById(R.id.owner_called_iv_bg);
            String avatarUrl = CurrentRoom.get().avatarUrl;
            ImageView owner_called_iv_head = rootView.findViewById(R.id.owner_called_iv_head);
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.loadBlurred(avatarUrl, owner_called_iv_bg);
                ImageLoader.loadPicPlaceholder(owner_called_iv_head, avatarUrl);
            }
            TextView owner_called_tv_name = rootView.findViewById(R.id.owner_called_tv_name);
            owner_called_tv_name.setText(CurrentRoom.get().userName);
            // With a nap time of zero or less, the overlay just shown is hidden again at once.
            if (msg.napTickTime <= 0) {
                rootView.findViewById(R.id.owner_called_busy_parent).setVisibility(View.GONE);
            }
            TextView owner_called_tv_time = rootView.findViewById(R.id.owner_called_tv_time);
            // napTickTime is in seconds and is scaled to milliseconds for the clock text and the
            // timer. For example, 90 becomes 90000 ms, counted down in 1000 ms ticks.
            owner_called_tv_time.setText(AppContextHolder.context.getString(R.string.str_i_willbacksoon, AppUtils.formatClock(msg.napTickTime * 1000)));
            countDownTimerCallBusy = new CountDownTimer(msg.napTickTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick rewrites the label with the remaining milliseconds, formatted as a
                    // clock.
                    owner_called_tv_time.setText(AppContextHolder.context.getString(R.string.str_i_willbacksoon, AppUtils.formatClock(millisUntilFinished)));

                }

                @Override
                public void onFinish() {
                    // When the countdown reaches zero, the busy overlay is hidden.
                    rootView.findViewById(R.id.owner_called_busy_parent).setVisibility(View.GONE);

                }
            };
            countDownTimerCallBusy.start();
        }
    }

    /**
     * Busy-overlay countdown. It is replaced on each owner call and cancelled in finish, when an
     * anchor is picked in refreshMicroInfos, and in the first-frame handler.
     */
    public CountDownTimer countDownTimerCallBusy;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCpRoomSendGiftMsg(PickGiftBean pickGiftBean) {


    }

    /**
     * Runs when a remote user's first video frame is decoded, unless the live was stopped in
     * finish. The uid is marked unmuted, and the boss video is shown if the uid belongs to the
     * boss-seat user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstRemoteVideoDecoded(MsgFirstRemoteVideoDecoded firstRemoteVideoDecodedMsg) {
        if (UserGlobals.liveStopped) {
            return;
        }
        // A hideRoomVideo event is posted on the default bus before any local view is changed.
        EventBusBaseData eventoBusBaseData = new EventBusBaseData();
        eventoBusBaseData.KEY = EventBusBaseData.hideRoomVideo;
        EventBus.getDefault().post(eventoBusBaseData);
        muteHashMap.put(firstRemoteVideoDecodedMsg.uid + "", false);
        UserInfoBean bossSeatUserInfoBean = RoomManager.getInstance().getRoomData().getBossSeatUserInfoBean();
        if (bossSeatUserInfoBean != null) {
            if (bossSeatUserInfoBean.id == firstRemoteVideoDecodedMsg.uid) {
                liveViewHelper.showBossSeatVideo();
            }
        }
        UserInfoBean pickMsgInfo = RoomManager.getInstance().getRoomData().getAnchorPickedUserInfoBean();
        // Outside PK, a frame from the uid of CurrentRoom.get() becomes the main live video and ends the
        // owner-call state. The early return skips the picked-anchor handling below.
        if (!RoomManager.getInstance().cpRoomIsPk()) {
            if (CurrentRoom.get().uid == firstRemoteVideoDecodedMsg.uid) {
                liveViewHelper.showLiveVido(firstRemoteVideoDecodedMsg.uid);
                getOnwerCall = false;
                //如果是自己得话需要隐藏忙碌
                if (RoomManager.getInstance().getRoomData().getAnchorPickedUserInfoBean() != null) {
                    rootView.findViewById(R.id.owner_called_busy_parent).setVisibility(View.GONE);
                    if (countDownTimerCallBusy != null) {
                        countDownTimerCallBusy.cancel();
                    }
                }
                return;
            }
        }
        // Reached in PK mode for any uid, or outside PK for uids other than the CurrentRoom one.
        // When the frame comes from the picked anchor, that uid becomes the live uid and the owner
        // video area is shown.
        if (pickMsgInfo != null) {
            if (pickMsgInfo.id == firstRemoteVideoDecodedMsg.uid) {
                liveViewHelper.setLiveUid((int) pickMsgInfo.id);
                liveViewHelper.showOwnerVideo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue event) {
        // A "RECHARGE" key event reloads the banner; any other key is ignored.
        if (TextUtils.equals(event.key, "RECHARGE")) {
            if (roomBannerHelper != null) {
                roomBannerHelper.requestBanner();
            }
        }
    }

    /**
     * Forwards the seat-user message to both helpers whatever the PK state, so each list stays
     * current when the mode switches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgMicroUser(Room_MsgMicroUser msgMicroUser) {
        if (liveMicroAdapterHelper != null) {
            liveMicroAdapterHelper.msgMicroUser(msgMicroUser);
        }
        if (livePKMicroAdapterHelper != null) {
            livePKMicroAdapterHelper.msgMicroUser(msgMicroUser);
        }
    }

    /**
     * Picks the view the gift-screen animation starts from. The first seat whose orderNo matches
     * is used, and if no seat matches, nothing is shown beyond the base call. For the picked
     * anchor, the view is the anchor card in PK or the room avatar otherwise. For any other seat,
     * it is that seat's view from the PK or the live helper.
     */
    @Override
    public void orderRoomShowGiftScreenDialog(FragmentActivity activity, RelativeLayout layout, GiftInfo giftInfo, int orderNo) {
        super.orderRoomShowGiftScreenDialog(activity, layout, giftInfo, orderNo);
        CopyOnWriteArrayList<MicroBean> microBeans = RoomManager.getInstance().getRoomData().getMicroBeans();
        MicroBean microBean = null;
        for (int i = 0; i < microBeans.size(); i++) {
            if (microBeans.get(i).orderNo == orderNo) {
                microBean = microBeans.get(i);
                break;
            }
        }
        if (microBean == null) {
            return;
        }
        UserInfoBean anchorPickedUserInfoBean = RoomManager.getInstance().getRoomData().getAnchorPickedUserInfoBean();
        MemberBean userInfo = microBean.userInfo;
        if (userInfo != null && anchorPickedUserInfoBean != null
                && userInfo.userId.equals(anchorPickedUserInfoBean.userId)) {
            // In PK the anchor appears in the anchor card, so the animation is anchored there
            // instead of at the room avatar.
            if (RoomManager.getInstance().cpRoomIsPk()) {
                View card_anchor = rootView.findViewById(R.id.card_anchor);
                ServiceLocator.getService(RoomService.class).showGiftScreenDialg(activity, layout, card_anchor, giftInfo, orderNo);
            } else {
                ServiceLocator.getService(RoomService.class).showGiftScreenDialg(activity, layout, ivRoomAvatar, giftInfo, orderNo);
            }
        } else {
            View actionView = RoomManager.getInstance().cpRoomIsPk() ? livePKMicroAdapterHelper.getActionView(orderNo)
                    : liveMicroAdapterHelper.getActionView(orderNo);
            ServiceLocator.getService(RoomService.class).showGiftScreenDialg(activity, layout, actionView, giftInfo, orderNo);
        }
    }

    /**
     * Resets the base seat adapter with the room's current seat list, if that adapter exists.
     */
    @Override
    public void refreshMicroBeansWhenPk() {
        if (microAdapter != null) {
            microAdapter.setNewData(RoomManager.getInstance().getRoomData().getMicroBeans());
        }
    }


    /**
     * Applies a pushed seat list. The base class runs first, then both helpers get the new seats,
     * roomMode is set to the seat count, and the picked anchor is recomputed before the
     * anchor-dependent views are toggled.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMicroInfos(MsgRoomMicroList msgRoomMicroList) {
        super.refreshMicroInfos(msgRoomMicroList);

        String tempJson = new Gson().toJson(msgRoomMicroList);
        this.msgRoomMicroList = msgRoomMicroList;
        liveMicroAdapterHelper.setNewData(msgRoomMicroList.microBeans);
        livePKMicroAdapterHelper.setNewData(msgRoomMicroList.microBeans);
        liveMicroAdapterHelper.liveModeChange();
        // roomMode takes the seat count from room data; for example, a room with 4 seats gets
        // roomMode 4.
        RoomManager.getInstance().getRoomData().getRoomBean().roomMode = RoomManager.getInstance().getRoomData().getMicroBeans().size();
        // Must run before the picked-anchor check further down, which reads the value this call
        // stores.
        setOwnerUserInfo();
        boolean hasAnchor = RoomManager.getInstance().getRoomData().getAnchorPicedMicoBean() != null;
        if (!hasAnchor) {
            // While an owner call is active, the owner video area is left alone so the busy
            // overlay state is kept.
            if (!getOnwerCall) {
                liveViewHelper.hideOwnerVideo();
            }

            if (mAddTextTagHelper != null) {
                mAddTextTagHelper.gone();
            }
            rootView.findViewById(R.id.ll_live_top_right).setVisibility(View.GONE);
        } else {
            if (mAddTextTagHelper != null) {
                mAddTextTagHelper.visible();
            }
            if (!RoomManager.getInstance().cpRoomIsPk()) {
                // When this user is the picked anchor, the live-stopped flag is cleared so
                // first-frame events are handled again, and the user's own video is pushed.
                if (RoomManager.getInstance().getRoomData().selfIsAnchorPicked()) {
                    UserGlobals.setLiveStopped(false);
                    liveViewHelper.pushMasterVideo();
                } else {
                    liveViewHelper.hide_tv_noface_live();
                }
            }
            rootView.findViewById(R.id.ll_live_top_right).setVisibility(View.VISIBLE);
        }

        // Any picked anchor ends the busy state: the overlay is hidden and its countdown
        // cancelled.
        if (RoomManager.getInstance().getRoomData().getAnchorPickedUserInfoBean() != null) {
            rootView.findViewById(R.id.owner_called_busy_parent).setVisibility(View.GONE);
            if (countDownTimerCallBusy != null) {
                countDownTimerCallBusy.cancel();
            }
        }


        liveViewHelper.showLLCallWhenLinking();

        // Seat-change side effects fire only when the count differs from the last refresh. For
        // example, going from 4 to 6 seats posts LiveRoomSeatNumChange, sends "applyOnSeat" for
        // the room owner, and toggles the banner and wheel by room type. A second refresh with 6
        // seats does nothing here.
        if (roomSeatNum != RoomManager.getInstance().getRoomData().getMicroBeans().size()) {
            EventBusBaseData eventBusBaseData = new EventBusBaseData();
            eventBusBaseData.KEY = EventBusBaseData.LiveRoomSeatNumChange;
            EventBus.getDefault().post(eventBusBaseData);
            if(RoomManager.getInstance().getRoomData().isRoomowner()) {
                //房主座位状态改变重新请求一下申请上麦人数
                EventBus.getDefault().post("applyOnSeat");
            }
            if(RoomManager.getInstance().getRoomData().isCPLiveRoom()) {
                roomBannerHelper.setVisible();
                rootView.findViewById(R.id.luck_wheel_parent).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.luck_wheel_parent).setVisibility(View.GONE);
                roomBannerHelper.setGone();
            }

        }
        // Saved after the comparison, so the next refresh compares against this list's size.
        roomSeatNum = RoomManager.getInstance().getRoomData().getMicroBeans().size();
    }


    /**
     * This scans the seats for one held by the user matching CurrentRoom.get().userId with status 1, and
     * copies that seat's member data into the picked-anchor user. If no such seat exists, the
     * picked anchor is cleared to null.
     */
    private void setOwnerUserInfo() {
        MicroBean validItem = null;
        CopyOnWriteArrayList<MicroBean> microBeans = RoomManager.getInstance().getRoomData().getMicroBeans();
        for (MicroBean microBean : microBeans) {
            MemberBean userInfo = microBean.userInfo;
            if (userInfo != null) {
                if (TextUtils.equals(userInfo.userId, CurrentRoom.get().userId)) {
                    if (microBean.status == 1 && microBean.userInfo != null) {
                        validItem = microBean;
                        break;
                    }
                }
            }

        }
        // Seat member fields are renamed into the user bean: avatarUrl becomes headImg, uid
        // becomes id, and userName becomes nickname. The first matching seat in list order wins.
        if (validItem != null) {
            UserInfoBean userInfoBean = new UserInfoBean();
            userInfoBean.userId = validItem.userInfo.userId;
            userInfoBean.appId = validItem.userInfo.appId;
            userInfoBean.headImg = validItem.userInfo.avatarUrl;
            userInfoBean.id = validItem.userInfo.uid;
            userInfoBean.nickname = validItem.userInfo.userName;
            RoomManager.getInstance().getRoomData().setAnchorPickedUserInfoBean(userInfoBean);
        } else {
            RoomManager.getInstance().getRoomData().setAnchorPickedUserInfoBean(null);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketListener(SocketEvent event) {
        // Always throws a NullPointerException.
        throw null;
    }


    /**
     * eventBus事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventBusBaseData eventoBusBaseData) {
        if (TextUtils.equals(eventoBusBaseData.KEY, EventBusBaseData.changeSeatLimitType)) {
            liveMicroAdapterHelper.changeSeatLimitType();
        } else if (TextUtils.equals(eventoBusBaseData.KEY, EventBusBaseData.getFace)) {
            // A "getFace" value of "true" turns the face state on. Any other value turns it off
            // only when the event's "from" entry is "faceHandler".
            if (TextUtils.equals(eventoBusBaseData.map.get("getFace"), "true")) {
                liveViewHelper.faceState(true);
            } else {
                if (TextUtils.equals("faceHandler", eventoBusBaseData.map.get("from"))) {
                    liveViewHelper.faceState(false);
                }
            }

        } else if (TextUtils.equals(eventoBusBaseData.KEY, EventBusBaseData.changeSeatLimitType)) {
            updateFansUI();

        } else if (TextUtils.equals(eventoBusBaseData.KEY, EventBusBaseData.updateTextTag)) {
            // The tag arrives as JSON under "textTag" and is parsed with Gson; if the entry is
            // missing, nothing changes.
            String textTag = eventoBusBaseData.map.get("textTag");
            if (textTag != null) {
                TextTagBean textTagBean = new Gson().fromJson(textTag, TextTagBean.class);
                updateTextTag(textTagBean);
            }
        } else if (TextUtils.equals(eventoBusBaseData.KEY, EventBusBaseData.liveActivityCreate)) {
            // On liveActivityCreate, pending voice-engine work is cleared and the big live video
            // is removed.
            VoiceEngine.getInstance().clearPending();
            liveViewHelper.removeBigLiveVideo();
        } else if (TextUtils.equals(eventoBusBaseData.KEY, EventBusBaseData.controlFloatLucky)) {
            //类型5、6时隐藏悬浮转盘
            String type = eventoBusBaseData.map.get("type");
            View liveroom_float_wheel = rootView.findViewById(R.id.iv_liveroom_luck_wheel);
            // The wheel is made visible first and then hidden again for types "5" and "6", so any
            // other type leaves it showing.
            liveroom_float_wheel.setVisibility(View.VISIBLE);
            switch (type) {
                case "5":
                case "6":
                    liveroom_float_wheel.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * After the base refresh, a non-empty text tag in the room bean is parsed and applied.
     */
    @Override
    public void refreshRoomInfo(RoomBean roomBean, int rn) {
        super.refreshRoomInfo(roomBean, rn);
        if (!TextUtils.isEmpty(roomBean.textTag)) {
            TextTagBean textTagBean = new Gson().fromJson(roomBean.textTag, TextTagBean.class);
            updateTextTag(textTagBean);
        }

    }

    /**
     * Created lazily by updateTextTag on the first non-null tag. refreshMicroInfos only shows or
     * hides it if it already exists.
     */
    public AddTextTagHelper mAddTextTagHelper;

    public void updateTextTag(TextTagBean textTagBean) {
        if (textTagBean == null) {
            return;
        }

        // Built on rlRootView the first time a tag arrives; later tags reuse the same helper.
        if (mAddTextTagHelper == null) {
            mAddTextTagHelper = new AddTextTagHelper(rlRootView);
        }

        mAddTextTagHelper.changeView(textTagBean);
    }


    @Override
    public void leaveSeat() {
        if (RoomManager.getInstance().getRoomData().isOnTheLink()) {
            MemberBean memberBean = new MemberBean();
            UserInfoBean userInfo = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo;
            memberBean.userId = userInfo.userId;
            memberBean.appId = userInfo.appId;
            memberBean.userName = userInfo.nickname;
            memberBean.avatarUrl = userInfo.headImg;
            memberBean.gender = userInfo.sex;

            memberBean.age = userInfo.getAge();
            memberBean.starResource = userInfo.starResource;
            memberBean.uid = userInfo.id;
            final MicroBean microBean = RoomManager.getInstance().getRoomData().getMicroBean(memberBean);
            mPresenter.onMicroAction(new ActionItem(2002, R.string.str_leave, R.drawable.live_pop_leave), microBean);
        }
    }

    /**
     * Same seat lookup and leave action as leaveSeat(), but the seat is also marked leaveFromFace
     * before the presenter gets it.
     */
    public void leaveSeat(boolean fromFace) {
        if (RoomManager.getInstance().getRoomData().isOnTheLink()) {
            MemberBean memberBean = new MemberBean();
            UserInfoBean userInfo = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo;
            memberBean.userId = userInfo.userId;
            memberBean.appId = userInfo.appId;
            memberBean.userName = userInfo.nickname;
            memberBean.avatarUrl = userInfo.headImg;
            memberBean.gender = userInfo.sex;

            memberBean.age = userInfo.getAge();
            memberBean.starResource = userInfo.starResource;
            memberBean.uid = userInfo.id;
            final MicroBean microBean = RoomManager.getInstance().getRoomData().getMicroBean(memberBean);
            microBean.leaveFromFace = true;
            mPresenter.onMicroAction(new ActionItem(2002, R.string.str_leave, R.drawable.live_pop_leave), microBean);
        }
    }

    @Override
    public void onMicroItemClick(MicroBean microBean) {
        mPresenter.onMemberClickPop(microBean);
    }

    /**
     * Returning true consumes the back press. A picked anchor in order-room state 4 gets a toast
     * and stays. The owner during PK gets a close dialog whose confirm sends the close-PK request.
     * In every other case, false lets the back press go through.
     */
    @Override
    public boolean onBackPressedRetrun() {
        if (RoomManager.getInstance().getRoomData().selfIsAnchorPicked()) {
            if (RoomManager.getInstance().getRoomData().getOrederRoomState() == 4) {
                ToastUtils.showResToast(R.string.str_you_cannot_leave_during);
                return true;
            }

        }
        if (RoomManager.getInstance().getRoomData().isOwner()) {
            if (RoomManager.getInstance().cpRoomIsPk()) {
                new RoomPkCloseDialog(mContext, () -> closePkRequest()).show();
                return true;
            }
        }
        return false;
    }

    @Override
    public void softKeyBoardShow() {
        super.softKeyBoardShow();
    }

    @Override
    public void softKeyBoardHide() {
        super.softKeyBoardHide();
    }

    /**
     * During PK, the non-PK live seat list is hidden; pkEnd shows it again.
     */
    public void pkStart() {
        liveMicroAdapterHelper.live_recyclerView_micro.setVisibility(View.GONE);
    }

    public void pkEnd() {
        liveMicroAdapterHelper.live_recyclerView_micro.setVisibility(View.VISIBLE);
    }

    @Override
    public void cpOpenQuickmatchDialog() {


    }

    @Override
    public void startPK() {
    }


    @Override
    public void endPK() {


    }


    @Override
    public void updateFansUI() {
        // The fans tip follows the room bean's showFansBg flag.
        RoomBean roomBean = RoomManager.getInstance().getRoomData().getRoomBean();
        if (roomBean.showFansBg()) {
            tv_room_fans_tips.setVisibility(View.VISIBLE);
        } else {
            tv_room_fans_tips.setVisibility(View.GONE);
        }
    }

    @Override
    public void speadkPosition(int position) {
        // Takes the seat at this index from the room list, so an index outside the list throws.
        // The same seat goes to both helpers for the speaking animation.
        MicroBean peekMicroBean = RoomManager.getInstance().getRoomData().getMicroBeans().get(position);
        liveMicroAdapterHelper.speak(peekMicroBean);
        livePKMicroAdapterHelper.recyclerView_order_linkSpeadK(peekMicroBean);

    }

    @Override
    public void startPlay(int position, ChatResMessage message) {
        // The message plays on the PK seat list in PK, and on the live seat list otherwise.
        if (RoomManager.getInstance().cpRoomIsPk()) {
            livePKMicroAdapterHelper.startPlay(position, message);
        } else {
            liveMicroAdapterHelper.startPlay(position, message);
        }
    }

    @Override
    public void queryPickInfo() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userOfflineFromAgora(UserOfflineFromAgora userOfflineFromAgora) {
        // An offline user is recorded as muted, just like a mute event, until a new first frame
        // sets the entry back to false.
        muteHashMap.put(userOfflineFromAgora.uid + "", true);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void themeChange(ThemePushInfo info) {
        // The background theme depends only on the PK state: the PK background in PK, the live
        // background otherwise.
        if (RoomManager.getInstance().cpRoomIsPk()) {
            if (fl_bgContainer != null) {
                fl_bgContainer.setThemeRes(R.drawable.iv_room_pk_bg);
            }

        } else {

            fl_bgContainer.setThemeRes(R.drawable.iv_live_bg);
        }
    }

    /**
     * Asks the server to close PK for this room and user. On success, the PK view is torn down
     * through the chat fragment's PK helper; on error, the server message is shown. Both callbacks
     * return early if the activity is destroyed.
     */
    private void closePkRequest() {
        RoomPkAo roomPkAo = new RoomPkAo();
        roomPkAo.roomId = RoomManager.getInstance().getMyRoomId();
        roomPkAo.userId = SessionAndViewUtils.getUserId();
        RoomPkProxy.closePk(roomPkAo, new RetrofitCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                if (isActivityDestroy()) {
                    return;
                }
                super.onError(code, msg);
                ToastUtils.showAppNotificationToast(msg);
            }

            @Override
            public void onSuccess(Object o) {
                if (isActivityDestroy()) {
                    return;
                }
                if (roomChatFragment != null) {
                    RoomPkHelper roomPkHelper = roomChatFragment.getRoomPkHelper();
                    if (roomPkHelper != null) {
                        roomPkHelper.destroyRoomPkView();
                    }
                }
            }
        });
    }

    /**
     * Asks the server to cancel PK matching for this room and user. On success, and only when not
     * finishing, the PK wait info is cleared with argument 3 if the chat fragment, its PK helper
     * and a live activity all exist.
     */
    private void cancelMatch(boolean isFinish) {
        RoomPkAo roomPkAo = new RoomPkAo();
        roomPkAo.userId = SessionAndViewUtils.getUserId();
        roomPkAo.roomId = RoomManager.getInstance().getMyRoomId();
        RoomPkProxy.cancelMatch(roomPkAo, new RetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (isActivityDestroy()) {
                    return;
                }
                if (!isFinish) {
                    if (roomChatFragment != null) {
                        RoomPkHelper roomPkHelper = roomChatFragment.getRoomPkHelper();
                        if (roomPkHelper != null) {
                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                if (!isFinish) {
                                    roomPkHelper.clearPkWaitInfo(3);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void changeStateToInitialUI() {

    }

    @Override
    public void onDataStart() {
        super.onDataStart();
        // Seat-application info is requested only when CurrentRoom.get().userId equals SessionAndViewUtils.getUserId().
        if (TextUtils.equals(CurrentRoom.get().userId, SessionAndViewUtils.getUserId())) {
            // The presenter is cast to RoomPresenter, so any other presenter type would throw a
            // ClassCastException here.
            if (mPresenter != null) {
                ((RoomPresenter) mPresenter).applyOnSeatInfo();
            }
        }
    }
}
