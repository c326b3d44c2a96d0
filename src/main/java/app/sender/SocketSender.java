/*
 * Routes each inbound object by its type in a single post method. It uses the connection for
 * sending and pulse control, and the config for credentials and the event callback. It keeps no
 * state of its own, so the order of steps follows the replies that arrive.
 */
package app.sender;

import com.dallavan.match.message.pojo.PluseResMessage;
import com.google.gson.Gson;
import com.ralneria.SocketConfig;
import com.ralneria.SocketConnectMessage;
import com.ralneria.message.AuthMessage;
import com.ralneria.message.AuthResMessage;
import com.ralneria.message.PluseMessage;

import app.net.SocketCallback;
import app.socket2.SendResult;
import dispatch.MessageSender;

/**
 * The socket session over one connection: on connecting it sends the auth message, on a good auth reply it
 * starts the pulse, pulse replies feed it, connection events and auth results go to the config's
 * SocketCallback, and every other message goes to the registered receivers.
 */
public final class SocketSender extends MessageSender {
    private final SendResult connection;
    private final SocketConfig config;

    public SocketSender(SendResult connection, SocketConfig config) {
        this.connection = connection;
        this.config = config;
    }

    @Override
    public void post(Object msg) {
        // The callback is read fresh for each message and checked for null before every use. A
        // missing listener only skips notifications; sending auth and starting the pulse still
        // happen.
        SocketCallback callback = config.getSocketEventListener();
        if (msg instanceof SocketConnectMessage) {
            SocketConnectMessage event = (SocketConnectMessage) msg;
            if (SendResult.ACTION_CONNECTION_SUCCESS.equals(event.getAction())) {
                connection.send(new AuthMessage(config.getAppId(), config.getUserId(), config.getToken(), config.getAppKey()));
                if (callback != null) {
                    callback.onSocketConnected();
                }
            } else if (callback != null && SendResult.ACTION_CONNECTION_FAILED.equals(event.getAction())) {
                callback.onSocketConnectionFailed(event.getException());
            } else if (callback != null && SendResult.ACTION_DISCONNECTION.equals(event.getAction())) {
                callback.onSocketDisConnected(event.getException());
            }
        } else if (msg instanceof AuthResMessage) {
            AuthResMessage res = (AuthResMessage) msg;
            // Code 0 sets a pulse message built from the same app and user ids and starts pulsing,
            // then passes the reply on as JSON. Code 1 triggers onTokenIncorrect, and any other
            // code triggers onTokenInvalid.
            if (res.code == 0) {
                connection.getPulseManager()
                        .setPulseSendable(new PluseMessage(config.getAppId(), config.getUserId(), config.getAppKey()))
                        .pulse();
                if (callback != null) {
                    callback.onLoginSuccess(new Gson().toJson(res));
                }
            } else if (callback != null && res.code == 1) {
                callback.onTokenIncorrect();
            } else if (callback != null) {
                callback.onTokenInvalid();
            }
        } else if (msg instanceof PluseResMessage) {
            // A pulse reply only feeds the pulse manager and reaches no receiver.
            connection.getPulseManager().feed();
        } else {
            // Any type not matched above, including unknown ones, falls through to the parent's
            // post.
            super.post(msg);
        }
    }
}
