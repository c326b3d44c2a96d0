/*
 * Receives the RTC engine's callbacks and passes each one, in registration order, to the
 * EventHandler list managed by addHandler and removeHandler. onJoinChannelSuccess stores the local
 * uid in mUid. onError then uses mUid as the key into mHashMap to limit error reports. Errors are
 * logged to the SLS logger rather than forwarded, and connection-state changes are dropped.
 */
package io.agora.openlive.rtc;

import android.text.TextUtils;
import android.util.Log;

import app.logproducer.AppContextHolder;

import app.logging.SlsLogger;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.HashMap;

import pub.devrel.easypermissions.EasyPermissions;

import app.image.ChannelConfig;

/**
 * Event handler registered into the RTC engine. Forwards the RTC callbacks
 * to every registered {@link EventHandler}.
 */
public class AgoraEventHandler extends IRtcEngineEventHandler {

    public static String TAG = "AgoraEventHandler";
    public static HashMap<String, String> tokenMap = new HashMap<>();

    /**
     * Every callback walks this plain ArrayList with a for-each. A handler that adds or removes
     * handlers from inside a callback therefore ends the loop with a
     * ConcurrentModificationException.
     */
    private ArrayList<EventHandler> mHandler = new ArrayList<>();
    /**
     * Set only by onJoinChannelSuccess, so it is null before the first join; HashMap accepts null
     * as a key, so one pre-join error is still reported.
     */
    public String mUid;
    public HashMap<String, String> mHashMap = new HashMap<>();
    @Override
    public void onError(int err) {
        super.onError(err);
        // Report at most one error per joined uid
        if (err != 18 && !mHashMap.containsKey(mUid)) {
            HashMap<String, String> match = new HashMap<>();
            Log.e("AgoraEventHandler", "error  " + err);
            // Records whether the permissions in ChannelConfig.storageCameraAudio are granted at
            // the moment of the error, next to the error code.
            match.put("STRORAGE_CAMERA_AND_AUDIO",String.valueOf(EasyPermissions.hasPermissions(AppContextHolder.context, ChannelConfig.storageCameraAudio )));
            match.put("error",String.valueOf(err));
            if (!TextUtils.isEmpty("Match_AgoraEventHandlerError")) {
                android.support.v4.media.JsonEventLog.log(match, SlsLogger.Holder.instance, "Match_AgoraEventHandlerError");
            }
            mHashMap.put(mUid, String.valueOf(err));
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        mUid = String.valueOf(uid);
        Log.e(TAG, "onJoinChannelSuccess  " + channel + " uid " + uid + " elapsed  " + elapsed);
        for (EventHandler handler : mHandler) {
            handler.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        Log.e(TAG, "onUserJoined   uid " + uid + " elapsed  " + elapsed);
        for (EventHandler handler : mHandler) {
            handler.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (EventHandler handler : mHandler) {
            handler.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    public void onLastmileQuality(int quality) {
        for (EventHandler handler : mHandler) {
            handler.onLastmileQuality(quality);
        }
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
        for (EventHandler handler : mHandler) {
            handler.onLastmileProbeResult(result);
        }
    }


    @Override
    public void onLeaveChannel(RtcStats stats) {
        Log.e(TAG, "onLeaveChannel  stats  total  " + stats.totalDuration);
        for (EventHandler handler : mHandler) {
            handler.onLeaveChannel(stats);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

        Log.e(TAG, "onFirstRemoteVideoDecoded   uid " + uid + " elapsed  " + elapsed);
        for (EventHandler handler : mHandler) {
            handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        Log.e(TAG, "onUserOffline   uid " + uid + " reason  " + reason);
        for (EventHandler handler : mHandler) {
            handler.onUserOffline(uid, reason);
        }
    }

    /**
     * Duplicates are allowed, so a handler added twice gets each callback twice; removeHandler
     * drops only one occurrence per call.
     */
    public void addHandler(EventHandler handler) {
        mHandler.add(handler);
    }

    public void removeHandler(EventHandler handler) {
        mHandler.remove(handler);
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
    }

}
