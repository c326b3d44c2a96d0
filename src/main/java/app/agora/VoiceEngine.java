package app.agora;

import io.agora.rtc2.RtcEngine;

/**
 * The app's one RTC engine (Agora): the engine once it is created, the dispatcher that its events
 * go through, and the song mixed into the room's audio.
 */
public final class VoiceEngine {
    private static final VoiceEngine INSTANCE = new VoiceEngine();

    /** Null until the engine is created. */
    public RtcEngine engine;
    public final AgoraEventDispatcher config = new AgoraEventDispatcher();

    private VoiceEngine() {
    }

    public static VoiceEngine getInstance() {
        return INSTANCE;
    }

    public static VoiceEngine instance() {
        return INSTANCE;
    }

    /** Stops the song being mixed into the room's audio. */
    public void stopMixing() {
        if (engine != null) {
            engine.stopAudioMixing();
        }
    }
}
