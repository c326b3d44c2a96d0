/*
 * Shows an incoming-call screen built from the "IMRobotLinkMsgBean" intent extra. It vibrates in a
 * loop, shows the caller's header, starts a local camera preview through RTCManager, and plays the
 * message's private video through a caching HTTP proxy. It also marks the message as read on the
 * server, skipping the request when the locally stored last-read id for that sender is already at
 * or above this message's id. Cancel writes a cancel message into the IM conversation, and answer
 * opens either a recharge dialog or the VIP screen. EventBus registration in onCreate pairs with
 * unregistration in onDestroy, which also stops vibration and shuts the proxy down.
 */
package com.valmelor.activity;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.danikula.videocache.HttpProxyCacheServer;
import com.wellanix.framework.architecture.BaseActivity;
import com.valmelor.ActivityManager;
import com.valmelor.MYApplication;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.IMRobotLinkMsgBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserReadAngleMessageBody;
import com.valmelor.dialog.RechargeDialog;
import com.valmelor.helper.LiveTopLeftHelper;
import app.image.DisplayUtils;
import com.valmelor.im.IMHelper;
import com.valmelor.render.YiHa_TikTokRenderViewFactory;
import com.valmelor.service.RTCManager;
import com.valmelor.util.HomeHelper;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.VirtuallyCallWaitLayoutBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.DialogTags;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import app.util.KeyValue;
import xyz.doikki.videoplayer.player.VideoViewManager;
import logging.ErrorLogger;
import app.storage.RoomGuideStore;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class RobotCallFromIMActivity extends BaseActivity {

    private VirtuallyCallWaitLayoutBinding binding;
    private IMRobotLinkMsgBean imRobotLinkMsgBean;
    private Vibrator vibrator;
    private VideoView videoView;
    /**
     * Created on first use in createVideoViewThenAdd; shut down and nulled in onDestroy.
     */
    private HttpProxyCacheServer proxy;

    /**
     * Needs vibrator to be set already; onCreate assigns it before calling this.
     */
    private void initView() {
        long[] pattern = {1000, 1000};
        // Repeat index 0 loops the pattern from its start: 1000 ms off, 1000 ms on, over and over
        // until vibrator.cancel() runs in onDestroy.
        vibrator.vibrate(pattern, 0);

        // The header is filled only when the extra was present.
        if (imRobotLinkMsgBean != null) {
            LiveTopLeftHelper.setUI(this, imRobotLinkMsgBean.getHeadImg(), imRobotLinkMsgBean.getNickName(), imRobotLinkMsgBean.getCountryCode(), imRobotLinkMsgBean.uid);
        }

        RTCManager.getInstance().initAgora(this, new Runnable() {
            @Override
            public void run() {
                // The preview start and the addition of the SurfaceView to cardPreView are moved
                // onto the UI thread, since view changes must happen there.
                RobotCallFromIMActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RTCManager.getInstance().startPreview();
                        SurfaceView surfaceView = RTCManager.getInstance().getLocalSurfaceView();
                        binding.cardPreView.addView(surfaceView);
                    }
                });
            }
        });
    }


    /**
     * The limit is 512 * 1024 * 1024 = 536,870,912 bytes, which still fits in an int.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(MYApplication.getAppContext())
                .maxCacheSize(512 * 1024 * 1024)       // 512 MB for cache
                .build();
    }

    /**
     * Example: the stored value under angleUserId + "UserReadAngleMessageId" is "5" and msgId is
     * "7". Since 5 < 7 the request is sent, and on code 200 "7" is stored. A msgId of "5" or lower
     * returns without a request. A missing key defaults to "0". Integer.parseInt throws
     * NumberFormatException on a non-numeric stored value or msgId.
     */
    private void postUserReadAngleMessage(){
        UserReadAngleMessageBody body = new UserReadAngleMessageBody();
        body.setPackageAppId("YOUR_APP_ID");
        body.setAppId("YOUR_APP_ID");
        body.setUserId(RoomGuideStore.getStringApp("userId", ""));
        body.setAppKey("YOUR_APP_KEY");
        body.setAngleAppId(imRobotLinkMsgBean.getAngleAppId());
        body.setAngleUserId(imRobotLinkMsgBean.getAngleUserId());

        int id = Integer.parseInt(RoomGuideStore.getStringApp(imRobotLinkMsgBean.getAngleUserId() + "UserReadAngleMessageId", "0"));

        if (id >= Integer.parseInt(imRobotLinkMsgBean.getMsgId())) {
            return;
        }
        body.setMsgId(imRobotLinkMsgBean.getMsgId());

        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<UserReadAngleMessageBody> userReadAngleMessageBodyResponseBody = new ResponseBody<UserReadAngleMessageBody>();
        userReadAngleMessageBodyResponseBody.setUserAuth(userAuthBean);
        userReadAngleMessageBodyResponseBody.setBusiness(body);
        AccountDataManager.getInstance().postUserReadAngleMessage(userReadAngleMessageBodyResponseBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> vipInfoResponseBaseResponse) {
                if (vipInfoResponseBaseResponse.getCode() == 200) {
                    // The id is saved only after a 200 response. A failed request keeps the old
                    // id, so the next open of this message sends again.
                    RoomGuideStore.putStringApp(imRobotLinkMsgBean.getAngleUserId() + "UserReadAngleMessageId", imRobotLinkMsgBean.getMsgId());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ErrorLogger.log(errorMsg);
            }
        }));
    }

    private void viewClick() {
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen finishes first, then the caller's name and avatar are cached and a
                // cancel message is inserted into the conversation with uid.
                finish();
                IMHelper.saveUserInfo(imRobotLinkMsgBean.uid, imRobotLinkMsgBean.getNickName(), imRobotLinkMsgBean.getHeadImg());
                IMHelper.insertLinkMsg(false, imRobotLinkMsgBean.uid, getString(R.string.send_request_cancel));
            }
        });

        binding.answerButtonLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isVip() is true a RechargeDialog opens under DialogTags.TAG; otherwise the
                // VIP activity starts. Either path can close this screen through the EventBus
                // handler at the end.
                if(HomeHelper.isVip()){
                    RechargeDialog rechargeDialog = new RechargeDialog();
                    rechargeDialog.show(getSupportFragmentManager(), DialogTags.TAG);
                }else{
                    ActivityManager.startVipActivity(RobotCallFromIMActivity.this);
                }
            }
        });
    }

    /**
     * The global VideoViewManager config, using Android's MediaPlayer factory, is set before the
     * VideoView is built. The URL goes through the proxy so playback is cached on disk. soundCut
     * true plays unmuted at full volume, and false plays muted at zero volume.
     */
    public void createVideoViewThenAdd(String url, boolean soundCut) {

        VideoViewConfig.Builder requestConfigBuilder = VideoViewConfig.newBuilder();
        requestConfigBuilder.setPlayerFactory(AndroidMediaPlayerFactory.create());
        VideoViewManager.setConfig(requestConfigBuilder.build());

        videoView = new VideoView(this);
        videoView.setRenderViewFactory(YiHa_TikTokRenderViewFactory.create());
        if (proxy == null) {
            proxy = newProxy();
        }
        String url2 = proxy.getProxyUrl(url);

        if (soundCut) {
            videoView.setMute(false);
            videoView.setVolume(1.0f, 1.0f);
        } else {
            videoView.setVolume(0.0f, 0.0f);
            videoView.setMute(true);
        }
        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                Log.e("onPlayerStateChanged", "onPlayerStateChanged  " + playState);

                // When the reported play state equals 3, the placeholder image is hidden.
                if (playState == 3) {
                    videoPlayStart();
                }
            }
        });

        videoView.setUrl(url2);
        videoView.start();
        binding.videoParent.addView(videoView);
    }

    /**
     * The video is released here so playback stops as soon as the screen closes, including the
     * EventBus-driven closes, rather than waiting for onDestroy.
     */
    @Override
    public void finish() {
        super.finish();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        binding = VirtuallyCallWaitLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        imRobotLinkMsgBean = (IMRobotLinkMsgBean) getIntent().getSerializableExtra("IMRobotLinkMsgBean");
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        //获取震动服务
        initView();
        viewClick();

        // A 1 px wide spacer whose height equals the status bar height.
        RelativeLayout.LayoutParams linParams = new RelativeLayout.LayoutParams(1, DisplayUtils.getStatusBarHeightByResource(this));
        binding.statusBarView.setLayoutParams(linParams);

        // This call and the next line read imRobotLinkMsgBean without a null check, so the screen
        // expects the extra to be present.
        postUserReadAngleMessage();
        // With no private video URL, no player is created and selfImg stays visible.
        if (!TextUtils.isEmpty(imRobotLinkMsgBean.getPrivateVideoUrl())) {
            createVideoViewThenAdd(imRobotLinkMsgBean.getPrivateVideoUrl(), true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vibrator != null) {
            //取消震动
            vibrator.cancel();
        }
        if (proxy != null) {
            proxy.shutdown();
            proxy = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    private void videoPlayStart() {
        // Posted to the UI thread because it changes a view from inside the player's state
        // listener.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.selfImg.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Either key closes the screen; finish() also releases the video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(KeyValue event) {
        if (TextUtils.equals(event.key, "BecomeVip")) {
            finish();
        } else if (TextUtils.equals(event.key, "RECHARGE")) {
            finish();
        }
    }
}
