package app.net;

/**
 * Takes the socket messages of one class.
 */
public interface MessageReceiver<T> {
    void onMessageReceived(T msg);
}
