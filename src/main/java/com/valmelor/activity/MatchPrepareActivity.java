/*
 * Shows a preview of a matched partner, built from the MatchAnchorBean passed in the launching
 * intent. When getLianmaiLinkType() is 0, a matched or random video plays through a disk-caching
 * proxy beside the local camera preview, and scripted chat messages and a 15 s countdown start
 * once playback begins. Other link types join an RTC channel and show the partner's remote video
 * with a 25 s countdown. The countdown ending, playback state 5, the partner leaving, and the
 * close or next buttons all end in finish(), which may send the user on to HomePageActivity.
 * onDestroy releases the channel, preview, player, proxy and timers, and logs an IM link message
 * if the video played.
 */
package com.valmelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.wellanix.framework.architecture.BaseActivity;
import com.wellanix.framework.permission.XYPermissionHelper;
import com.valmelor.ActivityManager;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.adapter.MatchPrepareMsgAdapter;
import com.valmelor.data.BaseAo;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AppCallBackAo;
import com.valmelor.data.bean.FainLinkBody;
import com.valmelor.data.bean.LinkPriceResult;
import com.valmelor.data.bean.MatchAnchorBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.dialog.MatchLikeDialog;
import com.valmelor.dialog.RechargeDialog;
import com.valmelor.helper.ChatNormalTimeUtils;
import com.valmelor.helper.SimplePaddingDecoration;
import com.valmelor.im.IMHelper;
import com.valmelor.render.YiHa_TikTokRenderViewFactory;
import com.valmelor.service.RTCManager;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.StatusBar;
import com.qualerex.chatplay.databinding.MatchPrepareLayoutBinding;

import common.support.base.utils.DensityUtil;
import common.logger.impl.LogUtil;
import common.infra.app.core.config.AgoraConstants;
import common.infra.app.core.config.ConfigStore;
import common.support.base.ui.FragmentTags;
import common.support.base.utils.MessageEvent;
import common.track.event.Analytics;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.rong.imkit.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import v.a.a.d.g_2;
import v.a.a.d.h_2;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class MatchPrepareActivity extends BaseActivity {

    /**
     * Index of the next entry of mBean.getMsgList() to append; only the handler advances it, and
     * nothing resets it.
     */
    private int num = 0;
    /**
     * Self-rescheduling message chain started by videoPlayStart: each MSG_LIST appends entry num,
     * then queues the next one after that entry's timeGap seconds, or after 3000 ms when the gap
     * is 0. A gap of 2 means the next entry shows 2000 ms later. When num reaches the list size,
     * the pending messages are removed and the chain stops; a null or empty list stops it at once.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LIST:
                    if (mBean.getMsgList() != null && mBean.getMsgList().size() > 0) {
                        if (num < mBean.getMsgList().size()) {
                            adapter.notifyDataSetChanged();
                            adapter.addToDataSource(mBean.getMsgList().get(num));
                            if (mBean.getMsgList().get(num).getTimeGap() != 0) {
                                // timeGap is in seconds, so it is scaled to milliseconds here.
                                handler.sendEmptyMessageDelayed(MSG_LIST, (mBean.getMsgList().get(num).getTimeGap() * 1000));
                            } else {
                                handler.sendEmptyMessageDelayed(MSG_LIST, 3000);
                            }
                            num++;
                        } else {
                            handler.removeMessages(MSG_LIST);
                        }
                    }
                    break;

                default:
                    break;
            }

        }
    };
    /**
     * Only has to match between sendEmptyMessageDelayed, removeMessages and the switch above.
     */
    private static final int MSG_LIST = 512;
    private MatchPrepareLayoutBinding binding;
    /**
     * Becomes true in onJoinSuccess once the local user is in the RTC channel.
     */
    public boolean hadJoinSuccess;
    /**
     * Countdown for the current preview. The remote-video path creates it only while it is still
     * null, so repeated video-state callbacks never restart the timer.
     */
    private MyCounterTime counterTime;
    private VideoView videoView;
    /**
     * Set when the paid-link dialog hands off to VideoChatViewActivity; onDestroy then keeps the
     * RTC channel open for that screen.
     */
    private boolean isVideoChat = false;
    private MatchAnchorBean mBean;
    private String mChannel;
    /**
     * Stays 0 unless prerecorded playback started; onDestroy writes the link message only when it
     * is non-zero.
     */
    private long mVideoStartTime;
    private Handler timeHandler = new Handler(Looper.getMainLooper());
    /**
     * False while VIP users wait out the delay in setNextGone; onBackPressed ignores presses
     * during that time.
     */
    private boolean canBackPress = true;
    /**
     * VIP status captured in onCreate, so finish() can tell whether the user became VIP while on
     * this screen.
     */
    private boolean isVipOnCreate;
    /**
     * Set by the next button so finish() skips the home redirect.
     */
    private boolean clickNext;
    private MatchPrepareMsgAdapter adapter;
    private TextureView remoteSurfaceView;
    /**
     * Makes sure the home redirect in finish() starts at most once, even though several paths call
     * finish().
     */
    private boolean hadFinish;
    /**
     * Created per video view and shut down in onDestroy.
     */
    private HttpProxyCacheServer proxy;

    /**
     * Always finishes first, then decides whether to open HomePageActivity. The redirect is
     * skipped when it already ran, when the user was not VIP at creation but HomeHelper.isVip()
     * now returns true, or after the next button. Otherwise the home screen gets fromMatch, the
     * current VIP flag and the partner's app, user and vs IDs. The countdown, playback state 5,
     * the RTC leave and offline callbacks and the close button all end up here.
     */
    @Override
    public void finish() {
        super.finish();
        if (hadFinish) return;
        // Java groups this as (not VIP at creation and VIP now) or clickNext.
        if (!isVipOnCreate && HomeHelper.isVip() || clickNext) return;
        Intent intent = new Intent(this, HomePageActivity.class);
        intent.putExtra("fromMatch", "true");
        intent.putExtra("isVip", HomeHelper.isVip());
        intent.putExtra("targetAppId", mBean.getLinkAppId());
        intent.putExtra("targetUserId", mBean.getLinkUserId());
        startActivity(intent.putExtra("vsId", mBean.getLinkUid()));
        hadFinish = true;
    }

    /**
     * Reacts to the "BecomeVip" event only on the prerecorded path, where videoView exists.
     * Because the user was not VIP in onCreate, finish() then skips the redirect if
     * HomeHelper.isVip() now reports true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(MessageEvent messageEvent) {
        if (TextUtils.equals(messageEvent.key, "BecomeVip")) {
            if (null != videoView)
                finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (canBackPress) {
            super.onBackPressed();
        }
    }

    /**
     * initView must run before viewClick and setNextGone, because both read mBean, which initView
     * loads from the intent. The registration here is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.INSTANCE.init();
        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(R.color.transparent);
        statusBar.setTextColor(true);
        binding = MatchPrepareLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        viewClick();
        isVipOnCreate = HomeHelper.isVip();
        EventBus.getDefault().register(this);
        Analytics.INSTANCE.init();
        setNextGone();
    }

    /**
     * For VIP users, hides next and close and blocks back for self_call_time seconds from
     * ConfigStore. The delay falls back to 5 when the value is missing or not an integer; "8"
     * restores the controls after 8000 ms. Non-VIP users keep the controls from the start.
     * onDestroy clears the pending runnable through timeHandler.
     */
    private void setNextGone() {
        Analytics.INSTANCE.init();
        if (HomeHelper.isVip()) {
            canBackPress = false;
            binding.nextLin.setVisibility(View.GONE);
            binding.close.setVisibility(View.GONE);
            String self_call_time = ConfigStore.getString("self_call_time");
            int selfTime = 5;
            try {
                selfTime = Integer.parseInt(self_call_time);
            } catch (Exception ignored) {
            }
            timeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    canBackPress = true;
                    binding.nextLin.setVisibility(View.VISIBLE);
                    binding.close.setVisibility(View.VISIBLE);
                }
            }, selfTime * 1000);
        }
    }

    /**
     * mBean is read without a null check, and every later method dereferences it, so the launcher
     * must always supply the MatchAnchorBean extra. The adapter gets the partner's name for the
     * scripted messages; items are spaced with a 3 dp padding decoration.
     */
    private void initView() {
        mBean = (MatchAnchorBean) getIntent().getSerializableExtra("MatchAnchorBean");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MatchPrepareMsgAdapter((this), mBean.getLinkName());
        binding.recyclerView.setAdapter(adapter);
        int space = DensityUtil.dpToPx(3.0F);
        binding.recyclerView.addItemDecoration(new SimplePaddingDecoration(0, 0, space, space));
        setView();
    }

    /**
     * Always tracks an event, with cname when present. It joins only when cname, token and the
     * stored vsId are all non-empty; vsId is parsed as the integer RTC uid, so it must be numeric.
     * The join and listener setup run on the UI thread from the initAgora callback. VIP users also
     * fetch the per-minute link price; a fault leaves the price row hidden.
     */
    private void joinChannel() {
        HashMap<String, String> map = new HashMap<>();
        Analytics analytics = Analytics.INSTANCE;
        if (!TextUtils.isEmpty(mBean.getCname())) {
            map.put("cname", mBean.getCname());
        }
        analytics.track(map);
        if (!TextUtils.isEmpty(mBean.getCname()) && !TextUtils.isEmpty(mBean.getToken()) && !TextUtils.isEmpty(XYPermissionHelper.getAppPrefString("vsId", ""))) {
            RTCManager.getInstance().initAgora(this, new Runnable() {
                @Override
                public void run() {
                    MatchPrepareActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RTCManager.getInstance().joinChannel(mBean.getCname(), Integer.parseInt(XYPermissionHelper.getAppPrefString("vsId", "")), mBean.getToken());
                            initAgoListener();
                        }
                    });
                }
            });

        }
        if (HomeHelper.isVip()) {
            BaseAo price = new BaseAo();
            price.appId = mBean.getLinkAppId();
            price.userId = mBean.getLinkUserId();
            ResponseBody requestBody = new ResponseBody();
            requestBody.setBusiness(price);
            AccountDataManager.getInstance().getLinkPrice(requestBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<LinkPriceResult>>() {
                @Override
                public void onSuccess(BaseResponse<LinkPriceResult> homeBeanBaseResponse) {
                    binding.priceLin.setVisibility(View.VISIBLE);
                    binding.itemPrice.setText(homeBeanBaseResponse.getData().price + "/min");
                }

                @Override
                public void onFault(String errorMsg) {

                }
            }));
        }
    }

    /**
     * Applies the video configuration before adding the local view; runs on both join and rejoin.
     */
    private void setSelfVideo() {
        setupVideoConfig();
        setupLocalVideo();
    }

    /**
     * Posted to the UI thread because it is called from RTC listener callbacks.
     */
    private void setupLocalVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.userImageLin.addView(RTCManager.getInstance().getLocalSurfaceView());
            }
        });
    }

    /**
     * Join success shows the local video, records the channel and reports event type "1" with the
     * RTC uid. Leaving reports "2" with the user's own id, but only when a channel was recorded,
     * and then closes. The partner going offline also closes.
     */
    private void initAgoListener() {
        RTCManager.getInstance().setOnMediaAgoralistener(new RTCManager.OnMediaAgoraListener() {
            @Override
            public void onJoinSuccess(String channel, int uid, int elapsed) {
                setSelfVideo();
                hadJoinSuccess = true;
                mChannel = channel;
                appCallBackOneToOne(channel, String.valueOf(uid), "1");
            }

            @Override
            public void onRejoinSuccess(String channel, int uid, int elapsed) {
                setSelfVideo();
            }

            @Override
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
                if (!TextUtils.isEmpty(mChannel)) {
                    appCallBackOneToOne(mChannel, UserModel.getUser().getUserInfo().getId(), "2");
                }
                MatchPrepareActivity.this.finish();
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                MatchPrepareActivity.this.finish();
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {

            }

            @Override
            public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
                // Reacts only to state 1 for a known partner uid. The uid must be numeric, because
                // it is parsed to look up the remote view, and the view and the 25 s countdown are
                // added once.
                if (mBean != null && state == 1 && !TextUtils.isEmpty(mBean.getLinkUid())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (counterTime != null) return;
                            binding.matchIvConnection.setVisibility(View.GONE);
                            binding.videoLin.addView(RTCManager.getInstance().getRemoteSurfaceView(Integer.parseInt(mBean.getLinkUid())));
                            counterTime = new MyCounterTime(binding.timeTv, 25000, 1000);
                            counterTime.start();
                        }
                    });
                }
            }
        });
    }

    /**
     * Reports a channel event to the backend; the result is ignored on both success and failure.
     */
    private void appCallBackOneToOne(String cname, String uid, String eventType) {
        AppCallBackAo appCallBackAo = new AppCallBackAo();
        appCallBackAo.cname = cname;
        appCallBackAo.uid = uid;
        appCallBackAo.eventType = eventType;
        ResponseBody requestBody = new ResponseBody();
        requestBody.setBusiness(appCallBackAo);
        AccountDataManager.getInstance().appCallBackOneToOne(requestBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> homeBeanBaseResponse) {

            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * Disk cache capped at 1024 * 1024 * 512 = 536,870,912 bytes.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(MYApplication.getAppContext())
                .maxCacheSize(1024 * 1024 * 512)
                .build();
    }

    /**
     * Requests a paid link to the partner, sending the partner's IDs and channel plus auth read
     * from preferences. Code 200 opens MatchLikeDialog, whose confirm hands off to
     * VideoChatViewActivity. The listed codes open RechargeDialog; any other code does nothing,
     * and transport faults are only logged.
     */
    private void postFainLink() {
        FainLinkBody fainLinkBody = new FainLinkBody();
        fainLinkBody.setPackageAppId("YOUR_APP_ID");
        fainLinkBody.setAppId("YOUR_APP_ID");
        fainLinkBody.setUserId(XYPermissionHelper.getAppPrefString("userId", ""));
        fainLinkBody.setLinkAppId(mBean.getLinkAppId());
        fainLinkBody.setLinkUserId(mBean.getLinkUserId());
        fainLinkBody.setCname(mBean.getCname());
        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(XYPermissionHelper.getAppPrefString("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(XYPermissionHelper.getAppPrefString("userId", ""));
        ResponseBody requestBody = new ResponseBody();
        requestBody.setUserAuth(userAuthBean);
        requestBody.setBusiness(fainLinkBody);
        AccountDataManager.getInstance().postFainLink(requestBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> homeBeanBaseResponse) {

                if (homeBeanBaseResponse.getCode() == 200) {
                    MatchLikeDialog dialog = new MatchLikeDialog();
                    dialog.getData(mBean);
                    dialog.setListener(new MatchLikeDialog.DialogListener() {
                        @Override
                        public void confirm() {
                            // onDestroy runs after finish() returns, so setting isVideoChat on the
                            // next line still keeps the channel open for the chat screen.
                            finish();
                            isVideoChat = true;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("MatchAnchorBean", mBean);
                            startActivity(new Intent(MatchPrepareActivity.this, VideoChatViewActivity.class).
                                    putExtra("agora_channelName",
                                            mBean.getCname()).putExtra("agora_token",
                                    mBean.getToken()).putExtra("userAgora", AgoraConstants.USER_AGORA).putExtras(bundle));
                        }
                    });
                    dialog.show(getSupportFragmentManager(), FragmentTags.TAG);
                } else if (homeBeanBaseResponse.getCode() == 3002009 || homeBeanBaseResponse.getCode() == 30090021
                        || homeBeanBaseResponse.getCode() == 30090022 || homeBeanBaseResponse.getCode() == 30090020
                        || homeBeanBaseResponse.getCode() == 30090019) {
                    RechargeDialog rechargeDialog = new RechargeDialog();
                    rechargeDialog.show(getSupportFragmentManager(), FragmentTags.TAG);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.print("", errorMsg);
            }
        }));
    }

    /**
     * Wires the controls. The like button either requests a paid link (live link types) or
     * confirms through a dialog and opens the call-wait screen (type 0). Next posts "Match_Next"
     * and skips the home redirect. The horn, mic and say controls send non-VIP users to the VIP
     * screen and do nothing for VIP users.
     */
    private void viewClick() {
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.matchLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.matchLikeTv.setVisibility(View.GONE);
                binding.matchLike.setImageResource(2131689567);

                // A non-zero link type means a live channel, so the paid-link request is used
                // instead of the call-wait flow.
                if (mBean.getLianmaiLinkType() != 0) {
                    postFainLink();
                } else {
                    MatchLikeDialog dialog = new MatchLikeDialog();
                    dialog.getData(mBean);
                    dialog.setListener(new MatchLikeDialog.DialogListener() {
                        @Override
                        public void confirm() {
                            // Dismiss failures are swallowed so the close and call-wait launch
                            // below still run.
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }

                            finish();
                            YihaUserInfo user = new YihaUserInfo();
                            user.setAppId(mBean.getLinkAppId());
                            user.setUserId(mBean.getLinkUserId());
                            user.setHeadImg(mBean.getLinKPortraitUrl());
                            user.setNickname(mBean.getLinkName());
                            user.setId(mBean.getLinkUid());
                            ActivityManager.startCallWaitActivityFromMatch(MatchPrepareActivity.this, user);
                        }
                    });
                    dialog.show(getSupportFragmentManager(), FragmentTags.TAG);
                }
            }
        });

        binding.nextLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("MatchingActivity", "MatchingActivity Click ");
                HashMap<String, String> value = new HashMap<>();
                value.put("click", "nextLin");
                Analytics.INSTANCE.track(value);
                EventBus.getDefault().post(new MessageEvent<>("Match_Next"));
                // Must be set before finish(), which reads it to skip the redirect.
                clickNext = true;
                finish();
            }
        });

        binding.hornImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HomeHelper.isVip()) {
                    HashMap<String, String> value = new HashMap<>();
                    value.put("click", "hornImg");
                    Analytics.INSTANCE.track(value);
                    ActivityManager.startVipActivity(MatchPrepareActivity.this);
                }
            }
        });
        binding.ivMuteMic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HomeHelper.isVip()) {
                    HashMap<String, String> value = new HashMap<>();
                    value.put("click", "ivMuteMic2");
                    Analytics.INSTANCE.track(value);
                    ActivityManager.startVipActivity(MatchPrepareActivity.this);
                }
            }
        });
        binding.sayLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HomeHelper.isVip()) {
                    ActivityManager.startVipActivity(MatchPrepareActivity.this);
                }
            }
        });
    }

    /**
     * Fills in the partner's portrait, name and age when present; the voice flag is on only when
     * getSetVoice() is 1. With a channel name the horn icon is fixed and the say row becomes
     * INVISIBLE, keeping its space in the layout. Type 0 prefers the matched video over the random
     * one and plays nothing when both are empty, but it always starts the local preview. Other
     * types join the channel.
     */
    private void setView() {
        if (!TextUtils.isEmpty(mBean.getLinKPortraitUrl()))
            Glide.with(MYApplication.getAppContext()).load(mBean.getLinKPortraitUrl()).into(binding.systemImage);
        if (!TextUtils.isEmpty(mBean.getLinkName())) binding.systemName.setText(mBean.getLinkName());
        if (!TextUtils.isEmpty(mBean.getLinkAge())) binding.systemAge.setText(mBean.getLinkAge());

        boolean voiceOn = mBean.getSetVoice() == 1;

        if (mBean.getCname() == null) {
            if (!voiceOn) {
                binding.hornImg.setImageResource(2131689570);
            } else {
                binding.hornImg.setImageResource(2131689571);
            }
        } else {
            binding.hornImg.setImageResource(2131689571);
            binding.sayLin.setVisibility(View.INVISIBLE);
        }
        //0预制，1实时
        if (mBean.getLianmaiLinkType() == 0) {
            if (!TextUtils.isEmpty(mBean.getLinkVideoAddress())) {//匹配到视频
                createVideoViewThenAdd(mBean.getLinkVideoAddress(), voiceOn);
            } else if (!TextUtils.isEmpty(mBean.getRandomVideo())) {//未匹配到则展示随机视频
                createVideoViewThenAdd(mBean.getRandomVideo(), voiceOn);
            }
            showMyPreView();
        } else {
            joinChannel();
        }
    }

    private void setupVideoConfig() {
        RTCManager.getInstance().setVideoConfig();
    }

    /**
     * Uses the application context for engine setup. It adds the local view and starts the preview
     * on the UI thread once the engine is ready; onDestroy stops the preview for type 0.
     */
    private void showMyPreView() {
        RTCManager.getInstance().initAgora(MYApplication.getAppContext(), new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SurfaceView localSurfaceView = RTCManager.getInstance().getLocalSurfaceView();
                        RTCManager.getInstance().startPreview();
                        binding.userImageLin.addView(localSurfaceView);
                    }
                });
            }
        });
    }


    private int qualityNum = 0;

    /**
     * Sets global player options first, then builds a VideoView whose URL is rewritten by the
     * proxy, so playback is read through the disk cache. voiceOn plays at full volume; otherwise
     * the video is muted at zero volume. Play state 3 starts the countdown and message chain;
     * state 5 cancels any countdown and closes the screen.
     */
    public void createVideoViewThenAdd(String url, boolean voiceOn) {
        // 创建播放器前先设置全局播放配置
        g_2.b_2 builder = new g_2.b_2();
        builder.a = new v.a.a.c.b_2();
        h_2.b(builder.a());
        videoView = new VideoView(this);
        videoView.setRenderViewFactory(YiHa_TikTokRenderViewFactory.create());
        proxy = newProxy();
        String proxyUrl = proxy.getProxyUrl(url);
        if (voiceOn) {
            videoView.setMute(false);
            videoView.setVolume(1.0f, 1.0f);
        } else {
            videoView.setVolume(0.0f, 0.0f);
            videoView.setMute(true);
        }
        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                Log.e("onPlayerStateChanged", "onPlayerStateChanged  " + playState);
                if (playState == 3) {
                    videoPlayStart();
                } else if (playState == 5) {
                    if (counterTime != null) {
                        counterTime.cancel();
                    }
                    finish();
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }

        });
        videoView.setUrl(proxyUrl); // 设置视频地址
        videoView.start();
        binding.videoLin.addView(videoView);
    }

    /**
     * Starts the 15 s countdown, hides the connecting image and starts the message chain 1 s
     * later, all on the UI thread. The start time is recorded for the duration logged in
     * onDestroy.
     */
    private void videoPlayStart() {
        HashMap<String, String> map = new HashMap<>();
        Analytics analytics = Analytics.INSTANCE;
        analytics.track(map);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                counterTime = new MyCounterTime(binding.timeTv, 15000, 1000);
                counterTime.start();
                binding.matchIvConnection.setVisibility(View.GONE);
                handler.sendEmptyMessageDelayed(MSG_LIST, 1000);
            }
        });
        mVideoStartTime = System.currentTimeMillis();
    }


    public boolean firstPlayerRecv = false;

    /**
     * Clean-up order. The channel is left when a channel name exists, unless it was handed to the
     * video chat. Timers, the player and the proxy are released, and the message chain is cleared
     * so nothing touches the adapter after destruction. If playback started, the partner's info is
     * saved and a link message with the elapsed duration is inserted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (!TextUtils.isEmpty(mBean.getCname())) {
            if (!isVideoChat) {
                RTCManager.getInstance().leaveChannel();
            }
        }
        // Type 0 started the local camera preview, with or without a channel name; stop it here.
        if (mBean.getLianmaiLinkType() == 0) {
            RTCManager.getInstance().stopPreview();
        }
        if (counterTime != null) {
            counterTime.cancel();
        }
        timeHandler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.release();
        }
        if (proxy != null) {
            proxy.shutdown();
        }
        handler.removeCallbacksAndMessages(null);
        if (mVideoStartTime != 0) {
            String duration = "Duration :" + ChatNormalTimeUtils.getTotalTime(mVideoStartTime);
            IMHelper.saveUserInfo(mBean.getLinkUid(), mBean.getLinkName(), mBean.getLinKPortraitUrl());
            IMHelper.insertLinkMsg(true, mBean.getLinkUid(), duration);
        }
    }

    /**
     * Converts milliseconds to "mm:ss" by integer division. For example, 14,300 ms becomes 14 s,
     * minute 0, shown as "00:14"; 25,000 ms gives "00:25". Both parts are zero-padded to two
     * digits, and minutes of 100 or more print in full.
     */
    private String getTimeContent(long time) {
        time /= 1000; // 剔除毫秒
        long minute = time / 60;
        String temp0 = String.valueOf(minute);
        if (temp0.length() < 2) {
            temp0 = "0" + minute;
        } else {
            temp0 = "" + minute;
        }
        time = time % 60;
        String temp1 = String.valueOf(time);

        if (temp1.length() < 2) {
            temp1 = "0" + time;
        } else {
            temp1 = "" + time;
        }

        String finalContent = temp0 + ":" + temp1;
        return finalContent;
    }

    //倒计时结束后关闭页面
    public class MyCounterTime extends CountDownTimer {
        private TextView textView;

        public MyCounterTime(TextView textview, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textview;
            binding.timeLin.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String timeResult = getTimeContent(millisUntilFinished);
            textView.setText(timeResult);
        }

        @Override
        public void onFinish() {
            finish();
        }
    }
}
