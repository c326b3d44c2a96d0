package app.net;

/**
 * The socket service that ServiceRegistry hands out (app.socket4.SocketManager registers itself).
 */
public interface MessageSender<T> {
}
