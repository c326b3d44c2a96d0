// Stand-in for the app's TCP socket server (the app's own server, not reachable here): a small local
// server on 127.0.0.1. It reads the app's frames (15-byte header CC CC, 4-byte total length, version,
// 2-byte type, 2-byte seq id, flag, 3 zero bytes; body; CRC-16 tail, init 0xFFFF over all but the magic
// and the tail, reflected polynomial 0x8408, inverted), answers auth (type 1, plain JSON; the token is
// checked against the backend stand-in's users) with 32769 {code: 0 good, 1 no such token, 2 token of
// another user} and pulse (type 2) with 32770, and pushes messages (type 2457, XXTEA-encrypted JSON
// {msgId, msgType, content, droppable}) to an authenticated user, taking their ACKs (type 0x8999 {msgId}).
// Every frame read is kept in `frames` for checks.
package standin.socket;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.backend.BackendState;

public final class SocketServer {
    /** One frame read from a client. */
    public static final class Frame {
        public int length;
        public int declaredLength;
        public int type;
        public int seq;
        public boolean crcOk;
        public String json;
    }

    private static final int[] CRC_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int c = i;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0x8408 : c >>> 1;
            }
            CRC_TABLE[i] = c;
        }
    }

    public final List<Frame> frames = new CopyOnWriteArrayList<>();
    public final List<String> acked = new CopyOnWriteArrayList<>();
    private final Map<String, Socket> sessions = new ConcurrentHashMap<>();
    private final BackendState state;
    private final byte[] key;
    private ServerSocket server;
    private int seq;

    /** key: the XXTEA key the app uses (AbsMessage.sEncryKey). */
    public SocketServer(BackendState state, String key) {
        this.state = state;
        this.key = key.getBytes(StandardCharsets.UTF_8);
        state.socket = this;
    }

    public SocketServer start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread r = new Thread(() -> serve(s), "SocketServerClient");
                    r.setDaemon(true);
                    r.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "SocketServer");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        for (Socket s : sessions.values()) {
            s.close();
        }
    }

    /** Drops the connection of this user, as a network loss would. */
    public void drop(String userId) throws IOException {
        Socket s = sessions.remove(userId);
        if (s != null) {
            s.close();
        }
    }

    public boolean isOnline(String userId) {
        return sessions.containsKey(userId);
    }

    /** Pushes a message of inner type msgType to the user; returns its msgId, or null when not online. */
    public String push(String userId, int msgType, String content, boolean droppable) throws IOException {
        Socket s = sessions.get(userId);
        if (s == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        String msgId = UUID.randomUUID().toString();
        o.addProperty("msgId", msgId);
        o.addProperty("msgType", msgType);
        o.addProperty("content", content);
        o.addProperty("droppable", droppable);
        write(s, 2457, encrypt(o.toString().getBytes(StandardCharsets.UTF_8)));
        return msgId;
    }

    private void serve(Socket s) {
        String userId = null;
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] head = new byte[15];
                in.readFully(head);
                ByteBuffer h = ByteBuffer.wrap(head);
                if ((head[0] & 0xff) != 0xCC || (head[1] & 0xff) != 0xCC) {
                    throw new IOException("bad magic");
                }
                Frame f = new Frame();
                f.declaredLength = h.getInt(2);
                f.type = h.getShort(7) & 0xffff;
                f.seq = h.getShort(9) & 0xffff;
                byte[] rest = new byte[f.declaredLength - 15];
                in.readFully(rest);
                byte[] all = new byte[f.declaredLength];
                System.arraycopy(head, 0, all, 0, 15);
                System.arraycopy(rest, 0, all, 15, rest.length);
                f.length = all.length;
                int crc = ((all[all.length - 2] & 0xff) << 8) | (all[all.length - 1] & 0xff);
                f.crcOk = crc == crc(all, 2, all.length - 2);
                byte[] body = new byte[all.length - 17];
                System.arraycopy(all, 15, body, 0, body.length);
                byte[] plain = f.type == 1 ? body : decrypt(body);
                f.json = plain == null ? null : new String(plain, StandardCharsets.UTF_8);
                frames.add(f);
                if (!f.crcOk || f.json == null) {
                    continue;
                }
                JsonObject req = JsonParser.parseString(f.json).getAsJsonObject();
                if (f.type == 1) {
                    String uid = req.has("userId") ? req.get("userId").getAsString() : null;
                    String token = req.has("token") ? req.get("token").getAsString() : null;
                    BackendState.User user = state.userByToken(token);
                    int code = user == null ? 1 : user.userId.equals(uid) ? 0 : 2;
                    if (code == 0) {
                        userId = uid;
                        sessions.put(uid, s);
                    }
                    JsonObject res = new JsonObject();
                    res.addProperty("code", code);
                    res.addProperty("msg", code == 0 ? "ok" : "token invalid");
                    write(s, 32769, res.toString().getBytes(StandardCharsets.UTF_8));
                } else if (f.type == 2 && userId != null) {
                    write(s, 32770, "{}".getBytes(StandardCharsets.UTF_8));
                } else if (f.type == 0x8999 && req.has("msgId")) {
                    acked.add(req.get("msgId").getAsString());
                }
            }
        } catch (Exception e) {
            if (userId != null) {
                sessions.remove(userId, s);
            }
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private synchronized void write(Socket s, int type, byte[] body) throws IOException {
        int length = 15 + body.length + 2;
        ByteBuffer b = ByteBuffer.allocate(length);
        b.put((byte) 0xCC).put((byte) 0xCC).putInt(length).put((byte) 1);
        b.putShort((short) type).putShort((short) (++seq & 0xffff)).put((byte) 0);
        b.put(new byte[3]).put(body);
        b.putShort((short) crc(b.array(), 2, length - 2));
        OutputStream out = s.getOutputStream();
        out.write(b.array());
        out.flush();
    }

    private static int crc(byte[] bytes, int from, int to) {
        int crc = 0xffff;
        for (int i = from; i < to; i++) {
            crc = CRC_TABLE[(crc ^ bytes[i]) & 0xff] ^ (crc >>> 8);
        }
        return ~crc & 0xffff;
    }

    private static int[] toInts(byte[] data, boolean withLength) {
        int n = (data.length + 3) / 4;
        int[] v = new int[withLength ? n + 1 : n];
        if (withLength) {
            v[n] = data.length;
        }
        for (int i = 0; i < data.length; i++) {
            v[i >>> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
        }
        return v;
    }

    private static byte[] toBytes(int[] v, int n) {
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            out[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
        }
        return out;
    }

    private int[] keyInts() {
        int[] k = toInts(key, false);
        int[] k4 = new int[4];
        System.arraycopy(k, 0, k4, 0, Math.min(4, k.length));
        return k4;
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    /** XXTEA over the bytes with their length appended as one more int. */
    byte[] encrypt(byte[] data) {
        int[] v = toInts(data, true);
        int[] k = keyInts();
        int n = v.length - 1;
        int z = v[n];
        int sum = 0;
        for (int q = 6 + 52 / (n + 1); q > 0; q--) {
            sum += 0x9e3779b9;
            int e = (sum >>> 2) & 3;
            int p;
            for (p = 0; p < n; p++) {
                int y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            int y = v[0];
            z = v[n] += mx(sum, y, z, p, e, k);
        }
        return toBytes(v, v.length * 4);
    }

    /** The inverse of encrypt; null when the stored length does not fit. */
    byte[] decrypt(byte[] data) {
        if (data.length < 8 || data.length % 4 != 0) {
            return null;
        }
        int[] v = toInts(data, false);
        int[] k = keyInts();
        int n = v.length - 1;
        int y = v[0];
        int sum = (6 + 52 / (n + 1)) * 0x9e3779b9;
        while (sum != 0) {
            int e = (sum >>> 2) & 3;
            int p;
            for (p = n; p > 0; p--) {
                int z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            int z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= 0x9e3779b9;
        }
        int length = v[n];
        if (length < 0 || length > n * 4) {
            return null;
        }
        return toBytes(v, length);
    }
}
