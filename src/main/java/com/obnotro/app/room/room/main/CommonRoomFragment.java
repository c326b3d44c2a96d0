/*
 * Drives a live voice room screen: a header with room info, a grid of seats, a child chat
 * fragment, gift animations, welcome banners and several dialogs. afterInject finds the views,
 * builds the seat adapter, attaches RoomChatFragment from the activity's intent extras, registers
 * with EventBus and starts periodic server checks. startAndBindRoomService starts and binds
 * RoomVoiceService. Once it connects, iDataService is set, and seat queries, re-entry and voice
 * rejoin go through it; before that those calls do nothing. Main-thread EventBus subscribers turn
 * pushed messages (seat lists, speaking volumes, gifts, arrivals, theme and info changes) into UI
 * updates, reading shared state from the RoomManager singleton, CurrentRoom and the UserGlobals
 * flags. finish() tears down in order (exit, unbind, unregister, clear handlers) and ends with the
 * one-shot destroy().
 */
package com.obnotro.app.room.room.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.concurrent.futures.CurrentRoom;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.luckybox.bean.ActivityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavan.match.common.base.mvp.BasePresenter;
import com.dallavan.match.common.room.EnterRoomWithAction;
import com.dallavan.match.common.room.EntryRoomLimitBean;
import com.dallavan.match.common.room.FansBadgeView;
import com.dallavan.match.common.room.OpenGiftPopEvent;
import com.dallavan.match.common.room.RoleAEntryRoomConfigBean;
import com.dallavan.match.common.room.RoomCloseDialog;
import com.dallavan.match.common.room.YihaEditAo;
import com.dallavan.match.common.room.YihaiProGoddessDetail;
import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.message.pojo.AnchorHonorExpChange;
import com.dallavan.match.message.pojo.CalLowestEvent;
import com.dallavan.match.message.pojo.ChatResMessage;
import com.dallavan.match.message.pojo.EnterRoom;
import com.dallavan.match.message.pojo.GiftMessage;
import com.dallavan.match.message.pojo.RoomInviteStart;
import com.dallavan.match.message.pojo.ThemePushInfo;
import com.dallavan.match.message.pojo.WishGiftMsg;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.Yiha_Service;
import com.dallavan.service.room.RoomService;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.tencent.qgame.animplayer.AnimView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.RoomActivityMgr;
import com.obnotro.app.room.event.MsgRoomMicroList;
import com.obnotro.app.room.event.RoomJoinedEvent;
import com.obnotro.app.room.event.Room_MsgMicroSpeak;
import com.obnotro.app.room.event.Room_MsgMicroUpdate;
import com.obnotro.app.room.event.Room_MsgRoomMemberList;
import com.obnotro.app.room.event.Room_UserInfoUpdateEvent;
import com.obnotro.app.room.gift.receiver.controller.RoomGiftView;
import com.obnotro.app.room.gift.wish.WishGiftHelper;
import com.obnotro.app.room.home.data.Room_BannerAo;
import com.obnotro.app.room.home.data.Room_BannerInfo;
import com.obnotro.app.room.home.model.Room_HomeModel;
import com.obnotro.app.room.mine.data.Room_UserEditAo;
import com.obnotro.app.room.mine.data.Room_UserProxy;
import com.obnotro.app.room.room.HayaRoomExitDialog;
import com.obnotro.app.room.room.IRoomServiceProvide;
import com.obnotro.app.room.room.NobleResourceManager;
import com.obnotro.app.room.room.OnItemClickListener;
import com.obnotro.app.room.room.RoomCalPop;
import com.obnotro.app.room.room.RoomData;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.RoomPKGuideCountDown;
import com.obnotro.app.room.room.RoomVoiceService;
import com.obnotro.app.room.room.StayInRoomTimeHelper;
import com.obnotro.app.room.room.WrapGridLayoutManager;
import com.obnotro.app.room.room.call.CallAnswerInRoomHelper;
import com.obnotro.app.room.room.call.CallInRoomHelper;
import com.obnotro.app.room.room.chat.ApplyMicroFansDialog;
import com.obnotro.app.room.room.chat.BecomeFansDialog;
import com.obnotro.app.room.room.chat.FansListDialog;
import com.obnotro.app.room.room.chat.RoomChatFragment;
import com.obnotro.app.room.room.chat.TakeMicroFansLevelLimitDialog;
import com.obnotro.app.room.room.data.Ao.GatherAO;
import com.obnotro.app.room.room.data.Ao.GhostReport;
import com.obnotro.app.room.room.data.Ao.MicroAo;
import com.obnotro.app.room.room.data.Ao.QueryLevelInfoAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.EventBusBean.ApplyOnSeatInvite;
import com.obnotro.app.room.room.data.EventBusBean.MentionUserBean;
import com.obnotro.app.room.room.data.EventBusBean.RoomInfoUpdateBean;
import com.obnotro.app.room.room.data.KickOutReanBean;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.QueryLevelInfoBean;
import com.obnotro.app.room.room.data.RankInfo4CharmBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomGiftDialogBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.member.InviteCPDialog;
import com.obnotro.app.room.room.member.InvitePopView;
import com.obnotro.app.room.room.member.MemberPopView;
import com.obnotro.app.room.room.member.OnLineMemberPopView;
import com.obnotro.app.room.room.micropop.ActionItem;
import com.obnotro.app.room.room.micropop.PopMenu;
import com.obnotro.app.room.room.micropop.YihaPopupWindow;
import com.obnotro.app.room.room.rank.Online_ContributionDialogFragment;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.obnotro.app.room.start.RoomVoiceManager;
import com.obnotro.app.room.sync.RoomViewHelper;
import com.obnotro.app.room.widget.AppDialog;
import com.obnotro.app.room.widget.AppImageScreenDialog;
import com.obnotro.app.room.widget.CalculateResultDialog;
import com.obnotro.app.room.widget.CarScreenDialog;
import com.obnotro.app.room.widget.RoomActivityView;
import com.obnotro.app.room.widget.RoomBgContainer;
import com.obnotro.app.room.widget.SoftKeyBoardListener;
import com.obnotro.app.room.widget.dialog.InviteTakeSeatDialog;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;

import audio.RoomAudioEngine;

import base.BaseMvpFragment;

import app.storage.ClickThrottle;
import app.storage.RoomGuideStore;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import gift.GiftInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import locator.ServiceLocator;

import app.permission2.PermissionArguments;
import app.permission2.PermissionProxyFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.reflect.RoomConfigCache;

import kotlinx.coroutines.CoroutineUtilsKt;

import okio.AppUtils;

import org.greenrobot.eventbus.ThreadMode;

import app.image.ChannelConfig;
import app.image.DisplayUtils;
import app.image.ImageLoader;
import app.image.RtlUtils;
import app.image.ThreadUtils;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Acts as the view side of RoomPresenter, which initPresenter creates, and as the click handler
 * for the header views. Public empty methods such as showInviteStartView,
 * orderRoomShowGiftScreenDialog, startPlay and speadkPosition are called from inside this class,
 * so a subclass can override them to add behaviour.
 */
public class CommonRoomFragment extends BaseMvpFragment<RoomPresenter> implements View.OnClickListener, RoomContract.IView, IHonorView {
    public FrameLayout root;
    public RoomBgContainer fl_bgContainer;
    private TextView tvRoomName;
    private TextView tvRoomId;
    private TextView tvRoomData;
    private View ivRoomJoin;
    private ImageView iv_join_fans;
    private ImageView ivRoomClose;
    private ImageView iv_room_manager;
    public View rootView;
    private View iv_report;
    private TextView tvRoomMemberCount;
    private RecyclerView recyclerViewMicro;
    public ImageView ivRoomAvatar;
    private ImageView iv_room_locked_bg;
    private ImageView iv_room_locked;
    public RoomChatFragment roomChatFragment;
    private MemberPopView memberPopView;
    private View memberView;
    private LinearLayout lin_room_target;
    private ViewFlipper mViewFlipper;
    public MicroAdapter microAdapter;
    private LinearLayout ll_room_rank;
    private LinearLayout tv_super_admin_block;
    private RoomViewHelper roomViewHelper;
    private RoomGiftView giftView;
    private TextView tv_room_list;
    public String themeUrl;
    /**
     * Online count shown in the header. refreshRoomMemberInfo sets it and both contribution
     * dialogs receive it. It stays 0 until the first member-list event arrives.
     */
    private int totalOnlineNum;
    /**
     * Weekly contribution total, filled only by the "rankListRefresh" string event. It stays null
     * until then and is passed as-is to Online_ContributionDialogFragment.
     */
    private String totalWeek;
    public RelativeLayout rlRootView;
    public QueryLevelInfoBean queryLevelInfoBean;
    private WrapGridLayoutManager gridLayoutManager;
    private RoomActivityView roomActivityView;
    private RoomCloseDialog closeDialog;
    private AppDialog kickDialog;
    /**
     * Binder of RoomVoiceService, assigned in RoomServiceConnection.onServiceConnected. Every use
     * checks it for null, so seat queries, re-entry and rejoin do nothing until the service has
     * connected.
     */
    private IRoomServiceProvide iDataService;
    public TextView tv_room_fans_tips;
    private FansBadgeView mFansEnterRoom;
    private ImageView mIvEnterRoom;
    private TextView mTvEnterRoomWelcome;
    private LinearLayout mLlEnterRoomWelcome;
    private CarScreenDialog carScreenDialog;
    private View ivConvene;

    /**
     * Created the first time a callInRoom event arrives and reused for later calls, so its state
     * carries across calls while the fragment lives.
     */
    private CallInRoomHelper mCallInRoomHelper;
    /**
     * Created on the first callAnswerInRoom event. hasCall asks it whether a call is active and
     * refuses that call.
     */
    private CallAnswerInRoomHelper mCallAnswerInRoomHelper;
    /**
     * Non-null only when afterInject found that the stored "CloseTodayHelper" date differs from
     * today. The wish-gift update and destroy paths check for null.
     */
    public WishGiftHelper mWishGiftHelper;
    private AppImageScreenDialog appImageScreenDialog;
    private AnimView noble_mp4;
    private LinearLayout room_info_group;
    private SVGAImageView noble_svga;
    private OnLineMemberPopView mOnLinePopView;
    public View errorView;

    /**
     * Id of the logged-in user, captured each time showMemberInfoPop opens. The popup's report and
     * block callbacks read it later.
     */
    private String loginUserId;

    /**
     * Exists only when needRoleA is true. onDestroy dereferences it only under the same flag, so
     * the two must stay in step.
     */
    private StayInRoomTimeHelper mStayInRoomTimeHelper;
    private boolean needRoleA;
    /**
     * Room id captured once in afterInject. onDestroy counts it as the visited room, and the
     * enterOtherRoomError event uses it to go back to this room.
     */
    private String roomId;
    /**
     * Created once in startAndBindRoomService and reused. finish and removeHandler unbind it.
     */
    private RoomServiceConnection roomServiceConnection;

    private LinearLayoutManager memberLayoutManager;

    /**
     * Set when the user leaves the seat to go live. On the return path it decides whether to apply
     * for a seat again.
     */
    public boolean hasLeaveMic = false;
    /**
     * Time of the last ghost report, keyed by "roomId_uid", so each speaker is reported at most
     * once every 120 seconds per room.
     */
    private HashMap<String, Long> ghostHashMap = new HashMap<>();
    private String TAG = "RoomActivity";

    /**
     * Fetches the room owner's profile and posts a local ChatResMessage whose sender is the owner
     * and whose text mentions the current user. The chat shows a greeting without any server-side
     * send. Called from onServiceConnected.
     */
    private void SendWelcomeMsg() {
        RoomBean roomBean = CurrentRoom.get();
        // The owner never greets themself, so the method stops when the current user owns the
        // room.
        if (TextUtils.equals(roomBean.userId, CoroutineUtilsKt.getUserId())) {
            return;
        }
        YihaEditAo yihaEditAo = new YihaEditAo();
        yihaEditAo.appId = roomBean.appId;
        yihaEditAo.userId = roomBean.userId;
        yihaEditAo.consumerAppId = CoroutineUtilsKt.getUserInfo(AppContextHolder.context).userInfo.appId;
        yihaEditAo.consumerUserId = CoroutineUtilsKt.getUserInfo(AppContextHolder.context).userInfo.userId;
        yihaEditAo.token = CoroutineUtilsKt.getUserInfo(AppContextHolder.context).token;
        // The request names the owner as target and the current user as consumer, with the user's
        // token. The message is built only when this callback succeeds.
        Room_UserProxy.getAngleInfoByUserId(yihaEditAo, new RetrofitCallback<YihaiProGoddessDetail>() {
            @Override
            public void onSuccess(YihaiProGoddessDetail detail) {
                // A null profile or a finished activity drops the greeting without a fallback.
                if (detail == null) {
                    return;
                }
                if (isActivityDestroy()) {
                    return;
                }
                // Room id is read when the callback runs, not when the request was sent, so the
                // message is tagged with the room the user is in at that moment.
                String currentRoomId = RoomManager.getInstance().getRoomData().getRoomAo().roomId;
                ChatResMessage message = new ChatResMessage(1);
                message.setMsgType(1);
                message.setUserName(detail.getNickName());
                message.setSenderAppId(detail.getAppId());
                message.setSenderUserId(detail.getUserId());
                message.setUserId(detail.getUserId());
                message.setAvater(TextUtils.isEmpty(detail.getHeadImg()) ? detail.getCover() : detail.getHeadImg());
                message.setAge("" + detail.getAge());
                message.setGenderFlag(detail.getGender());
                // The numeric uid is set only when vsId is non-empty. Otherwise the message keeps
                // whatever uid ChatResMessage starts with.
                if (!TextUtils.isEmpty(detail.vsId)) {
                    message.setUid(Integer.parseInt(detail.vsId));
                }
                // Only the text of the SpannableString reaches setContent through string
                // concatenation, so the content reads like "@Ana " + " " + the welcome text, with
                // no spans kept.
                SpannableString mention = new SpannableString("@" + CoroutineUtilsKt.getUserNickName() + " ");
                // CP is tested before live, so a room that reports both gets the CP greeting. Any
                // other room gets the chat-room greeting.
                if (RoomManager.getInstance().getRoomData().isCPRoom()) {
                    message.setContent(mention + " " + AppContextHolder.context.getString(R.string.str_welcome_to_cproom));
                } else if (RoomManager.getInstance().getRoomData().isLiveRoom()) {
                    message.setContent(mention + " " + AppContextHolder.context.getString(R.string.str_welcome_to_liveroom));
                } else {
                    message.setContent(mention + " " + AppContextHolder.context.getString(R.string.str_welcome_to_chatroom));
                }
                message.setRoomId(currentRoomId);
                // The mentioned person added to otherPeople is the current user, taken from the
                // stored login info. Their identification comes from the current room data.
                UserInfoBean userInfo = CoroutineUtilsKt.getUserInfo(AppContextHolder.context).userInfo;
                ChatResMessage.QPeople people = new ChatResMessage.QPeople();
                people.setUserId(userInfo.userId);
                people.setAppId(userInfo.appId);
                people.setUserName(userInfo.nickname);
                people.setAge(userInfo.age);
                people.setAvatarUrl(userInfo.headImg);
                people.setGenderFlag(userInfo.sex);
                people.setUid(userInfo.id);
                people.setIdentification(RoomManager.getInstance().getRoomData().getIdentification());
                ArrayList<ChatResMessage.QPeople> peopleList = new ArrayList<>();
                peopleList.add(people);
                message.setOtherPeople(peopleList);
                message.setStarResource(CoroutineUtilsKt.getUserInfo(mContext).userInfo.starResource);
                // Posted on the default bus. Any subscriber to ChatResMessage receives it,
                // including microPlayEmoj in this class.
                EventBus.getDefault().post(message);
            }
        });
    }

    /**
     * Routes the header views to onClick. It must run after afterInject has looked up every one of
     * these views, otherwise the first setOnClickListener fails on a null view.
     */
    private void addOnClick() {
        mViewFlipper.setOnClickListener(this);
        iv_join_fans.setOnClickListener(this);
        ivRoomJoin.setOnClickListener(this);
        ivRoomClose.setOnClickListener(this);
        iv_room_manager.setOnClickListener(this);
        memberView.setOnClickListener(this);
        tv_super_admin_block.setOnClickListener(this);
        room_info_group.setOnClickListener(this);
        iv_report.setOnClickListener(this);
        tvRoomMemberCount.setOnClickListener(this);
    }

    /**
     * Builds the whole screen once the layout is inflated. Anything that reads the view fields
     * (addOnClick, initListener, guideNew) must come after the findViewById block, and the chat
     * fragment must exist before initListener so its member-click hooks are installed.
     */
    @Override
    public void afterInject(View view) {
        // Stay-time tracking applies only to role-A users who are not anchors. This flag also
        // guards the helper's use in onDestroy.
        needRoleA = CoroutineUtilsKt.getCurrentUser().isRoleA() && !CoroutineUtilsKt.getCurrentUser().isUserAnchor();
        if (needRoleA) {
            mStayInRoomTimeHelper = new StayInRoomTimeHelper(getActivity());
        }
        // Reads the room id before any view work, so it holds the room this fragment was opened
        // for even if CurrentRoom changes later.
        roomId = CurrentRoom.get().roomId;

        // Tells other components that setup has started. It is posted before this fragment
        // registers on the bus, so this fragment does not receive the event itself.
        EventBusBaseData eventBusBaseData = new EventBusBaseData();
        eventBusBaseData.KEY = EventBusBaseData.CommonRoomFragmentAfterInject;
        EventBus.getDefault().post(eventBusBaseData);
        RoomConfigCache.refresh();
        rootView = view;
        String today = CoroutineUtilsKt.getTodayString();
        // The wish card shows at most once a day. If the stored "CloseTodayHelper" value equals
        // today's string, the helper is not created and mWishGiftHelper stays null.
        if (!TextUtils.equals(RoomGuideStore.getStringApp("CloseTodayHelper", ""), today)) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_wish_card);
            mWishGiftHelper = new WishGiftHelper(getActivity(), viewStub, rootView);
        }
        mViewFlipper = view.findViewById(R.id.view_flipper);
        rlRootView = view.findViewById(R.id.rl_room_root_view);
        rlRootView.setFitsSystemWindows(true);
        // Keeps the screen on while the room is shown. The flag is set on the host activity
        // window, so it lasts as long as that activity.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.afterInject(view);
        // Marks the room as full-size, not minimized, as soon as the screen is built.
        UserGlobals.roomMinimized = false;
        tv_room_fans_tips = view.findViewById(R.id.tv_room_fans_tips);
        tv_super_admin_block = view.findViewById(R.id.tv_super_admin_block);
        ivRoomAvatar = view.findViewById(R.id.iv_room_avatar);
        iv_room_locked_bg = view.findViewById(R.id.iv_room_locked_bg);
        iv_room_locked = view.findViewById(R.id.iv_room_locked);
        tvRoomName = view.findViewById(R.id.tv_room_name);
        tvRoomId = view.findViewById(R.id.tv_room_id);
        tvRoomData = view.findViewById(R.id.tv_room_data);
        ivRoomJoin = view.findViewById(R.id.tv_room_join);
        iv_join_fans = view.findViewById(R.id.iv_join_fans);
        ivRoomClose = view.findViewById(R.id.iv_room_close);
        iv_room_manager = view.findViewById(R.id.iv_room_manager);
        iv_report = view.findViewById(R.id.iv_report);
        // Owners and admins see the manager button and no report button, others see the reverse.
        // The role is read once here and not refreshed later in this method.
        iv_room_manager.setVisibility(RoomManager.getInstance().getRoomData().isOwnerOrAdmin() ? View.VISIBLE : View
                .GONE);
        iv_report.setVisibility(RoomManager.getInstance().getRoomData().isOwnerOrAdmin() ? View
                .GONE : View.VISIBLE);
        fl_bgContainer = view.findViewById(R.id.room_bg_container);
        room_info_group = view.findViewById(R.id.room_info_group);
        tv_room_list = view.findViewById(R.id.tv_room_list_extrance);
        ll_room_rank = view.findViewById(R.id.ll_room_list_extrance);
        tvRoomMemberCount = view.findViewById(R.id.tv_room_member_count);
        recyclerViewMicro = view.findViewById(R.id.recyclerView_micro);
        memberView = view.findViewById(R.id.ll_room_member_info);
        //头部荣誉
        lin_room_target = view.findViewById(R.id.iv_room_target);
        lin_room_target.setOnClickListener(this);
        ivConvene = rootView.findViewById(R.id.iv_convene_1);
        // The gift banner view is added to the activity's content FrameLayout, not to this
        // fragment's layout, so it draws above the whole room UI and is centred vertically.
        giftView = new RoomGiftView(mContext);
        FrameLayout parent = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        giftView.setLayoutParams(params);
        parent.addView(giftView);
        // Five seats per row. The position of a seat in the adapter is used as its orderNo
        // throughout the gift and speaking code.
        gridLayoutManager = new WrapGridLayoutManager(mContext, 5);
        recyclerViewMicro.setLayoutManager(gridLayoutManager);
        // Starts with no data. refreshMicroInfos fills it when the seat list arrives.
        microAdapter = new MicroAdapter(null);
        microAdapter.setOnItemClickListener(onMicroItemClickListener);
        microAdapter.setOnItemChildClickListener(onMicItemchildClickListener);
        // Stable ids let the RecyclerView keep holders across the frequent whole-list refreshes
        // from speaking and fans updates.
        microAdapter.setHasStableIds(true);
        recyclerViewMicro.setAdapter(microAdapter);
        // The chat fragment is built only when the activity was opened with extras. Without extras
        // roomChatFragment stays null, and every later use checks for that.
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            try {
                RoomConfigCache.refresh();
                roomChatFragment = RoomChatFragment.newInstance(getActivity().getIntent().getExtras());
                roomChatFragment.setIVeiw(this);
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, roomChatFragment,
                        "RoomChatFragment"
                ).commitAllowingStateLoss();
            } catch (Exception e) {
                // Any failure while creating or attaching the chat fragment closes the host
                // activity instead of showing a room without chat.
                getActivity().finish();
            }
        }
        // Click wiring needs the chat fragment created above, because initListener installs its
        // member callbacks only when roomChatFragment is non-null.
        addOnClick();
        initListener();
        // Checked first because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showSaiHiPopView();
        // Created after the chat fragment. showRoomInfo, onClick and the join countdown calls all
        // depend on it.
        roomViewHelper = new RoomViewHelper((AppCompatActivity) getActivity());
        //双向查询验证用户是否在房间
        queryUsersRoomInfo();
        // The first rank fetch. The 30-second poll also calls it, but the flipper is filled only
        // once.
        queryRankInfo4Charm();
        queryActivityBanner();
        UserGlobals.inRoomPage = true;
        showTargetDialog();
        queryLevelInfo();
        // Starts the PK guide timer for this fragment. What it shows is defined in
        // RoomPKGuideCountDown.
        new RoomPKGuideCountDown(this).startCountDown();
        // The banner area is visible only in live rooms.
        if (RoomManager.getInstance().getRoomData().isLiveRoom()) {
            rootView.findViewById(R.id.view_banner).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.view_banner).setVisibility(View.GONE);
        }
        /**
         * 20s未上麦则出现弹框提醒用户上麦
         */
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // All three must hold: the user holds no seat, is not on a link, and the room mode
                // is above 1. Otherwise the reminder is skipped entirely.
                if (RoomManager.getInstance().getRoomData().getMicStatus() == 0 && !RoomManager.getInstance()
                        .getRoomData().isOnTheLink() && CurrentRoom.get().roomMode > 1) {
                    //底部申请上麦
                    if (getActivity() == null) {
                        return;
                    }
                    // Confirming routes through the "applyOnSeat" string event, which
                    // onStringEventArrive handles. In non-zero take-mic modes, plain members get
                    // the applicant list instead, and owners or admins still apply directly.
                    new InviteTakeSeatDialog(getActivity(), () -> {
                        if (RoomManager.getInstance().getRoomData().INT_TAKE_MICRO_MODE.intValue() == 0) {
                            EventBus.getDefault().post("applyOnSeat");
                        } else {
                            if (RoomManager.getInstance().getRoomData().isOwnerOrAdmin()) {
                                EventBus.getDefault().post("applyOnSeat");
                            } else {
                                roomChatFragment.showApplyer(false);
                            }
                        }
                    }).show();
                }
            }
        }, 20 * 1000);
        // Only the owner gets the convene button. It opens InviteCPDialog for the current room.
        if (RoomManager.getInstance().getRoomData().isOwner()) {
            ivConvene.setVisibility(View.VISIBLE);
        } else {
            ivConvene.setVisibility(View.GONE);
        }
        ivConvene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteCPDialog inviteCPDialog = new InviteCPDialog(getActivity(), CurrentRoom.get().roomId);
                inviteCPDialog.show(getActivity().getSupportFragmentManager(), "");
            }
        });
        // The second close button only posts clickCloseRoomPic. getEventBusData then decides
        // between the exit dialog and an immediate exit, the same way as iv_room_close.
        rootView.findViewById(R.id.iv_room_close_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so the close event is not posted twice.
                if (ClickThrottle.isRapidRepeat()) {
                    return;
                }
                EventBusBaseData eventBusBaseData = new EventBusBaseData();
                eventBusBaseData.KEY = EventBusBaseData.clickCloseRoomPic;
                EventBus.getDefault().post(eventBusBaseData);
            }
        });
        guideNew();
    }

    /**
     * Loads room activity banners and adds the first one as an overlay on the activity's content
     * view. viewNul removes it again.
     */
    private void queryActivityBanner() {
        Room_BannerAo roomBannerAo = new Room_BannerAo();
        roomBannerAo.userId = CoroutineUtilsKt.getUserId();
        roomBannerAo.lang = DisplayUtils.getLanguage();
        // The model code, version, app type and device are fixed request fields the banner service
        // expects. Only user and language vary.
        roomBannerAo.modelCode = 7;
        roomBannerAo.device = RoomVoiceManager.getInstance().getDeviceId();
        roomBannerAo.version = "10010";
        roomBannerAo.appType = 2;
        Room_HomeModel.getBanner(roomBannerAo, new RetrofitCallback<List<Room_BannerInfo>>() {
            @Override
            public void onSuccess(List<Room_BannerInfo> banner) {
                // An empty or null list leaves roomActivityView null, so viewNul has nothing to
                // remove.
                if (banner != null && banner.size() > 0) {
                    // Only the first banner is used. Any others in the list are dropped.
                    roomActivityView = new RoomActivityView(mContext, banner.get(0));
                    ((ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id
                            .content)).addView
                            (roomActivityView);
                }
            }
        });
    }

    /**
     * Opens the star dialog at once with argument 0 and then refreshes the honor data in the
     * background. The dialog is not held back until the request returns.
     */
    private void queryLevelInfoFromClick() {
        StarAndTargetFragmentDialog starAndTargetFragmentDialog = StarAndTargetFragmentDialog.newInstance(0);
        starAndTargetFragmentDialog.show(getChildFragmentManager(), "starAndTargetFragmentDialog");
        QueryLevelInfoAo queryLevelInfoAo = new QueryLevelInfoAo();
        queryLevelInfoAo.targetAppId = CurrentRoom.get().appId;
        queryLevelInfoAo.targetUserId = CurrentRoom.get().userId;
        queryLevelInfoAo.userId = CoroutineUtilsKt.getUserId();
        // Same request as queryLevelInfo, but it leaves the visibility of the star and target
        // areas unchanged.
        RoomModel.getInstance().queryLevelInfo(queryLevelInfoAo, new RetrofitCallback<QueryLevelInfoBean>() {
            @Override
            public void onSuccess(QueryLevelInfoBean data) {
                if (isActivityDestroy()) {
                    return;
                }
                // The static copy is replaced even with null, so other readers of
                // nowQueryLevelInfoBean see that there is no data after a failed lookup.
                QueryLevelInfoBean.nowQueryLevelInfoBean = data;
                if (data == null) {
                    return;
                }
                initHonorView(data, queryLevelInfoAo);
            }
        });
    }

    /**
     * Synchronized so overlapping triggers do not run this method at the same time. Live rooms use
     * liveRoomApplySeat instead, so this method returns at once for them.
     */
    private synchronized void applyOnSeat() {
        if (RoomManager.getInstance().getRoomData().isLiveRoom()) {
            return;
        }
        MicroAo microAo = new MicroAo();
        microAo.roomId = RoomManager.getInstance().getMyRoomId();
        microAo.userId = RoomManager.getMyUserId();
        RoomData roomData = RoomManager.getInstance().getRoomData();
        if (roomData != null) {
            HashMap<String, String> map = new HashMap<>();
            for (MicroBean microBean : roomData.getMicroBeans()) {
                if (microBean.status == 0) {
                    map.put("status", 1 + "");
                    break;
                }
            }
            if (map.size() == 0) {
                map.put("status", 0 + "");
            }
        }
        // Sends the seat application with room and user only. A success refreshes the seat list
        // through the bound service, so the grid reflects the new state.
        RoomModel.applyOnSeatInfo(microAo, new RetrofitCallback<Map>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (isActivityDestroy()) {
                    return;
                }
                // One specific server code opens the diamond top-up dialog. Every other error
                // shows the server message as a toast.
                if (code == 103041061) {
                    ServiceLocator.get(Yiha_Service.class).showDiamondDialog();
                } else {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Map data) {
                if (isActivityDestroy()) {
                    return;
                }
                // Does nothing until the room service has connected, because queryRoomSeatInfoList
                // checks iDataService.
                queryRoomSeatInfoList();
            }
        });
    }

    /**
     * Walks non-owners through three guide overlays in sequence. Each tap hides the current step
     * and shows the next.
     */
    private void guideNew() {
        // Owners never see the guide.
        if (RoomManager.getInstance().getRoomData().isRoomOwner()) {
            return;
        }
        // The guide repeats on every room entry until the "roomHadGuide" flag is stored.
        if (RoomGuideStore.getBoolean(AppContextHolder.context, "roomHadGuide", false) == false) {
            rootView.findViewById(R.id.parent_guide1).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.parent_guide1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rootView.findViewById(R.id.parent_guide1).setVisibility(View.GONE);
                    rootView.findViewById(R.id.parent_guide2).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.parent_guide2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rootView.findViewById(R.id.parent_guide2).setVisibility(View.GONE);
                            rootView.findViewById(R.id.guide_grop_3).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.parent_guide3).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The flag is written only on the final tap. Leaving the room
                                    // during steps one or two means the guide starts again next
                                    // time.
                                    RoomGuideStore.putBoolean(AppContextHolder.context, "roomHadGuide", true);
                                    rootView.findViewById(R.id.guide_grop_3).setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Installs listeners that need the chat fragment and the view lookups from afterInject, and
     * asks for audio permission if it is missing.
     */
    private void initListener() {
        ll_room_rank.setOnClickListener(this);
        // Tapping the star area opens the star dialog and reloads honor data through
        // queryLevelInfoFromClick.
        rootView.findViewById(R.id.ll_top_anchor_star_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryLevelInfoFromClick();
            }
        });
        // Keyboard changes are forwarded to softKeyBoardShow and softKeyBoardHide, which are empty
        // here and can be overridden.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                softKeyBoardShow();
            }

            @Override
            public void keyBoardHide(int height) {
                softKeyBoardHide();
            }
        });
        // Without a chat fragment no member click or long-click handling is installed.
        if (roomChatFragment != null) {
            roomChatFragment.setOnMemberInfoClick(new RoomChatFragment.OnMemberInfoClick() {
                @Override
                public void memberInfoClick(MemberBean memberBean) {
                    if (memberBean == null) {
                        return;
                    }
                    // Owners and admins get kick-out actions for anyone except themselves and the
                    // owner. Everyone else sees the plain profile popup.
                    if (((RoomPresenter) mPresenter).isOwnerOrAdmin() && !memberBean.isSelf(RoomManager.getMyUserId(),
                            "fc248b57-c7a9-4711-ad5b-3a2e55d8af04") && !memberBean.isOwner(memberBean)) {
                        showMemberInfoPop(((RoomPresenter) mPresenter).getModel().getActionItemsKickOutRoom(),
                                memberBean);
                    } else {
                        showMemberInfoPop(null, memberBean);
                    }
                }

                @Override
                public void memberInfoLongClick(MemberBean memberBean) {
                    if (memberBean == null) {
                        return;
                    }
                    // A long press posts a MentionUserBean whose span is "@nickname ". The chat
                    // input receives it through EventBus.
                    MentionUserBean bean = new MentionUserBean();
                    bean.nickName = memberBean.userName;
                    bean.userId = memberBean.userId;
                    bean.appId = memberBean.appId;
                    bean.age = memberBean.age;
                    bean.avatarUrl = memberBean.avatarUrl;
                    bean.genderFlag = memberBean.gender;
                    bean.uid = memberBean.uid;
                    bean.identification = memberBean.identification;
                    bean.spannableString = new SpannableString("@" + bean.nickName + " ");
                    EventBus.getDefault().post(bean);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("roomid", RoomManager.getInstance().getMyRoomId());
                }
            });
        }
        // With audio permission granted, the voice engine is torn down and rebuilt, then the voice
        // channel is rejoined. The rebuild happens only after the permission arrives during this
        // visit.
        if (!hasCameraPermission()) {
            checkAudioPermission(new PermissionProxyFragment.PermissionResultCallback() {
                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {
                    // Destroy comes before init so the engine restarts with microphone access.
                    // reJoin does nothing until the room service is bound.
                    RoomVoiceManager.getInstance().destroyAgora();
                    RoomVoiceManager.getInstance().initAgora();
                    reJoin();
                }

                @Override
                public void onPermissionsDenied(int requestCode, List<String> perms) {
                }
            });
        }
    }

    /**
     * Adds a headless permission fragment to the rel_permission container to ask for audio.
     * Request code 128 matches the annotation.
     */
    @AfterPermissionGranted(128)
    private void audioPermissionTask(PermissionProxyFragment.PermissionResultCallback callback) {
        PermissionProxyFragment permissionProxyFragment = PermissionProxyFragment.newInstance(new PermissionArguments
                (ChannelConfig.AUDIO, 128, "speak", 0), callback);
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.rel_permission, permissionProxyFragment);
        // commitNow attaches the proxy fragment synchronously, so it exists before this method
        // returns. State loss is allowed so the call does not throw after onSaveInstanceState.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Shows the arrival banner for a user who entered. Arrivals within 2 seconds of the previous
     * one reuse the visible banner and push its hide time back instead of replaying the slide-in.
     */
    private void dealwithEnterRoom(EnterRoom enterRoom) {
        // Banner views are looked up on the first arrival only. myRunnable relies on
        // mLlEnterRoomWelcome having been set here before it is ever posted.
        if (mLlEnterRoomWelcome == null) {
            mLlEnterRoomWelcome = rootView.findViewById(R.id.ll_enter_room_welcome);
            mTvEnterRoomWelcome = rootView.findViewById(R.id.tv_enter_room_welcome);
            mIvEnterRoom = rootView.findViewById(R.id.iv_enter_room);
            mFansEnterRoom = rootView.findViewById(R.id.fans_enter_room);
        }
        // The fans badge and avatar are filled only for arrivals that carry a fans title.
        // showWelcomeEnter repeats this and also sets visibility.
        String fansTitle = enterRoom.fansTitle;
        if (fansTitle != null) {
            mFansEnterRoom.setFansLevel(enterRoom.fansLevel, fansTitle);
            ImageLoader.loadAvatarPlaceholder(mIvEnterRoom, enterRoom.getAvaterUrl());
        }
        // Example: arrivals at 0 s, 1.5 s and 3 s. The first animates in and is hidden at 2 s. The
        // second updates the text and moves the hide to 3.5 s. The third is 1.5 s after the second
        // and moves the hide to 5 s.
        if (lastTime != 0 && System.currentTimeMillis() - lastTime < 2000) {
            showWelcomeEnter(enterRoom);
            lastTime = System.currentTimeMillis();
            myHandler.removeCallbacks(myRunnable);
            myHandler.postDelayed(myRunnable, 2000);
        } else {
            // A fresh banner: the timestamp is stored, the banner is made visible, and the tap
            // handler is bound to this arrival's user.
            lastTime = System.currentTimeMillis();
            mLlEnterRoomWelcome.setVisibility(View.VISIBLE);
            showWelcomeEnter(enterRoom);
            // Tapping the banner loads the arriving user's full profile and opens the member
            // popup. Repeated taps are throttled.
            mLlEnterRoomWelcome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isRapidRepeat()) {
                        return;
                    }
                    MemberBean memberBean = new MemberBean();
                    memberBean.userId = enterRoom.getUserId();
                    memberBean.userName = enterRoom.getUserName();
                    memberBean.avatarUrl = enterRoom.getAvaterUrl();
                    Room_UserEditAo ao = new Room_UserEditAo();
                    ao.othersUserId = enterRoom.getUserId();
                    if (!TextUtils.isEmpty(enterRoom.getAppId())) {
                        ao.othersAppId = enterRoom.getAppId();
                    }
                    // The profile call fills gender, age, star resource and uid. If the call
                    // succeeds with no body, the popup still opens with only name, id and avatar.
                    Room_UserProxy.queryUserOthers(ao, new RetrofitCallback<UserInfoBean>() {

                        @Override
                        public void onSuccess(UserInfoBean bean) {
                            if (isActivityDestroy()) {
                                return;
                            }
                            if (bean != null) {
                                memberBean.gender = bean.sex;
                                memberBean.age = bean.getAge();
                                memberBean.starResource = bean.starResource;
                                memberBean.uid = bean.id;
                            }
                            // Checked again because the activity may have closed while the profile
                            // request was in flight.
                            Activity activity = getActivity();
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            // Kick actions are offered only to owners or admins, for anyone except
                            // themselves and the owner. If the presenter or its model is gone, the
                            // popup opens without actions.
                            if (isSuperAdmin() && !memberBean.isSelf(RoomManager.getMyUserId(),
                                    "fc248b57-c7a9-4711-ad5b-3a2e55d8af04") && !memberBean.isOwner(memberBean)) {
                                RoomPresenter presenter = getPresenter();
                                if (presenter == null || presenter.getModel() == null) {
                                    showMemberInfoPop(null, memberBean);
                                } else {
                                    List<ActionItem> actionItems = presenter.getModel().getActionItemsKickOutRoom();
                                    showMemberInfoPop(actionItems, memberBean);
                                }
                            } else {
                                showMemberInfoPop(null, memberBean);
                            }
                        }
                    });
                }
            });

            // Slides in from one full width off-screen while fading from 0 to 1 over 600 ms. The
            // start side depends on layout direction.
            AnimationSet animationSet = new AnimationSet(true);
            Animation animation = null;

            // In RTL the banner starts one width to the right (+1f); in LTR it starts one width to
            // the left (-1f). Either way it ends at its laid-out position.
            if (RtlUtils.isRtlLayout(AppContextHolder.context)) {
                animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            } else {
                animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, -1f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            }

            animation.setDuration(600);// 设置动画持续时间
            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(600);// 设置动画持续时间
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(animation);
            mLlEnterRoomWelcome.startAnimation(animationSet);
            // Hides the banner 2 seconds after it appears unless a later arrival reschedules it.
            myHandler.postDelayed(myRunnable, 2000);
        }
    }

    /**
     * Shows the arrival banner and, when the user has a ride, queues the ride animation.
     */
    private void enterRoomUI(EnterRoom enterRoom) {
        dealwithEnterRoom(enterRoom);
        // Only arrivals with a ride URL reach the ride effect.
        if (enterRoom.rideUrl != null) {
            if (noble_svga == null) {
                noble_svga = rootView.findViewById(R.id.noble_svgaImageView);
            }
            if (noble_mp4 == null) {
                noble_mp4 = rootView.findViewById(R.id.noble_playerView);
            }
            // Created once with the SVGA and MP4 player views. Later arrivals are queued on the
            // same dialog, so their effects play one after another.
            if (carScreenDialog == null) {
                carScreenDialog = new CarScreenDialog(getActivity(), noble_svga, noble_mp4);
            }
            carScreenDialog.add2Queue(enterRoom);
        }
    }

    /**
     * Fills the banner for one arrival: fans badge and avatar only when a fans title exists, the
     * welcome text with the user's name, and a background picked by noble level.
     */
    private void showWelcomeEnter(EnterRoom enterRoom) {
        String fansTitle = enterRoom.fansTitle;
        if (fansTitle != null) {
            mFansEnterRoom.setFansLevel(enterRoom.fansLevel, fansTitle);
            ImageLoader.loadAvatarPlaceholder(mIvEnterRoom, enterRoom.getAvaterUrl());
            mFansEnterRoom.setVisibility(View.VISIBLE);
            mIvEnterRoom.setVisibility(View.VISIBLE);
        } else {
            mFansEnterRoom.setVisibility(View.GONE);
            mIvEnterRoom.setVisibility(View.GONE);
        }
        mTvEnterRoomWelcome.setText(AppContextHolder.context.getString(R.string.str_enter_room_welcome,
                enterRoom.getUserName()));
        // NobleResourceManager maps the noble level to a drawable, so arrivals of different levels
        // get different banner backgrounds.
        mLlEnterRoomWelcome.setBackgroundResource(NobleResourceManager.getEnterRoomBg(enterRoom.nobleLevel));
    }

    /**
     * Reports uids that the audio engine hears speaking but that hold no seat in the grid. Each
     * one is throttled to one report per 120 seconds per room.
     */
    private synchronized void ghostReport(SparseIntArray sparseIntArray) {
        if (sparseIntArray != null && sparseIntArray.size() > 0) {
            List<MicroBean> data = microAdapter.getData();
            ArrayList<Integer> speakerUids = new ArrayList<>();
            ArrayList<Integer> seatedUids = new ArrayList<>();
            // Key 0 is the local user in the volume array and is left out, so the current user is
            // never reported.
            for (int i = 0; i < sparseIntArray.size(); i++) {
                if (sparseIntArray.keyAt(i) != 0) {
                    speakerUids.add(sparseIntArray.keyAt(i));
                }
            }
            // Seated uids come from the adapter's current data. A seat without userInfo adds
            // nothing.
            for (MicroBean microBean : data) {
                if (microBean != null && microBean.userInfo != null) {
                    seatedUids.add(Integer.parseInt(microBean.userInfo.uid + ""));
                }
            }
            // Example: speakers {11, 22}, seated {11}, so only 22 remains as a candidate.
            speakerUids.removeAll(seatedUids);
            long currentTimeMillis = System.currentTimeMillis();
            ArrayList<Integer> reportUids = new ArrayList<>();
            String myRoomId = RoomManager.getInstance().getMyRoomId();
            // A uid seen for the first time is reported. One last reported 60 s ago is skipped.
            // One last reported 150 s ago is reported again and its time is renewed.
            for (Integer uid : speakerUids) {
                boolean contain = true;
                if (ghostHashMap.containsKey(myRoomId + "_" + uid)) {
                    Long time = ghostHashMap.get(myRoomId + "_" + uid);
                    // The key includes the room id, so the same uid in another room is throttled
                    // separately.
                    contain = time != null && currentTimeMillis - time > 120 * 1000;
                }
                if (contain) {
                    reportUids.add(uid);
                    ghostHashMap.put(myRoomId + "_" + uid, currentTimeMillis);
                }
            }
            // One request carries every new ghost uid. Nothing is sent when all candidates are
            // still inside the 120-second window.
            if (reportUids.size() > 0) {
                GhostReport ghostReport = new GhostReport();
                ghostReport.userId = CoroutineUtilsKt.getUserId();
                ghostReport.roomId = myRoomId;
                ghostReport.uids = reportUids;
                RoomServiceProxy.ghostReport(ghostReport);
            }
        }

    }

    /**
     * Sends a local broadcast so listeners in the app know the user returned from the room, then
     * closes the host activity.
     */
    @Override
    public void backRoom() {
        Intent intent = new Intent("ACTION_HAYA_ROOM_BACK");
        LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(intent);
        getActivity().finish();
    }

    /**
     * Changes the alpha of the whole window. showGuideView dims to 0.3 while the guide popup is up
     * and restores 1.0 when it is dismissed.
     */
    public void backgroundAlpha(float alpha) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alpha;
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * On a successful seat change, applying (true) shows the join-room guide. Leaving (false)
     * records the time in the chat fragment. In both cases the chat fragment's activity state is
     * refreshed.
     */
    @Override
    public void changeSelfOnSeatStatusSuccess(boolean applyStatus) {
        if (applyStatus == true) {
            roomViewHelper.showGuideJoinRoomPop();
        }
        if (roomChatFragment != null) {
            if (applyStatus == false) {
                roomChatFragment.setLastTime();
            }
            roomChatFragment.jionActivity(0);//刷新状态
        }
    }

    /**
     * When audio permission is already held, the callback fires at once with request code 0 and an
     * empty list, so callers get one path for both cases.
     */
    @Override
    public void checkAudioPermission(PermissionProxyFragment.PermissionResultCallback callback) {
        if (!hasCameraPermission()) {
            audioPermissionTask(callback);
        } else {
            // No proxy fragment is added on this path, so nothing is shown to the user.
            callback.onPermissionsGranted(0, new ArrayList<>());
        }
    }

    /**
     * Same pattern as checkAudioPermission, but for the camera-plus-audio group.
     */
    @Override
    public void checkCemeraAudioPermission(PermissionProxyFragment.PermissionResultCallback
                                                   callback) {
        if (!hasCAMERA_AND_AUDIOPermission()) {
            audioCAMERA_AND_AUDIOPermissionTask(callback);
        } else {
            callback.onPermissionsGranted(0, new ArrayList<>());
        }
    }

    /**
     * Requests camera and audio together with the same request code 128 as the audio-only path.
     */
    @AfterPermissionGranted(128)
    public void audioCAMERA_AND_AUDIOPermissionTask(PermissionProxyFragment.PermissionResultCallback callback) {
        PermissionProxyFragment permissionProxyFragment = PermissionProxyFragment.newInstance(new PermissionArguments
                (ChannelConfig.CAMERA_AND_AUDIO, 128, "speak", 0), callback);
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.rel_permission, permissionProxyFragment);
        transaction.commitNowAllowingStateLoss();
    }

    private boolean isDestroyed = false;

    /**
     * Runs once. finish calls it last, and later calls return at once.
     */
    public void destroy() {
        if (isDestroyed) return;
        isDestroyed = true;
        if (mWishGiftHelper != null) {
            mWishGiftHelper.destroySource();
        }
        ServiceLocator.get(RoomService.class).destoryGiftData();
        AppActivityManager.Holder.INSTANCE.release();
        carScreenDialog = null;
    }

    /**
     * Leaves the room and closes the activity. The first exit attempt from a live room is instead
     * turned into a one-time slide-guide prompt.
     */
    public void exitRoom() {
        if (RoomManager.getInstance().getRoomData().isLiveRoom() && RoomGuideStore.getBoolean
                (AppContextHolder.context, "hadShowLiveRoomSlideGuide", false) == false) {
            RoomGuideStore.putBoolean(AppContextHolder.context, "hadShowLiveRoomSlideGuide", true);
            EventBusBaseData data = new EventBusBaseData();
            data.KEY = EventBusBaseData.showLiveListGuide;
            EventBus.getDefault().post(data);
            return;
        }
        // Exits through RoomManager before closing, so the server-side leave is sent while the
        // room data is still present.
        RoomAo roomAo = RoomManager.getInstance().getRoomData().getRoomAo();
        RoomManager.getInstance().exitRoom(mContext, roomAo);
        getActivity().finish();
    }

    /**
     * Full teardown: exits non-chat rooms, unbinds the voice service, unregisters from the bus,
     * releases the chat fragment and adapter, clears every handler, then calls destroy().
     */
    public void finish() {
        AppActivityManager.Holder.INSTANCE.roomExited = true;
        UserGlobals.roomWindowOpen = false;
        memberPopView = null;
        long currentTimeMillis = System.currentTimeMillis();
        RoomConfigCache.refresh();
        RoomAo roomAo = RoomManager.getInstance().getRoomData().getRoomAo();
        // Chat rooms are not exited here. For them, leaving goes through the exit dialog or
        // exitRoom instead.
        if (!RoomManager.getInstance().getRoomData().isChatRoom()) {
            RoomManager.getInstance().exitRoom(mContext, roomAo);
        }
        try {
            // The global bound flag is cleared before unbinding so a new room screen can bind
            // again. Unbind errors, such as a connection that was never bound, are swallowed.
            if (roomServiceConnection != null) {
                UserGlobals.roomServiceBound = false;
                getActivity().unbindService(roomServiceConnection);
            }
        } catch (Exception e) {
        }
        // Unregistered before the views are nulled, so no subscriber runs against cleared fields
        // after this point.
        EventBus.getDefault().unregister(this);
        AppActivityManager.Holder.INSTANCE.release();
        if (roomChatFragment != null) {
            roomChatFragment.destroy();
        }
        viewNul();
        if (microAdapter != null) {
            microAdapter.destroy();
        }
        // Clearing these handlers stops the banner hide, the 20-second seat reminder and the
        // 30-second room poll, which would otherwise touch views after teardown.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The room poll reschedules itself, so it only stops when its callbacks are removed here
        // or in removeHandler.
        queryUserInRoomHandler.removeCallbacksAndMessages(null);
        long now = System.currentTimeMillis();
        RoomConfigCache.refresh();
        UserGlobals.inRoomPage = false;
        rl_targetHandler.removeCallbacksAndMessages(null);
        if (carScreenDialog != null) {
            carScreenDialog.dismiss();
        }
        // Last, so the gift data and activity manager are released after everything that could
        // still use them.
        destroy();
    }

    /**
     * Time of the last welcome banner in milliseconds. 0 means none shown yet, which forces the
     * animated path.
     */
    private long lastTime = 0;

    /**
     * Handler that holds the fragment only through a WeakReference. Its only use here is as the
     * timer for myRunnable.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<CommonRoomFragment> mAc;

        public MyHandler(CommonRoomFragment activity) {
            mAc = new WeakReference<CommonRoomFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommonRoomFragment theActivity = mAc.get();
            super.handleMessage(msg);
        }
    }

    /**
     * Created with the fragment, on the thread that constructs it.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Fades the arrival banner out over 600 ms and sets it to GONE when the fade ends, so the next
     * fresh arrival starts hidden.
     */
    private final Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            Animation animation = new AlphaAnimation(1f, 0);
            animation.setDuration(600);
            mLlEnterRoomWelcome.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE, not INVISIBLE, so the banner takes no layout space until the next
                    // arrival.
                    mLlEnterRoomWelcome.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    };

    /**
     * Applies pushed honor experience changes for this room to the cached level data, and runs a
     * full query when a reload is needed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAnchorHonorExpChange(AnchorHonorExpChange anchorHonorExpChange) {
        // Pushes for other rooms are ignored.
        if (TextUtils.equals(anchorHonorExpChange.roomId, RoomManager.getInstance().getMyRoomId())) {
            // Without cached data there is nothing to patch, so a full query is made and the push
            // values are dropped.
            if (queryLevelInfoBean == null) {
                queryLevelInfo();
                return;
            }
            // Example: cached level 3, push level 4. A full query starts, and the cache is patched
            // to 4 right away. The query result replaces the cache when it arrives.
            if (queryLevelInfoBean.curStageLevel4Real != anchorHonorExpChange.curStageLevel4Real) {
                queryLevelInfo();
            }
            queryLevelInfoBean.curStageLevel4Real = anchorHonorExpChange.curStageLevel4Real;
            queryLevelInfoBean.curStageExp = anchorHonorExpChange.curStageExp;
            queryLevelInfoBean.curStageExpLimit = anchorHonorExpChange.expLimit;
        }
    }

    /**
     * Dispatches generic bus events by KEY. The first chain handles screen actions. The second,
     * independent chain handles re-entry, wish gifts, calls and room-switch events, so one KEY can
     * match in both without conflict.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(EventBusBaseData eventBusBaseData) {
        // Chat rooms ask for confirmation with the exit dialog. Other rooms exit at once. If
        // showing the dialog throws, for example after state was saved, the room is exited
        // directly.
        if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.clickCloseRoomPic)) {
            if (RoomManager.getInstance().getRoomData().isChatRoom()) {
                FragmentManager fragmentManager = getChildFragmentManager();
                DialogFragment dialog = new HayaRoomExitDialog();
                try {
                    dialog.show(fragmentManager, "HayaRoomExitDialog");
                } catch (Exception e) {
                    exitRoom();
                }
            } else {
                exitRoom();
            }
        } else if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.roomOwnershowJoinFans)) {
            joinFans();
        } else if (TextUtils.equals(EventBusBaseData.showGiftPopView, eventBusBaseData.KEY)) {
            showGiftPopView();
        } else if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.leaveLiveToRoom)) {
            // Flag set: this screen is torn down and the room re-entered through RoomManager. A
            // sticky ApplyOnSeatInvite asks the new screen to take a seat again if one was left.
            if (UserGlobals.reEnterRoomAfterLive) {
                finish();
                RoomManager.getInstance().enterRoom(getActivity(), RoomManager.getInstance().getMyRoomId(), 1);
                if (hasLeaveMic) {
                    EventBus.getDefault().postSticky(new ApplyOnSeatInvite());
                }
                UserGlobals.reEnterRoomAfterLive = false;
            } else {
                // Flag clear: audio restarts and the room is re-entered in place. Inside
                // LiveRoomActivity, a seat is requested again one second later if the user had
                // left one.
                RoomAudioEngine.getInstance().refreshAudio();
                RoomAudioEngine.getInstance().startAudio();
                reEnterRoom();
                if (hasLeaveMic) {
                    hasLeaveMic = false;
                    // Checks the host class by simple name, so only the activity named
                    // LiveRoomActivity gets the delayed seat request.
                    if (getActivity().getClass().getSimpleName().equals("LiveRoomActivity")) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mPresenter != null) {
                                    mPresenter.applyOnSeatInfo();
                                }
                            }
                        }, 1000);
                    }
                }
            }
        } else if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.leaveRoomToLive)) {
            UserGlobals.reEnterRoomAfterLive = true;
            RoomAudioEngine.getInstance().stopAudio();
            MemberBean memberBean = new MemberBean();
            UserInfoBean userInfoBean = CoroutineUtilsKt.getUserInfo(AppContextHolder.context).userInfo;
            memberBean.userId = userInfoBean.userId;
            memberBean.userName = userInfoBean.nickname;
            memberBean.appId = userInfoBean.appId;
            memberBean.avatarUrl = userInfoBean.headImg;
            memberBean.gender = userInfoBean.sex;
            memberBean.age = userInfoBean.getAge();
            memberBean.starResource = userInfoBean.starResource;
            memberBean.uid = userInfoBean.id;
            // The member bean is built from the stored login info only so getMicroBean can find
            // the user's own seat. The result is used without a null check.
            MicroBean microBean = RoomManager.getInstance().getRoomData().getMicroBean(memberBean);
            microBean.eventType = 2002;
            mPresenter.updateSeatInfo(microBean);
            hasLeaveMic = true;

            RoomAudioEngine.getInstance().refreshAudio();
            leaveRoomToLive();
        } else if (TextUtils.equals(EventBusBaseData.ReprotEvent, eventBusBaseData.KEY)) {
            RoomAo roomAo = RoomManager.getInstance().getRoomData().getRoomAo();
            RoomManager.getInstance().exitRoom(mContext, roomAo);
            getActivity().finish();
        } else if (TextUtils.equals(EventBusBaseData.inviteTakeSeatSuccess, eventBusBaseData.KEY)) {
            changeSelfOnSeatStatusSuccess(true);
        } else if (TextUtils.equals(EventBusBaseData.roomTypeChange, eventBusBaseData.KEY)) {
            if (eventBusBaseData.map.get("roomId").equals(RoomManager.getInstance().getMyRoomId())) {
                ToastUtils.showAppNotificationToast("The host has left, please refresh the room list.");
                RoomAo roomAo = RoomManager.getInstance().getRoomData().getRoomAo();
                RoomManager.getInstance().exitRoom(mContext, roomAo);
                getActivity().finish();
            }
        } else if (TextUtils.equals(EventBusBaseData.reEnterRoom, eventBusBaseData.KEY)) {
            // Re-entry is handled once in the chain below.
        } else if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.changeSeatLimitType)) {
            updateFansUI();
        }

        // This is the only place the reEnterRoom KEY triggers work; the first chain's branch for
        // it is empty.
        if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.reEnterRoom)) {
            reEnterRoom();
        } else if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.changeWishGift)) {
            if (mWishGiftHelper != null) {
                String data = eventBusBaseData.map.get("data");
                WishGiftMsg wishGiftMsg = new Gson().fromJson(data, WishGiftMsg.class);
                mWishGiftHelper.updateGift(wishGiftMsg.data);
            }
        } else if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.callAnswerInRoom)) {
            // Call helpers are created lazily and kept, so a second call event reuses the same
            // helper and its views.
            if (mCallAnswerInRoomHelper == null) {
                mCallAnswerInRoomHelper = new CallAnswerInRoomHelper(CommonRoomFragment.this, rlRootView);
            }
            mCallAnswerInRoomHelper.startCallAnswer(eventBusBaseData.map);
        } else if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.callInRoom)) {
            if (mCallInRoomHelper == null) {
                mCallInRoomHelper = new CallInRoomHelper(CommonRoomFragment.this, rootView);
            }
            mCallInRoomHelper.startCall(eventBusBaseData.map);
        } else if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.firstEnterRoom)) {
            // On the first entry event the header is rebuilt from the current room data.
            RoomData currentRoomData = RoomManager.getInstance().getRoomData();
            refreshRoomInfo(currentRoomData.getRoomBean(), currentRoomData.getIdentification());
        } else if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.enterOtherRoomError)) {
            RoomManager.getInstance().enterRoom(getActivity(), roomId, 1);
        }
    }

    /**
     * Live rooms take the first free seat directly instead of sending an application. When no seat
     * is free, nothing is sent and the user gets no message.
     */
    private void liveRoomApplySeat() {
        //找到第一个空位置
        MicroBean firstEmptySeat = null;
        CopyOnWriteArrayList<MicroBean> microBeans = RoomManager.getInstance().getRoomData().getMicroBeans();
        for (int i = 0; i < microBeans.size(); i++) {
            MicroBean microBean = microBeans.get(i);
            // Seat orderNo 0 is never chosen. Example: seats 0 (free), 1 (taken), 2 (free) lead to
            // seat 2.
            if (microBean.orderNo != 0 && microBean.status == 0) {
                firstEmptySeat = microBean;
                break;
            }
        }
        if (firstEmptySeat != null) {
            MicroAo microAo = new MicroAo();
            // Event type 2001 with seat type 0 is the seat request sent for live rooms. Success is
            // silent, and the seat grid updates from pushed seat lists.
            microAo.eventType = 2001;
            microAo.userId = CoroutineUtilsKt.getUserId();
            microAo.seatType = 0;
            microAo.roomId = CurrentRoom.get().roomId;
            microAo.orderNo = firstEmptySeat.orderNo;
            RoomModel.getInstance().updateSeatInfo(microAo, new RetrofitCallback<Map>() {
                @Override
                public void onSuccess(Map data) {

                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // Known error codes map to specific feedback: an already-queued toast, the
                    // fans-apply dialog or the fans-level dialog. Any other code shows the server
                    // message.
                    if (code == 103041129) {
                        ToastUtils.showNotificationToast(mContext, "You are already in the queue");
                    } else if (code == 103041168 || code == 103041167) {
                        new ApplyMicroFansDialog(mContext, 1, msg).show();
                    } else if (code == 103041172 || code == 103041171) {
                        new TakeMicroFansLevelLimitDialog(mContext, msg).show();
                    } else {
                        ToastUtils.showNotificationToast(mContext, msg);
                    }
                }

                @Override
                public void onNoNetWork() {
                    super.onNoNetWork();
                    ToastUtils.showResToast(R.string.str_network_error);
                }
            });
        }
    }

    /**
     * Plays a received gift in two layers: a flying animation from the receiver's seat (or
     * full-screen) through RoomService, then the banner in giftView with a unit price and a
     * receiver label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftReceiver(GiftMessage giftMessage) {
        GiftInfo info = new GiftInfo();
        info.senderHeadImg = giftMessage.getSenderHeadImg();//发送头像地址
        info.senderNickName = giftMessage.getSenderNickName();//发送人昵称
        info.senderUserId = giftMessage.getSenderUserId();//发送人userId
        info.goodsImgUrl = giftMessage.getGoodsImgUrl();//图片地址
        info.receiverNickName = giftMessage.getReceiverNickName();//接收人昵称
        info.goodsId = giftMessage.getGoodsId();//礼物id
        info.goodsNum = giftMessage.getGoodsNum();//礼物数量
        info.goodsType = giftMessage.getGoodsType();
        giftMessage.getEffectDuration();
        info.goodsSpeUrl = giftMessage.getGoodsSpeUrl();
        info.totalTime = giftMessage.totalTime;
        info.goodsExtra = giftMessage.goodsExtra;
        info.totalRebate = giftMessage.getTotalRebate();//总价收益
        info.totalPrice = giftMessage.totalPrice;//总价
        // Message type 2411 marks the gift as a mall purchase.
        if (giftMessage.getMsgType() == 2411) {
            info.mallBuy = true;
        }
        //指定用户
        if ("2".equals(giftMessage.getSendType())) {
            // Send type "2" targets one receiver. getMicroOrderNo gives that receiver's seat, or
            // -1 when they hold none.
            int giftShowOriention = RoomManager.getInstance().getRoomData().getMicroOrderNo(giftMessage
                    .getReceiverUserId());
            // A seated receiver animates from their seat view. An unseated receiver gets the
            // animation with no start view.
            if (-1 != giftShowOriention) {
                // The seat number is used as an adapter position. If it is beyond the loaded
                // seats, the method returns and no banner is shown either.
                if (microAdapter == null || microAdapter.getData().size() <= giftShowOriention) {
                    return;
                }
                if (recyclerViewMicro == null) {
                    return;
                }
                // A holder exists only for seats currently laid out. Otherwise the
                // orderRoomShowGiftScreenDialog hook is called, which does nothing in this class.
                MicroAdapter.MicroHolder microViewHolder = (MicroAdapter.MicroHolder) recyclerViewMicro
                        .findViewHolderForLayoutPosition
                                (giftShowOriention);
                View startView = null;
                if (microViewHolder != null) {
                    startView = microViewHolder.getConvertView();
                    ServiceLocator.get(RoomService.class).showGiftScreenDialg(getActivity(),
                            rlRootView,
                            startView, info, giftShowOriention);
                } else {
                    orderRoomShowGiftScreenDialog(getActivity(), rlRootView, info, giftShowOriention);
                }
            } else {
                ServiceLocator.get(RoomService.class).showGiftScreenDialg(getActivity(), rlRootView,
                        null,
                        info, giftShowOriention);
            }
        } else if ("1".equals(giftMessage.getSendType())) {
            // Send type "1" goes to everyone on a seat.
            List<GiftMessage.UserOfMicListStruct> userOfMicList = giftMessage.userOfMicListStruct;
            // Plain gifts, with goodsType "0" or no special-effect URL, fly from each receiving
            // seat. Gifts with an effect play once full-screen instead.
            if ("0".equals(info.goodsType) || TextUtils.isEmpty(info.goodsSpeUrl) == true) {
                List<MicroBean> data = RoomManager.getInstance().getRoomData().getMicroBeans();
                // Collects each occupied seat whose user is in the recipient list. The inner break
                // stops at the first match, so a seat is added at most once.
                List<MicroBean> removeList = new CopyOnWriteArrayList<>();
                for (MicroBean microBean : data) {
                    for (GiftMessage.UserOfMicListStruct micUser : userOfMicList) {
                        if (microBean.status == 1 && microBean.userInfo != null && micUser != null) {
                            if (TextUtils.equals(microBean.userInfo.userId, micUser.userId)) {
                                removeList.add(microBean);
                                break;
                            }
                        }
                    }
                }
                // A seat without a laid-out holder gets the hook call, then is skipped, because
                // seatView stays null.
                for (MicroBean microBean : removeList) {
                    if (microBean.status == 1) {
                        if (microAdapter != null && microAdapter.getData().size() > microBean.orderNo) {
                            View seatView = null;
                            MicroAdapter.MicroHolder microViewHolder = (MicroAdapter.MicroHolder)
                                    recyclerViewMicro
                                            .findViewHolderForLayoutPosition(microBean.orderNo);
                            if (microViewHolder != null) {
                                seatView = microViewHolder.getConvertView();
                            } else {
                                orderRoomShowGiftScreenDialog(getActivity(), rlRootView, info, microBean.orderNo);
                            }
                            if (seatView == null) {
                                continue;
                            }
                            View startView = seatView;
                            ServiceLocator.get(RoomService.class).showGiftScreenDialg(getActivity(), rlRootView,
                                    startView, info, microBean.orderNo);
                        }
                    }
                }
            } else {
                ServiceLocator.get(RoomService.class).showGiftScreenDialg(getActivity(), rlRootView,
                        info);
            }
        } else {
            // Any other send type, such as the whole room, plays full-screen with no start view.
            ServiceLocator.get(RoomService.class).showGiftScreenDialg(getActivity(), rlRootView,
                    info);
        }

        // The banner layer is skipped only if the banner view was never created.
        if (giftView == null) {
            return;
        }


        // A separate GiftInfo for the banner, so the fields added for the banner do not change the
        // info already passed to the screen animation.
        GiftInfo effectGiftInfo = new GiftInfo();
        effectGiftInfo.senderHeadImg = giftMessage.getSenderHeadImg();//发送头像地址
        effectGiftInfo.senderNickName = giftMessage.getSenderNickName();//发送人昵称
        effectGiftInfo.senderUserId = giftMessage.getSenderUserId();//发送人userId
        effectGiftInfo.goodsImgUrl = giftMessage.getGoodsImgUrl();//图片地址
        effectGiftInfo.goodsExtra = giftMessage.goodsExtra;
        effectGiftInfo.totalRebate = giftMessage.getTotalRebate();//总价收益
        effectGiftInfo.totalPrice = giftMessage.totalPrice;//总价
        //指定用户
        if ("2".equals(giftMessage.getSendType())) {
            // The receiver label follows the send type: the receiver's name, the "all on mic"
            // string, or the "all in the room" string.
            effectGiftInfo.receiverNickName = giftMessage.getReceiverNickName();//接收人昵称
        } else if ("1".equals(giftMessage.getSendType())) {
            effectGiftInfo.receiverNickName = AppContextHolder.context.getString(R.string.str_all_on_mic);//接收人昵称
        } else {
            effectGiftInfo.receiverNickName = AppContextHolder.context.getString(R.string.str_all_in_the_room);//接收人昵称
        }
        effectGiftInfo.goodsId = giftMessage.getGoodsId();//礼物id
        effectGiftInfo.goodsNum = giftMessage.getGoodsNum();//礼物数量
        // A noble level of 0 in the message is replaced by RoomManager's lookup for the sender.
        effectGiftInfo.nobleLevel = giftMessage.nobleLevel == 0 ?
                RoomManager.getInstance().getUserNobleLevelById(effectGiftInfo.senderUserId) : giftMessage.nobleLevel;//贵族等级
        effectGiftInfo.totalTime = giftMessage.totalTime;
        // Unit price is the total over the count, e.g. 300 for 3 gifts gives 100.
        effectGiftInfo.unitPrice = effectGiftInfo.totalPrice / effectGiftInfo.goodsNum; //单价
        // The banner gets both the prepared info and the raw message.
        giftView.showEffectGift(effectGiftInfo, giftMessage);
    }

    /**
     * Fallback for a gift whose target seat has no laid-out view. Empty here, so in this class
     * such a gift shows no seat animation.
     */
    public void orderRoomShowGiftScreenDialog(FragmentActivity activity, RelativeLayout
            rlRootView, GiftInfo info, int orderNo) {
    }

    /**
     * Checks the combined camera and audio group from ChannelConfig with EasyPermissions.
     */
    public boolean hasCAMERA_AND_AUDIOPermission() {
        return EasyPermissions.hasPermissions(AppContextHolder.context, ChannelConfig.CAMERA_AND_AUDIO);
    }

    /**
     * Returns true only when an in-room call is active. In that case it also refuses the call, so
     * calling this method has a side effect.
     */
    public boolean hasCall() {
        if (mCallAnswerInRoomHelper != null) {
            if (mCallAnswerInRoomHelper.hasCall()) {
                mCallAnswerInRoomHelper.refuseLink();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Caches the level data so pushes can patch it (see getAnchorHonorExpChange) and shows the
     * star count for the real level.
     */
    @Override
    public void initHonorView(QueryLevelInfoBean queryLevelEntity, QueryLevelInfoAo queryLevelInfoAo) {
        queryLevelInfoBean = queryLevelEntity;
        setAnchorStar(queryLevelEntity.curLevel4Real);
    }

    /**
     * The presenter receives the host activity's intent as its arguments, so it reads the same
     * extras the chat fragment was built from.
     */
    @Override
    public BasePresenter initPresenter() {
        BasePresenter<RoomModel, RoomContract.IView> presenter = new RoomPresenter();
        presenter.setArguments(getActivity().getIntent());
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_room;
    }

    /**
     * Delegates to the presenter's owner-or-admin check. Returns false before the presenter
     * exists.
     */
    public boolean isSuperAdmin() {
        if (mPresenter == null) {
            return false;
        }
        return ((RoomPresenter) mPresenter).isOwnerOrAdmin();
    }

    /**
     * Non-VIP users get the VIP dialog first. Otherwise owners, admins and existing fans see the
     * fans list, and everyone else is offered to become a fan.
     */
    public void joinFans() {
        if (!CoroutineUtilsKt.isVipUser()) {
            ServiceLocator.get(Yiha_Service.class).showVipDialog();
            return;
        }
        if (RoomManager.getInstance().getRoomData().isOwnerOrAdmin()) {
            new FansListDialog(getActivity()).show();
        } else {
            if (CurrentRoom.get().fans) {
                new FansListDialog(getActivity()).show();
            } else {
                new BecomeFansDialog(getActivity()).show();
            }
        }
    }

    /**
     * Plays an emoji on the seat of the user who sent it, matched by uid among occupied seats.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void microPlayEmoj(ChatResMessage msg) {
        List<MicroBean> microBeans = microAdapter.getData();
        int postion = -1;
        // The loop does not stop at a match, so if two occupied seats carry the same uid, the
        // later seat is used.
        for (int i = 0; i < microBeans.size(); i++) {
            MicroBean microBean = microBeans.get(i);
            if (microBean.userInfo != null && msg.getUid() == microBean.userInfo.uid && microBean.status == 1) {
                postion = i;
            }
        }
        // No occupied seat for that uid means nothing plays.
        if (postion >= 0) {
            if (TextUtils.equals(msg.getUserId(), CoroutineUtilsKt.getUserInfo(AppContextHolder.context)
                    .userInfo.userId)) {
                // The user's own emoji plays only when asy is 1. Emojis from others always play.
                if (msg.asy == 1) {
                    startPlay(postion, msg);
                    RecyclerView.ViewHolder viewHolder = recyclerViewMicro.findViewHolderForLayoutPosition
                            (postion);
                    if (viewHolder != null) {
                        MicroAdapter.MicroHolder holder = (MicroAdapter.MicroHolder) viewHolder;
                        holder.startPlay(msg);
                    }
                }
            } else {
                startPlay(postion, msg);
                RecyclerView.ViewHolder viewHolder = recyclerViewMicro.findViewHolderForLayoutPosition
                        (postion);
                if (viewHolder != null) {
                    MicroAdapter.MicroHolder holder = (MicroAdapter.MicroHolder) viewHolder;
                    holder.startPlay(msg);
                }
            }
        }
    }

    /**
     * Handles one batch of speaking volumes keyed by uid. It plays the speaking wave on matching
     * seats, mutes or unmutes non-seated voices through the chat fragment, then checks for ghost
     * speakers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void microSpeak(Room_MsgMicroSpeak msg) {
        // Example batch {0: 5, 33: 0, 44: 3}: the local user is seated and gets a wave; seat 33 is
        // quiet, so no wave; 44 has no seat, so muteRoomPkUserVoice(44, false) is called and 44
        // becomes a ghost candidate.
        for (int j = 0; j < msg.sparseIntArray.size(); j++) {
            int key = msg.sparseIntArray.keyAt(j);
            int value = msg.sparseIntArray.valueAt(j);
            List<MicroBean> microBeans = microAdapter.getData();
            boolean voice = false;
            for (int i = 0; i < microBeans.size(); i++) {
                MicroBean microBean = microBeans.get(i);
                MemberBean member = microBean.userInfo;
                // Key 0 is the local user, matched by the own-user check, not by uid.
                if (key == 0 && microBean.isSelf(RoomManager.getMyUserId())) {
                    voice = true;
                    // A volume of 1 or less counts as silence, so no wave is played.
                    if (value > 1) {
                        if (microBean.status == 1) {
                            RecyclerView.ViewHolder viewHolder = recyclerViewMicro.findViewHolderForLayoutPosition(i);
                            if (viewHolder != null) {
                                MicroAdapter.MicroHolder holder = (MicroAdapter.MicroHolder) viewHolder;
                                holder.playSpeakingWave();
                            }
                            speadkPosition(i);
                        } else {
                            //上麦状态不一致的问题
                            if (iDataService != null) {
                                // The engine hears the local user while their seat is not marked
                                // occupied. The service is told to leave the mic so the audio
                                // matches the seat state.
                                iDataService.leaveMicro();
                            }
                            HashMap<String, String> params = new HashMap<>();
                            params.put("roomInfo", RoomManager.getInstance().getRoomData().getRoomBean().toString());
                        }
                    }
                    break;
                } else if (member != null) {
                    if (member.uid == key) {
                        voice = true;
                        if (value > 1) {
                            if (microBean.status == 1) {
                                RecyclerView.ViewHolder viewHolder = recyclerViewMicro.findViewHolderForLayoutPosition(i);
                                if (viewHolder != null) {
                                    MicroAdapter.MicroHolder holder = (MicroAdapter.MicroHolder) viewHolder;
                                    holder.playSpeakingWave();
                                }
                                speadkPosition(i);
                            }
                        }
                        break;
                    }
                }
            }
            // Only non-zero uids with no seat reach the chat fragment. The local user is never
            // passed there.
            if (!voice) {
                if (roomChatFragment != null && key != 0) {
                    roomChatFragment.muteRoomPkUserVoice(key, voice);
                }
            }
        }
        // Runs after the per-uid loop over the same batch.
        ghostReport(msg.sparseIntArray);
    }

    /**
     * Activity results are forwarded to the chat fragment, which started those requests.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (roomChatFragment != null) {
            roomChatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * For back presses: returns true when the chat-room exit dialog was shown and the press is
     * consumed. Returns false for non-chat rooms, a detached fragment, or a dialog that failed to
     * show.
     */
    public boolean onBackPressedRetrun() {
        if (RoomManager.getInstance().getRoomData().isChatRoom()) {
            if (getHost() != null) {
                try {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    DialogFragment dialog = new HayaRoomExitDialog();
                    dialog.show(fragmentManager, "HayaRoomExitDialog");
                } catch (Exception e) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Dispatches header clicks by view id after a shared throttle check.
     */
    @Override
    public void onClick(View v) {
        // Throttled taps are dropped before the id is even read.
        if (ClickThrottle.throttleCheck()) {
            return;
        }
        int id = v.getId();
        // Same decision as the clickCloseRoomPic event: a confirmation dialog in chat rooms, an
        // immediate exit elsewhere, and a direct exit if the dialog cannot be shown.
        if (id == R.id.iv_room_close) {
            if (RoomManager.getInstance().getRoomData().isChatRoom()) {
                FragmentManager fragmentManager = getChildFragmentManager();
                DialogFragment dialog = new HayaRoomExitDialog();
                try {
                    dialog.show(fragmentManager, "HayaRoomExitDialog");
                } catch (Exception e) {
                    exitRoom();
                }
            } else {
                exitRoom();
            }
        } else if (id == R.id.tv_room_join) {
            // The presenter handles the join-room flow. The tap is ignored before the presenter
            // exists.
            if (mPresenter != null) {
                ((RoomPresenter) mPresenter).manageJoinRoom();
            }
        } else if (id == R.id.iv_join_fans) {
            joinFans();
        } else if (id == R.id.ll_room_member_info || id == R.id.tv_room_member_count) {
            //显示房间在线的人员信息。
            if (mPresenter != null) {
                ((RoomPresenter) mPresenter).queryOnlineMember();
            }
        } else if (id == R.id.room_info_group) {
            // Room details open only once CurrentRoom has an id.
            if (!TextUtils.isEmpty(CurrentRoom.get().roomId)) {
                showRoomInfo(CurrentRoom.get().roomId);
            }
        } else if (id == R.id.tv_super_admin_block) {
            // Without a room id the block list cannot load, so a retry toast is shown instead.
            if (TextUtils.isEmpty(CurrentRoom.get().roomId)) {
                ToastUtils.showResToastSafe(mContext, R.string.str_try_again);
                return;
            }

            new BlockDetailView(mContext, CurrentRoom.get().roomId).show();
        } else if (id == R.id.ll_room_list_extrance) {
            //弹出房间贡献榜
            //带入当前贡献总数

            Online_ContributionDialogFragment roomRankAndOnLinePop = new Online_ContributionDialogFragment
                    (1, totalOnlineNum, totalWeek);
            // Type 1 opens the contribution view, seeded with the current online and weekly
            // totals. Tapping a member closes it and opens that member's popup with no admin
            // actions.
            roomRankAndOnLinePop.show(getActivity().getSupportFragmentManager(), "RoomRankAndOnLinePop");
            roomRankAndOnLinePop.setOnItemClickListener(new OnItemClickListener<MemberBean>() {
                @Override
                public void onItemClickListener(MemberBean memberBean, int position) {
                    if (memberBean == null) {
                        return;
                    }
                    roomRankAndOnLinePop.dismiss();
                    showMemberInfoPop(null, memberBean);
                }
            });
        } else if (id == R.id.iv_room_manager) {
            // The manager menu is anchored to the button that was tapped.
            roomViewHelper.showRoomManager(iv_room_manager);
        } else if (id == R.id.iv_room_target) {
            StarAndTargetFragmentDialog starAndTargetFragmentDialog = StarAndTargetFragmentDialog.newInstance(1);
            starAndTargetFragmentDialog.show(getChildFragmentManager(), "starAndTargetFragmentDialog");
        } else if (id == R.id.view_flipper) {
            // The rank flipper opens the rank screen with argument 1.
            RoomActivityMgr.startClickRank(1, getActivity());
        } else if (id == R.id.iv_report) {
            // The report popup gets the room id and the owner's user id.
            ReportHelper.showReportPopWindow(v, RoomManager.getInstance().getMyRoomId(), CurrentRoom.get().userId);
        }
    }

    /**
     * Updates the role-A daily stay record when the screen is destroyed, then drops view
     * references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only role-A non-anchors created the stay helper in afterInject, so only they are
        // counted.
        if (needRoleA) {
            mStayInRoomTimeHelper.releaseTime();
            String visitedRoomId = roomId;
            int realTime = mStayInRoomTimeHelper.getRealTime();
            if (CoroutineUtilsKt.getCurrentUser().isRoleA()) {
                // The limit config is loaded from the remote key once and cached in
                // RoomConfigCache. If it cannot be parsed to a bean, both limits count as 0.
                RoleAEntryRoomConfigBean bean = RoomConfigCache.roleAConfig;
                if (bean == null) {
                    String config = AppConfigLookup.getConfigValue
                            ("role_a_entry_restrictions");
                    if (config == null) {
                        config = "";
                    }
                    bean = new Gson().fromJson(config, RoleAEntryRoomConfigBean.class);
                    RoomConfigCache.roleAConfig = bean;
                }
                // The daily record is stored per user under userId + "RESTRICTEDACCESSROOM" as
                // JSON. Without a stored value a fresh record is used.
                String storedLimit = RoomGuideStore.getString(AppContextHolder.context, CoroutineUtilsKt.getCurrentUser
                        ().userId + "RESTRICTEDACCESSROOM", "");
                EntryRoomLimitBean entryRoomLimitBean;
                if (TextUtils.isEmpty(storedLimit)) {
                    entryRoomLimitBean = new EntryRoomLimitBean();

                } else {
                    entryRoomLimitBean = new Gson().fromJson(storedLimit, EntryRoomLimitBean.class);
                }
                // A record from another day starts over, so stay time and room list cover the
                // current day only.
                if (!AppUtils.isSameDay(entryRoomLimitBean.getToady(), System.currentTimeMillis())) {
                    entryRoomLimitBean = new EntryRoomLimitBean();
                }
                // Adds this visit's measured time and stamps the record with now, in the unit the
                // helper reports.
                entryRoomLimitBean.setStayTime(entryRoomLimitBean.getStayTime() + realTime);
                entryRoomLimitBean.setToady(System.currentTimeMillis());
                // A room is listed once per day, however many times it is visited.
                if (!entryRoomLimitBean.getRoomList().contains(visitedRoomId)) {
                    entryRoomLimitBean.getRoomList().add(visitedRoomId);
                }
                // Entry stays allowed only while both stay time and room count are under the
                // limits. Example: limits 600 and 3, stored 400 with rooms [a, b], visit c for
                // 100: 500 < 600, but 3 < 3 fails, so the result is false.
                entryRoomLimitBean.setEnterRoom(entryRoomLimitBean.getStayTime() < (bean != null ? bean
                        .getStayTime() : 0) && entryRoomLimitBean.getRoomList().size() < (bean != null ? bean
                        .getRoomCounts() : 0));
                RoomGuideStore.putString(AppContextHolder.context, CoroutineUtilsKt.getCurrentUser().userId
                        + "RESTRICTEDACCESSROOM", new Gson().toJson(entryRoomLimitBean));
            }
        }
        // viewNul may already have run from finish. It checks its fields for null before removing
        // anything.
        viewNul();
        UserGlobals.inRoomPage = false;
    }

    /**
     * Closes the room-close and kick dialogs when the screen pauses, so neither is left open over
     * a paused screen.
     */
    @Override
    public void onPause() {
        if (closeDialog != null) {
            closeDialog.dismiss();
        }
        if (kickDialog != null) {
            kickDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Audio is refreshed and restarted on every resume, including returns from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        RoomAudioEngine.getInstance().refreshAudio();
        RoomAudioEngine.getInstance().startAudio();
    }

    /**
     * Handles plain string commands on the bus. Note that refreshFans also receives every String
     * post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEventArrive(String msgType) {
        if (msgType != null) {
            if (TextUtils.equals(msgType, "applyOnSeat")) {
                // OrderRoomActivity first checks the balance against a chat price: 50 by default,
                // or the CP gift price when that parses. Example: price "80" and gold 60 open the
                // diamond dialog and stop.
                if (getActivity().getClass().getSimpleName().equals("OrderRoomActivity")) {
                    // A missing or unparseable CP gift price leaves the default in place, because
                    // the parse error is swallowed.
                    int chatPrice = 50;
                    try {
                        if (RoomManager.getInstance().getRoomData().getRoomCpGiftBean() != null) {
                            chatPrice = Integer.parseInt(RoomManager.getInstance().getRoomData().getRoomCpGiftBean().getGiftPrice());
                        }
                    } catch (Exception e) {
                    }
                    boolean a = UserGlobals.roomCheckPaused;
                    // Gold below the chat price opens the diamond dialog, and no seat request is
                    // made.
                    if (CoroutineUtilsKt.getCurrentUser().gold < chatPrice) {
                        ServiceLocator.get(Yiha_Service.class).showDiamondDialog();
                        return;
                    }
                }
                // CP rooms open the gift dialog (channel 1, from the boss seat) instead of
                // applying. Live rooms take a free seat directly. Other rooms apply through the
                // presenter.
                if (RoomManager.getInstance().getRoomData().isCPRoom()) {
                    RoomGiftDialogBean roomGiftDialogBean = new RoomGiftDialogBean();
                    roomGiftDialogBean.channelType = 1;//底部跳转
                    roomGiftDialogBean.showFromBoss = true;
                    EventBus.getDefault().post(roomGiftDialogBean);
                    return;
                } else if (RoomManager.getInstance().getRoomData().isLiveRoom()) {
                    liveRoomApplySeat();
                } else {
                    if (mPresenter != null) {
                        mPresenter.applyOnSeatInfo();
                    }
                }
            } else if (TextUtils.equals(msgType, "showApplyer")) {
                roomChatFragment.showApplyer(false);
            } else if (TextUtils.equals(msgType, "userInfoChange")) {
                // A user-info change refreshes the invite state from the server.
                queryGatherInfo();
            } else if (TextUtils.equals(msgType, "rankListRefresh")) {
                // The weekly total is shown and cached, and the seat grid redrawn so contribution
                // badges update.
                tv_room_list.setText(RoomManager.getInstance().getRoomData().roomContributionBean.getWeekTotal());
                totalWeek = RoomManager.getInstance().getRoomData().roomContributionBean.getWeekTotal();
                if (microAdapter != null) {
                    microAdapter.notifyDataSetChanged();
                }
            } else if (TextUtils.equals(msgType, "refresh seat")) {
                queryRoomSeatInfoList();
            }
        }
    }

    /**
     * Sticky, so a gift-panel request posted before this fragment registered is still handled when
     * it does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void openGiftPopEvent(OpenGiftPopEvent openGiftPopEvent) {
        if (openGiftPopEvent != null) {
            // Only sources 0, 1 and 2 open the gift panel.
            if (0 == openGiftPopEvent.from || 1 == openGiftPopEvent.from || 2 == openGiftPopEvent.from) {
                showGiftPopView();
            }
            // The sticky event is removed in every case, so it is not delivered again at the next
            // registration.
            EventBus.getDefault().removeStickyEvent(OpenGiftPopEvent.class);
        }
    }

    /**
     * Loads the current invite state for this room and applies it when the screen is still open.
     */
    @Override
    public void queryGatherInfo() {
        GatherAO gatherAO = new GatherAO();
        gatherAO.userId = CoroutineUtilsKt.getUserId();
        gatherAO.roomId = RoomManager.getInstance().getMyRoomId();
        RoomServiceProxy.queryGatherInfo(gatherAO, new RetrofitCallback<RoomInviteStart>() {
            @Override
            public void onSuccess(RoomInviteStart inviteStart) {
                if (isActivityDestroy()) {
                    return;
                }
                if (inviteStart != null) {
                    refreshRoomInvite(inviteStart);
                }
            }
        });
    }

    /**
     * Loads the owner's star level and relationship data and swaps between the star area and the
     * target button depending on the result.
     */
    public void queryLevelInfo() {
        //查询关系及主播经验值
        QueryLevelInfoAo queryLevelInfoAo = new QueryLevelInfoAo();
        queryLevelInfoAo.targetAppId = CurrentRoom.get().appId;
        queryLevelInfoAo.targetUserId = CurrentRoom.get().userId;
        queryLevelInfoAo.userId = CoroutineUtilsKt.getUserId();
        RoomModel.getInstance().queryLevelInfo(queryLevelInfoAo, new RetrofitCallback<QueryLevelInfoBean>() {
            @Override
            public void onSuccess(QueryLevelInfoBean data) {
                if (isActivityDestroy()) {
                    return;
                }
                QueryLevelInfoBean.nowQueryLevelInfoBean = data;
                // No data hides the star area and shows the target button. Data shows the stars
                // and hides the target.
                if (data == null) {
                    rootView.findViewById(R.id.ll_top_anchor_star_new).setVisibility(View.GONE);
                    rootView.findViewById(R.id.iv_room_target).setVisibility(View.VISIBLE);
                    return;
                }
                rootView.findViewById(R.id.ll_top_anchor_star_new).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.iv_room_target).setVisibility(View.GONE);
                initHonorView(data, queryLevelInfoAo);
            }
        });
    }

    /**
     * Fills the weekly rank slot of the flipper. It returns early when the owner's app id or user
     * id is missing.
     */
    private void queryRankInfo4Charm() {
        QueryLevelInfoAo queryLevelInfoAo = new QueryLevelInfoAo();
        queryLevelInfoAo.targetAppId = CurrentRoom.get().appId;
        queryLevelInfoAo.targetUserId = CurrentRoom.get().userId;
        // Without an owner id pair there is nothing to rank, so no request is sent.
        if (TextUtils.isEmpty(queryLevelInfoAo.targetAppId) || TextUtils.isEmpty(queryLevelInfoAo.targetUserId)) {
            return;
        }
        queryLevelInfoAo.userId = CoroutineUtilsKt.getUserId();
        RoomModel.getInstance().queryRankInfo4Charm(queryLevelInfoAo, new RetrofitCallback<RankInfo4CharmBean>() {
            @Override
            public void onSuccess(RankInfo4CharmBean data) {
                if (isActivityDestroy()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // The flipper is filled only while empty, so the rank text from the first response
                // (e.g. "Top.5") stays even when later polls return a different rank.
                if (mViewFlipper.getChildCount() == 0) {
                    final View rankView = getLayoutInflater().inflate(R.layout.include_view_flipper, null);
                    ImageView iv_room_rank = rankView.findViewById(R.id.iv_room_rank);
                    TextView tv_room_rank = rankView.findViewById(R.id.tv_room_rank);
                    iv_room_rank.setImageResource(R.drawable.iv_num_week);
                    tv_room_rank.setText("Top." + data.weekRank);
                    mViewFlipper.addView(rankView);
                }
            }
        });
    }

    /**
     * Turns a level into a star count with half steps and a progress value. Example: level 7 gives
     * "3.5", level 6 gives "3", and progress is level * 10, so 70 for level 7.
     */
    private void setAnchorStar(int level) {
        // Two levels make one star, and integer division drops the odd level.
        int fullStars = level / 2;
        float halfStars;
        // An odd level adds half a star to the full stars. halfStars stays 0 for even levels,
        // which selects the whole-number text below.
        if (level % 2 != 0) {
            halfStars = fullStars + 0.5F;
        } else {
            halfStars = 0.0F;
        }
        TextView tvStarTop = rootView.findViewById(R.id.tv_star_top);
        if (halfStars == 0.0F) {
            tvStarTop.setText(AppContextHolder.context.getString(R.string.str_star_num, String.valueOf(fullStars)));
        } else {
            tvStarTop.setText(AppContextHolder.context.getString(R.string.str_star_num, String.valueOf(halfStars)));
        }
        ((ProgressBar) rootView.findViewById(R.id.anchor_honor_progressbar_livetop)).setProgress(level * 10);
    }

    /**
     * Forwarded to the service. It does nothing until onServiceConnected has set iDataService.
     */
    @Override
    public void queryRoomSeatInfoList() {
        if (iDataService != null) {
            iDataService.queryRoomSeatInfoList();
        }
    }

    /**
     * Re-entry goes through the bound service, so before binding, re-entry requests from polls and
     * events are dropped.
     */
    @Override
    public void reEnterRoom() {
        if (iDataService != null) {
            iDataService.reEnterRoom();
        }
    }

    /**
     * Rejoins the voice channel through the service, used after audio permission is granted.
     */
    @Override
    public void reJoin() {
        if (iDataService != null) {
            iDataService.rejoinVoice();
        }
    }

    /**
     * Reloads the chat list in the child fragment when it exists.
     */
    @Override
    public void refreshChatFragment() {
        if (roomChatFragment != null) {
            roomChatFragment.setChatListData();
        }
    }

    /**
     * EventBus delivers every String post to both this method and onStringEventArrive. This one
     * reacts only to "Fans".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFans(String fans) {
        if ("Fans".equals(fans)) {
            ivRoomJoin.setVisibility(View.GONE);
            if (roomViewHelper != null) {
                roomViewHelper.stopCountDownTime();
            }
            iv_join_fans.setVisibility(View.VISIBLE);
            // The icon shows whether the current room data marks the user as a fan.
            if (RoomManager.getInstance().getRoomData().getRoomBean().fans) {
                iv_join_fans.setImageDrawable(mContext.getResources().getDrawable(R.drawable.room_join_fans));
            } else {
                iv_join_fans.setImageDrawable(mContext.getResources().getDrawable(R.drawable.room_un_join_fans));
            }
        }
    }

    /**
     * Replaces the whole seat list, passes it to the chat fragment, and unmutes the audio of every
     * occupied seat when room voice is on.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMicroInfos(MsgRoomMicroList msg) {
        if (microAdapter != null) {
            microAdapter.setNewData(msg.microBeans);
        }
        if (roomChatFragment != null) {
            roomChatFragment.checkMicro(msg.microBeans);
        }
        // Only occupied seats with a user are unmuted. Seats that are not occupied are left as the
        // audio engine has them.
        for (MicroBean microBean : msg.microBeans) {
            if (microBean.status == 1) {
                if (microBean.userInfo != null) {
                    // When room voice is off, nobody is unmuted here.
                    if (RoomManager.getInstance().getRoomData().isOpenVoice()) {
                        RoomAudioEngine.getInstance().muteRemoteAudio((int) microBean.userInfo.uid, false);
                    }
                }
            }
        }
    }

    /**
     * Replaces one seat in place. Positions beyond the current list are ignored, so an update that
     * arrives before the full list is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMicroItem(Room_MsgMicroUpdate msgMicroUpdate) {
        if (microAdapter != null && microAdapter.getData() != null) {
            if (microAdapter.getData().size() > msgMicroUpdate.position) {
                microAdapter.setData(msgMicroUpdate.position, msgMicroUpdate.microBean);
            }
        }
    }

    /**
     * Reloads the user's own seat data and redraws only that seat, with the bean as payload for a
     * partial rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyUserInfo(Room_UserInfoUpdateEvent userInfoUpdateEvent) {
        MicroBean microBean = RoomManager.getInstance().getRoomData().refreshMyUserInfo();
        if (microBean != null) {
            if (microAdapter != null) {
                // orderNo doubles as the adapter position here.
                microAdapter.notifyItemChanged(microBean.orderNo, microBean);
            }
        }
    }

    /**
     * After joining, the join button is hidden, the header rebuilt from the room data, and the
     * join-guide countdown stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRoom(RoomJoinedEvent roomJoinedEvent) {
        RoomData currentRoom = RoomManager.getInstance().getRoomData();
        ivRoomJoin.setVisibility(View.GONE);
        refreshRoomInfo(currentRoom.getRoomBean(), currentRoom.getIdentification());
        if (roomViewHelper != null) {
            roomViewHelper.stopCountDownTime();
        }
    }

    /**
     * Rebuilds the header from a room bean and the user's role: cover, lock icons, name, tag, id,
     * and which of the join and fans buttons is visible.
     */
    @Override
    public void refreshRoomInfo(RoomBean roomBean, int identification) {
        // The error overlay, if one was added to root, is removed once real room data arrives.
        if (root != null) {
            root.removeView(errorView);
        }
        updateFansUI();
        RoomManager.getInstance().getRoomData().setIdentification(identification);
        ImageLoader.loadRounded(ivRoomAvatar, roomBean.cover, 8);
        if (roomBean.isNeedPwd()) {
            iv_room_locked.setVisibility(View.VISIBLE);
            iv_room_locked_bg.setVisibility(View.VISIBLE);
        } else {
            iv_room_locked.setVisibility(View.GONE);
            iv_room_locked_bg.setVisibility(View.GONE);
        }
        tvRoomName.setText(roomBean.title);
        tvRoomData.setText(roomBean.getTagFirst());
        tvRoomId.setText("ID:" + roomBean.roomId);
        // Identification 2 or 3 shows the joined fans icon and hides the join button. 2 also hides
        // the whole join area. showMemberInfoPop assigns 2 to the owner's member bean.
        if (identification == 2 || identification == 3) {

            if (identification == 2) {
                rootView.findViewById(R.id.joinparent).setVisibility(View.GONE);
            }
            iv_join_fans.setVisibility(View.VISIBLE);

            iv_join_fans.setImageDrawable(mContext.getResources().getDrawable(R.drawable.room_join_fans));
            ivRoomJoin.setVisibility(View.GONE);

        } else {
            // Other identifications: 0 shows only the join button. Any other value shows the fans
            // icon in joined or not-joined style according to the room's fans flag.
            if (roomBean.fans) {
                if (identification == 0) {
                    ivRoomJoin.setVisibility(View.VISIBLE);
                    iv_join_fans.setVisibility(View.GONE);
                } else {
                    iv_join_fans.setVisibility(View.VISIBLE);
                    ivRoomJoin.setVisibility(View.GONE);
                    iv_join_fans.setImageDrawable(mContext.getResources().getDrawable(R.drawable.room_join_fans));
                }
            } else {
                if (identification == 0) {
                    ivRoomJoin.setVisibility(View.VISIBLE);
                    iv_join_fans.setVisibility(View.GONE);
                } else {
                    ivRoomJoin.setVisibility(View.GONE);
                    iv_join_fans.setVisibility(View.VISIBLE);
                    iv_join_fans.setImageDrawable(mContext.getResources().getDrawable(R.drawable.room_un_join_fans));
                }
            }
        }
        if (roomChatFragment != null) {
            roomChatFragment.setIdentification(identification);
        }
        if (roomViewHelper != null) {
            roomViewHelper.stopCountDownTime();
        }
    }

    /**
     * Shows the online count. A totalNum of 0 falls back to the list size: 0 with 4 members shows
     * 4, while 120 with 4 members shows 120.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRoomMemberInfo(Room_MsgRoomMemberList memberList) {
        if (memberList.memberBeans != null) {
            // A null member list changes neither the text nor the cached total.
            if (memberList.totalNum == 0) {
                tvRoomMemberCount.setText(String.valueOf(memberList.memberBeans.size()));
                totalOnlineNum = memberList.memberBeans.size();
            } else {
                tvRoomMemberCount.setText(String.valueOf(memberList.totalNum));
                totalOnlineNum = memberList.totalNum;
            }

        }
    }

    /**
     * Shows the block-list entry only to users whose stored info marks them as super admin.
     */
    @Override
    public void refreshSuperAdmin() {
        if (CoroutineUtilsKt.getUserInfo(AppContextHolder.context).userInfo.isSuperAdmin()) {
            tv_super_admin_block.setVisibility(View.VISIBLE);
        } else {
            tv_super_admin_block.setVisibility(View.GONE);
        }
    }

    /**
     * Main-looper handler for the room presence poll. finish and removeHandler clear it.
     */
    public Handler queryUserInRoomHandler = new Handler(Looper.getMainLooper());

    /**
     * Every 30 seconds, checks that the server still places the user in a room and re-enters if
     * not. The first check runs 30 seconds after setup.
     */
    private void queryUsersRoomInfo() {
        queryUserInRoomHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rescheduled before the request is sent, so the poll keeps running even when a
                // request fails or never returns.
                queryUserInRoomHandler.postDelayed(this, 30000L);
                RoomAo body = new RoomAo();
                body.users = new ArrayList<>();
                UserInfoBean userInfoBean = CoroutineUtilsKt.getCurrentUser();
                body.users.add(userInfoBean.id);
                RoomModel.getInstance().queryUsersRoomInfo(body, new RetrofitCallback<List<RoomBean>>() {

                    @Override
                    public void onSuccess(List<RoomBean> rooms) {
                        if (isActivityDestroy()) {
                            return;
                        }
                        // An empty or null result means the server lists the user in no room.
                        // Unless checks are paused, the user re-enters, and room info and member
                        // list are reloaded.
                        if (rooms == null || rooms.size() <= 0) {
                            // While UserGlobals.roomCheckPaused is set, a missing presence is
                            // tolerated and nothing is reloaded.
                            if (UserGlobals.roomCheckPaused) {
                                return;
                            }
                            reEnterRoom();
                            if (iDataService != null) {
                                iDataService.queryRoomInfo();
                                iDataService.queryOnlineRoomUserList();
                            }
                        }
                        // The rank is requested on every successful poll, but queryRankInfo4Charm
                        // only fills the flipper while it is still empty.
                        queryRankInfo4Charm();
                    }
                });
            }
        }, 30000L);

    }

    /**
     * Created with the fragment on the constructing thread's looper. Holds the 20-second seat
     * reminder, the delayed live-room seat request and the arrival retries.
     */
    public Handler handler = new Handler();


    /**
     * A pushed invite start calls the invite hook, which is empty here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showInviteStart(RoomInviteStart ris) {
        showInviteStartView();
        if (ris != null) {
            int cutTime = ris.expireTime;
            int averageTime = cutTime * 2 / 3;
        }
    }

    /**
     * Hook for showing the invite UI. Empty in this class.
     */
    public void showInviteStartView() {

    }

    //刷新邀请数据
    private void refreshRoomInvite(RoomInviteStart inviteStart) {
        // Only an invite in state 1 shows the invite UI.
        if (inviteStart.state == 1) {
            showInviteStartView();
        }
        int averageTime = inviteStart.expireTime * 2 / 3;
    }

    /**
     * Seat taps go straight to the presenter with the adapter's data and position.
     */
    public BaseQuickAdapter.OnItemClickListener onMicroItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            mPresenter.onMicroItemClick(view, adapter.getData(), position);
        }
    };

    /**
     * Child-view taps inside a seat: the image acts like a seat tap, and the info areas open
     * RoomCalPop for an occupied seat.
     */
    public BaseQuickAdapter.OnItemChildClickListener onMicItemchildClickListener = new BaseQuickAdapter
            .OnItemChildClickListener() {

        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            int id = view.getId();
            List<MicroBean> data = baseQuickAdapter.getData();
            // An empty list means the tap came before seats were loaded, so it is ignored.
            if (data.size() <= 0) {
                return;
            }
            MicroBean microBean = data.get(position);
            if (id == R.id.fl_image) {
                mPresenter.onMicroItemClick(view, baseQuickAdapter.getData(), position);
            } else if (id == R.id.ll_micro_normal_layout || id == R.id.ll_micro_first_layout) {
                if (microBean != null && microBean.userInfo != null) {
                    RoomCalPop roomCalPop = new RoomCalPop(getActivity(), microBean);
                    roomCalPop.show();
                }
            }
        }
    };

    /**
     * Handles an arrival in the current room. It is sticky so an arrival posted before
     * registration still shows once the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void roomEnter(EnterRoom enterRoom) {
        // Arrivals for other rooms are ignored and stay sticky.
        if (!TextUtils.equals(RoomManager.getInstance().getMyRoomId(), enterRoom.roomId)) {
            return;
        }
        // Before afterInject sets rootView, this retries every 50 ms until it is set, then shows
        // the arrival.
        if (rootView == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rootView == null) {
                        handler.postDelayed(this, 50);
                    } else {
                        enterRoomUI(enterRoom);
                    }
                }
            }, 50);
        } else {
            enterRoomUI(enterRoom);
        }
        // Removed right after handling, so the same arrival is not replayed on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(EnterRoom.class);
    }

    //刷新房间对应的数据。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomInfoChangeReceiver(RoomInfoUpdateBean roomInfoUpdateBean) {
        // Type 1 changes the user's role. Types 2 and 6 rename the room. 3 changes the tag. 4
        // changes the cover. 7 toggles the lock icons. Other types, such as 5, are ignored.
        int type = roomInfoUpdateBean.type;
        if (type == 1) {
            mPresenter.setRoomIdentification(roomInfoUpdateBean.identification);
        } else if (type == 2 || type == 6) {
            mPresenter.setRoomName(roomInfoUpdateBean.roomName);
            tvRoomName.setText(roomInfoUpdateBean.roomName);
        } else if (type == 3) {
            mPresenter.setRoomTag(roomInfoUpdateBean.roomTagName);
            tvRoomData.setText(roomInfoUpdateBean.roomTagName);
        } else if (type == 4) {
            mPresenter.setRoomCover(roomInfoUpdateBean.roomCover);
            ImageLoader.loadAvatarPlaceholder(ivRoomAvatar, roomInfoUpdateBean.roomCover);
        } else if (type == 7) {
            if (roomInfoUpdateBean.isNeedPwd) {
                iv_room_locked.setVisibility(View.VISIBLE);
                iv_room_locked_bg.setVisibility(View.VISIBLE);
            } else {
                iv_room_locked.setVisibility(View.GONE);
                iv_room_locked_bg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A block result only matters while the member popup is open. A result that arrives after it
     * closes is dropped.
     */
    @Override
    public void setBlockStatus(boolean isBlock) {
        if (memberPopView != null) {
            if (memberPopView.isShowing()) {
                memberPopView.setBlock(isBlock);
            }
        }
    }

    /**
     * Opens the applicant panel and tells it which seat was selected.
     */
    @Override
    public void showApplyPop(MicroBean selectMicro) {
        if (roomChatFragment != null) {
            roomChatFragment.showApplyer(false);
            roomChatFragment.setMicroBean(selectMicro);
        }
    }

    /**
     * Opens the gift panel in the chat fragment when it exists.
     */
    public void showGiftPopView() {
        if (roomChatFragment != null) {
            roomChatFragment.showGiftViewD();
        }
    }

    /**
     * Shows the seat guide popup once per user, anchored to seat 1 (seat 4 in RTL), with the
     * window dimmed. Dismissing it opens the gift panel.
     */
    public void showGuideView() {
        String key = "PREF_ROOM_GUIDE_MICRO_VIEW" + CoroutineUtilsKt.getUserInfo(getContext()).userInfo.userId;

        if (RoomGuideStore.getBoolean(AppContextHolder.context, key, false)) {
            return;
        }

        if (recyclerViewMicro == null) {
            return;
        }


        // Seat 1 must already be laid out. If it is not, the guide is skipped this time and the
        // flag stays unset.
        RecyclerView.ViewHolder viewHolder = recyclerViewMicro.findViewHolderForLayoutPosition(1);
        if (viewHolder == null) {
            return;
        }

        final View itemView = viewHolder.itemView;

        // The popup is focusable but ignores outside touches, so only the Next button closes it.
        // The empty BitmapDrawable gives it a transparent background.
        final PopupWindow popupWindow = new YihaPopupWindow(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View conentView = inflater.inflate(R.layout.a_room_guide, null);
        //将布局设置给PopupWindow
        popupWindow.setContentView(conentView);
        //设置PopupWindow的大小，一般都设置为跟布局大小一样
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //让popupWindow获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        //设置透明的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final TextView guidTip = conentView.findViewById(R.id.tv_room_guide_micro);
        guidTip.setText(mPresenter.isOwner() ? R.string.str_guide_room_homeowner_message : R.string.str_guide_room_user_message);
        conentView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The window is dimmed before showing. The dismiss listener restores full alpha and then
        // opens the gift panel.
        backgroundAlpha(0.3f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                if (roomChatFragment != null) {
                    roomChatFragment.showGiftViewD();
                }
            }
        });

//设置PopupWindow的显示位置
        itemView.post(new Runnable() {
            @Override
            public void run() {
                // In RTL the popup hangs from seat 4 and is shifted right by its own width. If
                // seat 4 has no holder, the runnable returns and the guide is not marked as shown.
                if (RtlUtils.isRtlLayout(mContext)) {
                    final RecyclerView.ViewHolder viewHolder = recyclerViewMicro.findViewHolderForLayoutPosition(4);
                    if (viewHolder == null) {
                        return;
                    }
                    popupWindow.showAsDropDown(viewHolder.itemView, conentView.getWidth(), -viewHolder.itemView
                            .getHeight
                            (), Gravity.START);
                } else {
                    popupWindow.showAsDropDown(itemView, -conentView.getWidth(), -itemView.getHeight(), Gravity.START);
                }
                // The flag is stored only once the popup has been shown, so a skipped attempt can
                // run again later.
                RoomGuideStore.putBoolean(mContext, key, true);
            }
        });
    }

    /**
     * Loads room details into the helper with the presenter's current room request and bean. A
     * member tapped there opens the plain member popup.
     */
    @Override
    public void showRoomInfo(String roomId) {
        roomViewHelper.loadRoomInfo(roomId, mPresenter.getRoomAo(), mPresenter.getRoomBean());
        roomViewHelper.setOnRoomItemClickListener(new RoomViewHelper.OnRoomItemClickListener() {
            @Override
            public void onRoomItemClick(MemberBean memberBean, int position) {
                showMemberInfoPop(null, memberBean);
            }
        });
    }

    /**
     * Empty implementations of view callbacks that need no behaviour in this class.
     */
    @Override
    public void showCloseDialog() {

    }

    @Override
    public void showFansNotEnoughLevelDialog(String message) {
        new TakeMicroFansLevelLimitDialog(getActivity(), message).show();
    }

    @Override
    public void showMicroFansDialog(int orderNo, String error) {
        new ApplyMicroFansDialog(getActivity(), orderNo, error).show();
    }

    @Override
    public void queryPickInfo() {

    }

    /**
     * Opens the member picker for the chosen seat. Picking a member sends a seat invite with event
     * type 2003 and closes the picker.
     */
    @Override
    public void showInviteView(MicroBean microBean, String roomId) {
        final InvitePopView invitePopView = new InvitePopView(getActivity(), roomId, microBean.orderNo);
        invitePopView.show(getActivity().getSupportFragmentManager(), "");
        invitePopView.setOnItemClickListener(new OnItemClickListener<MemberBean>() {
            @Override
            public void onItemClickListener(MemberBean bean, int position) {
                // The event type is set on the shared seat bean itself before the presenter call.
                microBean.eventType = 2003;
                ((RoomPresenter) mPresenter).inviteUserSeatInfo(microBean, bean.userId, bean.appId);
                invitePopView.dismiss();
            }
        });
    }

    /**
     * The chosen reason's type goes to the presenter's kick-out request, and the dialog closes
     * itself.
     */
    @Override
    public void showKickOutDialog(MicroBean selectMicro) {
        KickOutReasonDialog sobotRenameDialog = new KickOutReasonDialog(mContext, selectMicro, new KickOutReasonDialog
                .KickOutListener() {
            @Override
            public void kickOut(Dialog dlg, KickOutReanBean kickOutReanBean) {
                ((RoomPresenter) mPresenter).kickOutRoom(selectMicro, kickOutReanBean.type);
                dlg.dismiss();
            }
        });
        sobotRenameDialog.show();
    }

    @Override
    public void showBossSeatLeaveRoomDialog(MicroBean microBean) {
    }

    /**
     * Asks before removing a user from a seat. The user name is shown highlighted in the message.
     */
    @Override
    public void showKickSeatDialog(MicroBean selectMicro) {
        final Context context = mContext;
        // Nothing is shown when the context is gone or its activity is finishing.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        final AppDialog appDialog = new AppDialog(context);
        appDialog.setTitle(R.string.str_tips);
        // The name is HTML-escaped before it is wrapped in the font tag, so names containing < or
        // & show as text and not as markup.
        String name = String.format(AppContextHolder.context.getString(R.string.str_room_tip_micro_down),
                " <font color=#7D41FF>"
                        + TextUtils.htmlEncode(String.valueOf(selectMicro.userInfo.userName))
                        + "</font>");
        appDialog.setSpanned(Html.fromHtml(name));
        appDialog.setOnPositiveClickListener(R.string.str_remove,
                new AppDialog.OnPositiveClickListener() {
                    @Override
                    public void onClick() {
                        ((RoomPresenter) mPresenter).kickOutMicro(selectMicro);
                        appDialog.dismiss();
                    }
                });
        appDialog.setOnNegativeClickListener(R.string.str_cancel,
                new AppDialog.OnNegativeClickListener() {
                    @Override
                    public void onClick() {
                        appDialog.dismiss();
                    }
                });
        appDialog.show();
    }

    /**
     * Opens the popup for one member, closing any online list and earlier popup first so only one
     * is open. It then starts the block-status lookup.
     */
    @Override
    public void showMemberInfoPop(List<ActionItem> actionItems, MemberBean memberBean) {
        if (mOnLinePopView != null) {
            mOnLinePopView.dismiss();
        }
        if (memberPopView != null) {
            memberPopView.dismiss();
            memberPopView = null;
        }

        memberPopView = new MemberPopView(getActivity());
        memberPopView.refreshActionView(actionItems);
        memberPopView.show();
        // The room owner's bean is given identification 2 before the popup renders it.
        if (TextUtils.equals(mPresenter.getRoomBean().userId, memberBean.userId)) {
            memberBean.identification = 2;
        }
        String userId = CoroutineUtilsKt.getUserInfo(mContext).userInfo.userId;
        loginUserId = userId;
        // The block status arrives asynchronously through setBlockStatus, which applies it only
        // while this popup is showing.
        mPresenter.isBlockUser(userId, memberBean.userId);
        memberPopView.setOwner(mPresenter.isOwner());
        memberPopView.refreshInfo(memberBean);
        memberPopView.setOnItemClickListener(new MemberPopView.OnItemClickListener() {
            @Override
            public void onAvatarClickListener() {
                if (ServiceLocator.get(Yiha_Service.class) != null) {
                    ServiceLocator.get(Yiha_Service.class).startPersonalPage(mContext, memberBean
                            .userId, memberBean.userName, false, memberBean.appId);
                }
                if (memberPopView != null) {
                    memberPopView.dismiss();
                }
            }

            @Override
            public void onReportClickListener() {
                if (ClickThrottle.isRapidRepeat()) {
                    return;
                }
                gotoReportActivity(loginUserId, memberBean.userId);
            }

            @Override
            public void onSetAdminClick(int type, MemberBean member) {
                ((RoomPresenter) mPresenter).updateUserRole(type, member);
                if (memberPopView != null)
                    memberPopView.dismiss();
            }

            @Override
            public void onMentionClickListener() {
                if (mOnLinePopView != null)
                    mOnLinePopView.dismiss();
                memberPopView.dismiss();
                MentionUserBean bean = new MentionUserBean();
                bean.nickName = memberBean.userName;
                bean.userId = memberBean.userId;
                bean.appId = memberBean.appId;
                bean.age = memberBean.age;
                bean.avatarUrl = memberBean.avatarUrl;
                bean.genderFlag = memberBean.gender;
                bean.uid = memberBean.uid;
                bean.identification = memberBean.identification;
                SpannableString spannableString = new SpannableString("@" + bean.nickName + " ");
                bean.spannableString = spannableString;
                EventBus.getDefault().post(bean);
            }

            @Override
            public void onBlockClickListener(boolean isBlock) {
                int flag = isBlock ? 2 : 1;
                ((RoomPresenter) mPresenter).blockUser(loginUserId, memberBean.userId, flag);
            }

            @Override
            public void onItemClickListener(ActionItem item, int postion) {
                MicroBean microBean = RoomManager.getInstance().getRoomData().getMicroBean(memberBean);
                // Seat actions from the popup apply only when the member currently holds a seat.
                if (!microBean.isAtSeat()) {
                    return;
                }
                mPresenter.onMicroAction(item, microBean);
                memberPopView.dismiss();
            }
        });
    }

    /**
     * Confirms a seat lock change. Confirming sends the selected seat to the presenter's seat
     * update.
     */
    @Override
    public void showMicroLockDialog(final MicroBean selectMicro) {
        final Context context = mContext;
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        final AppDialog appDialog = new AppDialog(context);
        appDialog.setTitle(R.string.str_tips);
        appDialog.setDes(R.string.str_room_tip_micro_close);
        appDialog.setOnPositiveClickListener(R.string.str_confirm,
                new AppDialog.OnPositiveClickListener() {
                    @Override
                    public void onClick() {
                        ((RoomPresenter) mPresenter).updateSeatInfo(selectMicro);
                        appDialog.dismiss();
                    }
                });
        appDialog.setOnNegativeClickListener(R.string.str_cancel,
                new AppDialog.OnNegativeClickListener() {
                    @Override
                    public void onClick() {
                        appDialog.dismiss();
                    }
                });
        appDialog.show();
    }

    /**
     * Toggles the menu: a second tap while open closes it. The item listener is attached each time
     * the menu opens.
     */
    private void showPopMenu(PopMenu popMenu, View v, MicroBean microBean) {
        if (popMenu.isShowing()) {
            popMenu.dismiss();
        } else {
            popMenu.show(v);
            popMenu.setOnItemClickListener(new OnItemClickListener<ActionItem>() {
                @Override
                public void onItemClickListener(ActionItem actionItem, int postion) {
                    mPresenter.onMicroAction(actionItem, microBean);
                    popMenu.dismiss();
                }
            });
        }
    }

    /**
     * Builds a dark rounded menu with the given actions and opens it on the tapped seat.
     */
    @Override
    public void showMicroPopWin(View v, List<ActionItem> actionItems, final MicroBean microBean) {
        PopMenu popMenu = new PopMenu.Builder(getActivity()).addData(actionItems)
                .setBackgroundColor(getResources().getColor(R.color.color_221c1a))
                .setTextColor(getResources().getColor(R.color.white))
                .setCancelable(true)
                .setCornerRadius(36).build();
        showPopMenu(popMenu, v, microBean);
    }

    /**
     * Type 0 opens the online-member view. Owners and admins get the given actions for anyone
     * except themselves and the owner.
     */
    @Override
    public void showOnlineMember(String onlineMember, final List<ActionItem> actionItems) {
        final Online_ContributionDialogFragment roomRankAndOnLinePop = new Online_ContributionDialogFragment
                (0, totalOnlineNum, totalWeek);
        roomRankAndOnLinePop.show(getActivity().getSupportFragmentManager(), "roomRankAndOnLinePop");
        roomRankAndOnLinePop.setOnItemClickListener(new OnItemClickListener<MemberBean>() {
            @Override
            public void onItemClickListener(MemberBean memberBean, int position) {
                if (memberBean == null) {
                    return;
                }
                roomRankAndOnLinePop.dismiss();
                // Same rule as the chat member click: the actions go to others only, never to self
                // or owner.
                if (mPresenter.isOwnerOrAdmin() && !memberBean.isSelf(RoomManager.getMyUserId(),
                        "fc248b57-c7a9-4711-ad5b-3a2e55d8af04") && !memberBean.isOwner(memberBean)) {
                    showMemberInfoPop(actionItems, memberBean);
                } else {
                    showMemberInfoPop(null, memberBean);
                }
            }
        });
    }

    /**
     * True when the fragment is detached or its activity is finishing or destroyed. Async
     * callbacks check it before touching views.
     */
    public boolean isActivityDestroy() {
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    /**
     * Checks the ChannelConfig.AUDIO group with EasyPermissions. This is the check used before
     * voice setup and rejoin.
     */
    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(getActivity(), ChannelConfig.AUDIO);
    }

    @Override
    public void showRoomOwnerGift() {
    }

    private void editNotify() {
        //编辑公告
        roomViewHelper.editNotify();
    }

    /**
     * Opens the report screen from the logged-in user to the member.
     */
    private void gotoReportActivity(String fromUserId, String toUserId) {
        RoomActivityMgr.startReportActivity(getActivity(), fromUserId, toUserId);
    }

    /**
     * Shows the calculation results only when the list is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUserPoints(CalLowestEvent calLowestEvent) {
        if (calLowestEvent != null) {
            if (calLowestEvent.userPoints != null && calLowestEvent.userPoints.size() > 0) {
                new CalculateResultDialog(getActivity(), calLowestEvent.userPoints).show();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("Room_id", CurrentRoom.get().roomId);
            }
        }
    }

    /**
     * Starts the voice service with the room request, then binds it unless some room screen
     * already did. Binding leads to onServiceConnected, which enables everything that goes through
     * iDataService.
     */
    @Override
    public void startAndBindRoomService(RoomAo roomAo) {
        if (getActivity() == null) {
            return;
        }
        // Started and not only bound, so the service can keep running after unbinding.
        voiceService = new Intent(getActivity(), RoomVoiceService.class);
        voiceService.putExtra("roomAo", roomAo);
        getActivity().startService(voiceService);
        if (roomServiceConnection == null) {
            roomServiceConnection = new RoomServiceConnection();
        }
        // The bound flag is global, not per fragment. It is set before binding and cleared in
        // finish and removeHandler, so at most one bind is made while it is set.
        if (!UserGlobals.roomServiceBound) {
            UserGlobals.roomServiceBound = true;
            getActivity().bindService(voiceService, roomServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 主题切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void themeChange(ThemePushInfo themePushInfo) {
        // During a CP-room PK the PK background wins and pushed themes are ignored. themeUrl is
        // not changed, so the same theme is applied again after the PK ends.
        if (RoomManager.getInstance().cpRoomIsPk()) {
            if (fl_bgContainer != null) {
                fl_bgContainer.setThemeRes(R.drawable.iv_room_pk_bg);
            }
            return;
        }
        Log.e("ThemePushInfo", "ThemePushInfo " + themePushInfo.getThemeUrl());
        // A null theme URL is ignored.
        if (themePushInfo.getThemeUrl() != null) {
            // An unchanged URL does not reload the background.
            if (!TextUtils.equals(themeUrl, themePushInfo.getThemeUrl())) {
                themeUrl = themePushInfo.getThemeUrl();
                if (fl_bgContainer != null) {
                    fl_bgContainer.setThemeUrl(themePushInfo.getThemeUrl());
                }
            }
        }
    }

    /**
     * Redraws every seat, then shows the fans tip when the room bean asks for the fans background.
     */
    public void updateFansUI() {
        microAdapter.notifyDataSetChanged();
        if (RoomManager.getInstance().getRoomData().getRoomBean().showFansBg()) {
            tv_room_fans_tips.setVisibility(View.VISIBLE);
        } else {
            tv_room_fans_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Main-looper handler cleared in finish and removeHandler. No callbacks are posted to it in
     * this class.
     */
    public Handler rl_targetHandler = new Handler(Looper.getMainLooper());

    public void showTargetDialog() {
    }

    /**
     * Same request as queryGatherInfo(), but the caller handles the result.
     */
    public void queryGatherInfo(RetrofitCallback<RoomInviteStart> callback) {
        GatherAO gatherAO = new GatherAO();
        gatherAO.userId = CoroutineUtilsKt.getUserId();
        gatherAO.roomId = RoomManager.getInstance().getMyRoomId();
        RoomServiceProxy.queryGatherInfo(gatherAO, callback);
    }

    /**
     * Shows the say-hi popup in the chat fragment three seconds after entry, unless the stored
     * "everySayHiPopShow" date is today. The date is only read here.
     */
    public void showSaiHiPopView() {
        String todayShown = RoomGuideStore.getString(AppContextHolder.context, "everySayHiPopShow", "");
        if (TextUtils.equals(CoroutineUtilsKt.getTodayString(), todayShown)) {
            return;
        }
        // The delay does not check whether the screen is still open; it relies on the null check
        // on roomChatFragment, which viewNul clears.
        ThreadUtils.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (roomChatFragment != null) {
                    roomChatFragment.showSayHiPop();
                }
            }
        }, 3 * DateUtils.SECOND_IN_MILLIS);
    }

    /**
     * Drops references to the chat fragment and popups, destroys the room helper's views, and
     * removes the banner overlay from the activity content view.
     */
    private void viewNul() {
        roomChatFragment = null;
        mOnLinePopView = null;
        memberPopView = null;
        if (roomViewHelper != null) {
            roomViewHelper.destroyView();
        }
        // Removal errors are printed and the field stays set.
        if (roomActivityView != null) {
            try {
                ((ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id
                        .content)).removeView
                        (roomActivityView);
                roomActivityView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Start intent for RoomVoiceService, kept so the same intent is used for starting and binding.
     */
    private Intent voiceService;

    //离开房间到直播
    public void leaveRoomToLive() {
    }

    /**
     * Keyboard hooks called by the listener from initListener. Empty here.
     */
    public void softKeyBoardShow() {
    }

    public void softKeyBoardHide() {
    }

    /**
     * Per-seat emoji hook called by microPlayEmoj before the holder plays it. Empty here.
     */
    public void startPlay(int position, ChatResMessage msg) {
    }

    /**
     * Hook for a speaking seat, called by microSpeak after the wave starts. Empty here.
     */
    public void speadkPosition(int position) {
    }

    /**
     * Partial teardown: stops the presence poll and target handler and unbinds the service, but
     * leaves the bus registration and views as they are.
     */
    public void removeHandler() {
        if (queryUserInRoomHandler != null) {
            queryUserInRoomHandler.removeCallbacksAndMessages(null);
        }
        if (rl_targetHandler != null) {
            rl_targetHandler.removeCallbacksAndMessages(null);
        }
        if (roomServiceConnection != null) {
            try {
                UserGlobals.roomServiceBound = false;
                getActivity().unbindService(roomServiceConnection);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Seat avatar animation hook. Empty in this class.
     */
    private void startAnimAvatar(View ivMicroCar, int position) {

    }

    /**
     * Sticky invite to take a seat, posted after returning from live. It is handled 600 ms later
     * so the room data has time to load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void applyOnSeatInfo(ApplyOnSeatInvite card) {
        ThreadUtils.runOnMainDelayed(() -> {
            // Applies automatically only in take-mic mode 0 and when the room does not show the
            // fans background. The sticky is removed in either case.
            if (CurrentRoom.get().takeMicMode == 0) {
                if (!RoomManager.getInstance().getRoomData().getRoomBean().showFansBg()) {
                    applyOnSeat();
                }
            }
            // Removed inside the delayed block, so a second registration within those 600 ms could
            // still receive the same invite.
            EventBus.getDefault().removeStickyEvent(ApplyOnSeatInvite.class);
        }, 600);
    }

    /**
     * Connection to the voice service. Connecting enables service calls, posts the room
     * announcement, sends the owner greeting and schedules the join-room guide.
     */
    public class RoomServiceConnection implements ServiceConnection {

        private RoomServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast straight to IRoomServiceProvide. This works because the service
            // is in the same process and returns that object from onBind.
            iDataService = (IRoomServiceProvide) service;
            ChatResMessage msg = new ChatResMessage(1);
            // Message type 2310 carries the announcement from the intent's room request. It is
            // posted only when that request is present.
            msg.setMsgType(2310);
            RoomAo ao = (RoomAo) getActivity().getIntent().getExtras().get("roomAo");
            if (ao != null) {
                msg.setContent(ao.announcement);
                msg.setRoomId(ao.roomId);
                EventBus.getDefault().post(msg);
            }
            // The greeting is sent once the service is up.
            SendWelcomeMsg();
            if (roomViewHelper != null) {
                roomViewHelper.showGuideJoinRoomPopAfterThreeMinutes();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }


    /**
     * Exposes the presenter to helpers and callbacks that need the model, such as the arrival
     * banner's kick actions.
     */
    public RoomPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Gives the default view model factory empty creation extras.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Sticky redirect action performed 500 ms after entry. It opens an activity panel or the gift
     * panel depending on redirectType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleAction(EnterRoomWithAction enterRoomWithAction) {
        ThreadUtils.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                CopyOnWriteArrayList<ActivityBean> activityBeans = AppActivityManager.Holder.INSTANCE
                        .activityList;
                ActivityBean clickActivity = new ActivityBean();
                // The default case drops the sticky and does nothing. Only 1, 2, 3, 8, 11, 6 and
                // 10 act.
                switch (enterRoomWithAction.redirectType) {
                    default:
                        EventBus.getDefault().removeStickyEvent(EnterRoomWithAction.class);
                        return;
                    case 1:
                    case 2:
                    case 3:
                    case 8:
                    case 11:
                        // With exactly two activity entries the activity item is clicked and the
                        // same runnable runs again 500 ms later without removing the sticky. It
                        // keeps doing so while the count stays at two.
                        if (activityBeans.size() == 2) {
                            if (roomChatFragment != null) {
                                roomChatFragment.performActivityClick();
                            }
                            // Re-posts this same runnable, so the check repeats until the list
                            // size changes.
                            ThreadUtils.runOnMainDelayed(this, 500);
                            return;
                        } else {
                            if (roomChatFragment != null) {
                                // Otherwise each type opens a panel with its own argument: 1 gives
                                // 9, 2 and 11 give 12, 3 gives 10, 8 gives 11.
                                switch (enterRoomWithAction.redirectType) {
                                    case 1:
                                        roomChatFragment.showGreedy(null, 9);
                                        break;
                                    case 2:
                                    case 11:
                                        roomChatFragment.showGreedy(null, 12);
                                        break;
                                    case 3:
                                        roomChatFragment.showGreedy(null, 10);
                                        break;
                                    case 8:
                                        roomChatFragment.showGreedy(null, 11);
                                        break;
                                }
                            }
                        }
                        break;
                    // Type 6 opens the gift panel with argument 2, type 10 with 0. Both remove the
                    // sticky and return.
                    case 6:
                        if (roomChatFragment != null) {
                            roomChatFragment.showGiftViewD(2);
                        }
                        EventBus.getDefault().removeStickyEvent(EnterRoomWithAction.class);
                        return;
                    case 10:
                        if (roomChatFragment != null) {
                            roomChatFragment.showGiftViewD(0);
                        }
                        EventBus.getDefault().removeStickyEvent(EnterRoomWithAction.class);
                        return;
                }
                // Reached by the activity types after the panel is opened, so the action is not
                // replayed.
                EventBus.getDefault().removeStickyEvent(EnterRoomWithAction.class);
            }
        }, 500);
    }

}
