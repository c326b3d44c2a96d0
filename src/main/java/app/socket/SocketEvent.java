package app.socket;

/**
 * The app socket's connection state as the room screens receive it on the EventBus.
 */
public class SocketEvent {
    public boolean connected;

    public SocketEvent(boolean connected) {
        this.connected = connected;
    }
}
