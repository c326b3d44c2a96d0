/*
 * Keeps one shared Agora RtcEngine behind a lazily created singleton. initAgora creates the
 * engine, the preview, surface and setVideoConfig methods set up video, joinChannel and
 * leaveChannel move in and out of a channel, and destoryAgoraEngine tears the engine down. Engine
 * events arrive at mHandler, which reports some of them to Analytics with the current channelName
 * and passes them on to the single registered OnMediaAgoraListener. An engine must exist before
 * calling the methods that use mRtcEngine without a null check: startPreview, the surface getters,
 * setVideoConfig and joinChannel.
 */
package com.valmelor.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.dallavan.match.common.user.UserGlobals;
import com.google.gson.Gson;
import app.image.ThreadUtils;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;

import analytics.Analytics;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.HashMap;

public class RTCManager {
    public String TAG = "AgoraManager";

    /**
     * Assigned by both create paths; destoryAgoraEngine does not clear it.
     */
    private RtcEngine mRtcEngine;

    //是否处于释放 zego音频引擎中
    private boolean destroyZegoEngineIng = false;

    //是否使用Agora引擎标记
    private boolean isUserAgoraEngine = true;

    private OnMediaAgoraListener listener;

    private RTCManager.onMediaZegoListener zegoListener;
    //当前频道名
    private String channelName;

    /**
     * Set only by initAgora(context, runnable) and cleared by destoryAgoraEngine. It is volatile
     * so isHasAgoraInited sees the latest value from any thread.
     */
    private volatile boolean hasAgoraInited;

    private volatile boolean hasZegoInited;


    private static RTCManager instance;

    private RTCManager() {

    }

    /**
     * Creates the instance on the first call. The whole check runs under the class lock, so
     * concurrent first calls still share one instance.
     */
    public static RTCManager getInstance() {
        synchronized (RTCManager.class) {
            if (instance == null) {
                synchronized (RTCManager.class) {
                    if (instance == null) {
                        instance = new RTCManager();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Creates an engine with speaker output, in-ear monitoring and both volumes at 100, and turns
     * any creation failure into a RuntimeException carrying the stack trace. It leaves
     * hasAgoraInited untouched, so a later initAgora(context, runnable) still creates a new engine
     * and replaces mRtcEngine.
     */
    public void initAgora(Context context) {
        try {
            String appid = "YOUR_AGORA_APP_ID";
            mRtcEngine = RtcEngine.create(context, appid, mHandler);
            mRtcEngine.enableVideo();
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            mRtcEngine.adjustPlaybackSignalVolume(100);
            mRtcEngine.adjustRecordingSignalVolume(100);
            mRtcEngine.enableInEarMonitoring(true);
            mRtcEngine.setInEarMonitoringVolume(100);
            mRtcEngine.setEnableSpeakerphone(true);
            mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }

    }


    /**
     * Creates a bare video-enabled engine from the application context. It is reached only from
     * initAgora(context, runnable), which already holds this lock.
     */
    private synchronized void crateAgoraEngine() {
        try {

            String appid = "YOUR_AGORA_APP_ID";
            boolean flagInit = UserGlobals.flagA;
            isUserAgoraEngine = true;
            mRtcEngine = RtcEngine.create(MYApplication.getAppContext(), appid, mHandler);
            mRtcEngine.enableVideo();
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }


    /**
     * Creates the engine at most once per hasAgoraInited cycle and then runs the callback
     * synchronously on the calling thread. If an engine already exists, the callback runs right
     * away. When isUserAgoraEngine is false, nothing happens and the callback is not run.
     */
    public synchronized void initAgora(Context context, Runnable runnable) {
        //zego 引擎释放中时延迟重试
        if (destroyZegoEngineIng) {
            Runnable localRunnable = new Runnable() {
                @Override
                public void run() {
                    RTCManager.this.initAgora(context, runnable);
                }
            };
            ThreadUtils.runOnMainDelayed(localRunnable, 100);
            return;
        }

        if (isUserAgoraEngine) {
            if (!hasAgoraInited) {
                crateAgoraEngine();
                // The flag is set only after creation succeeds, because crateAgoraEngine throws on
                // failure and leaves it false.
                hasAgoraInited = true;
                if (runnable != null) {
                    runnable.run();
                }
            } else {
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }

    public boolean isDestroyZegoEngineIng() {
        return destroyZegoEngineIng;
    }

    public boolean isHasAgoraInited() {
        return hasAgoraInited;
    }

    /**
     * Clears the flag before destroying, so the next initAgora(context, runnable) builds a new
     * engine; a repeated call only logs.
     */
    public void destoryAgoraEngine() {
        if (hasAgoraInited) {
            hasAgoraInited = false;
            RtcEngine.destroy();
        } else {
            Log.e(TAG, "destoryAgoraEngine 2");

        }
    }


    /**
     * Needs an engine from initAgora; unlike stopPreview, there is no null check here.
     */
    public void startPreview() {
        mRtcEngine.startPreview();
    }

    public void stopPreview() {
        if (mRtcEngine != null) {
            mRtcEngine.stopPreview();

        }
    }

    /**
     * Binds the current user's id as the local uid, so Integer.parseInt throws
     * NumberFormatException if the id is not a plain integer. The media-overlay z-order makes this
     * surface draw above other SurfaceViews in the same window.
     */
    public SurfaceView getLocalSurfaceView() {
        String id = UserModel.getUser().getUserInfo().getId();
        Log.e("getLocalSurfaceView", "getLocalSurfaceView  " + new Gson().toJson(UserModel.getUser().getUserInfo()));
        SurfaceView surface = RtcEngine.CreateRendererView(MYApplication.getAppContext());
        surface.setZOrderMediaOverlay(true);
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, Integer.parseInt(id)));
        return surface;
    }

    /**
     * Each call makes a new renderer view and binds it to uid in hidden render mode; the caller
     * adds the returned view to a layout.
     */
    public SurfaceView getRemoteSurfaceView(int uid) {
        SurfaceView surface = RtcEngine.CreateRendererView(MYApplication.getAppContext());
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        return surface;
    }

    /**
     * Encodes at 960x540, 15 fps, in fixed portrait orientation, passing 0 as the bitrate
     * argument.
     */
    public void setVideoConfig() {

        mRtcEngine.enableVideo();
        VideoEncoderConfiguration configuration =
                new VideoEncoderConfiguration(
                        new VideoEncoderConfiguration.VideoDimensions(960, 540),
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                );
        mRtcEngine.setVideoEncoderConfiguration(configuration);
    }


    /**
     * Stores channelName for later event reports, then joins as broadcaster with all local and
     * remote streams unmuted. It reports the name, uid, token and joinChannel return code to
     * Analytics. The join outcome arrives later through mHandler.
     */
    public void joinChannel(String channelName, int uid, String token) {
        this.channelName = channelName;
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        mRtcEngine.muteLocalAudioStream(false);
        mRtcEngine.muteLocalVideoStream(false);
        mRtcEngine.muteAllRemoteVideoStreams(false);
        mRtcEngine.muteAllRemoteAudioStreams(false);
        mRtcEngine.adjustRecordingSignalVolume(100);

        int code = mRtcEngine.joinChannel(token, channelName, null, uid);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("channelName", channelName);
        hashMap.put("uid", String.valueOf(uid));
        hashMap.put("token", token);
        hashMap.put("code", String.valueOf(code));
        Analytics.INSTANCE.report(hashMap);
    }

    /**
     * Resets Analytics before leaving. channelName is kept, so events after a leave still report
     * the old name.
     */
    public void leaveChannel() {
        Analytics.INSTANCE.reset();
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    /**
     * User-joined, user-offline and first-remote-frame events are reported only when channelName
     * is non-empty, that is after joinChannel. Every listener call first checks that a listener is
     * set.
     */
    private IRtcEngineEventHandler mHandler = new IRtcEngineEventHandler() {


        @Override
        public void onUserJoined(int uid, int elapsed) {
            if (!TextUtils.isEmpty(channelName)) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("channel", channelName);
                hashMap.put("otherUid", String.valueOf(uid));
                Analytics.INSTANCE.report(hashMap);
            }

            if (null != listener) {
                listener.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("channel", channel);
            Analytics.INSTANCE.report(hashMap);
            if (listener != null) {
                listener.onJoinSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("channel", channel);
            Analytics.INSTANCE.report(hashMap);
            if (listener != null) {
                listener.onRejoinSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onError(int err) {
            super.onError(err);
        }


        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            if (!TextUtils.isEmpty(channelName)) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("channel", channelName);
                hashMap.put("otherUid", String.valueOf(uid));
                Analytics.INSTANCE.report(hashMap);
            }
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);

        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            if (listener != null) {
                listener.onLeaveChannel(stats);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            if (!TextUtils.isEmpty(channelName)) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("channel", channelName);
                hashMap.put("otherUid", String.valueOf(uid));
                Analytics.INSTANCE.report(hashMap);
            }

            if (listener != null) {
                listener.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            if (listener != null) {
                listener.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            }
        }
    };

    /**
     * Holds a single listener: a new call replaces the old one, and null stops forwarding.
     */
    public void setOnMediaAgoralistener(OnMediaAgoraListener listener) {
        this.listener = listener;
    }

    public void setOnMediaZegolistener(RTCManager.onMediaZegoListener listener) {
        this.zegoListener = listener;
    }

    public interface onMediaZegoListener {
    }

    public interface OnMediaAgoraListener {
        void onUserJoined(int uid, int elapsed);

        void onJoinSuccess(String channel, int uid, int elapsed);

        void onRejoinSuccess(String channel, int uid, int elapsed);

        void onUserOffline(int uid, int reason);

        void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

        void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed);

    }
}
