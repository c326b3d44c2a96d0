package app.socketbus;

/**
 * Where the socket's message handler posts decoded messages and connection events.
 */
public interface SocketEventBus {
    void post(Object event);
}
