/*
 * Holds one enable-or-disable choice fixed at construction. owner.engine is read only when run
 * executes, so the task can be queued and still act on the engine current at that time.
 */
package app.agora;

/**
 * Turns video on or off on the owner's engine.
 */
public final class VideoToggleTask implements Runnable {

    public final boolean enableVideo;
    public final VoiceEngine owner;

    public VideoToggleTask(VoiceEngine ownerIn, boolean enable) {
        this.owner = ownerIn;
        this.enableVideo = enable;
    }

    @Override
    public void run() {
        if (enableVideo) {
            this.owner.engine.enableVideo();
        } else {
            this.owner.engine.disableVideo();
        }
    }
}
