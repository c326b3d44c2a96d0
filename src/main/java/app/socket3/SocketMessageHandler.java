/*
 * Receives socket callbacks and turns them into posts on the socket event bus. Connection, error
 * and sent events are posted directly. A received frame gets a 16-bit type from its header, and
 * its body is decrypted unless the type is exempt. The body is then parsed as JSON into the class
 * registered for that type and posted. Per-type MessageMapper processors can replace the parsed
 * object, and type 2457 is also acknowledged and de-duplicated by msgId.
 */
package app.socket3;

import android.util.Log;
import android.util.SparseArray;

import com.bumptech.glide.load.engine.bitmap_recycle.SocketActionAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralneria.SocketConfig;
import com.ralneria.SocketConnectMessage;
import com.ralneria.core.client.sdk.client.ConnectionInfo;
import com.ralneria.core.core.iocore.interfaces.IPulseSendable;
import com.ralneria.core.core.iocore.interfaces.ISendable;
import com.ralneria.core.core.pojo.OriginalData;
import com.ralneria.message.AbsMessage;
import com.ralneria.message.ResMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Objects;

import okio.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.socket2.SendResult;
import app.socket4.SocketManager;
import app.socketbus.SocketEventBus;
import app.socketevents.SocketListener;
import app.socketsend.MessageSender;

public final class SocketMessageHandler extends SocketActionAdapter implements SocketListener {
    /**
     * Class to parse into for each received message type, filled only by registerType; frames of
     * any unregistered type are ignored.
     */
    public SparseArray<Class<?>> classRegistry;
    public Gson gson;
    public SocketConfig socketConfig;
    public SparseArray<MessageMapper> processors = null;
    /**
     * msgId values of type 2457 messages that have already been passed to their processor.
     */
    public HashSet seenMessageIds = new HashSet();

    public SocketMessageHandler(SocketEventBus socketEventBus, SparseArray<MessageMapper> processors, SocketConfig socketConfig) {
        super(socketEventBus);
        this.processors = processors;
        this.socketConfig = socketConfig;
        SparseArray<Class<?>> registry = new SparseArray<>();
        this.classRegistry = registry;
        this.gson = new Gson();
    }

    @Override
    public final void onConnectError(ConnectionInfo connectionInfo, String action, Exception exception) {
        exception.getMessage();
        ((SocketEventBus) this.eventBus).post(new SocketConnectMessage(action, exception));
    }

    @Override
    public final void onError(String action, Exception exception) {
        exception.getMessage();
        ((SocketEventBus) this.eventBus).post(new SocketConnectMessage(action, exception));
    }

    @Override
    public final void onPulse(ConnectionInfo connectionInfo, IPulseSendable pulseSendable) {
    }

    @Override
    public final void onSent(ConnectionInfo connectionInfo, String action, ISendable sendable) {
        Objects.toString(sendable);
        ((SocketEventBus) this.eventBus).post(sendable);
    }

    @Override
    public final void onConnected(String action) {
        ((SocketEventBus) this.eventBus).post(new SocketConnectMessage(action));
    }

    @Override
    public final void onReconnected(ConnectionInfo connectionInfo, String action) {
        ((SocketEventBus) this.eventBus).post(new SocketConnectMessage(action));
    }

    @Override
    public final void onMessageReceived(ConnectionInfo connectionInfo, String action, OriginalData originalData) {
        // If the header is shorter than nine bytes, the absolute get below throws, the catch
        // swallows it, and the missing type bytes stay 0.
        ByteBuffer headBuffer = ByteBuffer.wrap(originalData.getHeadBytes());
        headBuffer.order(ByteOrder.BIG_ENDIAN);
        // The message type is stored big-endian in header bytes 7 and 8.
        byte[] typeBytes = new byte[2];
        try {
            typeBytes[0] = headBuffer.get(7);
            typeBytes[1] = headBuffer.get(8);
        } catch (IndexOutOfBoundsException e) {
            e.getMessage();
        }
        int messageType = 0;
        for (int i = 0; i < 2; i++) {
            // Bytes are combined high byte first, so header bytes 0x09 and 0x99 give 9 * 256 + 153
            // = 2457.
            messageType = (messageType << 8) | (typeBytes[i] & 255);
        }
        Class<?> cls = this.classRegistry.get(messageType);
        if (cls != null) {
            byte[] bodyBytes = originalData.getBodyBytes();
            ByteBuffer bodyBuffer = ByteBuffer.allocate(bodyBytes.length);
            bodyBuffer.order(ByteOrder.BIG_ENDIAN);
            bodyBuffer.put(bodyBytes, 0, bodyBytes.length);
            Object message = convertToObject(messageType, bodyBuffer.array(), cls);
            // Null comes from a null parse, a JSON parse failure or a processor that returns null.
            // In each case the raw body is decrypted again and handed to the listener as text, if
            // a config and a listener exist.
            if (message == null) {
                byte[] rawBytes = originalData.getBodyBytes();
                ByteBuffer rawBuffer = ByteBuffer.allocate(rawBytes.length);
                rawBuffer.order(ByteOrder.BIG_ENDIAN);
                rawBuffer.put(rawBytes, 0, rawBytes.length);
                byte[] rawCopy = rawBuffer.array();
                try {
                    SocketConfig config = this.socketConfig;
                    if (config != null && config.getSocketEventListener() != null) {
                        String json = new String(decrypt(messageType, rawCopy), Charset.defaultCharset());
                        this.socketConfig.getSocketEventListener().messageNotStatement(json);
                    }
                } catch (Exception e) {
                    // A failure while decrypting or reporting is printed, and the frame is
                    // dropped.
                    e.printStackTrace();
                }
            } else {
                ((SocketEventBus) this.eventBus).post(message);
            }
        }
    }

    @Override
    public final void onStreamError(ConnectionInfo connectionInfo, String action, Exception exception) {
        exception.getMessage();
        ((SocketEventBus) this.eventBus).post(new SocketConnectMessage(action, exception));
    }

    public final void registerType(int type, Class<?> cls) {
        this.classRegistry.put(type, cls);
    }

    private Object convertToObject(int type, byte[] body, Class<?> cls) {
        Object result = null;
        byte[] plain = body == null ? null : decrypt(type, body);
        if (plain != null) {
            String json = new String(plain, Charset.defaultCharset());
            try {
                result = this.gson.fromJson(json, (Class<Object>) cls);
            } catch (JsonParseException e) {
                // A body that Gson cannot parse into cls yields null, which onMessageReceived
                // treats as an unparsed message.
                return null;
            }
            Log.i("LavOkSocket", "convertToObject: json = " + json);
            // Without processors the Gson result is returned as is; with them, the JSON is parsed
            // a second time just to read msgId and droppable.
            if (this.processors != null) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String msgId = jsonObject.optString("msgId");
                    if (type == 2457) {
                        // Acknowledge the message and post-process each msgId only once.
                        ResMessage resMessage = new ResMessage(msgId);
                        // Every type 2457 message is acknowledged with a ResMessage carrying its
                        // msgId unless droppable is true, even when that msgId was seen before.
                        if (!jsonObject.optBoolean("droppable")) {
                            SocketManager.Placeholder placeholder = SocketManager.lock;
                            SocketManager socketManager = SocketManager.instance;
                            // SocketManager.instance must be set before a type 2457 message
                            // arrives, or requireNonNull throws out of this method; a null
                            // connection only skips the acknowledgement.
                            Objects.requireNonNull(socketManager);
                            MessageSender messageSender = socketManager.connection;
                            if (messageSender != null) {
                                SendResult sendResult = (SendResult) messageSender.send(resMessage);
                            }
                        }
                        // Only the first message with a given msgId goes through the processor;
                        // repeats are returned as the plain Gson object.
                        if (!this.seenMessageIds.contains(msgId)) {
                            this.seenMessageIds.add(msgId);
                            MessageMapper messageMapper = this.processors.get(type);
                            if (messageMapper != null) {
                                result = messageMapper.postProcess(result);
                            }
                        }
                    } else {
                        MessageMapper messageMapper = this.processors.get(type);
                        if (messageMapper != null) {
                            result = messageMapper.postProcess(result);
                        }
                    }
                } catch (JSONException e) {
                    // If JSONObject cannot read the text, the trace is printed and the Gson result
                    // is returned without post-processing.
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    // A JsonParseException in this block, such as one from a processor's own
                    // parsing, makes the whole message count as unparsed.
                    return null;
                }
            }
        }
        return result;
    }

    // Types 32769 and 32770 arrive unencrypted; all others are XXTEA-decrypted with the message key.
    public final byte[] decrypt(int type, byte[] bytes) {
        if (type == 32769 || type == 32770) {
            return bytes;
        }
        byte[] keyBytes = AbsMessage.sEncryKey.getBytes();
        if (bytes.length == 0) {
            return bytes;
        }
        int[] data = AppUtils.bytesToInts(bytes, false);
        int[] key = AppUtils.bytesToInts(keyBytes, false);
        int last = data.length - 1;
        // Data of a single int is not decrypted, but it still goes through the int conversion and
        // back.
        if (last >= 1) {
            // A key shorter than four ints is padded with zeros to four.
            if (key.length < 4) {
                int[] paddedKey = new int[4];
                System.arraycopy(key, 0, paddedKey, 0, key.length);
                key = paddedKey;
            }
            int tail = data[last];
            int y = data[0];
            // For n ints the round count is 6 + 52 / n, and sum starts at that count times the
            // constant. Each round subtracts the constant once, so with wrap-around int arithmetic
            // sum reaches 0 after exactly that many rounds; four ints give 52 / 4 + 6 = 19 rounds.
            int sum = (52 / (last + 1) + 6) * (-1640531527);
            while (sum != 0) {
                int p = last;
                int e = (sum >>> 2) & 3;
                // Each round walks the words from last down to 1. It undoes each word using z, the
                // word before it, and y, the word after it (word 0 for the last word), which this
                // round has already rewritten. Word 0 is handled after the inner loop, with the
                // last word as z.
                while (p > 0) {
                    int z = data[p - 1];
                    int k = key[(e ^ p) & 3];
                    int current = data[p];
                    y = current - ((y ^ sum) + (z ^ k) ^ ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)));
                    data[p] = y;
                    p--;
                }
                int z = data[last];
                y = data[0] - ((y ^ sum) + (key[(e ^ p) & 3] ^ z) ^ ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)));
                data[0] = y;
                sum -= -1640531527;
            }
        }
        return AppUtils.intsToBytes(data, true);
    }
}
