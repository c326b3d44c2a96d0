// Stand-in for io.agora.rtc2.RtcEngine of the Agora RTC SDK 4.x (io.agora.rtc:full-sdk 4.2.6 is
// served, but its engine is native and can't run under Robolectric). No audio or video is captured
// or sent: engines of this process meet in in-process channels, and each gets the event callbacks
// the real engine gives for joining, leaving, roles, muting, video views and audio mixing, posted
// on the main thread in order. A mixed song plays on this device through MediaPlayer, at the
// volume last given, and its end (after its length) is reported as the real engine reports it.
package io.agora.rtc2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine {

    private interface Event {
        void send(IRtcEngineEventHandler handler);
    }

    /** What a receiver has reported about one remote user. */
    private static final class Remote {
        boolean audioMuted;
        boolean videoMuted;
        boolean videoPlaying;
        boolean firstDecoded;
        boolean firstFrame;
    }

    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final List<RtcEngine> ENGINES = new ArrayList<>();
    private static Handler mainHandler;

    private final CopyOnWriteArrayList<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final Map<Integer, Remote> remotes = new HashMap<>();
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Set<Integer> mutedVideoUids = new HashSet<>();
    private boolean destroyed;
    private int channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;
    private int uid;
    private long joinedAt;
    private boolean videoEnabled;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteVideoMuted;
    private VideoEncoderConfiguration encoderConfiguration;
    private int mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
    private MediaPlayer mixer;
    private float mixingVolume = 1f;

    private RtcEngine(IRtcEngineEventHandler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context and appId are required");
        }
        synchronized (CHANNELS) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            RtcEngine engine = new RtcEngine(handler);
            ENGINES.add(engine);
            return engine;
        }
    }

    /** Releases every engine; one still in a channel leaves it without a callback of its own. */
    public static synchronized void destroy() {
        // Handlers are cleared before leave(), so the engine itself hears nothing, while members
        // left in its channel still get onUserOffline with USER_OFFLINE_QUIT; unlike the SDK's
        // destroy, which frees its one engine, this ends every engine created in the process.
        synchronized (CHANNELS) {
            for (RtcEngine engine : ENGINES) {
                engine.destroyed = true;
                engine.handlers.clear();
                engine.releaseMixer();
                engine.leave();
            }
            ENGINES.clear();
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        handlers.addIfAbsent(handler);
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int newRole) {
        synchronized (CHANNELS) {
            int oldRole = role;
            role = newRole;
            if (channel != null && oldRole != newRole) {
                final ClientRoleOptions options = new ClientRoleOptions();
                post(h -> h.onClientRoleChanged(oldRole, newRole, options));
                sync(channel);
            }
        }
        return 0;
    }

    /** token and info are taken as they are: there is no server here to check a token. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (CHANNELS) {
            if (destroyed) {
                return -Constants.ERR_NOT_INITIALIZED;
            }
            if (TextUtils.isEmpty(channelName)) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            if (channel != null) {
                return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            }
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            // uid 0 asks the engine to pick one that is free in the channel.
            int newUid = optionalUid;
            // Unlike the SDK, whose server assigns a uid when 0 is asked, this draws random values
            // from 1 to Integer.MAX_VALUE until no member of this channel holds it; a non-zero uid
            // that is already taken is redrawn the same way.
            while (newUid == 0 || uidTaken(members, newUid)) {
                newUid = (int) (Math.random() * Integer.MAX_VALUE) + 1;
            }
            uid = newUid;
            channel = channelName;
            joinedAt = SystemClock.elapsedRealtime();
            members.add(this);
            final int joinedUid = uid;
            post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING,
                    Constants.CONNECTION_CHANGED_CONNECTING));
            // elapsed is always 0 here, where the SDK reports the ms from the joinChannel call to
            // the join.
            post(h -> h.onJoinChannelSuccess(channelName, joinedUid, 0));
            post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED,
                    Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
            sync(channelName);
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (CHANNELS) {
            if (channel != null) {
                final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
                // Only these two fields are filled, where the SDK fills more: users counts every
                // engine in the channel, this one and audiences included, and 65,400 ms since the
                // join gives totalDuration 65.
                stats.totalDuration = elapsed() / 1000;
                stats.users = CHANNELS.get(channel).size();
                leave();
                post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED,
                        Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
                post(h -> h.onLeaveChannel(stats));
            }
        }
        return 0;
    }

    public int enableVideo() {
        return setVideo(true);
    }

    public int disableVideo() {
        return setVideo(false);
    }

    // No camera, microphone or speaker here: preview, local view, volumes, audio routing, remote
    // audio and face detection have nothing to act on.
    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        encoderConfiguration = configuration;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    /** A canvas with no view unbinds the user's video. */
    public int setupRemoteVideo(VideoCanvas canvas) {
        synchronized (CHANNELS) {
            // No picture is drawn into the view as the SDK would draw one; binding a view only
            // lets sync report onFirstRemoteVideoFrame, once, while that user's video plays.
            if (canvas.view == null) {
                remoteCanvases.remove(canvas.uid);
            } else {
                remoteCanvases.put(canvas.uid, canvas);
            }
            if (channel != null) {
                sync(channel);
            }
        }
        return 0;
    }

    public int setLocalVideoMirrorMode(int mode) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        synchronized (CHANNELS) {
            localAudioMuted = muted;
            syncIfJoined();
        }
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        synchronized (CHANNELS) {
            localVideoMuted = muted;
            syncIfJoined();
        }
        return 0;
    }

    public int muteRemoteAudioStream(int remoteUid, boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int remoteUid, boolean muted) {
        synchronized (CHANNELS) {
            if (muted) {
                mutedVideoUids.add(remoteUid);
            } else {
                mutedVideoUids.remove(remoteUid);
            }
            syncIfJoined();
        }
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        synchronized (CHANNELS) {
            allRemoteVideoMuted = muted;
            syncIfJoined();
        }
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        return 0;
    }

    public int setInEarMonitoringVolume(int volume) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    public int enableFaceDetection(boolean enabled) {
        return 0;
    }

    /** Plays the file once (the app asks for one cycle) from startPos ms; a file that can't be opened fails. */
    public int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        // loopback is ignored: the song plays on this device either way and, since nothing is
        // sent, other engines never hear it, unlike the SDK, where loopback false also sends the
        // song to the channel.
        synchronized (CHANNELS) {
            releaseMixer();
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(filePath);
                player.prepare();
            } catch (IOException | RuntimeException e) {
                player.release();
                mixingState(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN);
                return 0;
            }
            player.setVolume(mixingVolume, mixingVolume);
            player.setOnCompletionListener(done -> {
                synchronized (CHANNELS) {
                    if (mixer == done) {
                        releaseMixer();
                        mixingState(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED);
                    }
                }
            });
            player.seekTo(startPos);
            player.start();
            mixer = player;
            mixingState(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK);
        }
        return 0;
    }

    public int pauseAudioMixing() {
        synchronized (CHANNELS) {
            if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING) {
                mixer.pause();
                mixingState(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_OK);
            }
        }
        return 0;
    }

    public int resumeAudioMixing() {
        synchronized (CHANNELS) {
            if (mixingState == Constants.AUDIO_MIXING_STATE_PAUSED) {
                mixer.start();
                mixingState(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK);
            }
        }
        return 0;
    }

    public int stopAudioMixing() {
        synchronized (CHANNELS) {
            if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING || mixingState == Constants.AUDIO_MIXING_STATE_PAUSED) {
                releaseMixer();
                mixingState(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER);
            }
        }
        return 0;
    }

    /** 0 to 100; kept for the songs that follow. */
    public int adjustAudioMixingVolume(int volume) {
        synchronized (CHANNELS) {
            // Only the local MediaPlayer is scaled, so 60 gives 0.6 on both sides; the SDK's
            // setting also covers what remote users hear, which does not exist here.
            mixingVolume = volume / 100f;
            if (mixer != null) {
                mixer.setVolume(mixingVolume, mixingVolume);
            }
        }
        return 0;
    }

    private void releaseMixer() {
        if (mixer != null) {
            mixer.release();
            mixer = null;
        }
    }

    private void mixingState(int state, int reason) {
        mixingState = state;
        post(h -> h.onAudioMixingStateChanged(state, reason));
    }

    private int setVideo(boolean enabled) {
        synchronized (CHANNELS) {
            videoEnabled = enabled;
            syncIfJoined();
        }
        return 0;
    }

    private void syncIfJoined() {
        if (channel != null) {
            sync(channel);
        }
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    /** Others see a user in a live broadcast only while it is a broadcaster. */
    private boolean visible() {
        return channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION || role == Constants.CLIENT_ROLE_BROADCASTER;
    }

    private static boolean uidTaken(List<RtcEngine> members, int uid) {
        for (RtcEngine member : members) {
            if (member.uid == uid) {
                return true;
            }
        }
        return false;
    }

    private void leave() {
        if (channel == null) {
            return;
        }
        String left = channel;
        List<RtcEngine> members = CHANNELS.get(left);
        members.remove(this);
        if (members.isEmpty()) {
            CHANNELS.remove(left);
        }
        channel = null;
        remotes.clear();
        if (!members.isEmpty()) {
            sync(left);
        }
    }

    /** Tells each member of the channel what changed about the others since it last heard. */
    private static void sync(String channelName) {
        List<RtcEngine> members = CHANNELS.get(channelName);
        if (members == null) {
            return;
        }
        for (RtcEngine me : members) {
            Set<Integer> present = new HashSet<>();
            for (RtcEngine other : members) {
                if (other == me || !other.visible()) {
                    continue;
                }
                final int otherUid = other.uid;
                present.add(otherUid);
                final int elapsed = me.elapsed();
                Remote seen = me.remotes.get(otherUid);
                if (seen == null) {
                    seen = new Remote();
                    me.remotes.put(otherUid, seen);
                    me.post(h -> h.onUserJoined(otherUid, elapsed));
                }
                if (seen.audioMuted != other.localAudioMuted) {
                    final boolean muted = seen.audioMuted = other.localAudioMuted;
                    me.post(h -> h.onUserMuteAudio(otherUid, muted));
                }
                if (seen.videoMuted != other.localVideoMuted) {
                    final boolean muted = seen.videoMuted = other.localVideoMuted;
                    me.post(h -> h.onUserMuteVideo(otherUid, muted));
                }
                boolean sending = other.videoEnabled && !other.localVideoMuted;
                boolean playing = sending && !me.allRemoteVideoMuted && !me.mutedVideoUids.contains(otherUid);
                if (playing != seen.videoPlaying) {
                    seen.videoPlaying = playing;
                    final int reason = sending ? (playing ? Constants.REMOTE_VIDEO_STATE_REASON_LOCAL_UNMUTED
                            : Constants.REMOTE_VIDEO_STATE_REASON_LOCAL_MUTED)
                            : Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED;
                    if (playing) {
                        final int startReason = seen.firstDecoded ? reason : Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED;
                        me.post(h -> h.onRemoteVideoStateChanged(otherUid, Constants.REMOTE_VIDEO_STATE_STARTING, startReason, elapsed));
                        VideoEncoderConfiguration.VideoDimensions size = other.encoderConfiguration != null
                                ? other.encoderConfiguration.dimensions : VideoEncoderConfiguration.VD_960x540;
                        final int width = size.width;
                        final int height = size.height;
                        if (!seen.firstDecoded) {
                            seen.firstDecoded = true;
                            me.post(h -> h.onFirstRemoteVideoDecoded(otherUid, width, height, elapsed));
                        }
                        me.post(h -> h.onRemoteVideoStateChanged(otherUid, Constants.REMOTE_VIDEO_STATE_PLAYING, startReason, elapsed));
                    } else {
                        me.post(h -> h.onRemoteVideoStateChanged(otherUid, Constants.REMOTE_VIDEO_STATE_STOPPED, reason, elapsed));
                    }
                }
                if (seen.videoPlaying && !seen.firstFrame && me.remoteCanvases.containsKey(otherUid)) {
                    seen.firstFrame = true;
                    VideoEncoderConfiguration.VideoDimensions size = other.encoderConfiguration != null
                            ? other.encoderConfiguration.dimensions : VideoEncoderConfiguration.VD_960x540;
                    me.post(h -> h.onFirstRemoteVideoFrame(otherUid, size.width, size.height, elapsed));
                }
            }
            Iterator<Map.Entry<Integer, Remote>> it = me.remotes.entrySet().iterator();
            while (it.hasNext()) {
                final int goneUid = it.next().getKey();
                if (!present.contains(goneUid)) {
                    it.remove();
                    // The SDK also reports USER_OFFLINE_DROPPED when a user times out; here an
                    // engine that left gives QUIT, and one still in the channel but no longer
                    // visible, such as one turned audience in a live broadcast, gives
                    // BECOME_AUDIENCE.
                    final int reason = uidTaken(members, goneUid) ? Constants.USER_OFFLINE_BECOME_AUDIENCE
                            : Constants.USER_OFFLINE_QUIT;
                    me.post(h -> h.onUserOffline(goneUid, reason));
                }
            }
        }
    }

    /**
     * The SDK calls handlers on its own thread; here each handler gets one main-looper message per
     * event, so no callback runs inside the call that caused it, and it may reach the app after a
     * later state change.
     */
    private void post(final Event event) {
        for (final IRtcEngineEventHandler handler : handlers) {
            mainHandler.post(() -> event.send(handler));
        }
    }
}
