/*
 * Runs a one-to-one video call screen. It reads the channel, token and up to three peer
 * descriptions from the launching Intent, fills the peer header from the first one present, and
 * then either initializes the RTC engine and joins the channel or, for a matched anchor, attaches
 * the local and remote views at once. Engine callbacks registered in viewClick drive the UI, and
 * EventBus messages update the gold balance, start a countdown when funds run short, and end the
 * call. finish reports an end event to the server, and onDestroy leaves the channel, stops timers
 * and executors, and clears the global call flags.
 */
package com.valmelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.dallavan.match.common.bean.QueryGoodsBean;
import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.gift.IGiftService;
import com.dallavan.service.room.RoomService;
import com.wellanix.framework.architecture.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AppCallBackAo;
import com.valmelor.data.bean.MatchAnchorBean;
import com.valmelor.data.bean.RequestLinkBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.SendGiftBean;
import com.valmelor.data.bean.Socket2003Bean;
import com.valmelor.data.bean.Socket2004Bean;
import com.valmelor.data.bean.Socket2006Bean;
import com.valmelor.data.bean.Socket2007Bean;
import com.valmelor.data.bean.Socket2009Bean;
import com.valmelor.data.bean.UserDetailsResponse;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.dialog.GiftDialog;
import com.valmelor.dialog.RecListDialog;
import com.valmelor.dialog.RechargeDialog;
import com.valmelor.helper.DeviceHelper;
import com.valmelor.helper.LiveTopLeftHelper;
import app.image.DisplayUtils;
import com.valmelor.im.IMHelper;
import com.valmelor.service.RTCManager;
import com.valmelor.util.AnimUtils;
import com.valmelor.util.FinishListener;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.ImageLoadUtils;
import com.valmelor.util.NumAnim;
import com.valmelor.util.StatusBar;
import com.qualerex.chatplay.databinding.ActivityVideoChatViewBinding;
import com.zhangyf.gift.RewardLayout;

import base.DialogTags;
import app.util.KeyValue;
import gift.GiftInfo;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.rong.imkit.R;
import activity.ActivityStack;
import locator.ServiceLocator;
import app.logging.SlsLogger;
import app.storage.MmkvStore;
import app.storage.RoomGuideStore;

import java.util.HashMap;
import java.util.concurrent.Executors;

import kotlinx.coroutines.SessionAndViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoChatViewActivity extends BaseActivity {


    /**
     * Agora token from the Intent; joinChannel returns without joining if this, channelName or
     * localUid is empty.
     */
    private String token;
    /**
     * Starts as the Intent's channel and is overwritten by onJoinSuccess; finish sends the end
     * event only when it is non-empty, and the Socket2005Bean event ends the call only when its
     * channel equals this value.
     */
    private String channelName;
    /**
     * Read from the stored "vsId" with "" as default; joinChannel parses it with Integer.parseInt,
     * so a non-empty value that is not a number throws there.
     */
    private String localUid;
    /**
     * Peer uid, copied by initUI from whichever peer bean it uses; postVsId sends it, and the
     * cancel or refuse handler writes an IM notice only when it is non-empty.
     */
    private String otherUId;
    private boolean userAgora;
    /**
     * The three peer descriptions below come from the Intent and may be null; initUI,
     * onRemoteVideoStateChanged and the gift button test them in this order and act on the first
     * non-null one.
     */
    private Socket2007Bean socket2007Bean;
    private RequestLinkBean requestLinkBean;
    private MatchAnchorBean matchAnchorBean;
    private boolean mMuted;

    private SurfaceView mRemoteView;
    private ActivityVideoChatViewBinding binding;
    /**
     * Set only by postVsId's success callback; showEffectGift does nothing while it is null.
     */
    private YihaUserInfo mYihaUserInfo;
    /**
     * At most one countdown is kept: each Not_Enough event cancels the previous timer before
     * starting a new one, and RECHARGE and onDestroy cancel it.
     */
    private MyCounterTime countTime;
    /**
     * Carries the delayed reveal of the call button; onDestroy removes its callbacks so the reveal
     * cannot run against a destroyed screen.
     */
    private Handler timeHandler = new Handler(Looper.getMainLooper());
    private int qualityNum = 0;
    public boolean firstPlayerRecv = false;
    /**
     * Carries the 5-second delayed account refresh; onDestroy removes its pending callbacks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * onDestroy does not clear this handler, so the RecListDialog post it receives there runs
     * after this activity is gone and targets ActivityStack's top activity instead.
     */
    public Handler handlerDialog = new Handler(Looper.getMainLooper());

    /**
     * Wraps channel, uid and event type in an AppCallBackAo inside a ResponseBody and posts it;
     * both result callbacks are empty, so a failed report has no effect on the call. Event "1" is
     * sent on join success and "2" from finish.
     */
    private void appCallBackOneToOne(String pChannelName, String pUid, String pEventType) {
        AppCallBackAo body = new AppCallBackAo();
        body.cname = pChannelName;
        body.uid = pUid;
        body.eventType = pEventType;
        ResponseBody<AppCallBackAo> appCallBackAoResponseBody = new ResponseBody<>();
        appCallBackAoResponseBody.setBusiness(body);
        AccountDataManager.getInstance().appCallBackOneToOne(appCallBackAoResponseBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onFault(String pMsg) {

            }

            @Override
            public void onSuccess(BaseResponse<Object> pAccountDetailInfoBean) {

            }
        }));
    }

    /**
     * Hides the call button and shows it again after the configured "self_call_time" seconds. A
     * missing or non-numeric value makes parseInt throw, which is caught, leaving the default of
     * 5; for example "8" gives a delay of 8000 ms.
     */
    private void callButtonGone() {
        binding.btnCall.setVisibility(View.GONE);
        String timeCall = AppConfigLookup.getConfigValue("self_call_time");
        int callTime = 5;
        try {
            callTime = Integer.parseInt(timeCall);
        } catch (Exception ignored) {
        }
        timeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.btnCall.setVisibility(View.VISIBLE);
            }
        }, callTime * 1000);
    }

    private void initUI() {
        // For the first two bean kinds the blurred portrait and the waiting-camera icon are made
        // visible until the remote video starts; the matched-anchor branch loads the blurred
        // portrait without changing visibility and passes an empty string as the city.
        if (socket2007Bean != null) {
            LiveTopLeftHelper.setUI(this, socket2007Bean.getPortraitUri(), socket2007Bean.getName(), socket2007Bean.getCity(), socket2007Bean.getUid());
            ImageLoadUtils.loadImgWitchBlur(binding.selfImg, socket2007Bean.getPortraitUri());
            binding.selfImg.setVisibility(View.VISIBLE);
            binding.ivLiveWaitCamera.setVisibility(View.VISIBLE);
            otherUId = socket2007Bean.getUid();
        } else if (requestLinkBean != null) {
            LiveTopLeftHelper.setUI(this, requestLinkBean.getTargetUserInfo().getHeadImg(), requestLinkBean.getTargetUserInfo().getNickname(), requestLinkBean.getTargetUserInfo().countryCode, requestLinkBean.getTargetUserInfo().getUid());
            ImageLoadUtils.loadImgWitchBlur(binding.selfImg, requestLinkBean.getTargetUserInfo().getHeadImg());
            binding.selfImg.setVisibility(View.VISIBLE);
            binding.ivLiveWaitCamera.setVisibility(View.VISIBLE);
            otherUId = requestLinkBean.getTargetUserInfo().getUid();
        } else if (matchAnchorBean != null) {
            LiveTopLeftHelper.setUI(this, matchAnchorBean.getLinKPortraitUrl(), matchAnchorBean.getLinkName(), "", matchAnchorBean.getLinkUid());
            ImageLoadUtils.loadImgWitchBlur(binding.selfImg, matchAnchorBean.getLinKPortraitUrl());
            otherUId = matchAnchorBean.getLinkUid();
        }
        // Without a matched anchor, the engine is initialized and its ready callback starts the
        // camera preview before joining. With one, no join happens here: the self preview and the
        // anchor's remote surface are attached at once, and parseInt throws if the anchor uid is
        // not numeric.
        if (matchAnchorBean == null) {
            RTCManager.getInstance().initAgora(this, new Runnable() {
                @Override
                public void run() {
                    RTCManager.getInstance().startPreview();
                    joinChannel();
                }
            });
        } else {
            showSelfPreview();
            binding.remoteVideoViewContainer.addView(RTCManager.getInstance().getRemoteSurfaceView(Integer.parseInt(matchAnchorBean.getLinkUid())));
        }
    }

    /**
     * Needs all three values; localUid is parsed to the int uid the engine expects.
     */
    private void joinChannel() {
        if (TextUtils.isEmpty(channelName) || TextUtils.isEmpty(token) || TextUtils.isEmpty(localUid)) {
            return;
        }
        RTCManager.getInstance().joinChannel(channelName, Integer.parseInt(localUid), token);
    }

    private void lightScreen() {
        //屏幕唤醒
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // FLAG_SECURE, added just above, keeps the window out of screenshots and non-secure
        // displays. The flags added below let the window show over the lock screen, dismiss the
        // keyguard, turn the screen on and keep it on while the call is shown.
        DeviceHelper.lightScreen(this);
        DeviceHelper.unlock(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Sends otherUId as the vsId, so it must run after initUI has set that field. On success it
     * stores the returned user info, which enables effect gifts, and shows the gift button only
     * when the returned app id equals the fixed string, hiding it otherwise. On fault the button
     * keeps its layout default.
     */
    private void postVsId() {
        UserDetailsResponse response = new UserDetailsResponse();
        response.setVsId(otherUId);
        ResponseBody<UserDetailsResponse> responseResponseBody = new ResponseBody<>();
        responseResponseBody.setBusiness(response);
        AccountDataManager.getInstance().postUserVsId(responseResponseBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<YihaUserInfo>>() {
            @Override
            public void onFault(String pMsg) {

            }

            @Override
            public void onSuccess(BaseResponse<YihaUserInfo> pAccountDetailInfoBean) {
                mYihaUserInfo = pAccountDetailInfoBean.getData();
                if (TextUtils.equals(pAccountDetailInfoBean.getData().getAppId(), "YOUR_APP_ID")) {
                    binding.btnGift.setVisibility(View.VISIBLE);
                } else {
                    binding.btnGift.setVisibility(View.GONE);
                }
            }
        }));
    }

    private void removeRemoteVideo() {
        if (mRemoteView != null) {
            binding.remoteVideoViewContainer.removeView(mRemoteView);
        }
        mRemoteView = null;
    }

    /**
     * Applies the engine's video configuration before adding the local surface. It is reached from
     * join and rejoin callbacks and from the matched-anchor path in initUI.
     */
    private void showSelfPreview() {
        setupVideoConfig();
        setupLocalVideo();
    }

    /**
     * Registers the engine listener and the button handlers. onCreate calls this before initUI, so
     * the listener is in place before joinChannel runs and the join callback is not missed.
     */
    private void viewClick() {
        RTCManager.getInstance().setOnMediaAgoralistener(new RTCManager.OnMediaAgoraListener() {
            @Override
            public void onJoinSuccess(String pChannelName, int pUId, int pElapsed) {
                // Adopts the engine's reported channel name, so finish and the Socket2005Bean
                // check use the channel actually joined.
                showSelfPreview();
                channelName = pChannelName;
                appCallBackOneToOne(pChannelName, String.valueOf(pUId), "1");
            }

            @Override
            public void onRejoinSuccess(String pChannelName, int pUId, int pElapsed) {
                showSelfPreview();
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                // Any remote user going offline ends the call, whatever the reason code.
                finish();
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                // Read by onDestroy to decide whether to run the post-call card check and hide the
                // guide view.
                otherJoinChannel = true;
            }

            @Override
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            }

            @Override
            public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
                // state 1: the remote video is starting
                if (socket2007Bean != null) {
                    // The peer surface is created for the uid parsed to int and added on the UI
                    // thread, because the engine may deliver this callback on another thread.
                    // Other states leave the placeholder in place.
                    if (state == 1 && !TextUtils.isEmpty(socket2007Bean.getUid())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.selfImg.setVisibility(View.GONE);
                                binding.ivLiveWaitCamera.setVisibility(View.GONE);
                                binding.remoteVideoViewContainer.addView(RTCManager.getInstance().getRemoteSurfaceView(Integer.parseInt(socket2007Bean.getUid())));
                            }
                        });
                    }
                } else if (requestLinkBean != null) {
                    if (state == 1 && !TextUtils.isEmpty(requestLinkBean.getTargetUserInfo().getUid())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.selfImg.setVisibility(View.GONE);
                                binding.ivLiveWaitCamera.setVisibility(View.GONE);
                                binding.remoteVideoViewContainer.addView(RTCManager.getInstance().getRemoteSurfaceView(Integer.parseInt(requestLinkBean.getTargetUserInfo().getUid())));
                            }
                        });
                    }
                } else if (matchAnchorBean != null) {
                    if (state == 1 && !TextUtils.isEmpty(matchAnchorBean.getLinkUid())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.selfImg.setVisibility(View.GONE);
                                binding.ivLiveWaitCamera.setVisibility(View.GONE);
                                binding.remoteVideoViewContainer.addView(RTCManager.getInstance().getRemoteSurfaceView(Integer.parseInt(matchAnchorBean.getLinkUid())));
                            }
                        });
                    }
                }
            }
        });
        // Hang-up: logs "VideoChat_btnCall" with the current channel, then finish sends the end
        // event.
        binding.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("channel", channelName);
                if (!TextUtils.isEmpty("VideoChat_btnCall")) {
                    android.support.v4.media.JsonEventLog.log(hashMap, SlsLogger.Holder.instance, "VideoChat_btnCall");
                }
                finish();
            }
        });

        // Both the recharge link and the balance row open the same RechargeDialog under
        // DialogTags.TAG.
        binding.goRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeDialog rechargeDialog = new RechargeDialog();
                rechargeDialog.show(getSupportFragmentManager(), DialogTags.TAG);
            }
        });
        // A single GiftDialog is reused for every tap; each tap sets the receiver uid from the
        // first non-null peer bean and a fresh listener before showing it. Confirming a gift
        // refreshes the balance text from HomeHelper.getUserGold.
        GiftDialog dialog = new GiftDialog();
        binding.btnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (socket2007Bean != null) {
                    dialog.setData(1, socket2007Bean.getUid());
                } else if (requestLinkBean != null) {
                    dialog.setData(1, requestLinkBean.getTargetUserInfo().getUid());
                } else if (matchAnchorBean != null) {
                    dialog.setData(1, matchAnchorBean.getLinkUid());
                }
                dialog.setListener(new GiftDialog.DialogListener() {
                    @Override
                    public void confirm(QueryGoodsBean pSearchGoodBean) {
                        binding.balanceTv.setText(String.valueOf(HomeHelper.getUserGold()));
                    }
                });
                dialog.show(getSupportFragmentManager(), "GiftDialog");
            }
        });
        binding.balanceLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeDialog rechargeDialog = new RechargeDialog();
                rechargeDialog.show(getSupportFragmentManager(), DialogTags.TAG);
            }
        });
        // Starts the delay before the hang-up button appears; this runs once per screen.
        callButtonGone();

    }


    /**
     * Public flag, false until onUserJoined fires.
     */
    public boolean otherJoinChannel;


    @Override
    public void finish() {
        // Removes the engine listener first, so later engine callbacks such as onUserOffline no
        // longer reach this activity once it is finishing.
        RTCManager.getInstance().setOnMediaAgoralistener(null);

        // Callers of finish(); collected but not reported
        HashMap<String, String> hashMap = new HashMap<>();
        String className = Thread.currentThread().getStackTrace()[3].getClassName();
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
        String lastClassName = Thread.currentThread().getStackTrace()[4].getClassName();
        String lastMethodName = Thread.currentThread().getStackTrace()[4].getMethodName();
        hashMap.put("MyclassName", className);
        hashMap.put("MymethodName", methodName);
        hashMap.put("lastClassName", lastClassName);
        hashMap.put("lastMethodName", lastMethodName);
        // The end event is sent after super.finish, using the logged-in user's id. finish can be
        // reached from the hang-up button, peer offline, the countdown and several events, and
        // each call with a non-empty channelName sends event "2".
        super.finish();
        if (!TextUtils.isEmpty(channelName)) appCallBackOneToOne(channelName, UserModel.getUser().getUserInfo().getId(), "2");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters. The binding is inflated before EventBus registration, because
        // event handlers write to it. The Intent fields are read before viewClick and initUI,
        // which depend on them. postVsId runs after initUI, because it sends otherUId, which
        // initUI sets.
        super.onCreate(savedInstanceState);
        // Global flag cleared again in onDestroy.
        UserGlobals.inVideoChat = true;
        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(R.color.transparent);
        statusBar.setTextColor(false);
        binding = ActivityVideoChatViewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        channelName = intent.getStringExtra("agora_channelName");
        token = intent.getStringExtra("agora_token");
        userAgora = intent.getBooleanExtra("userAgora", true);
        localUid = RoomGuideStore.getStringApp("vsId", "");
        socket2007Bean = (Socket2007Bean) intent.getSerializableExtra("Socket2007Bean");
        requestLinkBean = (RequestLinkBean) intent.getSerializableExtra("RequestLinkBean");
        matchAnchorBean = (MatchAnchorBean) intent.getSerializableExtra("MatchAnchorBean");
        viewClick();
        initUI();
        postGetUserAccountDetail();
        setGiftReward();
        // Sizes the status-bar spacer to 1 px wide and as tall as the system status bar, since the
        // status bar was made transparent above.
        binding.statusBarView.setLayoutParams(new RelativeLayout.LayoutParams(1, DisplayUtils.getStatusBarHeightByResource(this)));
        postVsId();
        lightScreen();
    }

    @Override
    public void onDestroy() {
        // Teardown order: unregister from EventBus so no handler touches the binding, leave the
        // channel, stop the gift layout's executors, then stop the camera preview.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        leaveChannel();
        if (binding.llgiftcontent != null) {
            if (binding.llgiftcontent.expiryExecutor != null) {
                // shutdownNow interrupts any running gift task; the executors and the layout's
                // fields are then nulled so the layout holds no tasks or adapter after destroy.
                binding.llgiftcontent.expiryExecutor.shutdownNow();
                binding.llgiftcontent.expiryExecutor = null;
            }
            if (binding.llgiftcontent.showExecutor != null) {
                binding.llgiftcontent.showExecutor.shutdownNow();
                binding.llgiftcontent.showExecutor = null;
            }
            binding.llgiftcontent.expiryTask = null;
            binding.llgiftcontent.showTask = null;
            binding.llgiftcontent.v = null;
            binding.llgiftcontent.w = null;
            binding.llgiftcontent.x = null;
            binding.llgiftcontent.adapter = null;
        }
        RTCManager.getInstance().stopPreview();

        // When the room service reports the user is still in a room, a leaveLiveToRoom event is
        // posted for other subscribers.
        if (ServiceLocator.get(RoomService.class).isInTheRoom()) {
            EventBusBaseData eventbar = new EventBusBaseData();
            eventbar.KEY = EventBusBaseData.leaveLiveToRoom;
            EventBus.getDefault().post(eventbar);
        }
        UserGlobals.inVideoChat = false;
        // Pending button reveal, account refresh and countdown are cancelled so no delayed work
        // runs against the destroyed views.
        timeHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (countTime != null) {
            countTime.cancel();
        }
        // Only when the peer actually joined: the card count is fetched, and if free cards remain,
        // RecListDialog is shown 2000 ms later on the activity at the top of ActivityStack. The
        // guide view is told to hide and "needShowChooseGirlLike" is stored as false.
        if (otherJoinChannel) {
            HomeHelper.getCardNum(new Runnable() {
                @Override
                public void run() {
                    if (UserGlobals.freeCardCount > 0) {
                        handlerDialog.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new RecListDialog().show(((FragmentActivity) ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager(), "RecListDialog");
                            }
                        }, 2000);
                    }
                }
            });
            KeyValue eventBus2 = new KeyValue("guideviewback_show");
            eventBus2.value = "GONE";
            EventBus.getDefault().post(eventBus2);
            MmkvStore.putBoolean("needShowChooseGirlLike", false);
        }
        // Cleared last, after all teardown work has been scheduled.
        UserGlobals.callActive = false;
    }

    @Override
    public void onBackPressed() {
        // Back is disabled during the call
    }

    /**
     * Runs on the main thread and dispatches on the key. Each branch casts value to the bean type
     * tied to that key, so a payload of another type throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue pEventBusBaseData) {
        // Low balance: shows the balance and the countdown rows and saves the new gold amount. For
        // example, countDown 90 starts a 90000 ms timer ticking every 1000 ms, and the recharge
        // row appears once fewer than 60 seconds remain.
        if (pEventBusBaseData.key.equals("Not_Enough")) {
            Socket2009Bean socket2009Bean = (Socket2009Bean) pEventBusBaseData.value;
            binding.balanceLin.setVisibility(View.VISIBLE);
            binding.timeLin.setVisibility(View.VISIBLE);
            binding.balanceTv.setText("" + socket2009Bean.getUserGold().intValue());
            HomeHelper.insertGold(socket2009Bean.getUserGold().intValue());

            binding.timeTv.setText("End Time " + socket2009Bean.getCountDown() + "S");
            if (countTime != null) {
                countTime.cancel();
            }
            countTime = new MyCounterTime(binding.timeTv, socket2009Bean.getCountDown() * 1000, 1000);
            countTime.start();
        } else if (pEventBusBaseData.key.equals("Change_Enough")) {
            // Balance change: updates the shown gold and hides the countdown row.
            Socket2004Bean socket2004Bean = (Socket2004Bean) pEventBusBaseData.value;
            binding.balanceLin.setVisibility(View.VISIBLE);
            binding.timeLin.setVisibility(View.GONE);
            binding.balanceTv.setText("" + socket2004Bean.getUserGold().intValue());
        } else if (TextUtils.equals(pEventBusBaseData.key, "RECHARGE")) {
            // After a recharge the countdown is cancelled, so the call no longer ends on its own,
            // and the recharge and time rows are hidden.
            if (countTime != null) {
                countTime.cancel();
            }
            binding.goRechargeLin.setVisibility(View.GONE);
            binding.timeLin.setVisibility(View.GONE);
        } else if (TextUtils.equals(pEventBusBaseData.key, "RefreshVipORBean")) {
            binding.balanceTv.setText("" + HomeHelper.getUserGold());
        } else if (pEventBusBaseData.key.equals("Call_CancelOrRefuse")) {
            // Reason 1 and reason 2 each insert a different IM notice to the peer. A null payload,
            // another reason or an empty otherUId inserts nothing, and the call ends in every
            // case.
            Socket2006Bean socket2006Bean = (Socket2006Bean) pEventBusBaseData.value;
            if (socket2006Bean != null) {
                if (socket2006Bean.getReason() == 1 && !TextUtils.isEmpty(otherUId)) {
                    IMHelper.insertLinkMsg(false, otherUId, getString(R.string.rc_destruction_no_agree));
                } else if (socket2006Bean.getReason() == 2 && !TextUtils.isEmpty(otherUId)) {
                    IMHelper.insertLinkMsg(false, otherUId, getString(R.string.rc_im_link_declined));
                }

            }

            finish();
        } else if (TextUtils.equals(pEventBusBaseData.key, "Socket2005Bean")) {//关闭连麦以后
            String channel = (String) pEventBusBaseData.value;
            // Close events for other channels are ignored.
            if (TextUtils.equals(channel, channelName)) {
                finish();
            }
        } else if (TextUtils.equals(pEventBusBaseData.key, EventBusBaseData.SpecialEffectGift)) {
            Socket2003Bean socket2003Bean = (Socket2003Bean) pEventBusBaseData.value;
            // A non-numeric goods count makes parseInt throw; the catch drops the event, so that
            // effect is not shown.
            try {
                GiftInfo giftInfo = new GiftInfo();
                giftInfo.senderHeadImg = socket2003Bean.getSenderHeadImage();
                giftInfo.senderNickName = socket2003Bean.getSenderNickName();
                giftInfo.receiverNickName = socket2003Bean.getReceiverNickName();
                giftInfo.giftCount = Integer.parseInt(socket2003Bean.getGoodsNum());
                giftInfo.goodsId = String.valueOf(socket2003Bean.getGoodsId());
                giftInfo.senderUserId = socket2003Bean.getSenderUserId();
                giftInfo.giftName = socket2003Bean.getGoodsName();
                showEffectGift(giftInfo);
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onPause() {
        // shutdown lets the executors stop taking new tasks while paused; onResume restarts the
        // loops for any executor found shut down.
        super.onPause();
        if (binding.llgiftcontent != null) {
            if (binding.llgiftcontent.expiryExecutor != null) {
                binding.llgiftcontent.expiryExecutor.shutdown();
            }
            if (binding.llgiftcontent.showExecutor != null) {
                binding.llgiftcontent.showExecutor.shutdown();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.llgiftcontent != null) {
            // An executor shut down in onPause gets startExpiryLoop or startShowLoop called again.
            // A null one is first replaced with a one-thread scheduled pool.
            if (binding.llgiftcontent.expiryExecutor != null) {
                if (binding.llgiftcontent.expiryExecutor.isShutdown()) {
                    binding.llgiftcontent.startExpiryLoop();
                }
            } else {
                binding.llgiftcontent.expiryExecutor = Executors.newScheduledThreadPool(1);
                binding.llgiftcontent.startExpiryLoop();
            }
            if (binding.llgiftcontent.showExecutor != null) {
                if (binding.llgiftcontent.showExecutor.isShutdown()) {
                    binding.llgiftcontent.startShowLoop();
                }
            } else {
                binding.llgiftcontent.showExecutor = Executors.newScheduledThreadPool(1);
                binding.llgiftcontent.startShowLoop();
            }
        }

    }

    public void showEffectGift(GiftInfo pGiftInfo) {
        // mYihaUserInfo stays null until postVsId succeeds, so effect gifts that arrive before
        // that are not shown. After that, the effect plays only when the sender matches the loaded
        // user's id or SessionAndViewUtils.getUserId().
        if (mYihaUserInfo != null) {
            if (pGiftInfo.senderUserId.equals(mYihaUserInfo.getUserId()) || pGiftInfo.senderUserId.equals(SessionAndViewUtils.getUserId())) {
                // The gift view is looked up by id on each call and passed with the gift info to
                // the gift service, which plays the effect.
                View giftView = findViewById(io.agora.openlive.R.id.giftView);
                ServiceLocator.get(IGiftService.class).showEffectGift(giftView, pGiftInfo);
            }
        }

    }

    private void leaveChannel() {
        // Called from onDestroy, before the preview is stopped.
        RTCManager.getInstance().leaveChannel();

    }

    /**
     * After 5000 ms, refreshes VIP data. When that completes and the activity is neither finishing
     * nor destroyed, it shows the balance row with the current gold and hides the time row. The
     * liveness check is needed because removing handler callbacks in onDestroy does not cancel a
     * refresh already in progress.
     */
    private void postGetUserAccountDetail() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeHelper.refreshVip(new FinishListener() {
                    @Override
                    public void doneFinish() {
                        if (!VideoChatViewActivity.this.isFinishing() && !VideoChatViewActivity.this.isDestroyed()) {
                            binding.balanceLin.setVisibility(View.VISIBLE);
                            binding.timeLin.setVisibility(View.GONE);
                            binding.balanceTv.setText("" + HomeHelper.getUserGold());
                        }
                    }
                });

            }
        }, 5000);
    }

    private void removeLocalVideo() {
        binding.localVideoViewContainer.removeAllViews();
    }

    /**
     * Posted to the UI thread because engine callbacks such as onJoinSuccess may call it from
     * another thread.
     */
    private void setupLocalVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.localVideoViewContainer.addView(RTCManager.getInstance().getLocalSurfaceView());
            }
        });

    }

    /**
     * Applies the video configuration.
     */
    private void setupVideoConfig() {
        RTCManager.getInstance().setVideoConfig();
    }


    /**
     * Countdown shown while funds are short; as an inner class it writes to the activity's binding
     * and ends the call through the activity's finish.
     */
    public class MyCounterTime extends CountDownTimer {
        private TextView textView;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCounterTime(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds: 75000 ms shows 75 with the recharge row hidden,
            // 59999 ms shows 59 with the row visible, and 999 ms shows 0.
            long Sec = millisUntilFinished / 1000;
            if (Sec < 60) {
                binding.goRechargeLin.setVisibility(View.VISIBLE);
            } else {
                binding.goRechargeLin.setVisibility(View.GONE);
            }
            textView.setText("End Time " + Sec + "s");
        }

        @Override
        public void onFinish() {
            // Time ran out: ends the call, which sends the end event.
            finish();
        }
    }

    /**
     * Supplies the combo gift layout with its rules and views. Two gifts merge into one combo row
     * when both gift id and user id compare equal with ==; each incoming bean is cloned so the
     * layout keeps its own copy.
     */
    public void setGiftReward() {
        binding.llgiftcontent.setGiftAdapter(new RewardLayout.GiftAdapter<SendGiftBean>() {
            @Override
            public boolean checkUnique(SendGiftBean oldBean, SendGiftBean newBean) {
                return oldBean.getTheGiftId() == newBean.getTheGiftId()
                        && oldBean.getTheUserId() == newBean.getTheUserId();
            }

            @Override
            public SendGiftBean generateBean(SendGiftBean bean) {
                // Returns null when cloning is not supported, after printing the stack trace.
                try {
                    SendGiftBean teamBean = (SendGiftBean) bean.clone();
                    return teamBean;
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public View onInit(View view, SendGiftBean bean) {
                ImageView gift = view.findViewById(R.id.imgGift);
                TextView giftNum = view.findViewById(R.id.giftnum);
                TextView uName = view.findViewById(R.id.tvName);
                RoundedImageView headImg = view.findViewById(R.id.userImg);

                uName.setText(bean.getReceiverUserName());

                Glide.with(MYApplication.getAppContext()).load(bean.getGiftImg()).into(gift);
                giftNum.setText("x" + bean.getTheSendGiftSize());
                bean.setTheGiftCount(bean.getTheSendGiftSize());

                Glide.with(MYApplication.getAppContext()).load(bean.getUserAvatar()).into(headImg);

                return view;
            }

            @Override
            public View onUpdate(View view, SendGiftBean oldBean, SendGiftBean newBean) {
                ImageView gift = view.findViewById(R.id.imgGift);
                TextView giftNum = view.findViewById(R.id.giftnum);
                TextView uName = view.findViewById(R.id.tvName);
                RoundedImageView headImg = view.findViewById(R.id.userImg);

                int aNum = Integer.valueOf(oldBean.getTheGiftCount());
                int mNum = newBean.getTheSendGiftSize();

                int endNum = aNum + mNum;
                giftNum.setText("x" + endNum);

                Glide.with(MYApplication.getAppContext()).load(oldBean.getGiftImg()).into(gift);
                new NumAnim().start(giftNum);

                oldBean.setTheGiftCount(endNum);
                return view;
            }

            @Override
            public void onKickEnd(SendGiftBean bean) {

            }

            @Override
            public void onComboEnd(SendGiftBean bean) {

            }

            @Override
            public void addAnim(View view) {
                final TextView tvNum = view.findViewById(R.id.giftnum);
                final ImageView gift = view.findViewById(R.id.imgGift);
                Animation inAnimation = AnimUtils.getInAnimation(VideoChatViewActivity.this);
                final Animation numInAnimation = AnimUtils.getInAnimation(VideoChatViewActivity.this);
                final NumAnim comboAnim = new NumAnim();
                numInAnimation.setStartOffset(2000);
                numInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvNum.setVisibility(view.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvNum.setVisibility(view.VISIBLE);
                        comboAnim.start(tvNum);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(inAnimation);
                gift.startAnimation(numInAnimation);
            }

            @Override
            public AnimationSet outAnim() {

                return AnimUtils.getOutAnimation(VideoChatViewActivity.this);
            }
        });
    }


}
