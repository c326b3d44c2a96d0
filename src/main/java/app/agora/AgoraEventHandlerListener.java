package app.agora;

/**
 * The listener AgoraEventDispatcher tells of audio mixing changes (the music popup's callback).
 */
public interface AgoraEventHandlerListener {
}
