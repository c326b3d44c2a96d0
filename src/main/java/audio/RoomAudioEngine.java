package audio;

import app.agora.VoiceEngine;
import app.stream.VoiceConfig;

/**
 * The room screen's view of the voice engine: stops and restarts the room's audio around the
 * screens that borrow the engine, and mutes single speakers.
 */
public class RoomAudioEngine {
    private static final RoomAudioEngine INSTANCE = new RoomAudioEngine();

    public static RoomAudioEngine getInstance() {
        return INSTANCE;
    }

    /** Puts the room's settings back on the engine. */
    public void refreshAudio() {
        VoiceEngine engine = VoiceEngine.getInstance();
        VoiceConfig state = engine.state;
        engine.setRole(state.role);
        engine.muteLocalAudio(state.localAudioMuted);
        engine.muteRemoteAudio(state.remoteAudioMuted);
    }

    public void startAudio() {
        VoiceEngine.getInstance().registerHandler();
    }

    public void stopAudio() {
        VoiceEngine.getInstance().stopMixing();
        VoiceEngine.getInstance().clearPending();
    }

    public void muteRemoteAudio(int uid, boolean mute) {
        VoiceEngine.getInstance().muteUserAudio(uid, mute);
    }
}
