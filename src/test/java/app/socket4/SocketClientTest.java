/*
 * Runs the app's SocketManager against a local SocketServer that shares a BackendState with the
 * test. config() points the client at that server through system properties and records login and
 * token events. The first test adds a MessageRouter for type 2101 to the shared
 * SocketManager.instance. It then checks delivery and ACKs of pushes, frame lengths, CRCs and
 * sequence ids, droppable pushes, and reconnection after a drop. The token tests use a fresh
 * SocketManager with a wrong or unknown token and expect a refusal. The last test checks an
 * OrientationMessage body without any server.
 */
package app.socket4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ralneria.SocketConfig;
import com.ralneria.message.AbsMessage;
import com.ralneria.message.OrientationMessage;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.qualerex.chatplay.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.MessageReceiver;
import app.net.SocketCallback;
import standin.backend.BackendState;
import standin.socket.SocketServer;

@RunWith(AppTestRunner.class)
public class SocketClientTest {
    /**
     * The payload type for message 2101, filled from the pushed JSON fields roomId and seat.
     */
    public static class SeatChange {
        public String roomId;
        public int seat;
    }

    /**
     * Callbacks may arrive on socket threads, so a CopyOnWriteArrayList lets the test thread read
     * the list while they add to it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private SocketServer server;

    @After
    public void tearDown() throws Exception {
        // server stays null if a test fails before starting it.
        if (server != null) {
            server.stop();
        }
    }

    private SocketConfig config(BackendState.User user, String token) throws Exception {
        // The system properties name the local server. The host and port given to SocketConfig
        // below are not the server's.
        System.setProperty("chatplay.socketHost", "127.0.0.1");
        System.setProperty("chatplay.socketPort", String.valueOf(server.port()));
        SocketConfig config = new SocketConfig(RuntimeEnvironment.getApplication(), "s.samplehost.com", 8888);
        config.setMAppId(user.appId);
        config.setMUserId(user.userId);
        config.setMToken(token);
        config.setMAppKey("key");
        config.setMTimeOutSeconds(1);
        config.setSocketEventListener(new SocketCallback() {
            @Override
            public void onLoginSuccess(String result) {
                events.add("login");
            }

            @Override
            public void onTokenIncorrect() {
                events.add("tokenIncorrect");
            }

            @Override
            public void onTokenInvalid() {
                events.add("tokenInvalid");
            }
        });
        return config;
    }

    /**
     * Polls up to 100 times at 50 ms each, about 5 s in all, then asserts, so a condition that
     * never holds fails here.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Counts the server's received frames of one type. Type 1 is the auth frame, checked below.
     */
    private long count(int type) {
        return server.frames.stream().filter(f -> f.type == type).count();
    }

    @Test
    public void pushedMessageReachesListenerIsAckedAndTheSocketReconnects() throws Exception {
        BackendState state = new BackendState();
        BackendState.User user = state.login("device-1");
        // Port 0 lets the OS choose a free port, which config() reads back through server.port().
        server = new SocketServer(state, AbsMessage.sEncryKey).start(0);
        // Uses the shared instance, whose messageTypes and sender listeners the test edits below.
        // The other tests make their own SocketManager.
        SocketManager manager = SocketManager.instance;
        manager.connect(config(user, user.token));
        List<SeatChange> received = new CopyOnWriteArrayList<>();
        MessageRouter router = new MessageRouter() {
            @Override
            public void registerMessageReceiver() {
                // Maps type 2101 to SeatChange, with received::add as its receiver.
                putMessage(2101, SeatChange.class, (MessageReceiver<SeatChange>) received::add);
            }
        };
        router.registerMessageReceiver();
        manager.messageTypes.put(2101, SeatChange.class);
        // The type is also registered in the manager, and the router goes first among the sender's
        // listeners.
        manager.sender.listeners.add(0, router);
        await(() -> server.isOnline(user.userId) && events.contains("login"));

        // The last argument false makes the push one that needs an ACK. The listener is checked
        // only after the server has seen the ACK for this msgId.
        String msgId = server.push(user.userId, 2101, "{\"roomId\":\"r1\",\"seat\":3}", false);
        await(() -> server.acked.contains(msgId));
        assertEquals(1, received.size());
        assertEquals("r1", received.get(0).roomId);
        assertEquals(3, received.get(0).seat);

        // The auth frame: plain JSON, its length in the header, a good CRC; each frame a good CRC and the
        // next seq id.
        SocketServer.Frame auth = server.frames.get(0);
        assertEquals(1, auth.type);
        // The declared length counts the JSON's UTF-8 bytes plus 15 and 2. For example, a 100-byte
        // JSON declares 117.
        assertEquals(15 + auth.json.getBytes(StandardCharsets.UTF_8).length + 2, auth.declaredLength);
        assertTrue(auth.json.contains(user.token));
        // Waits for at least one type-2 frame, then checks every frame's CRC and that each seq id
        // is one more than the one before.
        await(() -> count(2) >= 1);
        for (int i = 0; i < server.frames.size(); i++) {
            assertTrue(server.frames.get(i).crcOk);
            if (i > 0) {
                assertEquals(server.frames.get(i - 1).seq + 1, server.frames.get(i).seq);
            }
        }

        // A droppable push reaches the listener with no ACK.
        int acks = server.acked.size();
        // true marks this push as droppable.
        server.push(user.userId, 2101, "{\"roomId\":\"r2\",\"seat\":1}", true);
        await(() -> received.size() == 2);
        // The pause gives any late ACK time to arrive before the count is compared.
        Thread.sleep(200);
        assertEquals(acks, server.acked.size());

        // A dropped connection is reconnected and authenticated again.
        server.drop(user.userId);
        // A second type-1 frame shows the client authenticated again after the drop.
        await(() -> count(1) == 2 && server.isOnline(user.userId));
        assertTrue(manager.isConnected());
    }

    @Test
    public void authWithATokenThatIsNotTheUsersIsRefused() throws Exception {
        BackendState state = new BackendState();
        BackendState.User user = state.login("device-2");
        BackendState.User other = state.login("device-3");
        server = new SocketServer(state, AbsMessage.sEncryKey).start(0);
        // This token is real but belongs to another user, so the server answers tokenInvalid and
        // no type-2 frame is ever sent.
        new SocketManager().connect(config(user, other.token));
        await(() -> events.contains("tokenInvalid"));
        assertFalse(server.isOnline(user.userId));
        assertEquals(0, count(2));
    }

    @Test
    public void authWithAnUnknownTokenIsRefused() throws Exception {
        BackendState state = new BackendState();
        BackendState.User user = state.login("device-4");
        server = new SocketServer(state, AbsMessage.sEncryKey).start(0);
        // A token the server does not know gives tokenIncorrect instead of tokenInvalid.
        new SocketManager().connect(config(user, "no-such-token"));
        await(() -> events.contains("tokenIncorrect"));
        assertFalse(server.isOnline(user.userId));
    }

    @Test
    public void anOrientationMessageCarriesItsTargetAppAndUser() {
        // a1 and u1 are the sender's app and user, and a2 and u2 are the target's. parseBody gives
        // the JSON as bytes, which Gson reads back so the fields can be compared.
        AbsMessage message = OrientationMessage.createOrientationMessage("a1", "u1", "a2", "u2", 3, "hi");
        OrientationMessage read = new Gson().fromJson(new String(message.parseBody(), StandardCharsets.UTF_8),
                OrientationMessage.class);
        assertEquals("a1", read.appId);
        assertEquals("a2", read.oAppId);
        assertEquals("u2", read.oUserId);
    }
}
