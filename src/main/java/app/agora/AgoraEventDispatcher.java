/*
 * Turns the RTC engine's callbacks into calls on app-level listeners. eventHandler is the handler
 * given to the engine, and most of its overrides loop over the keys of listeners, passing each one
 * a reduced set of arguments through AgoraEventListener. Audio-mixing changes go only to the
 * single listener field, which is cast to PopupCallback, and are gated by global flags in
 * UserGlobals and AppActivityManager. The handler keeps the joined channel name from the join
 * callback until the leave callback.
 */
package app.agora;

import android.text.TextUtils;
import android.util.Log;

import com.app.activitylib.AppActivityManager;

import com.dallavan.match.common.user.UserGlobals;

import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.image.ThreadUtils;

import music.MusicPopupWindow;
import music.PlayStateUpdater;
import music.PopupCallback;

public final class AgoraEventDispatcher {

    /**
     * Used as a concurrent set: only the keys are read here, never the Integer values. Its weakly
     * consistent key iterator lets listeners be added or removed during a dispatch, even from
     * inside a callback, without a ConcurrentModificationException, but the call order is
     * unspecified. ConcurrentHashMap rejects null keys.
     */
    public final ConcurrentHashMap<AgoraEventListener, Integer> listeners = new ConcurrentHashMap<>();
    /** The same map, under the name RoomVoiceManager clears. */
    public final ConcurrentHashMap<AgoraEventListener, Integer> handlers = listeners;

    /**
     * Receives only audio-mixing state changes, and is cast to PopupCallback when one arrives.
     * Anything assigned here that is not a PopupCallback makes that callback throw
     * ClassCastException. While this is null, mixing changes are ignored completely.
     */
    public AgoraEventHandlerListener listener;

    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

        // Set on each successful join and not cleared on leave; onRejoinChannelSuccess does not
        // update it. It is null until the first join.
        public String channelName;

        // The checks run in this order: with no listener nothing happens; a pending ignore flag
        // takes this event; error code 724 is dropped without touching any state; otherwise state
        // and UI are updated unless the manager is dismissed.
        @Override
        public void onAudioMixingStateChanged(int state, final int errorCode) {
            super.onAudioMixingStateChanged(state, errorCode);
            // Both flags come from the raw state: 710 makes autoPlay true, 713 makes stopped true,
            // and any other value leaves both false (for example 711 gives false and false).
            final boolean autoPlay = state == 710;
            final boolean stopped = state == 713;
            if (listener != null) {
                PopupCallback callback = (PopupCallback) listener;
                Log.i(MusicPopupWindow.TAG, "onAudioMixingChanged: isPlaying = " + autoPlay);
                // The flag is global and only takes effect here while a listener is set. If
                // listener is null, the flag stays set and waits for a later event.
                if (UserGlobals.ignoreMixingChange) {
                    // skip this one state change and clear the flag
                    UserGlobals.ignoreMixingChange = false;
                } else if (errorCode != 724) {
                    AppActivityManager manager = AppActivityManager.Holder.INSTANCE;
                    // While dismissed is set, neither the shared state nor the UI is
                    // updated.
                    if (!manager.dismissed) {
                        // Both values are written to the shared manager before the UI update is
                        // queued. Code that reads manager.paused and manager.autoPlay therefore
                        // sees them even before the queued update runs.
                        manager.paused = autoPlay;
                        manager.autoPlay = stopped;
                        // The two booleans are passed by value, so a later event cannot change the
                        // values this update was built with.
                        ThreadUtils.runOnMain(new PlayStateUpdater(callback, autoPlay, stopped));
                    }
                }
            }
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            super.onAudioRouteChanged(routing);
            Log.i("AgoraEventHandler", "onAudioRouteChanged: " + routing);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            // Every dispatch loop follows this pattern. Nothing catches exceptions, so an
            // exception from one listener ends the loop and the remaining listeners miss that
            // event.
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                key.onAudioVolumeIndication(speakers);
            }
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
            super.onClientRoleChanged(oldRole, newRole, newRoleOptions);
            Log.i("AgoraEventHandler", "onClientRoleChanged: " + oldRole + "" + newRole);
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                key.onClientRoleChanged(newRole);
            }
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            Log.i("AgoraEventHandler", "onConnectionLost: ");
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                key.onConnectionLost();
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            Log.i("AgoraEventHandler", "onConnectionStateChanged: " + state + "," + "reason:" + reason);
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                key.onConnectionStateChanged(state, reason);
            }
        }

        @Override
        public void onError(int err) {
            Log.i("AgoraEventHandler", "onError: " + err);
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                key.onError(err);
            }
        }

        // The image width and height are not forwarded, so listeners get face positions without
        // the frame size reported with them.
        @Override
        public void onFacePositionChanged(int imageWidth, int imageHeight, AgoraFacePositionInfo[] faceInfos) {
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                key.onFacePositionChanged(faceInfos);
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                key.onFirstRemoteVideoDecoded(uid);
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                key.onFirstRemoteVideoFrame(uid);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.i("AgoraEventHandler", "onJoinChannelSuccess: ");
            // Stored before the listeners run, so that onLeaveChannel can later split it.
            channelName = channel;
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                key.onJoinChannelSuccess(channel, uid);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            Log.i("AgoraEventHandler", "onLeaveChannel: " + stats.totalDuration);
            Map<String, String> params = new HashMap<>();
            // Only a non-empty name containing an underscore adds entries. For "8812_live",
            // infos[0] is "8812", so Room_id is "8812" and the duration is added too. Any other
            // name leaves params empty.
            if (!TextUtils.isEmpty(channelName) && channelName.contains("_")) {
                String[] infos = channelName.split("_");
                params.put("Room_id", infos[0]);
                params.put("duration", String.valueOf(stats.totalDuration));
            }
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                // stats must be non-null, because the log line above already reads its
                // totalDuration.
                key.onLeaveChannel(stats.totalDuration);
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                // No uid or quality values reach listeners; they only learn that a quality report
                // arrived.
                key.onNetworkQuality();
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.i("AgoraEventHandler", "onRejoinChannelSuccess: " + channel + "," + "uid:" + uid + "," + "elapsed:" + elapsed);
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                key.onRejoinChannelSuccess(channel, uid);
            }
        }

        @Override
        public void onRequestToken() {
            super.onRequestToken();
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                // A token request goes through the expiry callback with a null token, so listeners
                // must accept null there.
                key.onTokenPrivilegeWillExpire(null);
            }
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            super.onTokenPrivilegeWillExpire(token);
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                key.onTokenPrivilegeWillExpire(token);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            Log.i("AgoraEventHandler", "onUserJoined: " + "uid:" + uid + "," + "elapsed:" + elapsed);
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                key.onUserJoined(uid);
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                key.onUserMuteAudio(uid, muted);
            }
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                key.onUserMuteVideo(uid, muted);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            Log.i("AgoraEventHandler", "onUserOffline: " + "uid:" + uid + "," + "reason:" + reason);
            Iterator<AgoraEventListener> iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                AgoraEventListener key = iterator.next();
                // The engine's raw reason code is forwarded unchanged.
                key.onUserOffline(uid, reason);
            }
        }

    };

}
