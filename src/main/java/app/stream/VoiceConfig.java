package app.stream;

/**
 * The voice engine's current settings, replayed after the engine moves to another channel.
 */
public class VoiceConfig {
    public int role = 1;
    public boolean localAudioMuted = true;
    public boolean recordingMuted;
    public boolean remoteAudioMuted;
    public boolean muted;
}
