package dispatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.net.MessageReceiver;
import app.net.ReceiverRegistry;

/**
 * Hands each decoded socket message to the receiver that the first valid registry holds for its class.
 */
public class MessageSender {
    public final List<ReceiverRegistry> listeners = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public void post(Object msg) {
        if (msg == null) {
            return;
        }
        for (ReceiverRegistry registry : listeners) {
            if (!registry.valid()) {
                continue;
            }
            MessageReceiver<Object> receiver = (MessageReceiver<Object>) registry.optReceiver(msg.getClass());
            if (receiver != null) {
                receiver.onMessageReceived(msg);
                return;
            }
        }
    }
}
