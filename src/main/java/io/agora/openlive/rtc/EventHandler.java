/*
 * Declares the RTC engine callbacks a listener receives, from joining and leaving a channel to
 * remote users, first decoded video and network quality.
 */
package io.agora.openlive.rtc;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * A listener of the RTC engine events that AgoraEventHandler hands on.
 */
public interface EventHandler {
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserJoined(int uid, int elapsed);

    /**
     * Upload and download quality arrive as separate values for the given uid.
     */
    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onLastmileQuality(int quality);

    void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result);

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onUserOffline(int uid, int reason);
}
