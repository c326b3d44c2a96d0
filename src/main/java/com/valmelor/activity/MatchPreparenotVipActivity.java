/*
 * Shows a matched partner before a call, in one of two modes chosen by the bean's link type. Type
 * 0 plays a recorded clip through a caching proxy next to the user's own camera preview. Any other
 * type joins a live RTC channel and shows the partner's remote video. In both modes a countdown
 * starts once the partner's picture appears, and the screen closes itself when the countdown runs
 * out. Like, next and close taps lead to a like dialog, a paid link request, the next match or the
 * home page. onDestroy releases media, counts today's matches and, two seconds later, may show a
 * dialog or query the remaining match cards.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.valmelor.data.bean.JoinActivityResponse;
import com.valmelor.data.bean.LinkPriceResult;
import com.valmelor.data.bean.MatchAnchorBean;
import com.valmelor.data.bean.QueryMatchCardNumBean;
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
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.StatusBar;
import com.qualerex.chatplay.databinding.MatchPrepareLayoutBinding;

import analytics.Analytics;

import base.DialogTags;

import app.util.KeyValue;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.rong.imkit.R;

import java.util.HashMap;

import kotlinx.coroutines.SessionAndViewUtils;

import log.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import activity.ActivityStack;

import app.storage.RoomGuideStore;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;

import xyz.doikki.videoplayer.player.VideoViewManager;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class MatchPreparenotVipActivity extends BaseActivity {

    private MatchPrepareLayoutBinding binding;
    private MatchPrepareMsgAdapter adapter;
    /**
     * What code for the message-drip loop. Only the handler itself and videoPlayStart post it, and
     * onDestroy clears it.
     */
    private final static int MSG_LIST = 512;
    /**
     * Index of the next scripted message to show. It only grows, so each message is shown at most
     * once.
     */
    private int num = 0;
    private MatchAnchorBean mBean;
    /**
     * Set just before the call is handed to the video chat screen, so that onDestroy keeps the RTC
     * channel open for that screen.
     */
    private boolean isVideoChat = false;
    /**
     * Guards finish so that the home page is opened at most once, even though several timers and
     * callbacks call finish.
     */
    private boolean hadFinish;
    /**
     * Set by the next button so that finish skips opening the home page, because the next match is
     * requested through the event bus instead.
     */
    private boolean clickNext;

    private Handler timeHandler = new Handler(Looper.getMainLooper());
    /**
     * False while a VIP user waits out the delay in setNextGone. onBackPressed ignores presses
     * until it is true again.
     */
    private boolean canBackPress = true;
    private VideoView videoView;
    /**
     * Drips the bean's scripted messages into the list, one per run, and reschedules itself after
     * each. Example with gaps 2, 0 and 5: the first message shows 1 s after playback starts and
     * the second 2 s later. The third shows 3 s after that, because a zero gap falls back to 3000
     * ms. Five seconds later num equals the list size, so the loop stops.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_LIST) {
                if (mBean.getMsgList() != null && mBean.getMsgList().size() > 0) {
                    if (num < mBean.getMsgList().size()) {
                        adapter.notifyDataSetChanged();
                        adapter.addToDataSource(mBean.getMsgList().get(num));
                        if (mBean.getMsgList().get(num).getTimeGap() != 0) {
                            // getTimeGap is in seconds, so it is multiplied by 1000 to get the
                            // delay in milliseconds.
                            handler.sendEmptyMessageDelayed(MSG_LIST, mBean.getMsgList().get(num).getTimeGap() * 1000);
                        } else {
                            handler.sendEmptyMessageDelayed(MSG_LIST, 3000);
                        }
                        // Incremented after the next run is scheduled, so that run reads the
                        // following entry.
                        num++;
                    } else {
                        handler.removeMessages(MSG_LIST);
                    }
                }
            }
        }
    };

    private MyCounterTime counterTime;
    public boolean hadJoinSuccess;
    public boolean firstPlayerRecv = false;
    private TextureView remoteSurfaceView;
    /**
     * VIP state captured at creation. finish compares it with the current state to tell whether
     * the user became VIP on this screen.
     */
    private boolean isVipOnCreate;
    /**
     * Wall-clock time when the clip began playing. It stays 0 if the clip never started, which
     * tells onDestroy not to log a call duration.
     */
    private long mVideoStartTime;
    /**
     * Channel name from a successful join. onLeaveChannel reports the leave event only when this
     * is set.
     */
    private String mChannel;
    private int qualityNum = 0;
    /**
     * Caching proxy for the current clip. It is replaced for each new clip and shut down in
     * onDestroy.
     */
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.INSTANCE.logPage();
        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(R.color.transparent);
        statusBar.setTextColor(true);
        // initView reads the intent bean that every later step depends on, so it must run before
        // viewClick and setNextGone.
        binding = MatchPrepareLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        viewClick();
        // Captured before any VIP purchase can happen on this screen.
        isVipOnCreate = HomeHelper.isVip();
        // This registration pairs with the unregister call at the start of onDestroy.
        EventBus.getDefault().register(this);
        Analytics.INSTANCE.logPage();
        setNextGone();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(KeyValue keyValue) {
        // Only closes when a clip player exists, which happens only in recorded-clip mode. finish
        // then sees a user who was not VIP at creation but is VIP now, so it does not open the
        // home page.
        if (TextUtils.equals(keyValue.key, "BecomeVip") && videoView != null) {
            finish();
        }
    }

    /**
     * Reports a channel event for this call to the server. The action is "1" after a join and "2"
     * after a leave, and the result is ignored in both cases.
     */
    private void appCallBackOneToOne(String channelName, String uid, String action) {
        AppCallBackAo ao = new AppCallBackAo();
        ao.cname = channelName;
        ao.uid = uid;
        ao.eventType = action;
        ResponseBody<AppCallBackAo> body = new ResponseBody<>();
        body.setBusiness(ao);
        AccountDataManager.getInstance().appCallBackOneToOne(body, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> result) {

            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    private void initView() {
        // The bean must be present in the intent, because every later step uses it without a null
        // check.
        mBean = (MatchAnchorBean) getIntent().getSerializableExtra("MatchAnchorBean");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new MatchPrepareMsgAdapter(this, mBean.getLinkName());
        binding.recyclerView.setAdapter(adapter);
        // Converts 3 dp to pixels for the spacing decoration between message rows.
        int padding = SessionAndViewUtils.dpToPx(3.0F);
        binding.recyclerView.addItemDecoration(new SimplePaddingDecoration(0, 0, padding, padding));

        // setView runs after the adapter is attached, because clip playback can start the message
        // drip into that adapter.
        setView();
    }

    /**
     * Formats remaining time as mm:ss and zero-pads single digits. Example: 14,500 ms is 14 s,
     * giving "00:14", and 125,000 ms is 2 min 5 s, giving "02:05". Minutes are not capped, so
     * 6,000,000 ms gives "100:00".
     */
    private String getTimeContent(long millisUntilFinished) {
        long totalSeconds = millisUntilFinished / 1000;
        long minutes = totalSeconds / 60;
        String timeText = "";//拼接字符串
        if (String.valueOf(minutes).length() < 2) {
            timeText += "0" + minutes + ":";
        } else {
            timeText += minutes + ":";
        }

        long seconds = totalSeconds % 60;
        if (String.valueOf(seconds).length() < 2) {
            timeText += "0" + seconds;
        } else {
            timeText += seconds;
        }
        return timeText;
    }

    /**
     * Fills the partner card from the bean and keeps the layout defaults for any empty field, then
     * starts one of the two modes.
     */
    private void setView() {
        if (!TextUtils.isEmpty(mBean.getLinKPortraitUrl())) {
            Glide.with(MYApplication.getAppContext()).load(mBean.getLinKPortraitUrl()).into(binding.systemImage);
        }
        if (!TextUtils.isEmpty(mBean.getLinkName())) {
            binding.systemName.setText(mBean.getLinkName());
        }
        if (!TextUtils.isEmpty(mBean.getLinkAge())) {
            binding.systemAge.setText(mBean.getLinkAge());
        }

        // A setVoice of 1 means the clip plays with sound; any other value mutes it.
        boolean setVoice = mBean.getSetVoice() == 1;
        // With no channel name, the horn icon follows the voice setting. With a channel name, the
        // icon used for sound-on is always shown and the say row is hidden.
        if (mBean.getCname() == null) {
            if (!setVoice) {
                binding.hornImg.setImageResource(2131689569);
            } else {
                binding.hornImg.setImageResource(2131689570);
            }
        } else {
            binding.hornImg.setImageResource(2131689570);
            binding.sayLin.setVisibility(View.INVISIBLE);
        }
        // Link type 0 plays a recorded clip, preferring the link video and falling back to the
        // random one. If both are empty nothing plays and no countdown starts, although the camera
        // preview still opens.
        if (mBean.getLianmaiLinkType() == 0) {
            if (!TextUtils.isEmpty(mBean.getLinkVideoAddress())) {
                createVideoViewThenAdd(mBean.getLinkVideoAddress(), setVoice);
            } else {
                if (!TextUtils.isEmpty(mBean.getRandomVideo())) {
                    createVideoViewThenAdd(mBean.getRandomVideo(), setVoice);
                }
            }
            showMyPreView();
        } else {
            // Every other link type goes live over RTC.
            joinChannel();
        }
    }

    /**
     * Logs the join attempt, then joins the RTC channel only when a channel name, a token and a
     * stored vsId are all present. Otherwise the screen waits with no video. For VIP users it also
     * fetches the partner's per-minute price.
     */
    private void joinChannel() {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(mBean.getCname())) {
            map.put("cname", mBean.getCname());
        }
        Analytics.INSTANCE.logEvent(map);

        // The stored vsId becomes the local RTC uid, so it must hold a decimal int or parseInt
        // throws.
        if (!TextUtils.isEmpty(mBean.getCname()) && !TextUtils.isEmpty(mBean.getToken()) && !TextUtils.isEmpty(RoomGuideStore.getStringApp("vsId", ""))) {
            RTCManager.getInstance().initAgora(this, new Runnable() {
                @Override
                public void run() {
                    // The join and the listener setup are posted to the UI thread once initAgora
                    // calls back.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RTCManager.getInstance().joinChannel(mBean.getCname(), Integer.parseInt(RoomGuideStore.getStringApp("vsId", "")), mBean.getToken());
                            // The listener is registered in the same UI-thread task as the join
                            // call, right after it.
                            initAgoListener();
                        }
                    });
                }
            }); // 初始化 Agora音视频
        }

        // Users who are not VIP never see the price row.
        if (HomeHelper.isVip()){
            BaseAo baseAo = new BaseAo();
            baseAo.appId = mBean.getLinkAppId();
            baseAo.userId = mBean.getLinkUserId();
            ResponseBody<BaseAo> requestBody = new ResponseBody<>();
            requestBody.setBusiness(baseAo);
            AccountDataManager.getInstance().getLinkPrice(requestBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<LinkPriceResult>>() {
                @Override
                public void onSuccess(BaseResponse<LinkPriceResult> result) {
                    binding.priceLin.setVisibility(View.VISIBLE);
                    // Shows the price with a "/min" suffix. A failed request leaves the price row
                    // as it is laid out.
                    binding.itemPrice.setText(result.getData().price + "/min");
                }

                @Override
                public void onFault(String errorMsg) {

                }
            }));
        }

    }

    /**
     * Asks the server to set up a paid link to the live partner. Code 200 opens the like dialog,
     * whose confirm hands the channel to the video chat screen. The listed error codes open the
     * recharge dialog. Any other code or a transport fault shows nothing and only logs the fault.
     */
    private void postFainLink() {
        FainLinkBody baseAo = new FainLinkBody();
        baseAo.setPackageAppId("YOUR_APP_ID");
        baseAo.setAppId("YOUR_APP_ID");
        baseAo.setUserId(RoomGuideStore.getStringApp("userId", ""));
        baseAo.setLinkAppId(mBean.getLinkAppId());
        baseAo.setLinkUserId(mBean.getLinkUserId());
        baseAo.setCname(mBean.getCname());

        // 创建 UserAuthBean 对象
        UserAuthBean userAuthBean = new UserAuthBean();
        // The stored token and user id authenticate this request. Empty strings are sent if none
        // are stored.
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<FainLinkBody> body = new ResponseBody<>();
        body.setUserAuth(userAuthBean);
        body.setBusiness(baseAo);
        AccountDataManager.getInstance().postFainLink(body, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> result) {
                if (result.getCode() == 200) {
                    MatchLikeDialog dialog = new MatchLikeDialog();
                    dialog.getData(mBean);
                    dialog.setListener(new MatchLikeDialog.DialogListener() {

                        @Override
                        public void confirm() {
                            // finish only schedules destruction, so isVideoChat is set here before
                            // onDestroy checks it, and the channel stays open.
                            finish();
                            isVideoChat = true;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("MatchAnchorBean", mBean);
                            // The channel name and token are passed along so the next screen can
                            // reuse the channel joined here.
                            startActivity(new Intent(MatchPreparenotVipActivity.this, VideoChatViewActivity.class)
                                    .putExtra("agora_channelName", mBean.getCname())
                                    .putExtra("agora_token", mBean.getToken())
                                    .putExtra("userAgora", UserGlobals.userAgora)
                                    .putExtras(bundle));
                        }
                    });
                    dialog.show(getSupportFragmentManager(), DialogTags.TAG);

                } else {
                    // These codes open the recharge dialog; any other non-200 code is dropped.
                    if (result.getCode() == 3002009 || result.getCode() == 30090021 || result.getCode() == 30090022 || result.getCode() == 30090020 || result.getCode() == 30090019) {
                        new RechargeDialog().show(getSupportFragmentManager(), DialogTags.TAG);
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogHelper.logError("", errorMsg);
            }
        }));
    }

    /**
     * Countdown that writes mm:ss into the given view at each interval and closes the screen at
     * zero. The constructor also makes the timer row visible, so creating a timer is enough to
     * show it.
     */
    public class MyCounterTime extends CountDownTimer {
        private TextView textView;

        public MyCounterTime(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture（总时长）, countDownInterval（间隔时间）
            this.textView = textView;
            binding.timeLin.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {//间隔时间倒数回调
            String content = getTimeContent(millisUntilFinished);
            textView.setText(content);
        }

        @Override
        public void onFinish() {//倒计时结束回调
            // When the countdown ends the screen closes, which runs the home-page logic in finish.
            finish();
        }
    }

    /**
     * Wires the card's buttons. The horn, mic and say buttons act only for users who are not VIP,
     * sending them to the VIP page; for VIP users these buttons do nothing.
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
                // The like button switches to its liked image before the branch, so the change
                // stays even if the dialog is dismissed.
                binding.matchLikeTv.setVisibility(View.GONE);
                binding.matchLike.setImageResource(2131689566);
                // Recorded-clip matches go through the like dialog to a call wait screen, while
                // live matches request a paid link instead.
                if (mBean.getLianmaiLinkType() == 0) {
                    MatchLikeDialog dialog = new MatchLikeDialog();
                    dialog.getData(mBean);
                    dialog.setListener(new MatchLikeDialog.DialogListener() {
                        @Override
                        public void confirm() {
                            // Any exception from dismiss is swallowed so that finish and the call
                            // start below still run.
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {

                            }
                            finish();
                            YihaUserInfo account = new YihaUserInfo();
                            account.setAppId(mBean.getLinkAppId());
                            account.setUserId(mBean.getLinkUserId());
                            account.setHeadImg(mBean.getLinKPortraitUrl());
                            account.setNickname(mBean.getLinkName());
                            account.setId(mBean.getLinkUid());
                            // A free call card pays the call, as on the anchor lists.
                            if (mBean.getPrice() != null && HomeHelper.showFreeState(mBean.getPrice().intValue())) {
                                UserGlobals.linkCardUsable = true;
                            }
                            // Opens the call wait screen with the partner account built above.
                            ActivityManager.startCallWaitActivityFromMatch(MatchPreparenotVipActivity.this, account);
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
            public void onClick(View v) {
                Log.e("MatchingActivity", "MatchingActivity Click ");
                HashMap<String, String> map = new HashMap<>();
                map.put("click", "nextLin");
                Analytics.INSTANCE.logEvent(map);
                // Posts Match_Next for listeners to start another match. clickNext is set before
                // finish so that no home page opens.
                EventBus.getDefault().post(new KeyValue<>("Match_Next"));
                clickNext = true;
                finish();
            }
        });

        binding.hornImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HomeHelper.isVip()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("click", "hornImg");
                    Analytics.INSTANCE.logEvent(map);
                    ActivityManager.startVipActivity(MatchPreparenotVipActivity.this);
                }
            }
        });

        binding.ivMuteMic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HomeHelper.isVip()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("click", "ivMuteMic2");
                    Analytics.INSTANCE.logEvent(map);
                    ActivityManager.startVipActivity(MatchPreparenotVipActivity.this);
                }
            }
        });

        binding.sayLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HomeHelper.isVip()) {
                    ActivityManager.startVipActivity(MatchPreparenotVipActivity.this);
                }
            }
        });

    }

    /**
     * Plays a clip URL through a fresh caching proxy in a new player added to videoLin. The state
     * listener ties playback to the screen: state 3 starts the countdown and message drip through
     * videoPlayStart, and state 5 cancels the countdown and closes the screen.
     */
    public void createVideoViewThenAdd(String url, boolean setVoice) {
        VideoViewConfig.Builder builder = VideoViewConfig.newBuilder();
        builder.setPlayerFactory(AndroidMediaPlayerFactory.create());
        VideoViewConfig config = builder.build();
        // VideoViewManager.setConfig is static, so this player factory applies to every player
        // created from here on.
        VideoViewManager.setConfig(config);

        videoView = new VideoView(MatchPreparenotVipActivity.this);
        videoView.setRenderViewFactory(YiHa_TikTokRenderViewFactory.create());
        // A proxy left over from an earlier call is shut down before it is replaced.
        if (proxy != null) {
            proxy.shutdown();
        }
        proxy = newProxy();
        // The player gets the proxy URL instead of the source URL, so the clip streams through the
        // local cache.
        String proxyUrl = proxy.getProxyUrl(url);
        if (setVoice) {
            videoView.setMute(false);
            videoView.setVolume(1, 1);
        } else {
            videoView.setVolume(0, 0);
            videoView.setMute(true);
        }

        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                Log.e("onPlayerStateChanged", "onPlayerStateChanged" + "  " + playState);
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
        videoView.setUrl(proxyUrl);
        videoView.start();
        binding.videoLin.addView(videoView);
    }

    /**
     * Runs when the clip starts playing. It starts a 15 s countdown (1500 * 10 ms, ticking every
     * second), hides the connecting image and starts the message drip after 1 s. It also records
     * the start time used for the duration message.
     */
    private void videoPlayStart() {
        HashMap<String, String> map = new HashMap<>();
        Analytics.INSTANCE.logEvent(map);
        // The view and timer work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                counterTime = new MyCounterTime(binding.timeTv, 1500 * 10, 1000);
                counterTime.start();
                binding.matchIvConnection.setVisibility(View.GONE);
                handler.sendEmptyMessageDelayed(MSG_LIST, 1000);
            }
        });
        // Set outside the posted task, so the time is taken when the callback runs.
        mVideoStartTime = System.currentTimeMillis();
    }

    /**
     * Opens the user's own camera preview for recorded-clip mode; onDestroy stops it for type 0.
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

    //创建带缓存的视频代理
    private HttpProxyCacheServer newProxy() {
        // 512 * 1024 * 1024 is 536,870,912 bytes, which still fits in an int.
        return new HttpProxyCacheServer.Builder(MYApplication.getAppContext())
                .maxCacheSize(512 * 1024 * 1024) //最大缓存 512MB
                .build();
    }

    /**
     * Asks the server how many match cards remain and stores the count in
     * UserGlobals.matchCardNum. At zero it shows the dialog from HomeHelper.showTeleGrameDialog on
     * the top activity and records today's date. That date makes onDestroy skip this query for the
     * rest of the day. The method is static, so it uses only app-wide state.
     */
    public static void getCardNum() {
        JoinActivityResponse authBean = new JoinActivityResponse();
        authBean.setPackageAppId("YOUR_APP_ID");
        authBean.setAppId("YOUR_APP_ID");
        authBean.setUserId(RoomGuideStore.getStringApp("userId", ""));
        authBean.setAppKey("YOUR_APP_KEY");
        authBean.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        authBean.setActivityType("109");
        ResponseBody<JoinActivityResponse> body = new ResponseBody<>();
        body.setBusiness(authBean);
        AccountDataManager.getInstance().postQueryMatchCardNum(body, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<QueryMatchCardNumBean>>() {
            @Override
            public void onSuccess(BaseResponse<QueryMatchCardNumBean> result) {
                if (result != null) {
                    if (result.getData() != null) {
                        UserGlobals.matchCardNum = result.getData().getMatchCardNum();
                        if (result.getData().getMatchCardNum() == 0) {
                            // The top activity must be an AppCompatActivity, or the cast throws.
                            HomeHelper.showTeleGrameDialog((AppCompatActivity) ActivityStack.getInstance().getTopActivity());
                            RoomGuideStore.putStringApp("matchCrad_NumFinish", DateUtils.nowTimeToStringToday());
                        }
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    /**
     * For VIP users, hides next and close and blocks back for self_call_time seconds, then
     * restores all three. A missing or non-numeric config keeps the 5 s default, because the parse
     * exception is swallowed. Users who are not VIP keep all three from the start.
     */
    private void setNextGone() {
        Analytics.INSTANCE.logPage();
        if (HomeHelper.isVip()) {
            canBackPress = false;
            binding.nextLin.setVisibility(View.GONE);
            binding.close.setVisibility(View.GONE);
            int delayTime = 5;

            String selfCallTime = AppConfigLookup.getConfigValue("self_call_time");
            try {
                delayTime = Integer.parseInt(selfCallTime);
            } catch (Exception e) {

            }
            // Posted on timeHandler, whose callbacks onDestroy clears, so a pending restore is
            // dropped when the screen is destroyed.
            timeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    canBackPress = true;
                    binding.nextLin.setVisibility(View.VISIBLE);
                    binding.close.setVisibility(View.VISIBLE);
                }
            }, delayTime * 1000);
        }
    }

    /**
     * Teardown order matters. The RTC channel and preview stop first, then the daily count goes
     * up. The delayed card check is posted only after timeHandler has been cleared of the
     * setNextGone restore.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The channel stays open when isVideoChat shows it was handed to the video chat screen.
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

        // Counts this match for today before the delayed check reads the count.
        matchCardvalue();
        // Clears the pending setNextGone restore so it cannot touch the views of a destroyed
        // screen. The check below is then posted on the same handler.
        timeHandler.removeCallbacksAndMessages(null);
        // Runs 2 s later on the main looper, after this screen is gone, and acts on whatever
        // activity is then on top. With the default limit of 2, the dialog appears when today's
        // count is exactly 2. On a count of 1 or 3 the card query runs instead, unless today's
        // date is already stored as the day cards ran out.
        timeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int matchCardCount = RoomGuideStore.getIntApp("matchCard_num", 0);
                String configValue = AppConfigLookup.getConfigValue("match_telegram_num");
                // The default of 2 stays when match_telegram_num is missing or not a number.
                int num = 2;
                try {
                    num = Integer.parseInt(configValue);
                } catch (Exception e) {

                }
                Log.e("queryTgTaskInfo", "queryTgTaskInfo" + "  anInt " + matchCardCount + "  num " + num + " matchCradNum " + UserGlobals.matchCardNum);
                if (matchCardCount == num) {
                    HomeHelper.showTeleGrameDialog((AppCompatActivity) ActivityStack.getInstance().getTopActivity());
                } else {
                    String matchCrad_numFinish = RoomGuideStore.getStringApp("matchCrad_NumFinish", "");
                    if (TextUtils.isEmpty(matchCrad_numFinish)) {
                        getCardNum();
                    } else {
                        // A stored date from an earlier day no longer blocks the query.
                        if (!DateUtils.nowTimeToStringToday().contains(matchCrad_numFinish)) {
                            getCardNum();
                        }
                    }
                }
            }
        }, 2000);

        // The player and proxy exist only in clip mode and are released here.
        if (videoView != null) {
            videoView.release();
        }
        if (proxy != null) {
            proxy.shutdown();
        }
        // Stops the message drip so it does not post into a destroyed adapter.
        handler.removeCallbacksAndMessages(null);
        // Only a clip that actually started leaves a duration message. The message is "Duration :"
        // followed by the formatted elapsed time, and it is saved with the partner's profile into
        // the IM chat for linkUid.
        if (mVideoStartTime != 0) {
            String totalTime = ChatNormalTimeUtils.getTotalTime(mVideoStartTime);
            String msg = "Duration :" + totalTime;
            IMHelper.saveUserInfo(mBean.getLinkUid(), mBean.getLinkName(), mBean.getLinKPortraitUrl());
            IMHelper.insertLinkMsg(true, mBean.getLinkUid(), msg);
        }
    }

    /**
     * Keeps a per-day match count. On the same day as the stored date it adds one, otherwise it
     * restarts at 1, and in both cases it writes today's date back. Example: a stored day of today
     * with count 2 gives 3, and a stored day of yesterday gives 1.
     */
    private void matchCardvalue() {
        String matchCrad_day = RoomGuideStore.getStringApp("matchCrad_Day", "");
        // Uses contains rather than equals, so a stored string that is part of today's text still
        // counts as today.
        if (DateUtils.nowTimeToStringToday().contains(matchCrad_day)) {
            int matchCardCount = RoomGuideStore.getIntApp("matchCard_num", 0);
            RoomGuideStore.putIntApp("matchCard_num", matchCardCount + 1);
        } else {
            RoomGuideStore.putIntApp("matchCard_num", 1);
        }
        RoomGuideStore.putStringApp("matchCrad_Day", DateUtils.nowTimeToStringToday());
    }

    /**
     * Registers the RTC callbacks for live mode. Join and rejoin set up the local video. A remote
     * video entering state 1 shows the partner and starts a 25 s countdown. The partner going
     * offline, or this side leaving, closes the screen.
     */
    private void initAgoListener() {
        // event listener register
        RTCManager.getInstance().setOnMediaAgoralistener(new RTCManager.OnMediaAgoraListener() {

            @Override
            public void onJoinSuccess(String cname, int uid, int elapsed) {
                // Local video is configured before the join is recorded and reported as event "1".
                setSelfVideo();
                hadJoinSuccess = true;
                // Saving the channel lets onLeaveChannel report the matching leave.
                mChannel = cname;
                appCallBackOneToOne(cname, String.valueOf(uid), "1");
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                finish();
            }

            @Override
            public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsedTime) {
                if (mBean == null)
                    return;
                // State 1 with a known partner uid shows the partner, and other states are
                // ignored. linkUid must parse as an int.
                if (state == 1 && !TextUtils.isEmpty(mBean.getLinkUid())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Guards against repeated state changes: once a countdown exists, no
                            // second remote view or timer is added.
                            if (counterTime != null) return;
                            binding.matchIvConnection.setVisibility(View.GONE);
                            SurfaceView remoteSurfaceView = RTCManager.getInstance().getRemoteSurfaceView(Integer.parseInt(mBean.getLinkUid()));
                            binding.videoLin.addView(remoteSurfaceView);
                            // A 25 s countdown (2500 * 10 ms), longer than the 15 s used for
                            // clips.
                            counterTime = new MyCounterTime(binding.timeTv, 2500 * 10, 1000);
                            counterTime.start();
                        }
                    });
                }
            }

            @Override
            public void onRejoinSuccess(String cname, int uid, int elapsed) {
                // A rejoin only restores the local video; hadJoinSuccess and mChannel keep the
                // values from the first join.
                setSelfVideo();
            }

            @Override
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
                if (!TextUtils.isEmpty(mChannel)) {
                    // Leave event "2" uses the signed-in user's id, not the RTC uid reported at
                    // join.
                    appCallBackOneToOne(mChannel, UserModel.getUser().getUserInfo().getId(), "2");
                }
                finish();
            }
        });
    }

    /**
     * Adds the local camera surface to userImageLin on the UI thread.
     */
    private void setupLocalVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.userImageLin.addView(RTCManager.getInstance().getLocalSurfaceView());
            }
        });
    }

    private void setupVideoConfig() {
        // 设置视频编码属性
        RTCManager.getInstance().setVideoConfig();
    }

    /**
     * Called on join and rejoin; it sets the encoder config before the local view is attached.
     */
    private void setSelfVideo() {
        setupVideoConfig();
        setupLocalVideo();
    }

    /**
     * Ignores back presses while canBackPress is false during the VIP delay.
     */
    @Override
    public void onBackPressed() {
        if (canBackPress) {
            super.onBackPressed();
        }
    }

    /**
     * Every exit path ends here, so the home-page hand-off is decided in one place. The home page
     * opens unless the user tapped next or became VIP on this screen (not VIP at creation, VIP
     * now). A user who was VIP at creation, or who is still not VIP, goes home with the partner's
     * ids and the fromMatch flag.
     */
    @Override
    public void finish() {
        // super.finish runs on every call, but only the first call may start the home page.
        super.finish();
        if (!hadFinish) {
            if ((isVipOnCreate || !HomeHelper.isVip()) && !clickNext) {
                Intent homepageIntent = new Intent(MatchPreparenotVipActivity.this, HomePageActivity.class);
                homepageIntent.putExtra("fromMatch","true");
                homepageIntent.putExtra("isVip", HomeHelper.isVip());
                homepageIntent.putExtra("targetAppId", mBean.getLinkAppId());
                homepageIntent.putExtra("targetUserId", mBean.getLinkUserId());
                // The vsId extra here carries the partner's linkUid.
                startActivity(homepageIntent.putExtra("vsId", mBean.getLinkUid()));
            }
        }
        // Set after the check, so later finish calls from timers or RTC callbacks open nothing.
        hadFinish = true;

    }
}
