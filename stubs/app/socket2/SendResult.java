// Stand-in for OkSocket's connection manager (IConnectionManager / ConnectionManagerImpl;
// com.tonystark.android:socket is not served), under the name the app's socket code gives it. It does the
// real work over java.net.Socket: connect() opens the TCP connection on a background thread, a reader thread
// cuts frames with the options' ReaderProtocol (header, body, tail) and a writer thread sends the queued
// frames; the pulse manager sends the pulse frame every period and drops the connection when too many go
// unanswered. Events go to the registered reconnect managers (app.socket.SocketListener) and the bound
// handlers (app.socketevents.SocketListener). Options are read under the app's names: retryTimes is the
// connect timeout in seconds, connectTimeoutMillis the pulse period, pulseCount the pulses that may go
// unanswered, readByteOrder the header's byte order.
package app.socket2;

import com.ralneria.core.client.impl.exceptions.ManuallyDisconnectException;
import com.ralneria.core.client.sdk.client.ConnectionInfo;
import com.ralneria.core.client.sdk.client.OkSocketOptions;
import com.ralneria.core.core.iocore.interfaces.IPulseSendable;
import com.ralneria.core.core.iocore.interfaces.ISendable;
import com.ralneria.core.core.pojo.OriginalData;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.socket.SocketListener;
import app.socketsend.MessageSender;
import connection.SocketConnection;

public class SendResult implements MessageSender, SocketConnection {
    public static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    public static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
    public static final String ACTION_DISCONNECTION = "action_disconnection";
    public static final String ACTION_READ_THREAD_START = "action_read_thread_start";
    public static final String ACTION_READ_THREAD_SHUTDOWN = "action_read_thread_shutdown";
    public static final String ACTION_READ_COMPLETE = "action_read_complete";
    public static final String ACTION_WRITE_COMPLETE = "action_write_complete";
    public static final String ACTION_PULSE_REQUEST = "action_pulse_request";

    private volatile ConnectionInfo info;
    private volatile OkSocketOptions option;
    private final List<SocketListener> receivers = new CopyOnWriteArrayList<>();
    private final List<app.socketevents.SocketListener> handlers = new CopyOnWriteArrayList<>();
    private final PulseManager pulseManager = new PulseManager();
    private volatile Socket socket;
    private volatile boolean connected;
    private volatile boolean connecting;
    private LinkedBlockingQueue<ISendable> queue = new LinkedBlockingQueue<>();

    public SendResult(ConnectionInfo info, OkSocketOptions option) {
        this.info = info;
        this.option = option;
    }

    /** Takes new options; their reconnect manager replaces the old one. */
    public synchronized SendResult configure(OkSocketOptions options) {
        if (option != null && option.sendInterceptor != null && option.sendInterceptor != options.sendInterceptor) {
            option.sendInterceptor.detach();
        }
        option = options;
        if (options.sendInterceptor != null) {
            options.sendInterceptor.attach(this);
        }
        return this;
    }

    public OkSocketOptions getOption() {
        return option;
    }

    public ConnectionInfo connectionInfo() {
        return info;
    }

    public ConnectionInfo getConnectionInfo() {
        return info;
    }

    /** Points the next connect at another address (used while disconnected). */
    public synchronized void reconnect(ConnectionInfo info) {
        this.info = info;
    }

    public void switchConnectionInfo(ConnectionInfo info) {
        reconnect(info);
    }

    public boolean isConnected() {
        return connected;
    }

    public void registerReceiver(SocketListener listener) {
        if (!receivers.contains(listener)) {
            receivers.add(listener);
        }
    }

    public void unregisterReceiver(SocketListener listener) {
        receivers.remove(listener);
    }

    public void bindHandler(app.socketevents.SocketListener handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public PulseManager getPulseManager() {
        return pulseManager;
    }

    public synchronized void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        final ConnectionInfo target = info;
        Thread t = new Thread(() -> open(target), "SocketConnect");
        t.setDaemon(true);
        t.start();
    }

    private void open(ConnectionInfo target) {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(target.getIp(), target.getPort()), Math.max(1, option.retryTimes) * 1000);
            s.setTcpNoDelay(true);
        } catch (Exception e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            connecting = false;
            for (SocketListener l : receivers) {
                l.onSocketError(target, ACTION_CONNECTION_FAILED, e);
                l.onFailure(target, ACTION_CONNECTION_FAILED, e);
            }
            for (app.socketevents.SocketListener h : handlers) {
                h.onConnectError(target, ACTION_CONNECTION_FAILED, e);
            }
            return;
        }
        synchronized (this) {
            socket = s;
            queue = new LinkedBlockingQueue<>();
            connected = true;
            connecting = false;
        }
        for (SocketListener l : receivers) {
            l.onDisconnect(ACTION_READ_THREAD_START);
        }
        for (app.socketevents.SocketListener h : handlers) {
            h.onConnected(ACTION_READ_THREAD_START);
        }
        startWriter(s, queue);
        startReader(s, target);
        for (SocketListener l : receivers) {
            l.onConnected(target, ACTION_CONNECTION_SUCCESS);
            l.onReconnected(target, ACTION_CONNECTION_SUCCESS);
        }
        for (app.socketevents.SocketListener h : handlers) {
            h.onReconnected(target, ACTION_CONNECTION_SUCCESS);
        }
    }

    private void startReader(final Socket s, final ConnectionInfo target) {
        Thread t = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    byte[] head = new byte[option.readerProtocol.byteCount()];
                    in.readFully(head);
                    // Any non-negative length is taken as it is and a body of that size is
                    // allocated. OkSocket's reader also rejects a body larger than the options'
                    // maximum read size with a ReadException, and this stub makes no such check.
                    int bodyLength = option.readerProtocol.read(head, option.readByteOrder);
                    if (bodyLength < 0) {
                        throw new IOException("bad frame length " + bodyLength);
                    }
                    byte[] body = new byte[bodyLength];
                    in.readFully(body);
                    in.readFully(new byte[option.readerProtocol.tailCount()]);
                    OriginalData data = new OriginalData();
                    data.setHeadBytes(head);
                    data.setBodyBytes(body);
                    for (SocketListener l : receivers) {
                        l.onReceive(target, ACTION_READ_COMPLETE, data);
                    }
                    for (app.socketevents.SocketListener h : handlers) {
                        h.onMessageReceived(target, ACTION_READ_COMPLETE, data);
                    }
                }
            } catch (Exception e) {
                close(s, target, e);
            }
        }, "SocketReader");
        t.setDaemon(true);
        t.start();
    }

    private void startWriter(final Socket s, final LinkedBlockingQueue<ISendable> q) {
        Thread t = new Thread(() -> {
            try {
                OutputStream out = s.getOutputStream();
                while (!s.isClosed()) {
                    ISendable sendable = q.poll(200, TimeUnit.MILLISECONDS);
                    if (sendable == null) {
                        continue;
                    }
                    out.write(sendable.parse());
                    out.flush();
                    if (sendable instanceof IPulseSendable) {
                        for (SocketListener l : receivers) {
                            l.onPulse(info, (IPulseSendable) sendable);
                        }
                        for (app.socketevents.SocketListener h : handlers) {
                            h.onPulse(info, (IPulseSendable) sendable);
                        }
                    } else {
                        for (SocketListener l : receivers) {
                            l.onSend(info, ACTION_WRITE_COMPLETE, sendable);
                        }
                        for (app.socketevents.SocketListener h : handlers) {
                            h.onSent(info, ACTION_WRITE_COMPLETE, sendable);
                        }
                    }
                }
            } catch (Exception e) {
                close(s, info, e);
            }
        }, "SocketWriter");
        t.setDaemon(true);
        t.start();
    }

    private void close(Socket s, ConnectionInfo target, Exception e) {
        synchronized (this) {
            if (socket != s) {
                return;
            }
            socket = null;
            connected = false;
        }
        pulseManager.dead();
        try {
            s.close();
        } catch (IOException ignored) {
        }
        for (SocketListener l : receivers) {
            l.onError(ACTION_READ_THREAD_SHUTDOWN, e);
            l.onSocketClosed(target, ACTION_DISCONNECTION, e);
        }
        for (app.socketevents.SocketListener h : handlers) {
            h.onError(ACTION_READ_THREAD_SHUTDOWN, e);
            h.onStreamError(target, ACTION_DISCONNECTION, e);
        }
    }

    @Override
    public Object send(ISendable sendable) {
        if (connected) {
            queue.offer(sendable);
        }
        return this;
    }

    @Override
    public void disconnect() {
        disconnect(new ManuallyDisconnectException());
    }

    public void disconnect(Exception e) {
        Socket s = socket;
        if (s != null) {
            close(s, info, e);
        }
    }

    /** Sends the pulse frame every period; feed() answers one; too many unanswered drop the connection. */
    public final class PulseManager {
        private volatile IPulseSendable pulse;
        private volatile Thread thread;
        private volatile int unanswered;

        public PulseManager setPulseSendable(IPulseSendable pulse) {
            this.pulse = pulse;
            return this;
        }

        public synchronized void pulse() {
            dead();
            unanswered = 0;
            Thread t = new Thread(() -> {
                while (thread == Thread.currentThread() && connected) {
                    if (unanswered > option.pulseCount) {
                        // The library's pulse manager drops the connection with its
                        // DogDeadException. This stub passes a plain IOException, so a listener
                        // that checks the exception type sees a different class here.
                        disconnect(new IOException("pulse not answered"));
                        return;
                    }
                    unanswered++;
                    send(pulse);
                    util.ThreadUtils.sleep(Math.max(100L, option.connectTimeoutMillis));
                }
            }, "SocketPulse");
            t.setDaemon(true);
            thread = t;
            t.start();
        }

        public void feed() {
            unanswered = 0;
        }

        public synchronized void dead() {
            Thread t = thread;
            thread = null;
            if (t != null && t != Thread.currentThread()) {
                t.interrupt();
            }
        }
    }
}
