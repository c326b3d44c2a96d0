package app.image;

/**
 * The permissions a video call needs: storage, camera and microphone.
 */
public class ChannelConfig {
    public static final String[] storageCameraAudio = {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
}
