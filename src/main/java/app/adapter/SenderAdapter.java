package app.adapter;

import app.sender.SocketSender;
import app.socketbus.SocketEventBus;

/**
 * Posts the handler's events to the socket sender.
 */
public final class SenderAdapter implements SocketEventBus {
    private final SocketSender sender;

    public SenderAdapter(SocketSender sender) {
        this.sender = sender;
    }

    @Override
    public void post(Object event) {
        sender.post(event);
    }
}
