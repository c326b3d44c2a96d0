/*
 * Holds the single shared RTC engine and the room's view of it. setupCallbacks registers a
 * listener on the event dispatcher that turns engine callbacks into numbered StreamEvent objects,
 * delivered synchronously to every listener in listeners. createEngine then builds the engine with
 * the dispatcher's handler, so context and eventDispatcher must be set before either call. The
 * join, mute and role methods record their choice in state where they have one and act only when
 * an engine exists, so calls made before createEngine still update state. clearPending and
 * registerHandler detach and reattach the dispatcher's handler.
 */
package app.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.SurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.stream.StreamEvent;
import app.stream.VoiceConfig;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;
import stream.StreamEventListener;

/**
 * The app's one RTC engine: RoomVoiceManager.initAgora creates it, the room joins, leaves and mutes
 * through it, and every engine callback reaches the listeners as a StreamEvent.
 */
public class VoiceEngine {
    private static final VoiceEngine INSTANCE = new VoiceEngine();

    public boolean initialized;
    public Context context;
    public AgoraEventDispatcher eventDispatcher;
    /** The same dispatcher as eventDispatcher, under the name the music popup reads. */
    public AgoraEventDispatcher config;
    public RtcEngine rtcEngine;
    /** The same engine as rtcEngine, under the name the room's callers read. */
    public RtcEngine engine;
    public VoiceConfig voiceConfig;
    /** What the room has set on the engine, replayed when it moves to another channel. */
    public final VoiceConfig state = new VoiceConfig();
    /**
     * Copy-on-write lists allow listeners to be added or removed during delivery, because
     * iteration works on a snapshot.
     */
    public final List<AgoraEventListener> callbacks = new CopyOnWriteArrayList<>();
    public final List<StreamEventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper; here it is only cleared, in clearPending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static VoiceEngine getInstance() {
        return INSTANCE;
    }

    public static VoiceEngine instance() {
        return INSTANCE;
    }

    /**
     * Listeners run on the thread that raised the engine callback, in registration order; nothing
     * here switches to the main thread.
     */
    private void post(StreamEvent event) {
        for (StreamEventListener listener : listeners) {
            listener.onReceivedStreamEvent(event);
        }
    }

    private void post(int type, int uid) {
        StreamEvent event = new StreamEvent(type);
        event.uid = uid;
        post(event);
    }

    public void setupCallbacks() {
        // config is pointed at the dispatcher before the listener is added, so readers of either
        // field see the same object.
        config = eventDispatcher;
        AgoraEventListener callback = new AgoraEventListener() {
            public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
                StreamEvent event = new StreamEvent(7);
                event.speakers = new SparseIntArray();
                // Builds a map from uid to volume; if a uid appears twice, its later volume is
                // kept.
                for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
                    event.speakers.put(info.uid, info.volume);
                }
                post(event);
            }

            public void onClientRoleChanged(int newRole) {
            }

            public void onConnectionLost() {
            }

            public void onConnectionStateChanged(int state, int reason) {
                StreamEvent event = new StreamEvent(10);
                event.state = state;
                // The numeric reason is stored as text because StreamEvent.reason is a string;
                // reason 3 becomes "3".
                event.reason = String.valueOf(reason);
                post(event);
            }

            public void onError(int error) {
                StreamEvent event = new StreamEvent(0);
                event.reason = String.valueOf(error);
                post(event);
            }

            public void onFacePositionChanged(IRtcEngineEventHandler.AgoraFacePositionInfo[] faceInfos) {
                StreamEvent event = new StreamEvent(14);
                // Only the number of faces is passed on, and zero for a null array.
                event.intValue = faceInfos == null ? 0 : faceInfos.length;
                post(event);
            }

            public void onFirstRemoteVideoDecoded(int uid) {
                StreamEvent event = new StreamEvent(13);
                event.intValue = uid;
                post(event);
            }

            public void onFirstRemoteVideoFrame(int uid) {
            }

            public void onJoinChannelSuccess(String channel, int uid) {
                // Type 1 is posted both for the local join and for a remote user joining, so
                // listeners can tell the two apart only by uid.
                post(1, uid);
            }

            public void onLeaveChannel(int roomDuration) {
                // Posted with uid 0, and the room duration is dropped.
                post(2, 0);
            }

            public void onNetworkQuality() {
            }

            public void onRejoinChannelSuccess(String channel, int uid) {
                post(21, uid);
            }

            public void onTokenPrivilegeWillExpire(String token) {
            }

            public void onUserJoined(int uid) {
                post(1, uid);
            }

            public void onUserMuteAudio(int uid, boolean muted) {
            }

            public void onUserMuteVideo(int uid, boolean muted) {
                StreamEvent event = new StreamEvent(3);
                event.uid = uid;
                event.muted = muted;
                post(event);
            }

            public void onUserOffline(int uid, int reason) {
                post(12, uid);
            }
        };
        callbacks.add(callback);
        // The callback is kept both in callbacks and in the dispatcher's map. Calling
        // setupCallbacks again adds a second, separate callback, so every event would then be
        // posted twice.
        eventDispatcher.listeners.put(callback, 0);
    }

    public void createEngine(String appId) {
        try {
            // Any creation failure is rethrown unchecked, and the line assigning engine is then
            // never reached.
            rtcEngine = RtcEngine.create(context, appId, eventDispatcher.eventHandler);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        engine = rtcEngine;
        rtcEngine.setChannelProfile(1);
        // The role comes from state, so a setRole made before the engine existed takes effect
        // here.
        rtcEngine.setClientRole(engineRole(state.role));
    }

    /** The room's roles are 1 to listen and 2 to speak (on a seat); the engine numbers them the other way round. */
    private static int engineRole(int role) {
        // Any value other than 2, including 0, maps to audience: setRole(2) gives broadcaster and
        // setRole(1) gives audience.
        return role == 2 ? io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER : io.agora.rtc2.Constants.CLIENT_ROLE_AUDIENCE;
    }

    public boolean joinRoom(String token, String cname, int uid) {
        // Succeeds only when joinChannel returns 0; with no engine, this returns false without
        // calling anything.
        return engine != null && engine.joinChannel(token, cname, "", uid) == 0;
    }

    public void leaveRoom() {
        if (engine != null) {
            engine.leaveChannel();
        }
    }

    public void setRole(int role) {
        state.role = role;
        if (engine != null) {
            engine.setClientRole(engineRole(role));
        }
    }

    public void muteLocalAudio(boolean mute) {
        state.localAudioMuted = mute;
        if (engine != null) {
            engine.muteLocalAudioStream(mute);
        }
    }

    public void setRecordingMuted(boolean mute) {
        state.recordingMuted = mute;
        if (engine != null) {
            // Muting sets the recording volume to 0 and unmuting sets it to 100, so any other
            // level set on the engine elsewhere is replaced on unmute.
            engine.adjustRecordingSignalVolume(mute ? 0 : 100);
        }
    }

    public boolean muteRemoteAudio(boolean mute) {
        state.remoteAudioMuted = mute;
        // remoteAudioMuted and muted always hold the same value. The result is true only when an
        // engine exists and accepts the call.
        state.muted = mute;
        return engine != null && engine.muteAllRemoteAudioStreams(mute) == 0;
    }

    public void muteUserAudio(int uid, boolean mute) {
        if (engine != null) {
            engine.muteRemoteAudioStream(uid, mute);
        }
    }

    public void muteLocalVideo(boolean mute) {
        if (engine != null) {
            engine.muteLocalVideoStream(mute);
        }
    }

    public void muteAllRemoteVideo(boolean mute) {
        if (engine != null) {
            engine.muteAllRemoteVideoStreams(mute);
        }
    }

    public SurfaceView createRemoteView(int uid, boolean overlay) {
        // The view is created even without an engine and is then returned unbound; overlay decides
        // whether it draws above other media surfaces.
        SurfaceView view = RtcEngine.CreateRendererView(context);
        view.setZOrderMediaOverlay(overlay);
        if (engine != null) {
            engine.setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return view;
    }

    public void stopMixing() {
        if (engine != null) {
            engine.stopAudioMixing();
        }
    }

    /** Stops the room's handler while another screen uses the engine. */
    public void clearPending() {
        // Passing null removes every pending callback and message from this handler.
        handler.removeCallbacksAndMessages(null);
        if (engine != null && eventDispatcher != null) {
            engine.removeHandler(eventDispatcher.eventHandler);
        }
    }

    /** Gives the engine's events back to the room. */
    public void registerHandler() {
        if (engine != null && eventDispatcher != null) {
            // Removing before adding keeps the handler from being registered twice when
            // registerHandler runs without an earlier clearPending.
            engine.removeHandler(eventDispatcher.eventHandler);
            engine.addHandler(eventDispatcher.eventHandler);
        }
    }
}
