/*
 * Runs the chat and bottom-toolbar layer of a room screen. It shows RoomData's shared chat list,
 * sends text and picture messages through the presenter, and turns seat, microphone and speaker
 * state into icons and VoiceEngine calls. afterInject binds the views, registers with EventBus and
 * a local broadcast, and starts the account, banner, anchor, fans-limit and box-activity requests.
 * destroy, run from onDestroyView, undoes those registrations and clears pending posts. Most room
 * events arrive as main-thread EventBus subscriptions that either add items to the shared chat
 * list or open dialogs and popups. Several methods share state: mOnSeat, the mention list and its
 * span bounds, the box countdown fields and the main-thread handler.
 */
package com.obnotro.app.room.room.chat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;
import base.BaseMvpFragment;
import listener.FansDialogListener;
import pub.devrel.easypermissions.EasyPermissions;
import coins.CoinsConfig;
import app.util.KeyValue;
import com.obnotro.app.room.gift.GiftSender;
import app.storage.ClickThrottle;
import app.storage.RoomGuideStore;
import listener.ActivitySelectListener;
import listener.LuckyGiftCallback;
import listener.LuckyFloatController;
import listener.MatchCardNumListener;
import d2.FloatMusicControl;
import app.permission.PermissionChecks;
import app.permission.PermissionRequester;
import picker.ImagePickerBuilder;
import app.dalnerix.ActivityListDialog;
import app.dalnerix.SayHiPopup;
import room.RoomInfo;
import locator.ServiceLocator;
import media.svga.SvgaLoader;
import upload.UploadCallback;
import app.image.ChannelConfig;
import app.image.DisplayUtils;
import app.image.ImageLoader;
import app.image.ThreadUtils;
import app.agora.VoiceEngine;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.ActivitySelectDispatcher;
import com.app.activitylib.CoinsDialogCallback;
import com.app.activitylib.bean.CalStateBean;
import com.app.activitylib.coins.LuckyCoinsDialog;
import com.app.activitylib.coins.LuckyCoinsResultDialog;
import com.app.activitylib.game.IGameManager;
import com.app.activitylib.game.view.RoomGameEvent;
import com.app.activitylib.luckybox.bean.ActivityBean;
import com.app.activitylib.luckybox.helper.LuckyViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavan.match.common.base.mvp.BasePresenter;
import com.dallavan.match.common.room.AnchorLimitFansLevelAo;
import com.dallavan.match.common.room.AnchorLimitFansLevelBean;
import com.dallavan.match.common.room.BottomPopupWindow;
import com.dallavan.match.common.room.GiftAo;
import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.match.common.room.YihaEditAo;
import com.dallavan.match.common.room.YihaiProGoddessDetail;
import com.dallavan.match.common.room.guideview.GuideView;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.message.pojo.BoxLevleMessage;
import com.dallavan.match.message.pojo.BoxResultDetailMsg;
import com.dallavan.match.message.pojo.ChatResMessage;
import com.dallavan.match.message.pojo.GameResultMessage;
import com.dallavan.match.message.pojo.KickedRoomOther;
import com.dallavan.match.message.pojo.LuckyCoinsInfo;
import com.dallavan.match.message.pojo.LuckyCoinsResult;
import com.dallavan.match.message.pojo.PkInfoMessage;
import com.dallavan.match.message.pojo.RoomPkInfoMsg;
import com.dallavan.match.message.pojo.RoomPkInviteMsg;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;
import com.dallavan.service.activity.IActivityService;
import com.dallavan.service.agora.IArgoraService;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.Yiha_Service;
import com.dallavan.service.room.RoomService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.RoomActivityMgr;
import com.obnotro.app.room.event.MsgMicroSpeak;
import com.obnotro.app.room.event.RoomJoinedEvent;
import com.obnotro.app.room.event.Room_EventPayFinish;
import com.obnotro.app.room.event.Room_MsgMicroSwitch;
import com.obnotro.app.room.event.Room_MsgMicroUser;
import com.obnotro.app.room.event.Room_MsgRoomChatReceiver;
import com.obnotro.app.room.game.pk.GamePkInfo;
import com.obnotro.app.room.game.pk.RoomGamePkDialog;
import com.obnotro.app.room.game.pk.RoomGamePkHelper;
import com.obnotro.app.room.gift.Room_GiftMap;
import com.obnotro.app.room.gift.Room_GiftPopView;
import com.obnotro.app.room.gift.Room_SmilePopView;
import com.obnotro.app.room.gift.blind_box.BlindBoxGiftDetailDialog;
import com.obnotro.app.room.helper.Room_MyUserHelper;
import com.obnotro.app.room.home.MessageActivity;
import com.obnotro.app.room.home.data.JoinActivityAo;
import com.obnotro.app.room.home.data.JoinActivityCardBean;
import com.obnotro.app.room.home.data.LuckyAwardBean;
import com.obnotro.app.room.home.data.Room_BannerAo;
import com.obnotro.app.room.home.data.Room_BannerInfo;
import com.obnotro.app.room.home.data.SendLuckyGiftBean;
import com.obnotro.app.room.home.model.Room_HomeModel;
import com.obnotro.app.room.mine.data.Room_UserEditAo;
import com.obnotro.app.room.mine.data.Room_UserProxy;
import com.obnotro.app.room.pk.BattleChoosePopIndia;
import com.obnotro.app.room.pk.BattleDialogIndia;
import com.obnotro.app.room.purchase.data.Room_AccountAo;
import com.obnotro.app.room.purchase.data.Room_AccountDetail;
import com.obnotro.app.room.purchase.data.Room_PurchaseProxy;
import com.obnotro.app.room.rook_pk.RoomPkHelper;
import com.obnotro.app.room.rook_pk.RoomPkIntroduceDialog;
import com.obnotro.app.room.rook_pk.RoomPkListener;
import com.obnotro.app.room.rook_pk.bean.InvitePkBean;
import com.obnotro.app.room.rook_pk.bean.RoomPeddingBean;
import com.obnotro.app.room.rook_pk.bean.RoomPkMatchBean;
import com.obnotro.app.room.room.RoomData;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.applyer.ApplyerCpPopView;
import com.obnotro.app.room.room.applyer.ApplyerProxy;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.Ao.RoomChatCommentAo;
import com.obnotro.app.room.room.data.Ao.RoomJoinManageAo;
import com.obnotro.app.room.room.data.ChatResMessageMultiItem;
import com.obnotro.app.room.room.data.EventBusBean.ComFloatEvent;
import com.obnotro.app.room.room.data.EventBusBean.MentionUserBean;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomGiftDialogBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.main.BoxGetDialog;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.room.main.RoomContract;
import com.obnotro.app.room.room.member.InviteCPDialog;
import com.obnotro.app.room.room.poplevel.PopLevelManager;
import com.obnotro.app.room.room.topic.TopicChoosePop;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.obnotro.app.room.start.RoomVoiceManager;
import com.valmelor.widget.WeChatPresenter;
import com.obnotro.app.room.utils.GiftUtils;
import com.obnotro.app.room.widget.BoxOpenDialog;
import com.obnotro.app.room.widget.BoxOpenSeatTipsDialog;
import com.obnotro.app.room.widget.BoxOpenTimeDialog;
import com.obnotro.app.room.widget.RecyclerViewAtViewPager2;
import com.obnotro.app.room.widget.RoomBoxLayout;
import com.obnotro.app.room.widget.SoftKeyBoardListener;
import com.obnotro.app.room.widget.WrapContentLinearLayoutManager;
import com.obnotro.app.room.widget.banner.LoopViewPager;
import com.obnotro.app.room.widget.photoview.BrowserImageActivity;
import com.vidstatus.mobile.common.service.RetrofitCallback;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import match.com.oss.OSSHelper;

import okio.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

/**
 * 直播间聊天
 */
public class RoomChatFragment extends BaseMvpFragment<RoomChatPresenter> implements RoomChatContract.IView, View.OnClickListener {


    private static final String TAG = "RoomChatFragment";
    private RecyclerViewAtViewPager2 mChatRecyclerView;
    private ChatListAdapter mChatListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds the same list object that RoomData returns, assigned in afterInject and again in
     * setChatListData. New messages are appended through RoomData.addChatMessages, not here. This
     * fragment only notifies the adapter and uses mData.size() for scroll targets.
     */
    private List<ChatResMessageMultiItem> mData;

    private LinearLayout mLlNewMessageTip;
    private LinearLayout mLlBottomChat;
    private LinearLayout mLlBottomChatSend;
    private EditText mEditText;
    /**
     * Shown while the soft keyboard is hidden. keyBoardHide copies mEditText's text into it, so
     * the collapsed bar shows the draft.
     */
    private EditText mEditTextFake;
    private LinearLayout mLlSendMsg;
    private ImageView mIvMicro;
    private LinearLayout mLlMicro;
    private ImageView mIvVoice;
    private LinearLayout mLlVoice;
    private View mViewClickToHideSoftInput;

    /**
     * Local microphone toggle. setMicroStatus copies it into RoomData, unless RoomData reports the
     * microphone as muted.
     */
    private boolean mMicroOpen;
    /**
     * The default of true is replaced in afterInject by RoomData.isOpenVoice(). onClick flips it
     * and calls setVoiceStatus.
     */
    private boolean mVoiceOpen = true;

    /**
     * Written only by msgMicroUser, as true when userStatus is 1. It decides what the microphone
     * button does, which mic icon and VoiceEngine role are used, whether the box countdown starts,
     * and how bright the smile icon is.
     */
    private boolean mOnSeat = false;

    /**
     * Read from the "roomAo" argument and null when no bundle is given. checkRoom treats null as a
     * match. sendMsgPicClick reads its roomId without a null check, so image sending needs the
     * argument.
     */
    private RoomAo mRoomCreateAo;
    private OnMemberInfoClick mOnMemberInfoClick;
    private ApplyerCpPopView applyerCpPopView;
    private BattleDialogIndia pkDialog;
    /**
     * Filled from the account response in loadData. It is attached to outgoing text messages only
     * once that response has arrived.
     */
    private List<PropDetailBean> mTitleDetails;
    private LocalBroadcastManager mLbm;
    /**
     * Registered in registerBroadCast and removed in unRegisterLocalBroadcastReceiver, both
     * through mLbm.
     */
    private BroadcastReceiver mReceiver;

    ImageView iv_call_no_threshold;

    /**
     * Created lazily by initRoomPkHelper with whatever roomPkListener holds at that moment.
     * registerRoomPkListener only changes the field, so a listener set later never reaches a
     * helper that already exists.
     */
    private RoomPkHelper roomPkHelper;

    private RoomPkListener roomPkListener;
    public GuideView guideView1;

    private SVGAImageView mIvGift;
    private ImageView mIvSmile;
    private LinearLayout ll_smile;
    private LinearLayout ll_activity;
    private View iv_game;
    private ImageView iv_activity;
    private FrameLayout iv_recharge;
    /**
     * -1 until afterInject sets it: 0 when the current room type is 0, 1 otherwise. jionActivity
     * returns at once unless it is 0.
     */
    private int roomType = -1;
    private ImageView iv_box_text;
    private TextView mTvMessageNum;
    private ImageView ivCall;
    private LinearLayout ll_banner;
    private LoopViewPager mBannerView;
    private LinearLayout dotLayout;
    private RelativeLayout rl_im_message;
    private TextView tv_topic;
    private RelativeLayout rl_pk;
    private RelativeLayout rl_lucky;
    private RelativeLayout rl_music;

    /**
     * Holds at most one person: mentionSomeone swaps in a new one-item list. sendMsgClick copies
     * it into each text message, and the text watcher clears it when the mention text is deleted.
     */
    private List<ChatResMessage.QPeople> mMentionpeopleList = new ArrayList<>();
    private ImageView mIvPK;
    /**
     * Together with mLastMentionIndexStart, holds the span bounds of the coloured mention in the
     * input. Both are 0 when there is no mention. The text watcher uses them to remove a partly
     * deleted mention in one step.
     */
    private int mLastMentionIndexEnd = 0;
    private int mLastMentionIndexStart = 0;

    /**
     * Zoom pulse played on iv_box_text when the box becomes claimable. It is cancelled when a box
     * request succeeds.
     */
    public Animation mAnimation = null;

    /**
     * True when the room has more than one micro seat. It is set by liveRoomChangeSeatNum and read
     * by isLiveRoomNotHadSeat.
     */
    private boolean liveRoomShowSeat = true;

    /**
     * Set by callAnchor to "FromPerson" when cpRoom is true and to "FromMatch" otherwise. It is
     * passed along when the free-card path opens the call screen.
     */
    public String fromGoLive = "";

    private PopLevelManager popLevelManager;
    private RoomGamePkHelper mRoomGamePkHelper;
    private Room_GiftPopView room_giftPopView;
    private AnimatorSet animatorSet;
    private ObjectAnimator scaleX;
    private ObjectAnimator scaleY;
    public TextView tv_win_des;
    private RoomBoxLayout roomBoxLayout;
    private RelativeLayout rl_box;
    private TextView tv_box_time;
    private View rootView;

    /**
     * Created only for viewers who are not the owner and are not in a chat room. Its repeating
     * runnable swaps ivCall between the owner's avatar and a fixed drawable every 3 s.
     */
    public Handler callAnimHandler;
    /**
     * Runs the one-second box countdown ticks. Its callbacks are cleared before each new box
     * response is applied, and again in destroy.
     */
    public Handler openBoxTimeHandler = new Handler();
    public boolean showCallBg = true;
    /**
     * Seconds left before the box can be claimed, or -1 before any countdown. Each tick decrements
     * it, and setLastTime saves it.
     */
    private long openBoxTime = -1;
    /**
     * Countdown snapshot taken by setLastTime and preferred over the server value when a type 0
     * response is applied. It is 0 once the box became claimable and -1 after a claim (type 1
     * response).
     */
    private long lastOpenBoxTime = -1;
    /**
     * Time of the last box request sent. jionActivity drops calls made within 1000 ms of it.
     */
    public long lastJionActivityTime;

    public View parent_game_show;

    public View view_click_game_item;
    public ImageView iv_game_item_url;
    public CountDownTimer mTimer;

    private boolean cpRoom;

    /**
     * True when tapping the box should claim it with jionActivity(1). It is set when the countdown
     * reaches zero, or for a viewer who is not seated, and cleared by every successful box
     * response.
     */
    private boolean canGet = false;

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    private int identification;
    /**
     * True while the lucky-award guide is shown. The "luckAwardFinish" event clears it, and
     * showSayHiPop stays hidden while it is true.
     */
    private boolean isShowGiftGuide = false;

    public static RoomChatFragment newInstance(Bundle bundle) {
        // The bundle should carry a RoomAo under "roomAo", which afterInject reads.
        RoomChatFragment fragment = new RoomChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void destroy() {
        // Stops the call-button pulse first, so no animator keeps ivCall alive.
        cancelCallAnim();
        if (getActivity() != null) {
            // The popups are dismissed only while an activity is still attached. Without one, the
            // references are kept.
            if (applyerCpPopView != null && applyerCpPopView.isShowing()) {
                applyerCpPopView.dismiss();
                applyerCpPopView = null;
            }
            if (room_giftPopView != null) {
                room_giftPopView.clear();
                if (room_giftPopView.isShowing()) {
                    room_giftPopView.dismiss();
                }
                room_giftPopView = null;
            }
        }


        if (null != roomPkHelper) {
            roomPkHelper.destroy();
        }

        // Closes any game opened through showGreedy. The same call runs on the "handleExitGame"
        // event.
        Yiha_Service service = ServiceLocator.getService(Yiha_Service.class);
        service.dismissGreedy();

        // Unregisters the local broadcast and EventBus, so no subscriber method here runs against
        // views that are gone. afterInject registers both again for a new view.
        unRegisterLocalBroadcastReceiver();
        EventBus.getDefault().unregister(this);
        // AppActivityManager is a process-wide holder. Clearing luckyHelper's callback and
        // musicFloatController removes the closures built in initActivityData, which point at this
        // fragment's views and popLevelManager.
        AppActivityManager activityManager = AppActivityManager.Holder.INSTANCE;
        if (activityManager.luckyHelper != null) {
            activityManager.luckyHelper.callback = null;
            activityManager.luckyHelper = null;
        }
        activityManager.musicFloatController = null;
        if (popLevelManager != null) {
            popLevelManager.onDestroy();
        }
        // Clears the call-image toggle, the count-down timer, the box ticks and the shared
        // handler. Otherwise their pending runnables would still touch views after destroy.
        if (callAnimHandler != null) {
            callAnimHandler.removeCallbacksAndMessages(null);
        }
        if (mTimer != null)
            mTimer.cancel();
        openBoxTimeHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);

        // The adapter is handed an empty list of its own before its reference is dropped; the
        // shared room list is kept. setChatListData and flowRoom check mChatListAdapter for null
        // afterwards.
        if (mChatListAdapter != null) {
            mChatListAdapter.setNewData(new ArrayList<>());
            mChatListAdapter = null;
        }
        // Stops and clears the gift SVGA before dropping the reference. dispatchLuckyAwardGift
        // looks the view up again when it is null.
        if (mIvGift != null) {
            mIvGift.stopAnimation(true);
            mIvGift.clearAnimation();
            mIvGift.clear();
            mIvGift = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroy();
    }

    @Override
    public void afterInject(View view) {
        super.afterInject(view);
        Bundle bundle = getArguments();
        rootView = view;
        if (bundle != null) {
            // The cast assumes the stored value is a RoomAo or null. With no bundle, mRoomCreateAo
            // stays null.
            mRoomCreateAo = (RoomAo) bundle.get("roomAo");
        }
        // The guard stops a second EventBus registration if afterInject runs while this instance
        // is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerBroadCast();

        mChatRecyclerView = (RecyclerViewAtViewPager2) rootView.findViewById(R.id.rv_room_comment_list);
        mViewClickToHideSoftInput = rootView.findViewById(R.id.view_click_to_hide_softinput);
        iv_call_no_threshold = (ImageView) rootView.findViewById(R.id.iv_call_no_threshold);
        mLlNewMessageTip = (LinearLayout) rootView.findViewById(R.id.ll_new_message_tip);
        mLlBottomChat = (LinearLayout) rootView.findViewById(R.id.ll_bottom_chat);
        mLlBottomChatSend = (LinearLayout) rootView.findViewById(R.id.ll_bottom_chat_send);
        mEditText = (EditText) rootView.findViewById(R.id.et_comment);
        // The watcher goes on the real input only. mEditTextFake just mirrors the text after the
        // keyboard closes.
        mEditText.addTextChangedListener(getWatcher());
        mEditTextFake = (EditText) rootView.findViewById(R.id.et_comment_fake);
        mLlSendMsg = (LinearLayout) rootView.findViewById(R.id.ll_send_msg);
        mLlMicro = (LinearLayout) rootView.findViewById(R.id.ll_micro);
        mIvMicro = (ImageView) rootView.findViewById(R.id.iv_micro);
        mIvVoice = (ImageView) rootView.findViewById(R.id.iv_voice);
        mIvGift = (SVGAImageView) rootView.findViewById(R.id.iv_gift);
        ll_smile = (LinearLayout) rootView.findViewById(R.id.ll_smile);
        ll_activity = (LinearLayout) rootView.findViewById(R.id.ll_activity);
        iv_game = rootView.findViewById(R.id.iv_game);
        iv_activity = (ImageView) rootView.findViewById(R.id.iv_activity);
        iv_recharge = (FrameLayout) rootView.findViewById(R.id.fl_recharge);
        mIvSmile = (ImageView) rootView.findViewById(R.id.iv_smile);
        mLlVoice = (LinearLayout) rootView.findViewById(R.id.ll_voice);
        iv_box_text = (ImageView) rootView.findViewById(R.id.iv_box_text);
        tv_box_time = (TextView) rootView.findViewById(R.id.tv_box_time);
        rl_lucky = (RelativeLayout) rootView.findViewById(R.id.rl_float_wheel);
        rl_pk = (RelativeLayout) rootView.findViewById(R.id.rl_float_pk);
        rl_music = (RelativeLayout) rootView.findViewById(R.id.rl_float_music);
        roomBoxLayout = (RoomBoxLayout) rootView.findViewById(R.id.room_box_layout);
        rl_box = (RelativeLayout) rootView.findViewById(R.id.rl_box);
        rl_box.setOnClickListener(this);
        tv_topic = (TextView) rootView.findViewById(R.id.tv_topic);
        ivCall = (ImageView) rootView.findViewById(R.id.iv_call);
        rl_im_message = (RelativeLayout) rootView.findViewById(R.id.rl_im_message);
        mTvMessageNum = (TextView) rootView.findViewById(R.id.tv_message_num);
        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_zoom_in_and_out);
        ll_banner = (LinearLayout) rootView.findViewById(R.id.ll_banner);
        mBannerView = (LoopViewPager) rootView.findViewById(R.id.lvp_banner);
        dotLayout = (LinearLayout) rootView.findViewById(R.id.ll_pager_dot_layout);
        mIvPK = (ImageView) rootView.findViewById(R.id.iv_pk);
        // The room PK entry is visible only to the room owner.
        if (RoomManager.getInstance().getRoomData().isRoomowner()) {
            mIvPK.setVisibility(View.VISIBLE);
        } else {
            mIvPK.setVisibility(View.GONE);
        }

        // Starts from RoomData's stored microphone and speaker flags. setMicroStatus and
        // setVoiceStatus then push them back to RoomData, EventBus and VoiceEngine, so the icons
        // and the engine match.
        mMicroOpen = RoomManager.getInstance().getRoomData().isOpenMicro();

        setMicroStatus();
        mVoiceOpen = RoomManager.getInstance().getRoomData().isOpenVoice();
        setVoiceStatus();
        // roomType must be set before jionActivity(0), because that method returns unless roomType
        // is 0. Other room types hide the box entry.
        if (androidx.concurrent.futures.CurrentRoom.get().type == 0) {
            roomType = 0;
            jionActivity(0);
        } else {
            rl_box.setVisibility(View.GONE);
            roomType = 1;
        }
        // The adapter is built on RoomData's own list, so anything added through RoomData shows up
        // after a notify.
        mData = RoomManager.getInstance().getRoomData().getChatResMessageMultiItemList();
        mChatListAdapter = new ChatListAdapter(mData);
        // Tapping a message's body opens the first mentioned person, not the sender. Messages with
        // no mentioned people do nothing.
        mChatListAdapter.setOnCustomItemClickListener((chatResMessageMultiItem) -> {
            if (ClickThrottle.isRapidRepeat()) {
                return;
            }
            MemberBean memberBean = new MemberBean();
            List<ChatResMessage.QPeople> otherPeople = chatResMessageMultiItem.getChatResMessage().getOtherPeople();
            if (otherPeople != null && !otherPeople.isEmpty()) {
                memberBean.age = otherPeople.get(0).getAge();
                memberBean.avatarUrl = otherPeople.get(0).getAvatarUrl();
                memberBean.userName = otherPeople.get(0).getUserName();
                memberBean.gender = otherPeople.get(0).getGenderFlag();
                memberBean.uid = otherPeople.get(0).getUid();
                memberBean.userId = otherPeople.get(0).getUserId();
                memberBean.appId = otherPeople.get(0).getAppId();
                memberBean.identification = otherPeople.get(0).getIdentification();
                memberBean.starResource = chatResMessageMultiItem.getChatResMessage().getStarResource();
                if (mOnMemberInfoClick != null) {
                    mOnMemberInfoClick.memberInfoClick(memberBean);
                }
            }
        });
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        // Prefetch is off, so no item is laid out ahead of time.
        mLinearLayoutManager.setItemPrefetchEnabled(false);
        mChatRecyclerView.setLayoutManager(mLinearLayoutManager);
        mChatRecyclerView.setAdapter(mChatListAdapter);
        if (!RoomManager.getInstance().getRoomData().isLiveRoom()) {
            // Non-live rooms get their layout params here. Live rooms get theirs from
            // liveRoomChangeSeatNum near the end of this method.
            setmChatRecyclerViewHeight(4);
        }
        // Built before initActivityData, whose lucky-wheel and music callbacks call into
        // popLevelManager.
        popLevelManager = new PopLevelManager(getActivity());
        // initListener attaches child-click listeners to mChatListAdapter, so it must run after
        // the adapter is created.
        initListener();
        initActivityData();
        refreshCount();
        loadData();
        initBanner();
        requestBanner();
        if (RoomManager.getInstance().getRoomData().isCPLiveRoom()) {
            rootView.findViewById(R.id.ll_float_view_layout).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.ll_float_view_layout).setVisibility(View.VISIBLE);
        }
        if (null == parent_game_show) {
            parent_game_show = rootView.findViewById(R.id.parent_game_show);
        }
        // The game-result panel is hidden one second after setup, and the list gets its normal 4
        // dp top margin back.
        parent_game_show.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent_game_show.setVisibility(View.GONE);
                setmChatRecyclerViewHeight(4);
            }
        }, 1000);
        if (!RoomManager.getInstance().getRoomData().isRoomOwner() && !RoomManager.getInstance().getRoomData().isChatRoom()) {
            rootView.findViewById(R.id.ll_call_new).setVisibility(View.VISIBLE);
            startCallAnim();
            callAnimHandler = new Handler();
            // The first run comes 3 s after setup. showCallBg starts true, so the avatar shows
            // first, then the drawable, and so on every 3 s until destroy clears the handler.
            callAnimHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (showCallBg) { //显示女孩 头像
                        ImageLoader.loadAvatarPlaceholder(ivCall, androidx.concurrent.futures.CurrentRoom.get().avatarUrl);
                    } else { //显示原始图片
                        ImageLoader.loadResourceDirect(ivCall, R.drawable.iv_call_white_room);
                    }
                    showCallBg = !showCallBg;
                    callAnimHandler.postDelayed(this, 3000);
                }
            }, 3000);
        } else {
            iv_call_no_threshold.setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_call_new).setVisibility(View.GONE);
        }

        // Both queries feed showNoLimitCall. It acts only after the fans limit and the anchor
        // details have both arrived, whichever comes last.
        queryAnchorFansLimit();
        getAnchorInfo();
        liveRoomChangeSeatNum();
        // Called with null only to create the game-PK helper. No data is applied.
        showRoomGamePk(null);
    }

    private void initBanner() {
        mBannerView.setOnMyPageChangeListener(new LoopViewPager.OnMyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });
        // Adds 1 dp of horizontal padding around the banner indicator dots.
        int padding = AppHelpers.dpToPx(mContext, 1.0F);
        dotLayout.setPadding(padding, 0, padding, 0);
    }

    private void initListener() {
        iv_recharge.setOnClickListener(this);
        tv_topic.setOnClickListener(this);
        rl_im_message.setOnClickListener(this);
        rl_music.setOnClickListener(this);
        rl_lucky.setOnClickListener(this);
        rl_pk.setOnClickListener(this);
        mLlNewMessageTip.setOnClickListener(this);
        mLlSendMsg.setOnClickListener(this);
        // The send button starts disabled. The text watcher enables it once the input holds text
        // other than spaces.
        mLlSendMsg.setClickable(false);
        mLlMicro.setOnClickListener(this);
        mLlVoice.setOnClickListener(this);
        mIvGift.setOnClickListener(this);
        ll_smile.setOnClickListener(this);
        ll_activity.setOnClickListener(this);
        iv_game.setOnClickListener(this);
        mViewClickToHideSoftInput.setOnClickListener(this);
        mIvPK.setOnClickListener(this);
        mChatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The new-message tip is hidden only when scrolling stops with the last item fully
                // visible. An idle state anywhere else leaves it showing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLinearLayoutManager.findLastCompletelyVisibleItemPosition() != mData.size() - 1) {
                        return;
                    }
                    mLlNewMessageTip.setVisibility(View.GONE);
                }
            }
        });
        mChatListAdapter.setOnItemChildClickListener(getOnItemChildClickListener());

        mChatListAdapter.setOnItemChildLongClickListener(getOnItemChildLongClickListener());


        mEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Editor action id 4 sends the message through the same path as the send button.
            // Returning false lets the editor handle the action too.
            if (actionId == 4) {
                sendMsgClick();
            }
            return false;
        });

        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // When the keyboard opens, the toolbar row is swapped for the send row and the
                // full-screen tap-to-hide view is shown over the chat.
                mLlBottomChat.setVisibility(View.GONE);
                mLlBottomChatSend.setVisibility(View.VISIBLE);
                mEditText.requestFocus();
                mViewClickToHideSoftInput.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                mLlBottomChat.setVisibility(View.VISIBLE);
                mLlBottomChatSend.setVisibility(View.GONE);
                // When the keyboard closes, the draft is copied to the fake field and the list
                // jumps to the newest message.
                mEditTextFake.setText(mEditText.getText().toString());
                mChatRecyclerView.scrollToPosition(mData.size() - 1);
                mViewClickToHideSoftInput.setVisibility(View.GONE);
            }
        });
    }

    private void clickMicro() {
        // A seated user toggles the microphone, but not while RoomData reports it muted. An
        // unseated user asks for a seat: "applyOnSeat" is posted in mode 0 or for owners and
        // admins; anyone else gets the applicant popup.
        if (mOnSeat) {
            if (RoomManager.getInstance().getRoomData().isMicroMute()) {
                return;
            }
            mMicroOpen = !mMicroOpen;
            setMicroStatus();
        } else {
            if (RoomManager.getInstance().getRoomData().INT_TAKE_MICRO_MODE.intValue() == 0) {
                EventBus.getDefault().post("applyOnSeat");
            } else {
                if (RoomManager.getInstance().getRoomData().isOwnerOrAdmin()) {
                    EventBus.getDefault().post("applyOnSeat");
                } else {
                    showApplyer(false);
                }
            }
        }
    }

    private void setMicroStatus() {
        // The icon is refreshed even when the microphone is muted. Only an unmuted state is
        // written to RoomData and announced with Room_MsgMicroSwitch.
        boolean isMute = RoomManager.getInstance().getRoomData().isMicroMute();
        refreshMicroUI(isMute);
        if (isMute) {
            return;
        }
        RoomManager.getInstance().getRoomData().setOpenMicro(mMicroOpen);
        EventBus.getDefault().post(new Room_MsgMicroSwitch(mMicroOpen));
    }

    private void refreshMicroUI(boolean isMicroMute) {
        try {
            // Three icons: the seat icon when not seated, the open mic when seated and unmuted,
            // the muted mic otherwise.
            if (!mOnSeat) {
                mIvMicro.setBackground(getActivity().getResources().getDrawable(R.drawable.live_room_seat));
            } else {
                if (mMicroOpen && !isMicroMute) {
                    mIvMicro.setBackground(getActivity().getResources().getDrawable(R.drawable.live_room_mic_open));
                } else {
                    mIvMicro.setBackground(getActivity().getResources().getDrawable(R.drawable.live_room_mic_mute));
                }
            }
            // VoiceEngine gets role 2 while seated and 1 otherwise, on every refresh.
            int role = mOnSeat ? 2 : 1;
            VoiceEngine.getInstance().setRole(role);
            // Local video muting depends on the room type. CP rooms mute only when
            // UserGlobals.muteCpRoomVideo is set, chat rooms also mute all remote video, and live
            // rooms mute local video.
            if (RoomManager.getInstance().getRoomData().isCPRoom()) {
                if (UserGlobals.muteCpRoomVideo) {
                    VoiceEngine.getInstance().muteLocalVideo(true);
                }
            } else if (RoomManager.getInstance().getRoomData().isChatRoom()) {
                VoiceEngine.getInstance().muteLocalVideo(true);
                VoiceEngine.getInstance().muteAllRemoteVideo(true);
            } else if (RoomManager.getInstance().getRoomData().isLiveRoom()) {
                VoiceEngine.getInstance().muteLocalVideo(true);
            }
        } catch (Exception e) {

        }
    }

    private int retryTime = 0;
    /**
     * Main-thread handler shared by voice retries, mention keyboard posts and the game-result
     * panel. destroy clears all of its posts at once; getComFloatBean removes only its panel hide.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The panel-hide task from the last GameResultMessage is kept here so a newer result can
     * cancel it before posting its own.
     */
    private Runnable mGameResultHideRunnable;

    private void setVoiceStatus() {
        if (getActivity() == null)
            return;
        // Allows the first attempt plus 20 retries, 200 ms apart, about 4 s in all. Once the count
        // passes 20, this method returns before touching the icon. A successful mute call, or
        // running out of retries, sets the count back to 0.
        if (retryTime > 20) {
            retryTime = 0;
            return;
        }
        if (mVoiceOpen) {
            mIvVoice.setBackground(getActivity().getResources().getDrawable(R.drawable.live_room_voice_open));
        } else {
            mIvVoice.setBackground(getActivity().getResources().getDrawable(R.drawable.live_room_voice_mute));
        }
        // RoomData gets the wanted speaker state before VoiceEngine is asked, so the flag holds
        // even while the engine call keeps failing.
        RoomManager.getInstance().getRoomData().setOpenVoice(mVoiceOpen);
        // The engine is asked to mute remote audio when the speaker is off: mVoiceOpen false
        // passes true. A false result schedules another attempt after 200 ms on the shared
        // handler.
        boolean isSuccess = VoiceEngine.getInstance().muteRemoteAudio(!mVoiceOpen);
        if (isSuccess) {
            retryTime = 0;
        } else {
            retryTime++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVoiceStatus();
                }
            }, 200);
        }
    }

    @Override
    public void setChatListData() {
        // The list is read again because RoomData may now hold a different list object. setNewData
        // passes that same object to the adapter, and the view jumps to the last item.
        mData = RoomManager.getInstance().getRoomData().getChatResMessageMultiItemList();
        if (mChatListAdapter != null) {
            mChatListAdapter.setNewData(mData);
            mChatRecyclerView.scrollToPosition(mData.size() - 1);
        }
    }

    @Override
    public void resetEditText() {
        // Clearing the text fires the watcher's empty-text branch, which also empties the mention
        // list and disables send.
        mEditText.setText("");
        mLastMentionIndexEnd = 0;
        mLastMentionIndexStart = 0;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so each branch belongs to one bound view. A view that
        // matches no branch does nothing.
        if (v == mLlNewMessageTip) {
            newMessageTipClick();
        } else if (v == mLlSendMsg) {
            sendMsgClick();
        } else if (v == mLlMicro) {
            clickMicro();
        } else if (v == mLlVoice) {
            mVoiceOpen = !mVoiceOpen;
            setVoiceStatus();
        } else if (v == mViewClickToHideSoftInput) {
            hideSoftInputIfNeed();
        } else if (v == mIvGift) {
            showGiftViewD();
        } else if (v.equals(ll_smile)) {
            // In a live room without seats, or for the owner, the smile button does nothing.
            if (isLiveRoomNotHadSeat()) return;
            showSmileView();
        } else if (v.equals(mIvPK)) {
            showRoomPk();
        } else if (v.equals(iv_game)) {
            showActivityListPopView(true);

        } else if (v.equals(ll_activity)) {
            showActivityListPopView(false);
        } else if (v.equals(rl_music)) {
            AppActivityManager speMainManager = AppActivityManager.Holder.INSTANCE;
            speMainManager.showMusicPopup((Activity) mContext);
        } else if (v.equals(rl_lucky)) {
            LuckyViewHelper luckyHelper = AppActivityManager.Holder.INSTANCE.luckyHelper;
            if (luckyHelper != null) {
                luckyHelper.setFloatLuckyVisible(true);
            }
        } else if (v.equals(rl_im_message)) {
            Intent intent = new Intent(mContext, MessageActivity.class);
            startActivity(intent);
        } else if (v.equals(tv_topic)) {
            showTopicChoosePop();
        } else if (v.equals(rl_box)) {
            // Only seated users can claim the box. With canGet set, the claim is sent at once.
            // Otherwise, if time is left, a countdown dialog opens, and closing it sends the claim
            // if the box became claimable meanwhile.
            if (!mOnSeat) {
                BoxOpenSeatTipsDialog boxOpenSeatTipsDialog = new BoxOpenSeatTipsDialog(getActivity());
                boxOpenSeatTipsDialog.show();
            } else {
                if (canGet) {
                    jionActivity(1);
                } else {
                    if (openBoxTime > 0) {
                        BoxOpenTimeDialog boxOpenTimeDialog = new BoxOpenTimeDialog(getActivity(), openBoxTime);
                        boxOpenTimeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (canGet) {
                                    jionActivity(1);
                                }
                            }
                        });
                        boxOpenTimeDialog.show();
                    }
                }
            }
        } else if (v.equals(rl_pk)) {
            // The PK float opens the dialog that pkInfoReceiver last built, if there is one.
            if (pkDialog != null)
                pkDialog.show();
        }
    }

    private void newMessageTipClick() {
        // Jumps to the newest message and hides the tip, because the user is now at the bottom.
        mChatRecyclerView.scrollToPosition(mData.size() - 1);
        mLlNewMessageTip.setVisibility(View.GONE);
    }

    private void sendMsgClick() {
        // A rapid repeat tap is dropped before anything else, so a double tap sends only once.
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        if (TextUtils.isEmpty(mEditText.getText().toString().trim())/*对于空字符串或者仅包含空格僧四个字符串*/) {
            return;
        }
        String RoomId = androidx.concurrent.futures.CurrentRoom.get().roomId;
        RoomData roomData = RoomManager.getInstance().getRoomData();
        int roomState = ServiceLocator.getService(RoomService.class).getRoomPublicMsgState();
        // When public messages are disabled (state 1), owners, admins and super admins can still
        // send. Everyone else gets a toast, and nothing is posted or sent.
        if (roomState == 1) {
            //公屏消息已禁用
            boolean isCan = false;
            if (!roomData.isOwnerOrAdmin()) {//普通用户
                RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
                if (registerBean != null && registerBean.userInfo != null) {
                    if (registerBean.userInfo.isSuperAdmin()) {
                        isCan = true;
                    }
                }
            } else {//非普通用户
                isCan = true;
            }
            if (!isCan) {
                Context context = AppContextHolder.context;
                Toast.makeText(context, context.getString(R.string.str_the_room_public_msg_is_disable), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The message is built from the signed-in user's session. getRegisterBean is assumed
        // non-null here, unlike the guarded lookup above.
        UserInfoBean userInfoBean = SessionAndViewUtils.getRegisterBean(getContext()).userInfo;
        HashMap<String, String> taMap = new HashMap<>();
        taMap.put("roomid", String.valueOf(RoomId));
        RoomChatCommentAo ao = new RoomChatCommentAo();
        ChatResMessage chatResMessage = new ChatResMessage(1);
        chatResMessage.setMsgType(1);
        chatResMessage.setUserName(userInfoBean.nickname);
        chatResMessage.setUserId(userInfoBean.userId);
        chatResMessage.setAvater(userInfoBean.headImg);
        chatResMessage.setAge(userInfoBean.getAge());
        chatResMessage.setGenderFlag(userInfoBean.sex);
        chatResMessage.setUid(userInfoBean.id);
        chatResMessage.setSenderAppId(userInfoBean.appId);
        chatResMessage.setSenderUserId(userInfoBean.userId);
        chatResMessage.setContent(mEditText.getText().toString());
        chatResMessage.setUserGrade(userInfoBean.level);
        String perBubble = RoomGuideStore.getString(AppContextHolder.context, "perf_user_bubble", "");
        // An empty stored bubble becomes null, so no bubble URL is set.
        chatResMessage.setBubbleUrl(TextUtils.isEmpty(perBubble) ? null : perBubble);
        chatResMessage.setIdentification(RoomManager.getInstance().getRoomData().getIdentification());
        chatResMessage.badges = AppHelpers.listFromJson(SessionAndViewUtils.getUserBadges(), ChatResMessage.BadgeMsgBean.class);
        boolean isNewUser = UserGlobals.newUser;
        chatResMessage.newUser = false;
        chatResMessage.newCharge = userInfoBean.newCharge;
        // Fan level and title are added only when the room bean marks the user as a fan of this
        // room.
        if (roomData.getRoomBean().fans) {
            chatResMessage.fansLevel = roomData.getRoomBean().fansLevel;
            chatResMessage.fansTitle = roomData.getRoomBean().fansTitle;
        }
        chatResMessage.charmLevel = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.charmLevel;
        chatResMessage.anchor = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.isAnchor();
        if (mTitleDetails != null) {
            chatResMessage.setTitleDetails(mTitleDetails);
        }

        chatResMessage.setIdentification(RoomManager.getInstance().getRoomData().getIdentification());
        chatResMessage.setRoomId(RoomId);
        chatResMessage.setNobleLevel(1);

        ArrayList<ChatResMessage.QPeople> peopleList = new ArrayList<>();
        // Copies the mentions into a new list, so clearing mMentionpeopleList afterwards leaves
        // the message unchanged.
        peopleList.addAll(this.mMentionpeopleList);

        chatResMessage.setOtherPeople(peopleList);

        chatResMessage.setStarResource(SessionAndViewUtils.getRegisterBean(mContext).userInfo.starResource);

        // Only fields marked with Gson's @Expose are written. A clone with asy set to 0 is what
        // gets serialized and sent, while the original object keeps its own asy and is posted
        // locally.
        Gson Yiha_Gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        ChatResMessage cm = CloneObjectUtils.cloneObject(chatResMessage);
        cm.asy = 0;
        String msg = Yiha_Gson.toJson(cm);
        ao.msg = msg;
        ao.roomId = RoomId;
        ao.userId = userInfoBean.userId;
        // The local copy is posted on EventBus before the presenter sends the server request.
        EventBus.getDefault().post(chatResMessage);
        mPresenter.sendMsg(ao);
        AppHelpers.hideKeyboard(mEditText, mContext);
    }

    private void startOpenBox(BoxResultDetailMsg boxResult) {
        // Runs only when hosted by LiveRoomActivity. The overlay fills android.R.id.content, and
        // nothing is added if the activity is finishing.
        if (mContext != null && mContext instanceof LiveRoomActivity) {
            ViewGroup decorView = (ViewGroup) ((LiveRoomActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
            if (((LiveRoomActivity) mContext).isFinishing()) {
                return;
            }
            SVGAImageView svgaImageView = new SVGAImageView(mContext);
            svgaImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            decorView.addView(svgaImageView);
            // The animation plays once. onFinished removes the overlay and opens BoxGetDialog with
            // the same result, unless the activity is finishing or destroyed by then.
            svgaImageView.setLoops(1);
            svgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            svgaImageView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    //此处判空的原因是，如果动画播放时，页面已关闭。跳转到详情页面会有问题。
                    if (((LiveRoomActivity) mContext).isFinishing() || ((LiveRoomActivity) mContext).isDestroyed()) {
                        return;
                    }
                    if (decorView != null && svgaImageView != null) {
                        decorView.removeView(svgaImageView);
                        svgaImageView.clear();
                        svgaImageView.clearAnimation();
                        new BoxGetDialog(mContext, boxResult).show();
                    }
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int frame, double percentage) {

                }
            });
            int boxLevel = boxResult.getBoxLevel();
            // Box levels 0, 1 and 2 each pick their own asset. Any other level adds the overlay
            // but plays nothing.
            switch (boxLevel) {
                case 0:
                    SvgaLoader.playAsset("box1.svga", svgaImageView);
                    break;
                case 1:
                    SvgaLoader.playAsset("box2.svga", svgaImageView);
                    break;
                case 2:
                    SvgaLoader.playAsset("box3.svga", svgaImageView);
                    break;
                default:
                    break;
            }
        }
    }

    private void showSmilePopView(List<Room_GiftMap> giftMaps) {
        // Returns when there is no context, or when the hosting activity is finishing or
        // destroyed, so no popup is shown on a dead window.
        if (mContext == null || (mContext instanceof Activity
                && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()))) {
            return;
        }
        Room_SmilePopView room_smilePopView = new Room_SmilePopView(mContext, giftMaps, null);
        room_smilePopView.show();
        room_smilePopView.setOnSmileSendListener(new Room_SmilePopView.OnSmileSendListener() {
            @Override
            public void onSendSuccess() {
                if (mIvSmile == null) return;
                // After a send, a seated user gets a 2.8 s cooldown: the button is not clickable
                // and the icon is at half alpha. In a live room without seats, the icon just stays
                // at full alpha.
                if (isLiveRoomNotHadSeat()) {
                    mIvSmile.setAlpha(1f);
                } else {
                    ll_smile.setClickable(false);
                    mIvSmile.setAlpha(0.5f);
                    mIvSmile.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ll_smile.setClickable(true);
                            if (mIvSmile != null)
                                mIvSmile.setAlpha(1f);
                        }
                    }, 2800);
                }

            }
        });
    }

    private boolean isLiveRoomNotHadSeat() {
        // True only in a live room where the viewer is the owner, or where liveRoomShowSeat is
        // false (one seat or none). It is always false outside live rooms.
        return RoomManager.getInstance().getRoomData().isLiveRoom() && (
                RoomManager.getInstance().getRoomData().isRoomowner() || !liveRoomShowSeat);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mentionSomeone(MentionUserBean replyBean) {
        // resetEditText runs first, and the watcher's empty branch clears the old mention. Only
        // then is the new one-person list put in place.
        mEditText.requestFocus();
        resetEditText();
        ChatResMessage.QPeople people = new ChatResMessage.QPeople();
        people.setUserId(replyBean.userId);
        people.setAppId(replyBean.appId);
        people.setUserName(replyBean.nickName);
        people.setAge(replyBean.age);
        people.setAvatarUrl(replyBean.avatarUrl);
        people.setGenderFlag(replyBean.genderFlag);
        people.setUid(replyBean.uid);
        people.setIdentification(replyBean.identification);
        mMentionpeopleList = new ArrayList<>();
        mMentionpeopleList.add(people);

        // Waits 200 ms after the focus request, then forces the keyboard open and fills in the
        // coloured mention. The watcher then takes the span bounds, because the mention list is no
        // longer empty.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mEditText == null) {
                    return;
                }
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);

                // The whole mention text gets one colour span. For a 4-character mention the span
                // covers 0 to 4, and the cursor goes to the end. An empty text sets nothing.
                int length = replyBean.spannableString.length();
                if (length > 0) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_F3AD6C));
                    replyBean.spannableString.setSpan(colorSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mEditText.setText(replyBean.spannableString);
                    mEditText.setSelection(length);
                }
            }
        }, 200);


    }

    private TextWatcher getWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Measured on the trimmed text, so trailing spaces count for nothing in the
                // mention checks below.
                String content = mEditText.getText().toString().trim();
                // Empty content drops any mention and disables the send button, then returns.
                // sendMsgClick rejects empty text on its own.
                if (TextUtils.isEmpty(content)) {
                    mMentionpeopleList.clear();
                    mLastMentionIndexEnd = 0;
                    mLastMentionIndexStart = 0;
                    mLlSendMsg.setClickable(false);
                    mLlSendMsg.setBackgroundResource(R.drawable.live_room_message_disable_send_bg);
                    return;
                }
                // Example: mention "@Ann" spans 0 to 4. Deleting one character leaves length 3,
                // which is below 4 and at least 0. The text becomes substring(0, 0), which is
                // empty, and the mention is dropped in one step.
                if (content.length() < mLastMentionIndexEnd) {
                    //删除超过了最后@的索引
                    if (content.length() >= mLastMentionIndexStart) {
                        //删除在@的区域
                        String keptText = content.substring(0, mLastMentionIndexStart);
                        mEditText.setText(keptText);
                        mEditText.setSelection(keptText.length());
                    }
                    mMentionpeopleList.clear();
                    mLastMentionIndexEnd = 0;
                    mLastMentionIndexStart = 0;
                }

                // While a mention is active, the first colour span's bounds are stored. After the
                // mention is set they become 0 and 4, for example.
                if (mMentionpeopleList.size() >= 1) {
                    ForegroundColorSpan[] spans = editable.getSpans(0, content.length(), ForegroundColorSpan.class);
                    if (spans.length > 0) {
                        ForegroundColorSpan span = spans[0];
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        mLastMentionIndexEnd = spanEnd;
                        mLastMentionIndexStart = spanStart;
                    }
                }

                // The send button is enabled only when something other than spaces is left.
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.replace(" ", ""))) {
                    mLlSendMsg.setClickable(true);
                    mLlSendMsg.setBackgroundResource(R.drawable.live_room_message_send_bg);
                } else {
                    mLlSendMsg.setClickable(false);
                    mLlSendMsg.setBackgroundResource(R.drawable.live_room_message_disable_send_bg);
                }
            }
        };
    }

    public int getIdentification() {
        // Comes from RoomData, not from the field that setIdentification writes.
        return RoomManager.getInstance().getRoomData().getIdentification();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomChatReceiver(Room_MsgRoomChatReceiver chatResMessages) {
        // Returns before afterInject has built the list, so early events are ignored.
        if (mLinearLayoutManager == null) {
            return;
        }
        // A clean request reloads the whole list from RoomData instead of inserting one row.
        if (chatResMessages.isClean) {
            setChatListData();
            return;
        }
        // from 1 only scrolls to the end, with no insert notification. Any other value notifies
        // the last row as inserted.
        if (chatResMessages.from == 1) {
            mChatRecyclerView.scrollToPosition(mData.size() - 1);
        } else {
            // The new item is already in mData, so being at the old end means the last fully
            // visible index is at least size - 2. With 10 items and index 8 visible, the view
            // scrolls to 9. With index 5 visible, the new-message tip is shown instead.
            boolean isBottom = mLinearLayoutManager.findLastCompletelyVisibleItemPosition() >= mData.size() - 2;
            mChatListAdapter.notifyItemInserted(mData.size() - 1);
            if (isBottom) {
                mChatRecyclerView.scrollToPosition(mData.size() - 1);
            } else {
                mLlNewMessageTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomLudoEvent(RoomGameEvent event) {
        if (null == event) {
            return;
        }

        // Type 1 opens member info through iView, so setIVeiw must have been called. It needs a
        // user id and a LiveRoomActivity host. Type 5 opens the game subcategory, type 7 opens
        // purchase, and other types are ignored.
        switch (event.getType()) {
            case 1:
                //显示 Ldo 游戏用户信息
                if (mContext instanceof LiveRoomActivity) {
                    if (event.getUserId() == null) {
                        return;
                    }
                    MemberBean memberBean = new MemberBean();
                    memberBean.userId = event.getUserId();
                    memberBean.avatarUrl = event.getAvatarUrl();
                    memberBean.userName = event.getUserName();
                    iView.showMemberInfoPop(null, memberBean);
                }
                break;
            case 5:
                showGreedy(null, event.getSubCategory());
                break;
            case 7:
                goPurchase("roomGame");
                break;
        }
    }

    public void setMicroBean(MicroBean microBean) {
        // The date is passed on only while an applicant popup exists. Otherwise it is dropped.
        ApplyerCpPopView popView = applyerCpPopView;
        if (popView != null) {
            popView.setMicroBean(microBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void luckAwardFinish(String event) {
        // EventBus delivers each String post to every String subscriber here: this one,
        // onEventArrive and handleExitGame. Each one filters on the value.
        if ("luckAwardFinish".equals(event)) {
            isShowGiftGuide = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventArrive(String event) {
        if (event == null) {
            return;
        }
        switch (event) {
            case "statusChange":
            case "apply_queue_refresh":
                // On a status change or queue refresh, an open applicant popup is refreshed and
                // then dismissed. A closed one is left alone.
                if (applyerCpPopView != null && applyerCpPopView.isShowing()) {
                    applyerCpPopView.refresh();
                    applyerCpPopView.dismiss();
                }
                break;
            case "go_purchase":
                RoomActivityMgr.startPurchaseActivity((Activity) mContext);
                break;
            case "showRoomChatFragmentGiftPop":
                showGiftViewD();
                break;
            case "showRoomPkIntroduce":
                // The introduction is skipped in chat rooms. Once it is shown, a stored flag
                // records it.
                if (RoomManager.getInstance().getRoomData() != null && !RoomManager.getInstance().getRoomData().isChatRoom()) {
                    new RoomPkIntroduceDialog(mContext, new RoomPkIntroduceDialog.Companion.OnClickStartPk() {
                        @Override
                        public void startPk() {
                            showRoomPk();
                        }
                    }).show();
                    RoomGuideStore.putBoolean(AppContextHolder.context, "has_show_room_pk_intruduce", true);
                }
                break;
            case "changeTakeMicMode":
                // Fetches the room owner's nickname, then adds a type -1 system line to the chat.
                // The line says free mode when AppActivityManager.applyStatus is 0 and apply mode
                // otherwise.
                ChatResMessage cm = new ChatResMessage(1);
                Room_UserEditAo user = new Room_UserEditAo();
                user.othersUserId = androidx.concurrent.futures.CurrentRoom.get().userId;
                user.othersAppId = androidx.concurrent.futures.CurrentRoom.get().appId;
                Room_UserProxy.queryUserOthers(user, new RetrofitCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        if (userInfoBean != null) {
                            String nickName = userInfoBean.nickname;
                            String content = "";
                            if (AppActivityManager.Holder.INSTANCE.applyStatus.intValue() == 0) {
                                content = nickName + " " + AppContextHolder.context.getString(R.string.str_switched_to_free_mode);
                            } else {
                                content = nickName + " " + AppContextHolder.context.getString(R.string.str_switched_to_apply_mode);
                            }
                            cm.setMsgType(-1);
                            cm.setContent(content);
                            ChatResMessageMultiItem message = new ChatResMessageMultiItem(-1, cm);
                            RoomManager.getInstance().getRoomData().addChatMessages(message);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue event) {
        // A recharge changes the flags that requestBanner filters on, so the banner is requested
        // again.
        if (TextUtils.equals(event.key, "RECHARGE")) {
            requestBanner();
        }
    }

    private void showSmileView() {
        // Seat state comes from the presenter, not from mOnSeat. Unseated users get a toast.
        boolean isSeat = mPresenter.isSeat();
        if (!isSeat) {
            ToastUtils.showResToast(R.string.str_you_can_use_it_after_you_sitting);
            return;
        }
        GiftAo ao = new GiftAo();
        ao.userId = SessionAndViewUtils.getRegisterBean(mContext).userInfo.userId;
        ao.goodsSecondCategory = 1;
        String giftMapsJson = RoomGuideStore.getString(mContext, "giftMaps1", "");
        List<Room_GiftMap> giftMaps = AppHelpers.listFromJson(giftMapsJson, Room_GiftMap.class);
        // Uses the cached "giftMaps1" JSON. When it is empty, a refresh is started and nothing
        // opens; the user has to tap again once the cache is filled.
        if (giftMaps != null && giftMaps.size() > 0) {
            showSmilePopView(giftMaps);
        } else {
            GiftUtils.refreshSmileGift();
        }
    }

    private void showActivityListPopView(boolean is_game) {
        AppActivityManager activityManager = AppActivityManager.Holder.INSTANCE;
        ActivitySelectListener activitySelectListener = new ActivitySelectListener() {


            @Override
            public void onActivitySelect(ActivityBean activityBean) {
                // Each activity category code starts one action. Codes not listed here do nothing.
                if (activityBean.getCategory() == 3) {
                    showPhotoChooser();
                } else if (activityBean.getCategory() == 5) {
                    showSmileView();
                } else if (activityBean.getCategory() == 6) {
                    showTopicChoosePop();
                } else if (activityBean.getCategory() == 7) {
                    // A PK that is still running reopens its dialog instead of starting a new
                    // choice popup.
                    if (pkDialog != null) {
                        if (pkDialog.judgePkMsgRunning()) {
                            pkDialog.show();
                            return;
                        }
                    }
                    BattleChoosePopIndia pop = new BattleChoosePopIndia(mContext);
                    pop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                } else if (activityBean.getCategory() == 8 || activityBean.getCategory() == 100 || activityBean.getCategory() == 101) {
                    showGreedy(null, activityBean.getGameSubcategory());
                }
                else if (activityBean.getCategory() == 10) {
                    new InviteCPDialog(getActivity(), androidx.concurrent.futures.CurrentRoom.get().roomId).show(getFragmentManager(), "");
                } else if (activityBean.getCategory() == 11) {
                    showApplyer(false);
                } else if (activityBean.getCategory() == 12) {
                    cleanScreen();
                } else if (activityBean.getCategory() == 13) {
                    updatePublicMsg();
                } else if (activityBean.getCategory() == 14) {//房间PK
                    showRoomPk();
                } else if (activityBean.getCategory() == 16) {//游戏pk
                    RoomGamePkDialog roomGamePkDialog = new RoomGamePkDialog();
                    roomGamePkDialog.show(getChildFragmentManager(), "RoomGamePkDialog");
                    roomGamePkDialog.setRunnable(new RetrofitCallback<GamePkInfo>() {
                        @Override
                        public void onSuccess(GamePkInfo gamePkInfo) {
                            showRoomGamePk(gamePkInfo);
                        }
                    });

                } else if (activityBean.getCategory() == 996) {
                    Intent intent = new Intent(mContext, MessageActivity.class);
                    startActivity(intent);
                }
            }

        };
        // The activity list is rebuilt from the stored room info just before the dialog reads it.
        activityManager.buildActivityList(activityManager.roomInfo);
        BottomPopupWindow popView = new ActivityListDialog(is_game, mContext, new ActivitySelectDispatcher(activityManager, mContext, activitySelectListener));
        // Any exception while showing the popup is swallowed, so the popup may not appear.
        try {
            popView.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {

        }


    }

    private void showGiftBox() {
        ServiceLocator.getService(IActivityService.class).showGemBox(getActivity(), androidx.concurrent.futures.CurrentRoom.get().roomId);
    }

    //回退逻辑
    public boolean canBackPressed() {
        // Returns popLevelManager's answer, and true when no manager exists.
        return popLevelManager != null ? popLevelManager.onBackPressed() : true;
    }


    /**
     * 点击房间PK。 判断是否需要弹出推荐列表/判断是否有房间密码 boss's 座位有人
     */
    private void showRoomPk() {
        // The helper is created first so isStartPk can be asked. Then, in order: a running PK, a
        // password-protected room and an occupied boss seat each block the request with a toast.
        initRoomPkHelper();
        if (null != roomPkHelper && roomPkHelper.isStartPk()) {
            Context context = mContext;
            Toast.makeText(context, context.getString(R.string.str_you_have_start_a_pk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (RoomManager.getInstance().getRoomData().getRoomBean().isNeedPwd()) {
            Context context = mContext;
            Toast.makeText(context, context.getString(R.string.str_remove_pwd_before_pk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (RoomManager.getInstance().getRoomData().getBossSeatMicroBean() != null) {
            Context context = mContext;
            Toast.makeText(context, context.getString(R.string.str_after_pick_process_over), Toast.LENGTH_SHORT).show();
            return;
        }
        roomPkHelper.clickRoomPk(true);
    }

    private void showRoomGamePk(GamePkInfo gamePkInfo) {
        if (getContext() != null && !isDetached()) {
            // One helper is made per fragment and reused. Later calls only apply new data.
            if (mRoomGamePkHelper == null) {
                mRoomGamePkHelper = new RoomGamePkHelper(getContext(), this);
            }
            if (gamePkInfo != null) {
                mRoomGamePkHelper.setData(gamePkInfo);
            }
        }
    }

    private void showTopicChoosePop() {
        TopicChoosePop topicChoosePop = new TopicChoosePop(mContext);
        topicChoosePop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void showPhotoChooser() {
        // On TIRAMISU and newer, the system picker opens with request code 0 and the result goes
        // to the activity. Older versions need storage permission and use the in-app picker in
        // setHeadImg.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Activity activity = getActivity();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

            intent.addCategory(Intent.CATEGORY_OPENABLE);// 设置为可打开的文件

            activity.startActivityForResult(intent, 0);
        } else {
            if (PermissionChecks.canReadStorage()) {
                setHeadImg();
            } else {
                PermissionRequester.requestReadAndWrite(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        setHeadImg();
                    }
                });
            }
        }
    }

    private void startCallAnim() {
        animatorSet = new AnimatorSet();
        // Both axes shrink to 0.8 and back over 900 ms and repeat endlessly, until cancelCallAnim
        // runs.
        scaleX = ObjectAnimator.ofFloat(ivCall, "scaleX", 1, 0.8f, 1);
        scaleY = ObjectAnimator.ofFloat(ivCall, "scaleY", 1, 0.8f, 1);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setDuration(900);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    private void cancelCallAnim() {
        if (null != animatorSet) {
            animatorSet.cancel();
        }
        if (null != scaleX) {
            scaleX.cancel();
            scaleX = null;
        }
        if (null != scaleY) {
            scaleY.cancel();
            scaleY = null;
        }
    }

    public void reEnterRoom() {
        if (getActivity() != null) {
            // The reEnterRoom event is posted only while attached to an activity.
            EventBusBaseData eb = new EventBusBaseData();
            eb.KEY = EventBusBaseData.reEnterRoom;
            EventBus.getDefault().post(eb);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDown(CalStateBean calStateBean) {
        if(mRoomView == null) return;
        LinearLayout ll_count_down = mRoomView.findViewById(R.id.ll_count_down);
        TextView tv_count_down = mRoomView.findViewById(R.id.tv_count_down);
        // Any running timer is cancelled first, even when the new bean is null or turns the
        // countdown off.
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        if(calStateBean == null) {
            return;
        }else{
           if(calStateBean.getState() == 0){
               ll_count_down.setVisibility(View.GONE);
           }else{
               // State 0, or a time of 0 or less, hides the countdown. Otherwise a timer of
               // (timeOption + 1) × 1000 ms ticks once a second: timeOption 30 gives 31000 ms.
               // Each tick shows millisUntilFinished / 1000 whole seconds.
               if(calStateBean.getTimeOption() <= 0) {
                   ll_count_down.setVisibility(View.GONE);
                   return;
               }
               ll_count_down.setVisibility(View.VISIBLE);
               mTimer = new CountDownTimer((calStateBean.getTimeOption() + 1) * 1000,1000) {
                   @Override
                   public void onTick(long millisUntilFinished) {
                       tv_count_down.setText(AppUtils.formatHms(millisUntilFinished / 1000));
                   }

                   @Override
                   public void onFinish() {
                        // At the end, 00:00 is shown, and the row is hidden 2 s later.
                        tv_count_down.setText("00:00");
                        cancel();
                        ThreadUtils.runOnMainDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ll_count_down.setVisibility(View.GONE);
                            }
                        }, 2000);
                   }
               };
               mTimer.start();
           }
        }
    }



    public void showGreedy(String gameId, int game_id) {
        IGameManager.Companion companion = IGameManager.Companion;
        // Opens the game by the numeric id through IGameManager.instance. The string argument is
        // not used.
        IGameManager.instance.openGame(game_id);
    }

    private BaseQuickAdapter.OnItemChildClickListener getOnItemChildClickListener() {
        return new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stale positions are ignored, such as -1 or an index past the end after the list
                // changed. So are rapid repeat taps.
                if (adapter.getData() == null || adapter.getData().size() <= position || position == -1) {
                    return;
                }
                if (ClickThrottle.isRapidRepeat()) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.user_chat_avatar) {
                    ChatResMessageMultiItem chatResMessageMultiItem = (ChatResMessageMultiItem) adapter.getData().get(position);
                    MemberBean memberBean = new MemberBean();
                    memberBean.age = chatResMessageMultiItem.getChatResMessage().getAge();
                    memberBean.avatarUrl = chatResMessageMultiItem.getChatResMessage().getAvater();
                    memberBean.userName = chatResMessageMultiItem.getChatResMessage().getUserName();
                    memberBean.gender = chatResMessageMultiItem.getChatResMessage().getGenderFlag();
                    memberBean.uid = chatResMessageMultiItem.getChatResMessage().getUid();
                    // The sender user id is used when present, otherwise the message's user id.
                    // Member info opens only when the message's user mark is 0.
                    if (!TextUtils.isEmpty(chatResMessageMultiItem.getChatResMessage().getSenderUserId())) {
                        memberBean.userId = chatResMessageMultiItem.getChatResMessage().getSenderUserId();
                    } else {
                        memberBean.userId = chatResMessageMultiItem.getChatResMessage().getUserId();
                    }
                    memberBean.appId = chatResMessageMultiItem.getChatResMessage().getSenderAppId();
                    memberBean.identification = chatResMessageMultiItem.getChatResMessage().getIdentification();
                    memberBean.starResource = chatResMessageMultiItem.getChatResMessage().getStarResource();
                    Log.e("memberInfoClick", "       otherPeople.get(0).getAppId() = getSenderAppId = " + chatResMessageMultiItem.getChatResMessage().getSenderAppId());
                    if (chatResMessageMultiItem.getChatResMessage().getUserMark() == 0) {
                        if (mOnMemberInfoClick != null) {
                            mOnMemberInfoClick.memberInfoClick(memberBean);
                        }
                    }
                } else if (id == R.id.tv_content) {
                    ChatResMessageMultiItem chatResMessage = (ChatResMessageMultiItem) adapter.getData().get(position);
                    MemberBean memberBean = new MemberBean();
                    // Tapping the content opens the first mentioned person, the same as the
                    // item-click listener.
                    List<ChatResMessage.QPeople> otherPeople = chatResMessage.getChatResMessage().getOtherPeople();
                    if (otherPeople != null && !otherPeople.isEmpty()) {
                        memberBean.age = otherPeople.get(0).getAge();
                        memberBean.appId = otherPeople.get(0).getAppId();
                        memberBean.avatarUrl = otherPeople.get(0).getAvatarUrl();
                        memberBean.userName = otherPeople.get(0).getUserName();
                        memberBean.gender = otherPeople.get(0).getGenderFlag();
                        memberBean.uid = otherPeople.get(0).getUid();
                        memberBean.userId = otherPeople.get(0).getUserId();
                        memberBean.identification = otherPeople.get(0).getIdentification();
                        memberBean.starResource = chatResMessage.getChatResMessage().getStarResource();
                        if (mOnMemberInfoClick != null) {
                            mOnMemberInfoClick.memberInfoClick(memberBean);
                        }
                    }
                } else if (id == R.id.tv_mystery_content) {
                    ChatResMessage chatResMessage = ((ChatResMessageMultiItem) adapter.getData().get(position)).getChatResMessage();
                    if (chatResMessage == null) {
                        return;
                    }
                    // The blind-box detail opens only for send type "0" or "1".
                    if (TextUtils.equals(chatResMessage.getSendType(), "0") || TextUtils.equals(chatResMessage.getSendType(), "1")) {
                        BlindBoxGiftDetailDialog.Companion.newInstance(chatResMessage).show(getChildFragmentManager(), "BlindBoxGiftDetailDialog");
                    }
                } else if (id == R.id.ll_goExchange) {
                    // The exchange guide flag is set only when the server-side guide flag has not
                    // been stored. The exchange flag is set every time, before the gift popup
                    // opens.
                    if (!RoomGuideStore.getBoolean(AppContextHolder.context, "giftGetBeanGuideFromService", false)) {
                        UserGlobals.giftGetBeanGuide = true;
                    }
                    UserGlobals.openGiftFromExchange = true;
                    showGiftViewD();
                } else if (id == R.id.tv_join) {
                    List data = adapter.getData();
                    if (data != null && data.size() > position) {
                        ChatResMessageMultiItem item = (ChatResMessageMultiItem) data.get(position);
                        flowRoom(item, position, view);
                    }
                } else if (id == R.id.ll_guide_send_gift) {
                    showGiftViewD();
                } else if (id == R.id.msg_photo_pic) {
                    List data = adapter.getData();
                    if (data != null && data.size() > position) {
                        ChatResMessageMultiItem item = (ChatResMessageMultiItem) data.get(position);
                        ChatResMessage message = item.getChatResMessage();
                        String photoUrl = message.getContent();
                        Intent intent = new Intent(mContext, BrowserImageActivity.class);
                        intent.putExtra("path", photoUrl);
                        // Passes the thumbnail's screen position and size so the image browser can
                        // start from where it appears.
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        intent.putExtra("left", location[0]);
                        intent.putExtra("top", location[1]);
                        intent.putExtra("height", view.getHeight());
                        intent.putExtra("width", view.getWidth());
                        startActivity(intent);
                    }
                } else if (id == R.id.item_lucky_coins_detail) {
                    // The message content is parsed as LuckyCoinsResult JSON. Nothing opens when
                    // parsing gives null.
                    LuckyCoinsResult luckyCoinsResult = AppHelpers.fromJson(((ChatResMessageMultiItem) adapter.getData().get(position)).getChatResMessage().getContent(), LuckyCoinsResult.class);
                    if (luckyCoinsResult != null) {
                        new LuckyCoinsResultDialog(mContext, luckyCoinsResult).show();
                    }
                } else if (id == R.id.system_msg_agree) {
                    ChatResMessageMultiItem chatResMessageMultiItem = (ChatResMessageMultiItem) adapter.getData().get(position);
                    String userId = chatResMessageMultiItem.getChatResMessage().getUserId();
                    String applyAppId = chatResMessageMultiItem.getChatResMessage().getTargetAppId();
                    int seatType = chatResMessageMultiItem.getChatResMessage().getSeatType();
                    // Approves the applicant in the seat queue with status 1. The room id goes
                    // through Integer.parseInt, so RoomBean.roomId must be numeric.
                    ApplyerProxy.updateApplySeatQueue(applyAppId, userId, Integer.parseInt(RoomManager.getInstance().getRoomData().getRoomBean().roomId), 1, new RetrofitCallback<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            ToastUtils.showResToast(R.string.str_success);
                            String content = getString(R.string.str_have_already_on_the_seat);
                            // The item is changed in place: new text, extend type 11 and a new
                            // message id. RefreshMsgItem then makes getEventBus redraw the row
                            // that carries that id.
                            chatResMessageMultiItem.getChatResMessage().setContent(content);
                            chatResMessageMultiItem.getChatResMessage().setExtendType(11);
                            chatResMessageMultiItem.getChatResMessage().setMsgId(getGeneratID());
                            EventBusBaseData eventBusBaseData = new EventBusBaseData();
                            eventBusBaseData.KEY = EventBusBaseData.RefreshMsgItem;
                            HashMap<String, String> msgIdMap = new HashMap<>();
                            msgIdMap.put("MsgId", chatResMessageMultiItem.getChatResMessage().getMsgId());
                            eventBusBaseData.map = msgIdMap;
                            EventBus.getDefault().post(eventBusBaseData);
                            HashMap<String, String> taMap = new HashMap<>(4);
                            taMap.put("Room_owner_id", androidx.concurrent.futures.CurrentRoom.get().userId);
                            taMap.put("Room_id", RoomManager.getInstance().getRoomData().getRoomBean().roomId);
                            if (RoomManager.getInstance().getRoomData().INT_TAKE_MICRO_MODE.intValue() == 0) {
                                taMap.put("mode", "free");
                            } else {
                                taMap.put("mode", "apply");
                            }
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            super.onError(errorCode, msg);
                            // For these two codes, the row text defaults to "has left the list".
                            // It says "already on the seat" when the user is found among the micro
                            // members, and always for 103041078. Other codes only show the server
                            // message.
                            if (errorCode == 103041076 || errorCode == 103041078) {
                                String nickname = AppContextHolder.context.getString(R.string.str_has_left_list);
                                for (MemberBean bean : RoomManager.getInstance().getRoomData().getMicroMembers()) {
                                    if (bean.userId.equals(chatResMessageMultiItem.getChatResMessage().getUserId())) {
                                        nickname = getString(R.string.str_have_already_on_the_seat);
                                        break;
                                    }
                                }
                                if (errorCode == 103041078) {
                                    nickname = AppContextHolder.context.getString(R.string.str_have_already_on_the_seat);
                                }
                                String toastText = chatResMessageMultiItem.getChatResMessage().getNickName() + " " + nickname;
                                chatResMessageMultiItem.getChatResMessage().setContent(nickname);
                                chatResMessageMultiItem.getChatResMessage().setExtendType(11);
                                chatResMessageMultiItem.getChatResMessage().setMsgId(getGeneratID());
                                EventBusBaseData eventBusBaseData = new EventBusBaseData();
                                eventBusBaseData.KEY = EventBusBaseData.RefreshMsgItem;
                                HashMap<String, String> msgIdMap = new HashMap<>();
                                msgIdMap.put("MsgId", chatResMessageMultiItem.getChatResMessage().getMsgId());
                                eventBusBaseData.map = msgIdMap;
                                EventBus.getDefault().post(eventBusBaseData);
                                ToastUtils.showNotificationToast(mContext, toastText);
                            } else {
                                ToastUtils.showNotificationToast(mContext, msg);
                            }
                        }
                    });

                }
            }
        };
    }

    public static String getDate(String format) {
        // Formats the current time in the default locale and time zone.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String getRandomNum(int num) {
        // Builds num decimal digits, each from 0 to 9. num 3 gives three digits, num 0 gives an
        // empty string.
        String result = "";
        for (int i = 0; i < num; i++) {
            result += (int) (Math.random() * 10);
        }
        return result;
    }

    public static String getGeneratID() {
        // Joins the 13-digit time stamp from "MMddhhmmssSSS" with 3 random digits, giving a
        // 16-digit id. The rows changed by the approve flow use it.
        return getDate("MMddhhmmssSSS") + getRandomNum(3);
    }

    private void cleanScreen() {
        RoomModel.getInstance().clearChatMsg(new RetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // Only a failure gives feedback, a toast with the server message. Success relies
                // on other events to clear the list.
                ToastUtils.showNotificationToast(mContext, msg);
            }
        });
    }

    public void setIVeiw(RoomContract.IView iView) {
        this.iView = iView;
    }

    public RoomContract.IView iView;

    private void updatePublicMsg() {
        RoomData roomData = RoomManager.getInstance().getRoomData();
        if (roomData == null) {
            return;
        }
        final RoomBean roomBean = roomData.getRoomBean();
        RoomAo roomAo = new RoomAo();
        roomAo.roomId = roomBean.roomId;
        // Requests the flipped state: 0 becomes 1, and any other value becomes 0. The local bean
        // changes only after the server reports success.
        roomAo.messageState = roomBean.messageState == 0 ? 1 : 0;
        RoomServiceProxy.updateRoomInfo(roomAo, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map map) {
                roomBean.messageState = roomAo.messageState;
            }
        });
    }

    public void jionActivity(int type) {
        if (roomType != 0) {
            return;
        }
        // Calls within 1000 ms of the last request are dropped. The time is recorded before the
        // request goes out, so a second tap 300 ms later is ignored even if the first one fails.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastJionActivityTime < 1000) {
            return;
        }
        JoinActivityAo ao = new JoinActivityAo();
        ao.userId = SessionAndViewUtils.getUserId();
        // Type 0 asks for the box state, and type 1 claims the box. Both go out as extra.recType
        // with the same activity type.
        ao.activityType = 56;
        JoinActivityAo.ExtraBean extraBean = new JoinActivityAo.ExtraBean();
        extraBean.recType = type;
        ao.extra = AppHelpers.toJson(extraBean);
        lastJionActivityTime = System.currentTimeMillis();
        Room_HomeModel.joinActivity(ao, new RetrofitCallback<SendLuckyGiftBean>() {
            @Override
            public void onSuccess(SendLuckyGiftBean bean) {
                // canGet is cleared and the pulse stopped before the lifecycle check, so this
                // happens even when the activity is gone.
                if (canGet) {
                    canGet = false;
                }
                if (mAnimation != null && iv_box_text != null) {
                    mAnimation.cancel();
                    iv_box_text.clearAnimation();
                }
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                if (bean != null) {
                    String extra = bean.extra;
                    JoinActivityCardBean joinActivityCardBean = AppHelpers.fromJson(extra, JoinActivityCardBean.class);
                    if (joinActivityCardBean != null) {
                        // Pending ticks from an earlier countdown are removed, so two countdowns
                        // never run at once.
                        openBoxTimeHandler.removeCallbacksAndMessages(null);
                        if (type == 0) {
                            rl_box.setVisibility(View.VISIBLE);
                            if (mOnSeat) {
                                // Seated users with a server countdown of 0 or less only get the
                                // box made visible; the icon, timer and canGet stay as they were.
                                if (joinActivityCardBean.countDown > 0) {
                                    tv_box_time.setVisibility(View.VISIBLE);
                                    iv_box_text.setVisibility(View.GONE);
                                    // A saved snapshot wins over the server value. With
                                    // lastOpenBoxTime 45 and countDown 120, the countdown resumes
                                    // at 45. A saved 0 makes the box claimable at once.
                                    if (lastOpenBoxTime >= 0) {
                                        openBoxTime = lastOpenBoxTime;
                                    } else {
                                        openBoxTime = joinActivityCardBean.countDown;
                                    }

                                    if (openBoxTime == 0) {
                                        iv_box_text.setImageResource(R.drawable.icon_gem_box_2_get);
                                        if (mAnimation != null) {
                                            iv_box_text.setAnimation(mAnimation);
                                            mAnimation.start();
                                        }
                                        iv_box_text.setVisibility(View.VISIBLE);
                                        tv_box_time.setVisibility(View.GONE);
                                        lastOpenBoxTime = 0;
                                        canGet = true;
                                    } else {
                                        tv_box_time.setText(AppUtils.formatClock(openBoxTime * 1000L));
                                        // Ticks once a second. With openBoxTime 90, the label
                                        // first shows AppUtils.formatClock(90000) and the box becomes claimable
                                        // after 90 ticks.
                                        openBoxTimeHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                openBoxTime--;
                                                tv_box_time.setText(AppUtils.formatClock(openBoxTime * 1000L));
                                                if (openBoxTime > 0) {
                                                    openBoxTimeHandler.postDelayed(this, 1000);
                                                } else {
                                                    iv_box_text.setImageResource(R.drawable.icon_gem_box_2_get);
                                                    if (mAnimation != null) {
                                                        iv_box_text.setAnimation(mAnimation);
                                                        mAnimation.start();
                                                    }
                                                    iv_box_text.setVisibility(View.VISIBLE);
                                                    tv_box_time.setVisibility(View.GONE);
                                                    lastOpenBoxTime = 0;
                                                    canGet = true;
                                                }
                                            }
                                        }, 1000);
                                    }
                                }
                            } else {
                                // Unseated users see the free-box icon, and canGet is set, but
                                // onClick still asks them to take a seat before claiming.
                                tv_box_time.setVisibility(View.GONE);
                                iv_box_text.setVisibility(View.VISIBLE);
                                iv_box_text.setImageResource(R.drawable.icon_gem_box_2_free);
                                canGet = true;
                            }

                        } else {
                            // After a claim, the snapshot is reset to -1, so the next type 0
                            // response uses the server countdown.
                            lastOpenBoxTime = -1;
                            BoxOpenDialog boxOpenDialog = new BoxOpenDialog(getActivity(), joinActivityCardBean.goodsType, joinActivityCardBean.goodsNum);
                            boxOpenDialog.setOnPositiveClickListener(new BoxOpenDialog.OnPositiveClickListener() {
                                @Override
                                public void onClick() {
                                    boxOpenDialog.dismiss();
                                    // goodsType 1 opens game 12, and goodsType 30 posts the
                                    // popular-list event. Closing the dialog in any way reloads
                                    // the box with a type 0 request.
                                    if (joinActivityCardBean.goodsType == 1) {//游戏
                                        showGreedy(null, 12);
                                    } else if (joinActivityCardBean.goodsType == 30) {//热门
                                        EventBusBaseData eventBusBaseData = new EventBusBaseData();
                                        eventBusBaseData.KEY = EventBusBaseData.goPopular;
                                        EventBus.getDefault().post(eventBusBaseData);
                                    }
                                }
                            });

                            boxOpenDialog.setOnNegativeClickListener(new BoxOpenDialog.OnNegativeClickListener() {
                                @Override
                                public void onClick() {
                                    boxOpenDialog.dismiss();
                                }
                            });
                            boxOpenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    jionActivity(0);
                                }
                            });
                            boxOpenDialog.show();
                        }

                    } else {
                        // An unparsable extra or an empty response hides the box entry.
                        rl_box.setVisibility(View.GONE);
                    }
                } else {
                    rl_box.setVisibility(View.GONE);
                }
            }
        });
    }

    public void showGiftViewD() {
        RoomGiftDialogBean giftDialog = new RoomGiftDialogBean();
        // Channel 2 goes through showGiftDialog to the shared gift popup, with no member, tab or
        // award set.
        giftDialog.channelType = 2;
        EventBus.getDefault().post(giftDialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payFinish(Room_EventPayFinish event) { // 购买金币完成
        refreshBenefit();
    }

    private void refreshBenefit() {
    }

    public OnMemberInfoClick getOnMemberInfoClick() {
        return mOnMemberInfoClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_chat;
    }

    @Override
    public BasePresenter initPresenter() {
        return new RoomChatPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void performActivityClick() {
        // Clicks through the view so the normal onClick path runs.
        ll_activity.performClick();
    }

    public void setOnMemberInfoClick(OnMemberInfoClick memberInfoPopupWindow) {
        mOnMemberInfoClick = memberInfoPopupWindow;
    }

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(getActivity(), ChannelConfig.STORAGE);
    }

    private void setHeadImg() {
        WeChatPresenter mPresenter = new WeChatPresenter();
        ImagePickerBuilder builder = new ImagePickerBuilder(mPresenter);
        // Single mode for one JPEG or PNG without the camera, compressed and cropped. The chosen
        // image is sent as a chat picture, not used as an avatar.
        builder.setMaxCount(1);
        builder.setSingleMode();
        builder.setMimeTypes(MimeType.JPEG, MimeType.PNG);//设置图片类型
        builder.setShowCamera(false);
        builder.setCompress(true);
        builder.setCrop();
        builder.setShowGif(true);//显示动态图
        builder.setShowImage(true);
        builder.setShowVideo(false);
        builder.setPreview();
        builder.setFree();
        builder.setOrigin();
        FragmentActivity activity = getActivity();
        builder.pick(activity, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // An empty pick list or a failed send is caught and only printed, so nothing is
                // sent and no error is shown.
                try {
                    String path = items.get(0).getPath();
                    try {
                        sendMsgPicClick(path, items.get(0).width, items.get(0).height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liuckyCoinsInfoReceiver(LuckyCoinsInfo luckyCoinsInfo) {
        AppActivityManager appActivityManager = AppActivityManager.Holder.INSTANCE;
        Context context = mContext;
        // Any coins dialog or coins manager already showing is dismissed and released before the
        // new dialog opens, so only one stays on screen.
        if (appActivityManager.coinsDialog != null && appActivityManager.coinsDialog.isShowing()) {
            appActivityManager.coinsDialog.dismiss();
            appActivityManager.coinsDialog = null;
        }
        if (appActivityManager.coinsManager != null && appActivityManager.coinsManager.isShowing()) {
            appActivityManager.coinsManager.dismiss();
            appActivityManager.coinsManager = null;
        }

        appActivityManager.coinsDialog = new LuckyCoinsDialog(context, luckyCoinsInfo, new CoinsDialogCallback(appActivityManager, context));
        appActivityManager.coinsDialog.show();

        int coinsFlag = CoinsConfig.flag;

        LuckyCoinsInfo data = luckyCoinsInfo;
        if (data != null) {
            // The red-packet amount is also added to the chat as a type 8001 message, posted on
            // EventBus.
            ChatResMessage chatResMessage = new ChatResMessage(1);
            chatResMessage.setMsgType(8001);
            chatResMessage.setRoomId(data.roomId);
            chatResMessage.setUserId(data.userId);
            chatResMessage.setAvater(data.headImg);
            chatResMessage.setUserName(data.nickname);

            chatResMessage.setGoodsNum(data.redPacketAmount);
            chatResMessage.setUserId(data.userId);

            EventBus.getDefault().post(chatResMessage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgMicroUser(Room_MsgMicroUser event) {
        // userStatus 1 means seated, and any other value means not seated. The smile alpha and
        // microphone UI follow at once.
        if (event.userStatus == 1) {
            mOnSeat = true;
        } else {
            mOnSeat = false;
        }
        if (isLiveRoomNotHadSeat()) {
            mIvSmile.setAlpha(1f);
        } else {
            mIvSmile.setAlpha(mOnSeat ? 1f : .5f);
        }
        refreshMicroUI(RoomManager.getInstance().getRoomData().isMicroMute());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void microSpeak(MsgMicroSpeak speak) {
        if (roomPkHelper != null) {
            roomPkHelper.microSpeak(speak);
        }
    }

    public void muteRoomPkUserVoice(int userId, boolean mute) {
        RoomPkInfoMsg roomPkInfoMsg = RoomManager.getInstance().getRoomData().getRoomPkInfoMsg();
        // Chat PKs return before anything else. While a PK is running, the helper decides what to
        // mute.
        if (roomPkInfoMsg.isChatPk()) {
            //房间普通PK不能订阅其他主播的音频
            return;
        }
        if (null != roomPkHelper && roomPkHelper.isStartPk()) {
            roomPkHelper.muteRoomPkUserVoice(userId);
        } else if (!mute) {
            if (userId == roomPkInfoMsg.getOtherRoomOwnerId(RoomManager.getInstance().getMyRoomId())) {
                return;
            }
            VoiceEngine.getInstance().muteUserAudio(userId, true);
        }
    }

    //监听房主邀请消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomPkInviteMsg(RoomPkInviteMsg roomPkInviteMsg) {

        // Because && binds tighter than ||, a guide invite passes even with inviteId 0 or a null
        // roomId. Any other invite needs both values.
        if (roomPkInviteMsg == null || (roomPkInviteMsg.inviteId == 0 || roomPkInviteMsg.roomId == null) && !roomPkInviteMsg.isGuideInvite()) {
            return;
        }

        initRoomPkHelper();
        roomPkHelper.showRoomInviteView(roomPkInviteMsg);
    }

    //PK 状态回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void RoomPkInfoReceiver(RoomPkInfoMsg roomPKinfoMsg) {
        initRoomPkHelper();
        // RoomData's PK info is written even when the message is null. The helper only gets
        // non-null messages.
        if (roomPKinfoMsg != null) {
            roomPkHelper.setRoomPkInfo(roomPKinfoMsg);
        }
        RoomManager.getInstance().getRoomData().setPkInfo(roomPKinfoMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pkInfoReceiver(PkInfoMessage message) {
        // A message for another PK id drops the old dialog, so a new one is built for the new PK.
        if (pkDialog != null && pkDialog.getPkInfoId() != message.getPkId()) {
            pkDialog = null;
        }
        if (pkDialog == null) {
            pkDialog = new BattleDialogIndia(mContext);
            pkDialog.setOnPkListener(new BattleChoosePopIndia.OnPKListener() {
                @Override
                public void dismissPk(boolean dismissed) {
                    // When the PK ends, the float is hidden and the dialog dropped. While it runs,
                    // the float stays visible.
                    rl_pk.setVisibility(dismissed ? View.GONE : View.VISIBLE);
                    if (dismissed) {
                        pkDialog = null;
                    }
                }

                @Override
                public void sendGift(PkInfoMessage.UsersBean usersBean) {
                    if (ClickThrottle.isRapidRepeat()) {
                        return;
                    }
                    if (usersBean != null) {
                        MemberBean memberBean = new MemberBean();
                        memberBean.userName = usersBean.getNickname();
                        memberBean.userId = usersBean.getUserId();
                        memberBean.avatarUrl = usersBean.getHeadImg();
                        memberBean.appId = usersBean.getAppId();
                        RoomGiftDialogBean giftDialogBean = new RoomGiftDialogBean();
                        // Channel 0 opens the shared gift popup aimed at the chosen PK
                        // participant.
                        giftDialogBean.channelType = 0;
                        giftDialogBean.memberBean = memberBean;
                        EventBus.getDefault().post(giftDialogBean);
                    }
                }

                @Override
                public void showPk() {
                    rl_pk.setVisibility(View.GONE);
                }
            });
        }
        pkDialog.setPkInfo(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomPeddingReceiver(RoomPeddingBean roomPeddingBean) {
        if (roomPeddingBean == null) {
            return;
        }
        InvitePkBean inviteInfo = null;

        // Only the first pending invite is used. Nothing happens when there is neither an invite
        // nor a match.
        List<InvitePkBean> list = roomPeddingBean.inviteInfos;
        if (list != null && list.size() > 0) {
            inviteInfo = roomPeddingBean.inviteInfos.get(0);
        }

        RoomPkMatchBean pkMatchBean = roomPeddingBean.matchInfo;

        if (inviteInfo == null && pkMatchBean == null) {
            return;
        }

        initRoomPkHelper();
        roomPkHelper.showPkWaitState(inviteInfo, pkMatchBean);

    }

    private void initRoomPkHelper() {
        if (roomPkHelper == null) {
            roomPkHelper = new RoomPkHelper(mContext, roomPkListener);
        }
    }

    public RoomPkHelper getRoomPkHelper() {
        return roomPkHelper;
    }

    public void registerRoomPkListener(RoomPkListener roomPkListener) {
        this.roomPkListener = roomPkListener;
    }

    private void registerBroadCast() {
        // Registered on the application context's LocalBroadcastManager. Each "FriendAddPushMsg"
        // broadcast reloads the unread count.
        mLbm = LocalBroadcastManager.getInstance(AppContextHolder.context);
        String action = "FriendAddPushMsg";
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(action)) {
                    refreshCount();
                }
            }
        };
        mLbm.registerReceiver(mReceiver, intentFilter);
    }

    private void unRegisterLocalBroadcastReceiver() {
        if (mLbm != null && mReceiver != null)
            mLbm.unregisterReceiver(mReceiver);
    }

    private void refreshCount() {
        if (mTvMessageNum == null) {
            return;
        }
        // Reads the count stored by the IMNUMCHANGE event and parses it as an int. 0 shows the
        // plain icon and leaves the number text alone. Any other value shows the red icon and the
        // full number, with no 99+ cap.
        String imNumChange = RoomGuideStore.getString(mContext, "IMNUMCHANGE", "0");
        int num = Integer.parseInt(imNumChange);
        UserGlobals.imUnreadCount = num;
        if (num == 0) {
            iv_activity.setImageResource(R.drawable.live_room_activity_icon);
            return;
        } else {
            iv_activity.setImageResource(R.drawable.live_room_activity_icon_red);
            mTvMessageNum.setText(String.valueOf(num));
        }

    }

    public void showApplyer(boolean isAutoTakeMic) {
        FragmentActivity activity = getActivity();
        // One popup is built, for seat 0, and kept. Later calls only change auto-take-mic and show
        // it again if it is closed.
        if (applyerCpPopView == null) {
            MicroBean microBean = new MicroBean();
            microBean.orderNo = 0;
            applyerCpPopView = new ApplyerCpPopView(activity, microBean, false);
        }
        if (!applyerCpPopView.isShowing()) {
            applyerCpPopView.setIsAutoTakeMic(isAutoTakeMic);
            applyerCpPopView.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void showGiftViewD(int mtabIndex) {
        // Throttled, and skipped when the activity is finishing or destroyed. Channel 4 makes the
        // shared popup open on the given tab.
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        if (mContext != null && !((Activity) mContext).isDestroyed() && !((Activity) mContext).isFinishing()) {
            RoomGiftDialogBean giftDialog = new RoomGiftDialogBean();
            giftDialog.channelType = 4;
            giftDialog.tabIndex = mtabIndex;
            EventBus.getDefault().post(giftDialog);
        }
    }

    public void showSayHiPop() {
        if (mContext != null && !((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()
                && !isShowGiftGuide) {
            // Accepting fills the input with "hi" and runs the normal send path, including the
            // public-message rule.
            SayHiPopup sayHiPop = new SayHiPopup(mContext, new LuckyGiftCallback() {
                @Override
                public void continueMethod() {
                    mEditText.setText("hi");
                    sendMsgClick();
                }
            });
            sayHiPop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0,
                    DisplayUtils.dpToPx(mContext, 62));
            // The popup closes itself after 5 s. Today's date string is stored as the day it was
            // last shown.
            ThreadUtils.runOnMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sayHiPop != null && sayHiPop.isShowing()) {
                        sayHiPop.dismiss();
                    }
                }
            }, 5000);
            String showDate = SessionAndViewUtils.getTodayString();
            RoomGuideStore.putString(AppContextHolder.context, "everySayHiPopShow", showDate);
        }
    }

    private void loadData() {
        Room_AccountAo ao = new Room_AccountAo();
        ao.userId = SessionAndViewUtils.getUserId();
        ao.appId = SessionAndViewUtils.getAppId() != null ? SessionAndViewUtils.getAppId() : "YOUR_APP_ID";
        ao.categorys = "0,9";
        Room_PurchaseProxy.getUserAccountIntgr(ao, new RetrofitCallback<Room_AccountDetail>() {
            @Override
            public void onSuccess(Room_AccountDetail room_accountDetail) {
                if (room_accountDetail == null) {
                    return;
                }
                // The account response sets the title list, then the noble level and the noble
                // expiry. Each is saved on a fresh copy of the register bean read just before.
                mTitleDetails = room_accountDetail.titleDetails;
                Context context = AppContextHolder.context;
                RegisterBean registerBean;
                registerBean = SessionAndViewUtils.getRegisterBean(context);
                if (registerBean != null) {
                    UserInfoBean userInfoBean = registerBean.userInfo;
                    if (userInfoBean != null) {
                        userInfoBean.nobleLevel = room_accountDetail.nobleLevel;
                        SessionAndViewUtils.saveRegisterBean(context, registerBean);
                    }
                }
                context = AppContextHolder.context;
                registerBean = SessionAndViewUtils.getRegisterBean(context);
                if (registerBean != null) {
                    UserInfoBean userInfoBean = registerBean.userInfo;
                    if (userInfoBean != null) {
                        userInfoBean.nobleExpire = room_accountDetail.nobleExpire;
                        SessionAndViewUtils.saveRegisterBean(context, registerBean);
                    }
                }
                List<PropDetailBean> propDetails = room_accountDetail.propDetails;
                String perfBubble = null;
                if (propDetails != null && propDetails.size() > 0) {
                    // The last category 9 prop in the list gives the bubble. With none, null is
                    // saved.
                    for (PropDetailBean bean : propDetails) {
                        if (bean.category == 9) {
                            perfBubble = bean.propNinePatch;
                        }
                    }
                }
                SessionAndViewUtils.saveNinePatch(AppContextHolder.context, perfBubble);
                RegisterBean curRegisterBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
                if (curRegisterBean != null) {
                    UserInfoBean userInfoBean = curRegisterBean.userInfo;
                    // The gold balance, language and pay status are then written into the stored
                    // user.
                    userInfoBean.gold = room_accountDetail.gold;
                    userInfoBean.multiLang = room_accountDetail.multiLang;
                    userInfoBean.payStatus = room_accountDetail.payStatus;
                    Room_MyUserHelper.insertUser(AppContextHolder.context, curRegisterBean);
                }

            }


        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftDialog(RoomGiftDialogBean giftDialogBean) {
        // Channel 1 builds a new popup every time and never keeps it. The other channels share
        // room_giftPopView and set their extra data before showing.
        if (giftDialogBean.channelType == 1) {
            Room_GiftPopView room_giftPopView = new Room_GiftPopView(mContext);
            room_giftPopView.setShowFromBoss(giftDialogBean.showFromBoss);
            room_giftPopView.show();
        } else {
            if (room_giftPopView == null) {
                room_giftPopView = new Room_GiftPopView(mContext);
            }

            // Channel 0 sets the target member, 3 the lucky award, 4 the tab, and 5 the CP-room
            // guide. Channel 2 sets nothing extra.
            if (giftDialogBean.channelType == 0) {
                room_giftPopView.setMemberBean(giftDialogBean.memberBean);
            } else if (giftDialogBean.channelType == 3) {
                room_giftPopView.setLuckyAwardBean(giftDialogBean.luckyAwardBean);
            } else if (giftDialogBean.channelType == 4) {
                room_giftPopView.setTabIndex(giftDialogBean.tabIndex);
            } else if (giftDialogBean.channelType == 5) {
                room_giftPopView.setCpRoomGuide(true);
            }

            if (!room_giftPopView.isShowing()) {
                room_giftPopView.show();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void comFloatEvent(ComFloatEvent event) {
        // Type 1 opens a game. Type 3 asks for the gift popup, but only in LiveRoomActivity.
        int type = event.type;
        if (type == 1) {
            showGreedy(null, event.gameType);
        } else if (type == 3 && mContext instanceof LiveRoomActivity) {
            EventBusBaseData eventBusBaseData = new EventBusBaseData();
            eventBusBaseData.KEY = EventBusBaseData.showGiftPopView;
            EventBus.getDefault().post(eventBusBaseData);
        }
        // Sticky events are delivered even when posted before registration. Removing it here means
        // it is handled only once.
        EventBus.getDefault().removeStickyEvent(ComFloatEvent.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameInfoReceiver(UpdateGameInfoBean bean) {
        AppActivityManager.Holder.INSTANCE.handleGameStatus(mContext, bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketBoxLevleMessage(BoxLevleMessage message) {
        // Box-level updates for any room other than this fragment's are ignored.
        if (checkRoom(message.roomId)) {
            return;
        }
        roomBoxLayout.refreshBoxLevel(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void boxOpenDetailReceiver(BoxResultDetailMsg msg) {
        startOpenBox(msg);
    }

    public void setLastTime() {
        // Saves the running countdown, so the next type 0 box response resumes from it instead of
        // the server value.
        lastOpenBoxTime = openBoxTime;
    }

    public interface OnMemberInfoClick {
        void memberInfoClick(MemberBean memberBean);

        void memberInfoLongClick(MemberBean memberBean);

    }

    private void hideSoftInputIfNeed() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method reports itself active.
        if (imm.isActive()) {
            //如果开启
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);//关闭软键盘，
        }
    }

    private void flowRoom(ChatResMessageMultiItem item, int position, View view) {
        RoomJoinManageAo ao = new RoomJoinManageAo();
        ao.roomId = item.getChatResMessage().getRoomId();
        ao.userId = RoomManager.getMyUserId();
        // Sends status 1 for the room named in the message. On success the identification becomes
        // 1 in both RoomData and its RoomAo, and a RoomJoinedEvent(0) is posted.
        ao.status = 1;
        RoomModel.getInstance().manageJoinRoom(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map map) {
                RoomManager.getInstance().getRoomData().setIdentification(1);
                RoomManager.getInstance().getRoomData().getRoomAo().identification = 1;
                ToastUtils.showResToast(R.string.str_join_room_successfully);
                EventBus.getDefault().post(RoomJoinedEvent.newInstance(0));
                // The tapped invite row is removed if its position is still in range. The check
                // fails after destroy, when the adapter is null.
                if (mChatListAdapter != null && mChatListAdapter.getData().size() > position) {
                    mChatListAdapter.remove(position);
                }
            }
        });

        HashMap<String, String> taMap = new HashMap<>();
        taMap.put("roomid", String.valueOf(ao.roomId));
    }

    private BaseQuickAdapter.OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.user_chat_avatar) {
                    // A long press on an avatar passes the member to memberInfoLongClick. It uses
                    // getUserId, not the sender id that a normal click prefers.
                    ChatResMessageMultiItem chatResMessageMultiItem = (ChatResMessageMultiItem) adapter.getData().get(position);
                    MemberBean memberBean = new MemberBean();
                    memberBean.age = chatResMessageMultiItem.getChatResMessage().getAge();
                    memberBean.avatarUrl = chatResMessageMultiItem.getChatResMessage().getAvater();
                    memberBean.userName = chatResMessageMultiItem.getChatResMessage().getUserName();
                    memberBean.gender = chatResMessageMultiItem.getChatResMessage().getGenderFlag();
                    memberBean.uid = chatResMessageMultiItem.getChatResMessage().getUid();
                    memberBean.userId = chatResMessageMultiItem.getChatResMessage().getUserId();
                    memberBean.appId = chatResMessageMultiItem.getChatResMessage().getSenderAppId();
                    memberBean.identification = chatResMessageMultiItem.getChatResMessage().getIdentification();
                    memberBean.starResource = chatResMessageMultiItem.getChatResMessage().getStarResource();

                    if (mOnMemberInfoClick != null) {
                        mOnMemberInfoClick.memberInfoLongClick(memberBean);
                    }
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        };
    }

    public void checkMicro(List<MicroBean> microBeanList) {
        // Micro lists are passed on only while a room PK is running.
        if (roomPkHelper != null && roomPkHelper.isStartPk()) {
            roomPkHelper.checkMicro(microBeanList);
        }
    }

    private void buildLuckyAwardGuide(LuckyAwardBean luckyAwardBean) {

        View refreshBoxView = LayoutInflater.from(mContext).inflate(R.layout.guide_view_layout1, null);


        //针对GuideView 设置显示的位置
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The guide's custom view sits at the bottom end, 52 dp up and 50 dp in from the edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.bottomMargin = DisplayUtils.dp(52);
        layoutParams.setMarginEnd(DisplayUtils.dp(50));

        View.OnClickListener guideClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the guide removes it and opens the gift popup with the award (channel
                // 3).
                if (ClickThrottle.isRapidRepeat()) {
                    return;
                }
                GuideView currentGuide = guideView1;
                currentGuide.removeAllViews();
                currentGuide.contentLayout.removeView(currentGuide);
                RoomGiftDialogBean giftDialogBean = new RoomGiftDialogBean();
                giftDialogBean.channelType = 3;
                giftDialogBean.luckyAwardBean = luckyAwardBean;
                EventBus.getDefault().post(giftDialogBean);
            }
        };
        // Throws when there is no gift view to point at.
        if (mIvGift == null) {
            throw new RuntimeException("please set a targetView");
        }
        GuideView guide = new GuideView(mContext);
        guide.targetView = mIvGift;
        guide.customGuideView = refreshBoxView;
        guide.backgroundColor = 0xcc1d1c1c;
        guide.customLayoutParams = layoutParams;
        guide.shape = 2;
        guide.setOnClickListener(guideClickListener);
        // Records the gift button's position before the guide is attached.
        guide.getTargetViewPosition();
        guideView1 = guide;
        // show the guide only once, attaching the custom view on first display
        if (!guide.isShowing && guide.isFirst) {
            guide.setBackgroundColor(Color.TRANSPARENT);
            if (!guide.customViewAdded && guide.customGuideView != null) {
                RelativeLayout.LayoutParams customParams = guide.customLayoutParams == null
                        ? new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        : guide.customLayoutParams;
                guide.addView(guide.customGuideView, customParams);
                guide.customViewAdded = true;
            }
            guide.contentLayout.addView(guide);
            guide.isShowing = true;
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void stickyString(LuckyAwardBean bean) {
        // Waits 500 ms so the view is ready before the award guide is built.
        ThreadUtils.runOnMainDelayed(() -> dispatchLuckyAwardGift(bean), 500);

    }

    private void dispatchLuckyAwardGift(LuckyAwardBean bean) {
        if (bean != null) {
            try {
                // destroy sets mIvGift to null, so it is looked up again from the current view. A
                // failed lookup is only printed.
                if (mIvGift == null) {
                    mIvGift = (SVGAImageView) getView().findViewById(R.id.iv_gift);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isShowGiftGuide = true;
            // Building is posted onto the gift view, so it runs after any pending layout.
            mIvGift.post(() -> buildLuckyAwardGuide(bean));

        }
        // The sticky award is removed even when the bean is null, so it is handled only once.
        EventBus.getDefault().removeStickyEvent(LuckyAwardBean.class);
    }

    public boolean checkRoom(String roomId) {
        if (mRoomCreateAo != null) {
            // Returns true when the id differs from the room this fragment was created for.
            // Callers treat true as "ignore". A missing RoomAo never filters anything.
            if (!TextUtils.equals(roomId, mRoomCreateAo.roomId)) {
                return true;
            }
        }
        return false;
    }


    private void liveRoomChangeSeatNum() {
        // One seat or none marks the live room as seatless. Then the smile button shows the hi
        // icon and the microphone and speaker buttons are hidden.
        liveRoomShowSeat = RoomManager.getInstance().getRoomData().getMicroBeans().size() > 1;
        if (isLiveRoomNotHadSeat()) {
            mIvSmile.setImageResource(R.drawable.iv_room_hi);
            mLlMicro.setVisibility(View.GONE);
            mLlVoice.setVisibility(View.GONE);
        } else {
            mIvSmile.setImageResource(R.drawable.live_room_smile_click);
            mLlMicro.setVisibility(View.VISIBLE);
            mLlVoice.setVisibility(View.VISIBLE);
        }
        if (isLiveRoomNotHadSeat()) {
            mIvSmile.setAlpha(1f);
        } else {
            mIvSmile.setAlpha(mOnSeat ? 1f : .5f);
        }
        // Reapplies the chat list size for the new seat state, with the normal 4 dp top margin.
        setmChatRecyclerViewHeight(4);

        if (RoomManager.getInstance().getRoomData().isCPLiveRoom()) {
            rootView.findViewById(R.id.ll_float_view_layout).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.ll_float_view_layout).setVisibility(View.VISIBLE);
        }
    }

    private void setmChatRecyclerViewHeight(int topHeight) {
        // Non-live rooms get a 260 dp list that fills the height. Live rooms get a 220 dp high
        // list at the bottom: 260 dp wide without seats, 240 dp with them. topHeight is 4 normally
        // and 54 while the game-result panel shows.
        if (!RoomManager.getInstance().getRoomData().isLiveRoom()) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(AppContextHolder.context, 260), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = DisplayUtils.dpToPx(AppContextHolder.context, topHeight);
            layoutParams.leftMargin = DisplayUtils.dpToPx(AppContextHolder.context, 12);
            layoutParams.bottomMargin = DisplayUtils.dpToPx(AppContextHolder.context, 56);
            mChatRecyclerView.setLayoutParams(layoutParams);
        } else {
            if (isLiveRoomNotHadSeat()) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(AppContextHolder.context, 260), DisplayUtils.dpToPx(AppContextHolder.context, 220));
                layoutParams.topMargin = DisplayUtils.dpToPx(AppContextHolder.context, topHeight);
                layoutParams.leftMargin = DisplayUtils.dpToPx(AppContextHolder.context, 12);
                layoutParams.bottomMargin = DisplayUtils.dpToPx(AppContextHolder.context, 56);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mChatRecyclerView.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(AppContextHolder.context, 240), DisplayUtils.dpToPx(AppContextHolder.context, 220));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.topMargin = DisplayUtils.dpToPx(AppContextHolder.context, topHeight);
                layoutParams.leftMargin = DisplayUtils.dpToPx(AppContextHolder.context, 12);
                layoutParams.bottomMargin = DisplayUtils.dpToPx(AppContextHolder.context, 56);
                mChatRecyclerView.setLayoutParams(layoutParams);
            }
        }

    }

    private void requestBanner() {
        String deviceId = RoomVoiceManager.getInstance().getDeviceId();
        Room_BannerAo bannerAo = new Room_BannerAo();
        bannerAo.userId = SessionAndViewUtils.getUserId();
        bannerAo.lang = DisplayUtils.getLanguage();
        bannerAo.modelCode = 2;
        bannerAo.device = deviceId;
        bannerAo.version = "10010";
        bannerAo.appType = 2;

        Room_HomeModel.getBanner(bannerAo, new RetrofitCallback<List<Room_BannerInfo>>() {
            @Override
            public void onSuccess(List<Room_BannerInfo> bannerList) {
                List<Room_BannerInfo> bannerInfoList = new ArrayList<>();
                // An empty or null list returns without touching the banner, so an earlier banner
                // stays.
                if (bannerList == null || bannerList.size() == 0) {
                    return;
                }
                boolean isRecharged = RoomGuideStore.getBoolean(AppContextHolder.context, "firstOpenCheck", false);
                boolean firstRechargeCheck = RoomGuideStore.getBoolean(AppContextHolder.context, "firstRechargeCombo", false);
                // Type 103 is kept only when both stored recharge flags are true.
                if (isRecharged && firstRechargeCheck) {
                    bannerInfoList.addAll(bannerList);
                } else {
                    for (int i = 0; i < bannerList.size(); i++) {
                        if (bannerList.get(i).type != 103) {
                            bannerInfoList.add(bannerList.get(i));
                        }
                    }
                }
                // A second filter removes type 103 again when SessionAndViewUtils.isVip() is false, even where the
                // flags allowed it.
                if (!SessionAndViewUtils.isVip()) {
                    for (int i = bannerInfoList.size() - 1; i >= 0; i--) {
                        Room_BannerInfo bannerInfo = bannerInfoList.get(i);
                        if (bannerInfo.type == 103) {
                            bannerInfoList.remove(i);
                        }
                    }
                }
                // The banner views are changed on the main thread. Looping and indicators are used
                // only for more than one banner, and an empty result hides the row.
                Observable.just(Boolean.TRUE).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (bannerInfoList != null && bannerInfoList.size() > 0) {
                                    ll_banner.setVisibility(View.VISIBLE);
                                    mBannerView.init(bannerInfoList, true, bannerInfoList.size() > 1, "tamipro_roomevent_click");
                                    if (bannerInfoList.size() > 1) {
                                        mBannerView.initIndicator(R.drawable.app_banner_dot_focus_2, R.drawable.app_banner_dot_2, dotLayout);
                                    }
                                } else {
                                    ll_banner.setVisibility(View.GONE);
                                }
                            }
                        });


            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    private RoomInfo getUserInfoForActivity() {
        // Any exception while reading room data gives null. initActivityData then hides the
        // activity button.
        try {
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.roleType = RoomManager.getInstance().getRoomData().getIdentification();
            roomInfo.roomId = RoomManager.getInstance().getRoomData().getRoomBean().roomId;
            roomInfo.userId = RoomManager.getMyUserId();
            roomInfo.roomType = RoomManager.getInstance().getRoomData().getRoomBean().type;
            roomInfo.playMode = RoomManager.getInstance().getRoomData().getRoomBean().roomMode;
            return roomInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initActivityData() {
        AppActivityManager appActivityManager = AppActivityManager.Holder.INSTANCE;
        RoomInfo lastRoomInfo = getUserInfoForActivity();
        boolean hasActivity = false;
        if (lastRoomInfo != null) {
            // The room info is stored on the shared manager, and showActivityListPopView rebuilds
            // the list from it later.
            appActivityManager.roomInfo = lastRoomInfo;
            appActivityManager.buildActivityList(lastRoomInfo);
            CopyOnWriteArrayList<ActivityBean> activityList = appActivityManager.activityList;
            hasActivity = activityList != null && activityList.size() > 0;
        }
        if (hasActivity) {
            ll_activity.setVisibility(View.VISIBLE);
        } else {
            ll_activity.setVisibility(View.GONE);
        }
        Context context = mContext;
        // The lucky helper lives in the process-wide manager. It is made once and reused by later
        // fragments, and each one asks it for fresh lucky info.
        if (appActivityManager.luckyHelper == null) {
            appActivityManager.luckyHelper = new LuckyViewHelper(context);
        }
        appActivityManager.luckyHelper.requestLuckyInfo(context);

        LuckyFloatController callback = new LuckyFloatController() {

            @Override
            public void controlFloatLucky(View targetView, int type) {
                // Each lucky-wheel request goes to popLevelManager, and its type is then posted on
                // EventBus.
                popLevelManager.showLuckyWheelByType(targetView, type, rl_lucky);
                EventBusBaseData eventBusBaseData = new EventBusBaseData();
                eventBusBaseData.KEY = EventBusBaseData.controlFloatLucky;
                HashMap<String, String> map = new HashMap<>();
                map.put("type", String.valueOf(type));
                eventBusBaseData.map = map;
                EventBus.getDefault().post(eventBusBaseData);
            }

            public void showIntroduce(String hallTitleTxt) {
                Yiha_Service mYiha_Service = ServiceLocator.getService(Yiha_Service.class);

                mYiha_Service.startNormalWebviewAndParam(getActivity(), hallTitleTxt, mContext.getString(R.string.lucky_title));

            }

            @Override
            public void showRecharge() {
                goPurchase("game_luck_wheel");
            }

            @Override
            public void endGame() {

            }

        };

        LuckyViewHelper luckyHelper = appActivityManager.luckyHelper;
        if (luckyHelper != null) {
            luckyHelper.callback = callback;
        }

        FloatMusicControl floatMusicControl = new FloatMusicControl() {
            @Override
            public void controlFloatMusic(int flag) {
                popLevelManager.showMusicByType(flag, rl_music);
            }
        };

        appActivityManager.musicFloatController = floatMusicControl;

        // When music was left paused, the music float is shown with flag 3.
        if (appActivityManager.paused) {
            floatMusicControl.controlFloatMusic(3);
        }
    }

    private void goPurchase(String from) {
        Yiha_Service mYiha_Service = ServiceLocator.getService(Yiha_Service.class);
        // Opens the purchase screen through Yiha_Service. The source label is not passed on.
        mYiha_Service.startPurchaseActivity();
    }

    private void getAnchorInfo() {
        RoomBean anchor = androidx.concurrent.futures.CurrentRoom.get();
        RegisterBean consumerInfo = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
        YihaEditAo ao = new YihaEditAo();
        ao.appId = anchor.appId;
        ao.userId = anchor.userId;
        // Reads the session register bean without a null check. Its token and ids go into the
        // request.
        ao.consumerAppId = consumerInfo.userInfo.appId;
        ao.consumerUserId = consumerInfo.userInfo.userId;
        ao.token = consumerInfo.token;

        Room_UserProxy.getAngleInfoByUserId(ao, new RetrofitCallback<YihaiProGoddessDetail>() {
            @Override
            public void onSuccess(YihaiProGoddessDetail yihaiProGoddessDetail) {
                // Anchors with no price or a zero price leave the call entry alone. The details
                // are stored before the lifecycle check, so onResume and later events can use
                // them.
                if (yihaiProGoddessDetail == null || yihaiProGoddessDetail.getPrice() <= 0)
                    return;
                roomGoodDetail = yihaiProGoddessDetail;
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                    return;
                try {
                    callAnchor();
                } catch (Exception e) {


                }


            }


        });
    }

    /**
     * 展示直播间主播视频通话入口
     */
    private void callAnchor() {
        try {
            // Needs the anchor details from getAnchorInfo. Before those arrive, nothing changes.
            if (roomGoodDetail == null)
                return;
            if (cpRoom)
                fromGoLive = "FromPerson";
            else
                fromGoLive = "FromMatch";
            TextView tv_call_type = rootView.findViewById(R.id.tv_call_type);
            if (tv_call_type == null || getContext() == null)
                return;
            // A free card shows the free icon and label. Otherwise the fans-limit check runs and
            // the paid icon and "call" label are shown.
            if (getFreeCardState()) {
                iv_call_no_threshold.setVisibility(View.GONE);
                ((ImageView) rootView.findViewById(R.id.iv_call_new)).setImageResource(R.drawable.iv_call_new_free);
                tv_call_type.setText(getContext().getString(R.string.str_free));
            } else {
                showNoLimitCall();
                ((ImageView) rootView.findViewById(R.id.iv_call_new)).setImageResource(R.drawable.iv_call_new_notfree);
                tv_call_type.setText(getContext().getString(R.string.str_call));
            }
            rootView.findViewById(R.id.ll_call_new).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickThrottle.isRapidRepeat()) {
                        return;
                    }
                    if (RoomManager.getInstance().getRoomData().isLiveRoom() || RoomManager.getInstance().getRoomData().isCPRoom()) {
                        // A live or CP room that is running a PK blocks the call with a toast.
                        if (RoomManager.getInstance().cpRoomIsPk()) {
                            ToastUtils.showResToast(R.string.wait_end_pk);
                            return;
                        }
                    }
                    // The anchor's stored status "1" or "2" blocks the call with a toast. A
                    // missing status or any other value lets it go on.
                    String state = UserGlobals.anchorStatusTexts.get(roomGoodDetail.vsId);
                    if (state != null) {
                        if (Objects.equals(state, "1")) {
                            ToastUtils.showAppNotificationToast(getContext().getString(R.string.str_the_girl_is_busy));
                            return;
                        } else if (Objects.equals(state, "2")) {
                            ToastUtils.showAppNotificationToast(getContext().getString(R.string.str_the_girl_is_offline));
                            return;
                        }
                    }
                    boolean freeCardState = getFreeCardState();
                    UserGlobals.goLiveActivityFrom = "fromRoomChatFragment" + androidx.concurrent.futures.CurrentRoom.get().type;
                    // The free path spends the free card at the anchor's price, then opens the
                    // call screen with fromGoLive. Exceptions are printed only.
                    if (getFreeCardState()) {
                        try {

                            Yiha_Service mYiha_Service = ServiceLocator.getService(Yiha_Service.class);
                            mYiha_Service.setUserFreeCard((int) roomGoodDetail.getPrice());
                            IArgoraService argoraService = ServiceLocator.getService(IArgoraService.class);
                            argoraService.goLiveActivity((Activity) mContext, roomGoodDetail.vsId, fromGoLive);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The paid path needs the anchor's vsId and opens the call screen with
                        // "FromPerson".
                        if (roomGoodDetail == null || TextUtils.isEmpty(roomGoodDetail.vsId))
                            return;
                        String userId = androidx.concurrent.futures.CurrentRoom.get().userId;
                        String appId = androidx.concurrent.futures.CurrentRoom.get().appId;
                        FragmentActivity activity = getActivity();
                        int price = (int) roomGoodDetail.getPrice();
                        String headImg = roomGoodDetail.getHeadImg();
                        String nickName = roomGoodDetail.getNickName();
                        FansDialogListener callback = new FansDialogListener() {
                            @Override
                            public void sendSucceeded() {
                                IArgoraService argoraService = ServiceLocator.getService(IArgoraService.class);
                                argoraService.goLiveActivity((Activity) mContext, roomGoodDetail.vsId, "FromPerson");
                            }
                        };

                        if (SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.gold < price) {
                            callback.sendSucceeded();
                        } else {
                            callback.sendSucceeded();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getFreeCardState() {
        // False without anchor details or when Yiha_Service throws. Otherwise Yiha_Service decides
        // from the price.
        if (roomGoodDetail == null)
            return false;
        try {
            int price = (int) roomGoodDetail.getPrice();
            String vsId = roomGoodDetail.vsId;
            Yiha_Service mYiha_Service = ServiceLocator.getService(Yiha_Service.class);
            boolean result = mYiha_Service.getFreeState(price);
            return result;
        } catch (Exception e) {
            return false;
        }
    }

    public YihaiProGoddessDetail roomGoodDetail;

    @Override
    public void onResume() {
        super.onResume();
        // With a free card, the card count is requested again and the call entry rebuilt on
        // success. Otherwise the paid label is set straight away, which needs a view and a
        // context.
        if (getFreeCardState()) {
            Yiha_Service mYiha_Service = ServiceLocator.getService(Yiha_Service.class);
            mYiha_Service.queryMatchCardNum(new MatchCardNumListener() {
                @Override
                public void successListener(int freeCallNum, int rewardCall, int matchCall, int isoutdoor) {
                    callAnchor();
                }

                @Override
                public void onFailed() {

                }
            });
            iv_call_no_threshold.setVisibility(View.GONE);
        } else {
            showNoLimitCall();
            ((TextView) rootView.findViewById(R.id.tv_call_type)).setText(getContext().getString(R.string.str_call));
        }

    }


    AnchorLimitFansLevelBean anchorLimitFansLevelBeans;

    private void queryAnchorFansLimit() {
        AnchorLimitFansLevelAo ao = new AnchorLimitFansLevelAo();
        ao.userId = SessionAndViewUtils.getUserId();
        ao.anchorUserId = androidx.concurrent.futures.CurrentRoom.get().userId;
        ao.anchorAppId = androidx.concurrent.futures.CurrentRoom.get().appId;
        GiftSender.queryAnchorLimitFansLevel(ao, new RetrofitCallback<AnchorLimitFansLevelBean>() {
            @Override
            public void onSuccess(AnchorLimitFansLevelBean anchorLimitFansLevelBean) {
                // A null answer leaves the fans limit unset, so showNoLimitCall keeps returning
                // early.
                if (anchorLimitFansLevelBean == null)
                    return;
                anchorLimitFansLevelBeans = anchorLimitFansLevelBean;
                showNoLimitCall();
            }
        });
    }

    private void showNoLimitCall() {
        // Needs both the fans limit and the anchor details. When the limit is above 0, the fans
        // record is requested with a listener that holds this fragment.
        if (anchorLimitFansLevelBeans == null || roomGoodDetail == null) return;
        if (anchorLimitFansLevelBeans.linkFansLevel > 0) {
            String vsId = roomGoodDetail.vsId;
            ServiceLocator.get(Yiha_Service.class).queryFansRecord(SessionAndViewUtils.getUserId(), SessionAndViewUtils.getAppId(), androidx.concurrent.futures.CurrentRoom.get().userId, androidx.concurrent.futures.CurrentRoom.get().appId, 0, new RoomChatFansRecordListener(this));
        }
        iv_call_no_threshold.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleExitGame(String event) {
        // Only the "handleExitGame" string closes the game. Other strings are ignored here.
        if (TextUtils.equals("handleExitGame", event)) {
            Yiha_Service service = ServiceLocator.getService(Yiha_Service.class);
            service.dismissGreedy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getComFloatBean(GameResultMessage msg) {
        // This removes only the previous panel hide, so setVoiceStatus retries and mention
        // keyboard posts on handler still run.
        if (mGameResultHideRunnable != null) {
            handler.removeCallbacks(mGameResultHideRunnable);
        }
        if (null == parent_game_show) {
            parent_game_show = rootView.findViewById(R.id.parent_game_show);
        }
        // The panel is shown and the list pushed down with a 54 dp top margin. The views are
        // looked up once and then kept.
        parent_game_show.setVisibility(View.VISIBLE);

        setmChatRecyclerViewHeight(54);
        if (null == iv_game_item_url) {
            iv_game_item_url = (ImageView) rootView.findViewById(R.id.iv_game_item_url);
        }
        ImageLoader.loadPicPlaceholder(iv_game_item_url, msg.gameUrl);
        if (null == tv_win_des) {
            tv_win_des = (TextView) rootView.findViewById(R.id.tv_win_des);
        }
        tv_win_des.setText(msg.desc);
        if (null == view_click_game_item) {
            view_click_game_item = rootView.findViewById(R.id.view_click_game_item);
        }
        view_click_game_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到游戏
                showGreedy(null, msg.gameType);
            }
        });

        mGameResultHideRunnable = new Runnable() {
            @Override
            public void run() {
                if (null != parent_game_show) {
                    parent_game_show.setVisibility(View.GONE);
                    setmChatRecyclerViewHeight(4);
                }
            }
        };
        // The panel hides itself after 10 s unless a newer result replaces this task.
        handler.postDelayed(mGameResultHideRunnable, 10 * 1000);

        //显示 头像
        final List<ImageView> imageViewList = new ArrayList<>();
        ImageView iv_0 = (ImageView) rootView.findViewById(R.id.iv_0);
        ImageView iv_1 = (ImageView) rootView.findViewById(R.id.iv_1);
        ImageView iv_2 = (ImageView) rootView.findViewById(R.id.iv_2);
        ImageView iv_3 = (ImageView) rootView.findViewById(R.id.iv_3);
        imageViewList.add(iv_0);
        imageViewList.add(iv_1);
        imageViewList.add(iv_2);
        imageViewList.add(iv_3);

        if (null != msg.winUserList) {
            // Up to four winner avatars are shown, and slots past the list size are hidden. A null
            // list leaves all four slots as they were.
            for (int i = 0; i < 4; i++) {
                if (i < msg.winUserList.size()) {
                    imageViewList.get(i).setVisibility(View.VISIBLE);
                    ImageLoader.loadPicPlaceholder(imageViewList.get(i), msg.winUserList.get(i).getHeadImg());
                } else {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getKickOutOther(KickedRoomOther msg) {
        ChatResMessage chatResMessage = new ChatResMessage(1);
        chatResMessage.setMsgType(103041014);
        // The kick message becomes JSON content of a chat item with type 103041014. The adapter
        // renders it.
        chatResMessage.setContent(new Gson().toJson(msg));
        int msgType = 103041014;
        ChatResMessageMultiItem message = new ChatResMessageMultiItem(msgType, chatResMessage);
        RoomManager.getInstance().getRoomData().addChatMessages(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventBusBaseData msg) {
        if (TextUtils.equals(msg.KEY, EventBusBaseData.LiveRoomSeatNumChange)) {
            // Seat-count changes matter only in live rooms.
            if (!RoomManager.getInstance().getRoomData().isLiveRoom()) return;
            liveRoomChangeSeatNum();
        } else if (TextUtils.equals(msg.KEY, EventBusBaseData.LiveRoomClickJoinMic)) {
            clickMicro();
        } else if (msg.KEY.equals(EventBusBaseData.IMNUMCHANGE)) {
            String num = msg.map.get("num");
            RoomGuideStore.putString(mContext, "IMNUMCHANGE", num);
            // The count is stored for refreshCount and capped on screen: 150 shows "99+", 7 shows
            // "7". 0 shows the plain icon.
            int int_num = Integer.parseInt(num);
            UserGlobals.imUnreadCount = int_num;
            if (int_num != 0) {
                if (int_num > 99) {
                    mTvMessageNum.setText("99+");
                } else {
                    mTvMessageNum.setText(String.valueOf(int_num));
                }
                iv_activity.setImageResource(R.drawable.live_room_activity_icon_red);
            } else {
                iv_activity.setImageResource(R.drawable.live_room_activity_icon);
            }
        } else if (msg.KEY.equals(EventBusBaseData.NEWAPPLY)) {
            // 最新申请，显示在列表
            String userId = msg.map.get("userId");
            String nickName = msg.map.get("nickName");
            String seatType = msg.map.get("seatType");
            ChatResMessage chatResMessage = new ChatResMessage(1);
            chatResMessage.setMsgType(3108);
            chatResMessage.setUserId(userId);
            chatResMessage.setNickName(nickName);
            chatResMessage.setTargetAppId(msg.map.get("targetId"));
            // A seat type that is missing or not a number becomes 0.
            int type = 0;
            try {
                type = Integer.parseInt(seatType);
            } catch (Exception e) {
            }
            chatResMessage.setSeatType(type);
            int msgType = 3108;
            ChatResMessageMultiItem message = new ChatResMessageMultiItem(msgType, chatResMessage);
            RoomManager.getInstance().getRoomData().addChatMessages(message);
        } else if (msg.KEY.equals(EventBusBaseData.RefreshMsgItem)) {
            try {
                String msgId = msg.map.get("MsgId");
                // Every row whose message id matches is redrawn. Any exception, such as a null
                // adapter after destroy, is swallowed.
                List<ChatResMessageMultiItem> roomMsgs = RoomManager.getInstance().getRoomData().getChatResMessageMultiItemList();
                for (ChatResMessageMultiItem message : roomMsgs) {
                    if (message.getChatResMessage().getMsgId() != null &&
                            message.getChatResMessage().getMsgId().equals(msgId)) {
                        int chatIndex = roomMsgs.indexOf(message);
                        mChatListAdapter.notifyItemChanged(chatIndex);
                    }
                }
            } catch (Exception e) {

            }
        } else if (msg.KEY.equals(EventBusBaseData.whoOpenPK)) {
            String content = msg.map.get("content");
            ChatResMessage chatResMessage = new ChatResMessage(1);
            chatResMessage.setMsgType(103041011);
            chatResMessage.setContent(content);
            int msgType = 103041011;
            ChatResMessageMultiItem message = new ChatResMessageMultiItem(msgType, chatResMessage);
            RoomManager.getInstance().getRoomData().addChatMessages(message);
        } else if (msg.KEY.equals(EventBusBaseData.RoomSysTemMessage)) {
            String roomId = msg.map.get("roomId");
            // System messages for other rooms are ignored.
            if (TextUtils.equals(roomId, RoomManager.getInstance().getMyRoomId())) {
                String content = msg.map.get("content");
                ChatResMessage chatResMessage = new ChatResMessage(1);
                chatResMessage.setMsgType(103041011);
                chatResMessage.setContent(content);
                int msgType = 103041011;
                ChatResMessageMultiItem message = new ChatResMessageMultiItem(msgType, chatResMessage);
                RoomManager.getInstance().getRoomData().addChatMessages(message);
            }
        } else if (msg.KEY.equals(EventBusBaseData.getMatchCard)) {
            callAnchor();
        } else if (TextUtils.equals(msg.KEY, EventBusBaseData.anchorInRoomStatusUpdate)) {
            String targetId = msg.map.get("uid");
            // The call entry is rebuilt only when the event's uid string equals the current room's
            // uid.
            if (TextUtils.equals(targetId, "" + androidx.concurrent.futures.CurrentRoom.get().uid)) {
                callAnchor();
            }
        } else if (TextUtils.equals(msg.KEY, EventBusBaseData.sendImageEvent)) {
            String filePath = msg.map.get("filePath");
            String width = msg.map.get("width");
            String height = msg.map.get("height");
            // Width and height come as strings and must parse as ints.
            sendMsgPicClick(filePath, Integer.parseInt(width), Integer.parseInt(height));
        }
    }

    private void sendMsgPicClick(String filePath, int width, int height) {
        final RoomChatCommentAo ao = new RoomChatCommentAo();
        final ChatResMessage chatResMessage = new ChatResMessage(1);
        // The local copy is type 2555 and points at the local file, so the picture shows before
        // the upload ends.
        chatResMessage.setMsgType(2555);
        chatResMessage.setUserName(SessionAndViewUtils.getRegisterBean(getContext()).userInfo.nickname);
        chatResMessage.setUserId(SessionAndViewUtils.getRegisterBean(getContext()).userInfo.userId);
        chatResMessage.setAvater(SessionAndViewUtils.getRegisterBean(getContext()).userInfo.headImg);
        chatResMessage.setAge(SessionAndViewUtils.getRegisterBean(getContext()).userInfo.getAge());
        chatResMessage.setGenderFlag(SessionAndViewUtils.getRegisterBean(getContext()).userInfo.sex);
        chatResMessage.setSenderAppId(SessionAndViewUtils.getRegisterBean(getContext()).userInfo.appId);
        chatResMessage.setSenderUserId(SessionAndViewUtils.getRegisterBean(getContext()).userInfo.userId);
        chatResMessage.setUid(SessionAndViewUtils.getRegisterBean(getContext()).userInfo.id);
        chatResMessage.setContent(filePath);
        chatResMessage.contentType = 1;
        ChatResMessage.ExtendExtra extendExtra = new ChatResMessage.ExtendExtra();
        extendExtra.width = width;
        extendExtra.height = height;
        chatResMessage.extendExtra = extendExtra;
        chatResMessage.setIdentification(getIdentification());
        chatResMessage.setRoomId(mRoomCreateAo.roomId);
        chatResMessage.setStarResource(SessionAndViewUtils.getRegisterBean(mContext).userInfo.starResource);
        chatResMessage.setUserGrade(SessionAndViewUtils.getUserLevel());
        boolean isNewUser = UserGlobals.newUser;
        chatResMessage.newUser = false;
        chatResMessage.badges = AppHelpers.listFromJson(SessionAndViewUtils.getUserBadges(), ChatResMessage.BadgeMsgBean.class);
        chatResMessage.newCharge = SessionAndViewUtils.getRegisterBean(getContext()).userInfo.newCharge;
        chatResMessage.fansLevel = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.fansLevel;
        chatResMessage.fansTitle = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.fansTitle;
        chatResMessage.charmLevel = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.charmLevel;
        chatResMessage.anchor = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.isAnchor();
        EventBus.getDefault().post(chatResMessage);

        // Only after a successful upload is a clone sent on the main thread. The clone has type 1,
        // the remote URL as content, asy 0 and contentType 1. A failed upload sends nothing, and
        // the local copy stays in the list.
        OSSHelper.getInstance().upload(filePath, new UploadCallback() {
            @Override
            public void onUploadSuccess(String imgPath, String imgUrl) {
                /**
                 * 网络图片url地址:imgUrl
                 * 本地图片的url：imgPath
                 */
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        ChatResMessage cm = CloneObjectUtils.cloneObject(chatResMessage);
                        cm.asy = 0;
                        cm.setMsgType(1);
                        cm.setContent(imgUrl);
                        Gson Yiha_Gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                        ao.msg = Yiha_Gson.toJson(cm);
                        ao.roomId = mRoomCreateAo.roomId;
                        ao.contentType = 1;
                        ao.userId = SessionAndViewUtils.getRegisterBean(getContext()).userInfo.userId;
                        mPresenter.sendMsg(ao);
                    }
                });
            }

            @Override
            public void onUploadFailed(String imgPath, int erroCode, String msg) {
                HashMap<String, String> taMap = new HashMap<>();
                taMap.put("reason", "uploadFailed" + ":" + erroCode + ";msg:" + msg);
            }
        });
    }

}
