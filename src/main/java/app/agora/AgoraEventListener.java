/*
 * Lists the events the dispatcher forwards to each registered key, each with only the arguments it
 * passes on, such as a uid, a role or a token.
 */
package app.agora;

import io.agora.rtc2.IRtcEngineEventHandler;

public interface AgoraEventListener {


    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers);
    void onClientRoleChanged(int newRole);

    void onConnectionLost();

    void onConnectionStateChanged(int state,int reason);

    void onError(int error);

    void onFacePositionChanged(IRtcEngineEventHandler.AgoraFacePositionInfo[] faceInfos);

    void onFirstRemoteVideoDecoded(int uid);

    void onFirstRemoteVideoFrame(int uid);

    void onJoinChannelSuccess(String channel, int uid);

    void onLeaveChannel(int roomDuration);

    void onNetworkQuality();

    void onRejoinChannelSuccess(String channel, int uid);

    /**
     * May receive null, which the dispatcher sends when the engine requests a token.
     */
    void onTokenPrivilegeWillExpire(String token);

    void onUserJoined(int uid);

    void onUserMuteAudio(int uid, boolean muted);

    void onUserMuteVideo(int uid, boolean muted);

    void onUserOffline(int uid, int reason);
}
