package listener;

import app.net.MessageReceiver;

/**
 * The receiver form that LavSocketClient registers for each message type.
 */
public interface MessageListener<T> extends MessageReceiver<T> {
}
