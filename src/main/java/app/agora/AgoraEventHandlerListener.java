package app.agora;

/**
 * What AgoraEventDispatcher hands the engine's audio-mixing events to: the music popup's
 * music.PopupCallback.
 */
public interface AgoraEventHandlerListener {
}
