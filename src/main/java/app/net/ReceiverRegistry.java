package app.net;

/**
 * A table of receivers by message class that the socket's sender asks for each message.
 */
public interface ReceiverRegistry {
    boolean valid();

    MessageReceiver<?> optReceiver(Class<?> cmd);
}
