/*
 * Shows a matched partner before a paid call. It either plays a recorded clip through a local
 * caching proxy beside the camera preview, or joins a live RTC channel and adds the remote video
 * once it starts. Each path starts a MyCounterTime countdown (15 s for a clip, 25 s live), and the
 * screen closes when it ends. Clips also feed the bean's scripted messages into the list through a
 * Handler. The like button, or a configured countdown tick, calls postFainLink, whose success
 * leads to VideoChatViewActivity. finish() decides whether to return to the home page, and
 * onDestroy tears everything down and updates a daily match counter.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.UserGlobals;
import com.danikula.videocache.HttpProxyCacheServer;
import com.wellanix.framework.architecture.BaseActivity;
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
import com.valmelor.util.DateUtils;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.StatusBar;
import com.qualerex.chatplay.databinding.MatchPrepareLayoutIsvipBinding;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.rong.imkit.R;

import java.util.HashMap;

import kotlinx.coroutines.SessionAndViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.Analytics;

import app.util.KeyValue;

import activity.ActivityStack;

import log.LogHelper;

import app.storage.RoomGuideStore;

import base.DialogTags;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;

import xyz.doikki.videoplayer.player.VideoViewManager;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class MatchPrepareIsVipActivity extends BaseActivity {

    private MatchPrepareLayoutIsvipBinding binding;
    private MatchPrepareMsgAdapter adapter;

    private VideoView videoView;
    private TextureView remoteSurfaceView;

    /**
     * Created per clip in createVideoViewThenAdd and shut down in onDestroy.
     */
    private HttpProxyCacheServer cacheServer;

    /**
     * Set when the channel join succeeds; onLeaveChannel reports a leave event only when this is
     * non-empty.
     */
    private String mChannel;

    /**
     * Read from the "MatchAnchorBean" intent extra in initView; almost every method dereferences
     * it, so the extra has to be present.
     */
    private MatchAnchorBean mBean;
    /**
     * Index of the next scripted message to show; it only grows, and the feed stops once it
     * reaches the list size.
     */
    private int num = 0;

    public boolean hadJoinSuccess;
    /**
     * Null until media starts; the live path checks it so repeated remote-video callbacks create
     * only one countdown.
     */
    private MyCounterTime counterTime;

    /**
     * Set when the user confirms the paid call; onDestroy then does not leave the channel.
     */
    private boolean  isVideoChat = false;

    /**
     * Main-looper handler for the VIP button delay; cleared in onDestroy.
     */
    private Handler timeHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onBackPressed() {
        // Back presses are ignored while setNextGone keeps canBackPress false for VIP users.
        if (canBackPress) {
            super.onBackPressed();
        }
    }

    private boolean canBackPress = true;

    /**
     * Keeps the home-page redirect to one run, because finish is reached from several places:
     * close, countdown end, clip end, partner offline and channel leave.
     */
    private boolean hadFinish;

    /**
     * VIP status captured at creation; finish compares it with the current status to spot a user
     * who became VIP on this screen.
     */
    private boolean isVipOnCreate;

    /**
     * Set by the next button so finish skips the home-page redirect.
     */
    private boolean clickNext;

    @Override
    public void finish() {
        // The activity is finished first; the redirect below still starts its new screen.
        super.finish();
        if (!hadFinish) {
            // Parsed as (!isVipOnCreate && isVip) || clickNext. For example, a user who became VIP
            // here, or who pressed next, gets no redirect; otherwise the home page opens with the
            // partner's ids. The early return leaves hadFinish false, so a later finish call is
            // checked again.
            if (!isVipOnCreate && HomeHelper.isVip() || clickNext) {
                return;
            }
            Intent intent = new Intent(this, HomePageActivity.class);
            intent.putExtra("fromMatch", "true");
            intent.putExtra("isVip", HomeHelper.isVip());
            intent.putExtra("targetAppId", mBean.getLinkAppId());
            intent.putExtra("targetUserId", mBean.getLinkUserId());
            startActivity(intent.putExtra("vsId", mBean.getLinkUid()));
        }
        hadFinish = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(KeyValue keyValue) {
        // A "BecomeVip" event closes the screen only when a VideoView exists, which is only on the
        // recorded-clip path.
        if (TextUtils.equals(keyValue.key, "BecomeVip")) {
            if (videoView != null) {
                finish();
            }
        }
    }

    private static final int MSG_LIST = 512;

    /**
     * Each MSG_LIST appends one scripted message and schedules the next after that message's
     * timeGap in seconds, or after 3 s when the gap is 0. Example with gaps [2, 0]: the first
     * message shows 1 s after the clip starts, the second 2 s later, and a third run 3 s after
     * that finds num equal to size and stops.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == MSG_LIST) {
                if (mBean.getMsgList() != null && mBean.getMsgList().size() > 0) {
                    if (num < mBean.getMsgList().size()) {
                        adapter.notifyDataSetChanged();
                        adapter.addToDataSource(mBean.getMsgList().get(num));
                        if (mBean.getMsgList().get(num).getTimeGap() != 0) {
                            handler.sendEmptyMessageDelayed(MSG_LIST, mBean.getMsgList().get(num).getTimeGap() * 1000);
                        } else {
                            handler.sendEmptyMessageDelayed(MSG_LIST, 3 * 1000L);
                        }
                        num++;

                    } else {
                        handler.removeMessages(MSG_LIST);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView reads the intent and starts media before the click handlers and the VIP
        // snapshot. EventBus registration comes after that setup.
        super.onCreate(savedInstanceState);
        Analytics.INSTANCE.track();
        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(R.color.transparent);
        statusBar.setTextColor(true);

        binding = MatchPrepareLayoutIsvipBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        viewClick();
        // Captured before setNextGone, which also reads the current VIP status.
        isVipOnCreate = HomeHelper.isVip();
        EventBus.getDefault().register(this);
        Analytics.INSTANCE.track();
        setNextGone();
    }

    /**
     * For VIP users, hides next and close and blocks back for "self_call_time" seconds, then
     * restores them. A missing or non-numeric value keeps the default of 5; for example, "8" gives
     * 8000 ms.
     */
    private void setNextGone() {
        Analytics.INSTANCE.track();
        if (HomeHelper.isVip()) {
            canBackPress = false;
            binding.nextLin.setVisibility(View.GONE);
            binding.close.setVisibility(View.GONE);
            int delay = 5;
            String selfCallTime = AppConfigLookup.getConfigValue("self_call_time");
            try {
                delay = Integer.parseInt(selfCallTime);
            } catch (Exception ignored) {

            }
            timeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    canBackPress = true;
                    binding.nextLin.setVisibility(View.VISIBLE);
                    binding.close.setVisibility(View.VISIBLE);
                }
            }, delay * 1000);
        }
    }

    private void initView() {
        mBean = (MatchAnchorBean) getIntent().getSerializableExtra("MatchAnchorBean");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new MatchPrepareMsgAdapter(this, mBean.getLinkName());
        binding.recyclerView.setAdapter(adapter);
        // 3 dp converted to pixels for the spacing between message rows.
        int padding = SessionAndViewUtils.dpToPx(3.0F);
        binding.recyclerView.addItemDecoration(new SimplePaddingDecoration(0, 0, padding, padding));
        setView();
    }

    private void setView() {
        // All three images, including the user's own avatar, are loaded only when the partner
        // portrait URL is present.
        if (!TextUtils.isEmpty(mBean.getLinKPortraitUrl())) {
            Glide.with(MYApplication.getAppContext()).load(mBean.getLinKPortraitUrl()).into(binding.systemImage);
            Glide.with(MYApplication.getAppContext()).load(mBean.getLinKPortraitUrl()).into(binding.ivAnchorPic);
            Glide.with(MYApplication.getAppContext()).load(UserModel.getUser().getUserInfo().getHeadImg()).into(binding.ivUserPic);
        }

        if (!TextUtils.isEmpty(mBean.getLinkName())) {
            binding.systemName.setText(mBean.getLinkName());
        }

        if (!TextUtils.isEmpty(mBean.getLinkAge())) {
            binding.systemAge.setText(mBean.getLinkAge());
        }
        // setVoice 1 means the clip plays with sound. The horn icon reflects this only when there
        // is no channel name. With a channel name the horn shows open and the say row is hidden
        // but keeps its layout space.
        boolean isOpenVoice = mBean.getSetVoice() == 1;
        if (mBean.getCname() == null) {
            if (!isOpenVoice) {
                binding.hornImg.setImageResource(com.qualerex.chatplay.R.drawable.match_horn_close);
            } else {
                binding.hornImg.setImageResource(com.qualerex.chatplay.R.drawable.match_horn_open);
            }
        } else {
            binding.hornImg.setImageResource(com.qualerex.chatplay.R.drawable.match_horn_open);
            binding.sayLin.setVisibility(View.INVISIBLE);
        }

        // type 0 plays a recorded video, otherwise a live channel is joined
        if (mBean.getLianmaiLinkType() == 0) {
            // Prefers the partner's video address and falls back to the random video. If both are
            // empty, no player is created, so no countdown runs on this path.
            if (!TextUtils.isEmpty(mBean.getLinkVideoAddress())) {
                createVideoViewThenAdd(mBean.getLinkVideoAddress(), isOpenVoice);
            } else if (!TextUtils.isEmpty(mBean.getRandomVideo())) {
                createVideoViewThenAdd(mBean.getRandomVideo(), isOpenVoice);
            }

            // The local camera preview runs for type 0 whether or not a clip was found.
            showMyPreView();
        } else {
            joinChannel();
        }

    }

    /**
     * Logs the channel name, then joins only when the channel name, token and stored "vsId" are
     * all non-empty. vsId is parsed as the local integer uid. The listener is attached on the UI
     * thread right after the join call.
     */
    private void joinChannel() {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(mBean.getCname())) {
            map.put("cname", mBean.getCname());
        }
        Analytics.INSTANCE.trackEvent(map);

        if (!(TextUtils.isEmpty(mBean.getCname()) || TextUtils.isEmpty(mBean.getToken())
                || TextUtils.isEmpty(RoomGuideStore.getStringApp("vsId", "")))) {
            RTCManager.getInstance().initAgora(this, new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RTCManager.getInstance().joinChannel(mBean.getCname(),
                                    Integer.parseInt(RoomGuideStore.getStringApp("vsId", "")),
                                    mBean.getToken());
                            initAgoListener();
                        }
                    });
                }
            });
        }

        // For VIP users, fetches the per-minute price. On success it stores linkPriceResult, which
        // the countdown needs before it will auto-like. On failure the price stays null and that
        // auto-like never happens.
        if (HomeHelper.isVip()){
            BaseAo ao = new BaseAo();
            ao.appId = mBean.getLinkAppId();
            ao.userId = mBean.getLinkUserId();
            ResponseBody baseAccountHook = new ResponseBody<>();
            baseAccountHook.setBusiness(ao);
            AccountDataManager.getInstance().getLinkPrice(baseAccountHook, new OnSuccessAndFaultSub<BaseResponse<LinkPriceResult>>(new OnSuccessAndFaultListener<BaseResponse<LinkPriceResult>>() {
                @Override
                public void onSuccess(BaseResponse<LinkPriceResult> data) {
                    linkPriceResult = data.getData();
                    binding.priceLin.setVisibility(View.VISIBLE);
                    binding.itemPrice.setText(data.getData().price + "/min");
                }

                @Override
                public void onFault(String errorMsg) {

                }
            }));
        }
    }

    public LinkPriceResult linkPriceResult;

    private void initAgoListener() {

        // Engine callbacks can arrive off the main thread, so view changes inside them are posted
        // with runOnUiThread.
        RTCManager.getInstance().setOnMediaAgoralistener(new RTCManager.OnMediaAgoraListener() {
            @Override
            public void onJoinSuccess(String channel, int uid, int elapsed) {
                // On join: attach local video, remember the channel, and report event type "1"
                // with the joined uid.
                setSelfVideo();
                hadJoinSuccess = true;
                mChannel = channel;
                appCallBackOneToOne(channel, String.valueOf(uid), "1");
            }

            @Override
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
                if (!TextUtils.isEmpty(mChannel)) {
                    // On leave: report event type "2" with the user's own id, then close.
                    appCallBackOneToOne(mChannel, UserModel.getUser().getUserInfo().getId(), "2");
                }
                finish();
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {

            }

            @Override
            public void onUserOffline(int uid, int reason) {
                // The partner going offline ends the match screen.
                finish();
            }

            @Override
            public void onRejoinSuccess(String channel, int uid, int elapsed) {
                setSelfVideo();
            }

            @Override
            public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
                if (mBean != null) {
                    // State 1 with a known partner uid adds the partner's remote view and starts
                    // the 25 s countdown; the counterTime check keeps this to once.
                    if (state == 1 && !TextUtils.isEmpty(mBean.getLinkUid())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (counterTime != null) return;
                                binding.matchIvConnection.setVisibility(View.GONE);
                                binding.videoLin.addView(RTCManager.getInstance().
                                        getRemoteSurfaceView(Integer.parseInt(mBean.getLinkUid())));
                                counterTime = new MyCounterTime(binding.timeTv, 25000L, 1000L);
                                counterTime.start();
                            }
                        });
                    }
                }
            }
        });
    }

    private void setSelfVideo() {
        setupVideoConfig();
        setupLocalVideo();
    }

    private void setupVideoConfig() {
        RTCManager.getInstance().setVideoConfig();
    }

    private void setupLocalVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.userImageLin.addView(RTCManager.getInstance().getLocalSurfaceView());
            }
        });
    }

    /**
     * Daily match counter. If the stored day appears in today's date string, the count goes up by
     * one (1 becomes 2); otherwise it resets to 1. Today's date is then stored.
     */
    private void matchCardvalue() {
        String matchCrad_day = RoomGuideStore.getStringApp("matchCrad_Day", "");
        if (DateUtils.nowTimeToStringToday().contains(matchCrad_day)) {
            RoomGuideStore.putIntApp("matchCard_num", RoomGuideStore.getIntApp("matchCard_num", 0) + 1);
        } else {
            RoomGuideStore.putIntApp("matchCard_num", 1);
        }
        RoomGuideStore.putStringApp("matchCrad_Day", DateUtils.nowTimeToStringToday());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (!TextUtils.isEmpty(mBean.getCname()) && !isVideoChat) {
            RTCManager.getInstance().leaveChannel();
        }else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    int matchCardCount = RoomGuideStore.getIntApp("matchCard_num", 0);
                    String configValue = AppConfigLookup.getConfigValue("match_telegram_num");
                    int telegramMatchCount = 2;
                    try {
                        telegramMatchCount = Integer.parseInt(configValue);
                    } catch (Exception ignored) {
                    }
                    Log.e("queryTgTaskInfo", "queryTgTaskInfo  anInt " + matchCardCount + "  num " + telegramMatchCount);
                    if (matchCardCount == telegramMatchCount) {
                        HomeHelper.showTeleGrameDialog((AppCompatActivity) ActivityStack.getInstance().getTopActivity());
                    }
                }
            }, 1000);
        }
        // Type 0 started the local camera preview, with or without a channel name; stop it here.
        if (mBean.getLianmaiLinkType() == 0) {
            RTCManager.getInstance().stopPreview();
        }

        // Stops the countdown so its onFinish cannot call finish on a destroyed activity.
        if (counterTime != null) {
            counterTime.cancel();
        }
        // Runs synchronously here, so the 1 s delayed check above already sees the updated count.
        matchCardvalue();
        timeHandler.removeCallbacksAndMessages(null);
        if (null != videoView) {
            videoView.release();
        }
        if (null != cacheServer) {
            cacheServer.shutdown();
        }
        handler.removeCallbacksAndMessages(null);

        // Set only once the clip started playing; the elapsed time is then saved as a
        // call-duration message in the partner's chat.
        if (mVideoStartTime != 0) {
            String content = "Duration :" + ChatNormalTimeUtils.getTotalTime(mVideoStartTime);
            IMHelper.saveUserInfo(mBean.getLinkUid(), mBean.getLinkName(), mBean.getLinKPortraitUrl());
            IMHelper.insertLinkMsg(true, mBean.getLinkUid(), content);
        }
    }


    /**
     * Countdown shown in the time row, which the constructor makes visible. Its end closes the
     * screen.
     */
    public class MyCounterTime extends CountDownTimer {

        private TextView textView;

        public MyCounterTime(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
            binding.timeLin.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Reads "match_like_time_click" on each tick. An empty value returns before the label
            // updates; a non-numeric value keeps the default of 5.
            int val = 5;
            try {
                String click = AppConfigLookup.getConfigValue("match_like_time_click");
                if (TextUtils.isEmpty(click)) {
                    return;
                }
                val = Integer.parseInt(click);

            } catch (Exception e) {
            }
            // Fires on the tick whose remaining time truncates to val seconds, for example 5,400
            // ms → 5. It needs a loaded price, VIP status, and gold at least equal to the price.
            if (linkPriceResult != null && millisUntilFinished / 1000 == val) {
                if (HomeHelper.isVip()) {
                    long userGold = HomeHelper.getUserGold();
                    if (userGold >= linkPriceResult.price) {
                        postFainLink();
                    }
                }
            }
            String timeContent = getTimeContent(millisUntilFinished);
            textView.setText(timeContent);
        }

        @Override
        public void onFinish() {
            finish();
        }
    }

    /**
     * Formats remaining time as zero-padded mm:ss: 14,600 ms → 14 s → "00:14", and 75,000 ms →
     * "01:15".
     */
    private String getTimeContent(long millisUntilFinished) {
        long second = millisUntilFinished / 1000;

        long minute = second / 60;
        String minuteText = "";
        if (String.valueOf(minute).length() < 2) {
            minuteText = minuteText + 0 + minute;
        } else {
            minuteText = minuteText + minute;
        }

        long remainSecond = second % 60;
        String secondText;
        if (String.valueOf(remainSecond).length() < 2) {
            secondText = "0" + remainSecond;
        } else {
            secondText = "" + remainSecond;
        }
        return minuteText + ":" + secondText;
    }

    /**
     * Caps the on-disk clip cache at 512 MiB (536,870,912 bytes, which fits in an int).
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(MYApplication.getAppContext())
                .maxCacheSize(512 * 1024 * 1024)
                .build();
    }

    /**
     * Zero until the clip reaches play state 3; onDestroy writes the duration message only when it
     * is set.
     */
    private long mVideoStartTime;

    private void viewClick() {
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.matchLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.matchLikeTv.setVisibility(View.GONE);
                binding.matchLike.setImageResource(com.qualerex.chatplay.R.drawable.match_like_close);
                // Recorded clips show the like dialog at once. Confirming closes this screen and
                // opens the call-wait screen with the partner's details from the bean. Live
                // matches go through postFainLink instead.
                if (mBean.getLianmaiLinkType() == 0) {
                    MatchLikeDialog dialog = new MatchLikeDialog();
                    dialog.getData(mBean);
                    dialog.setListener(new MatchLikeDialog.DialogListener() {
                        @Override
                        public void confirm() {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                            finish();
                            YihaUserInfo userInfo = new YihaUserInfo();
                            userInfo.setAppId(mBean.getLinkAppId());
                            userInfo.setUserId(mBean.getLinkUserId());
                            userInfo.setHeadImg(mBean.getLinKPortraitUrl());
                            userInfo.setNickname(mBean.getLinkName());
                            userInfo.setId(mBean.getLinkUid());
                            ActivityManager.startCallWaitActivityFromMatch(MatchPrepareIsVipActivity.this, userInfo);
                        }
                    });
                    dialog.show(getSupportFragmentManager(), DialogTags.TAG);
                } else {
                    postFainLink();
                }
            }
        });

        binding.nextLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("MatchingActivity", "MatchingActivity Click ");
                HashMap<String, String> map = new HashMap<>();
                map.put("click", "nextLin");
                Analytics.INSTANCE.trackEvent(map);
                // Posts "Match_Next" for other subscribers; clickNext stops finish from opening
                // the home page.
                EventBus.getDefault().post(new KeyValue<>("Match_Next"));
                clickNext = true;
                finish();
            }
        });

        binding.hornImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only non-VIP users are sent to the VIP screen; for VIPs the tap does nothing.
                if (!HomeHelper.isVip()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("click", "hornImg");
                    Analytics.INSTANCE.trackEvent(map);
                    ActivityManager.startVipActivity(MatchPrepareIsVipActivity.this);
                }
            }
        });

        binding.sayLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!HomeHelper.isVip()) {
                    ActivityManager.startVipActivity(MatchPrepareIsVipActivity.this);
                }
            }
        });
    }

    /**
     * Sets the global player config to Android's MediaPlayer, then builds a view that plays the
     * URL through the caching proxy. The mute flag and volume are set together. Play state 3
     * starts the countdown and message feed; state 5 cancels the countdown and closes the screen.
     */
    public void createVideoViewThenAdd(String path, boolean isOpenVoice) {
        VideoViewConfig.Builder builder = VideoViewConfig.newBuilder();
        builder.setPlayerFactory(AndroidMediaPlayerFactory.create());
        VideoViewManager.setConfig(builder.build());
        videoView = new VideoView(this);
        videoView.setRenderViewFactory(YiHa_TikTokRenderViewFactory.create());
        cacheServer = newProxy();
        String playUrl = cacheServer.getProxyUrl(path);
        if (isOpenVoice) {
            videoView.setMute(false);
            videoView.setVolume(1f, 1f);
        } else {
            videoView.setVolume(0f, 0f);
            videoView.setMute(true);
        }
        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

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
        });
        videoView.setUrl(playUrl);
        videoView.start();
        binding.videoLin.addView(videoView);
    }

    private int qualityNum = 0;

    /**
     * Starts the 15 s countdown, hides the connecting image, and starts the message feed 1 s
     * later. The start time is recorded on the calling thread for the duration message.
     */
    private void videoPlayStart() {
        HashMap<String, String> map = new HashMap<>();
        Analytics.INSTANCE.trackEvent(map);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                counterTime = new MyCounterTime(binding.timeTv, 15000L, 1000L);
                counterTime.start();
                binding.matchIvConnection.setVisibility(View.GONE);
                handler.sendEmptyMessageDelayed(MSG_LIST, 1000);
            }
        });
        mVideoStartTime = System.currentTimeMillis();
    }

    /**
     * Initialises the engine with the application context, then starts the camera preview and
     * attaches the local surface on the UI thread.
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

    /**
     * Sends the like request with the stored user id and token, the partner's ids and the channel
     * name. Code 200 opens a confirm dialog. The listed codes open the recharge dialog. Any other
     * code does nothing, and a transport fault is only logged.
     */
    private void postFainLink() {
        FainLinkBody body = new FainLinkBody();
        body.setPackageAppId("YOUR_APP_ID");
        body.setAppId("YOUR_APP_ID");
        body.setUserId(RoomGuideStore.getStringApp("userId", ""));
        body.setLinkAppId(mBean.getLinkAppId());
        body.setLinkUserId(mBean.getLinkUserId());
        body.setCname(mBean.getCname());

        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody baseAccountHook = new ResponseBody<>();
        baseAccountHook.setUserAuth(userAuthBean);
        baseAccountHook.setBusiness(body);

        AccountDataManager.getInstance().postFainLink(baseAccountHook,
                new OnSuccessAndFaultSub<BaseResponse<Object>>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        if (data.getCode() == 200) {
                            MatchLikeDialog dialog = new MatchLikeDialog();
                            dialog.getData(mBean);
                            dialog.setListener(new MatchLikeDialog.DialogListener() {
                                @Override
                                public void confirm() {
                                    // isVideoChat is set after finish, but onDestroy runs later,
                                    // so it still sees true and keeps the channel. finish may also
                                    // open the home page under its own rules.
                                    finish();
                                    isVideoChat = true;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("MatchAnchorBean", mBean);
                                    startActivity(new Intent(MatchPrepareIsVipActivity.this, VideoChatViewActivity.class)
                                            .putExtra("agora_channelName", mBean.getCname())
                                            .putExtra("agora_token", mBean.getToken())
                                            .putExtra("userAgora", UserGlobals.userAgora)
                                            .putExtras(bundle));
                                }
                            });
                            dialog.show(getSupportFragmentManager(), DialogTags.TAG);
                        } else if (data.getCode() == 3002009 || data.getCode() == 30090021
                                || data.getCode() == 30090022 || data.getCode() == 30090020
                                || data.getCode() == 30090019) {
                            new RechargeDialog().show(getSupportFragmentManager(), DialogTags.TAG);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        LogHelper.logError("", errorMsg);
                    }
                }));
    }

    public boolean firstPlayerRecv = false;

    /**
     * Reports a channel event (type "1" for join, "2" for leave) to the server; the response is
     * ignored on both success and fault.
     */
    private void appCallBackOneToOne(String cname, String uid, String eventType) {
        AppCallBackAo body = new AppCallBackAo();
        body.cname = cname;
        body.uid = uid;
        body.eventType = eventType;

        ResponseBody baseAccountHook = new ResponseBody<>();
        baseAccountHook.setBusiness(body);

        AccountDataManager.getInstance().appCallBackOneToOne(baseAccountHook, new OnSuccessAndFaultSub<BaseResponse<Object>>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> data) {

            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

}
