/*
 * Drives HomeActivity and its helpers under Robolectric against a backend HTTP server and a socket
 * server that both live for the whole class. For each push, IM message, payment or call, it checks
 * what the app stores and what it posts on EventBus. One server user serves the class. Before each
 * test that user's VIP flag and gold are reset, and a login bean and tokens are written into the
 * app's stores, so Home opens as a logged-in session. Replies arrive on other threads, so each
 * step waits with Standins.await, which idles the main looper until its condition holds.
 */
package com.valmelor;

import static com.qualerex.chatplay.Standins.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PaidStore;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.message.pojo.UserListChanged;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.R;
import com.ralneria.message.AbsMessage;
import com.dordeno.xiaoying.vivaiap.payment.ProxyPayActivity;
import com.valmelor.activity.CallWaitActivity;
import com.valmelor.activity.HomeActivity;
import com.valmelor.data.bean.GiftMessage;
import com.valmelor.data.bean.IMPayMessage;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.data.bean.Socket2007Bean;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.dialog.RechargeDialog;
import com.valmelor.helper.GPPayManager;
import com.valmelor.helper.PayHelper;
import com.valmelor.im.IMHelper;
import com.valmelor.service.RTCManager;
import com.valmelor.util.HomeHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import payment.PaymentResult;

import app.storage.MmkvStore;
import app.storage.RoomGuideStore;
import app.util.KeyValue;
import base.DialogTags;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import com.qualerex.chatplay.Standins;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.socket.SocketServer;

/** The home screen's jobs of com/valmelor: socket pushes, IM, VIP and gold, the purchase, the RTC call. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class HomeJobsTest {

    private static BackendServer backend;
    private static SocketServer socket;
    /**
     * Copy-on-write because EventBus's default POSTING mode delivers on the poster's thread, which
     * can differ from the thread that reads the list in await; events stay in arrival order.
     */
    private final List<KeyValue<?>> events = new CopyOnWriteArrayList<>();
    private final List<UserListChanged> roomEvents = new CopyOnWriteArrayList<>();
    private static BackendState.User user;
    private ActivityController<HomeActivity> home;

    @BeforeClass
    public static void startStandIns() throws Exception {
        backend = Standins.backend();
        // Built on the backend's state, so it pushes to the users logged in there, and uses the
        // app's own key from AbsMessage.sEncryKey. Port 0 takes a free port, which port() then
        // reports; the properties are set before any test opens Home.
        socket = new SocketServer(backend.state, AbsMessage.sEncryKey).start(0);
        System.setProperty("chatplay.socketHost", "127.0.0.1");
        System.setProperty("chatplay.socketPort", String.valueOf(socket.port()));
        // One user for the class: the app's socket keeps the first connection it is given.
        user = backend.state.login("device-home");
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        socket.stop();
        backend.stop();
    }

    @Before
    public void login() {
        // Server-side VIP and gold go back to false and 0 because some tests change them, such as
        // the paid purchase that credits 600 gold.
        user.vip = false;
        user.gold = 0;
        YihaUserInfo info = new YihaUserInfo();
        info.setUserId(user.userId);
        info.setId(user.id);
        info.setAppId(user.appId);
        info.setNickname(user.nickname);
        info.setHeadImg("");
        LoginBean bean = new LoginBean();
        bean.setToken(user.token);
        bean.setUserInfo(info);
        // The same session goes into RoomGuideStore as plain keys and into UserModel as a
        // LoginBean, each with the server user's token and ids.
        RoomGuideStore.putStringApp("userToken", user.token);
        RoomGuideStore.putStringApp("userId", user.userId);
        RoomGuideStore.putStringApp("vsId", user.id);
        UserModel.insertLoginBean(bean);
        MmkvStore.putBoolean("gotoLogin", true);
        // Resets the app-side VIP and pay status, so isVip starts out false.
        HomeHelper.setVip(0);
        HomeHelper.setPayStatus(0);
        // Paired with unregister in @After. JUnit makes a new instance per test, so one test's
        // events never land in another test's lists.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // What is still queued for the main thread runs before Home closes.
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(this);
        // Skipped when the test has already destroyed Home and set the field to null.
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    @Subscribe
    public void onEvent(KeyValue<?> event) {
        events.add(event);
    }

    @Subscribe
    public void onRoomUsers(UserListChanged users) {
        roomEvents.add(users);
    }

    /**
     * Returns the first event with that key, or null. Later events with the same key are never
     * reached, which is why tests clear the list before pushing again.
     */
    private KeyValue<?> event(String key) {
        for (KeyValue<?> e : events) {
            if (key.equals(e.key)) {
                return e;
            }
        }
        return null;
    }

    private HomeActivity openHome() {
        // setup() runs create, start, postCreate, resume and visible, so Home is fully resumed
        // when it returns.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        return home.get();
    }

    /** Runs the main looper until the condition holds (replies and pushes arrive on other threads). */
    @Test
    public void homeSocketTakesAnchorStateAndGoldPushes() throws Exception {
        openHome();
        // Pushes are sent only once the socket server sees the user connected.
        await(() -> socket.isOnline(user.userId));

        socket.push(user.userId, 2012, "{\"appId\":\"\",\"userId\":\"20001\",\"id\":\"777\",\"status\":2}", false);
        socket.push(user.userId, 2012, "{\"appId\":\"YOUR_APP_ID\",\"userId\":\"20002\",\"id\":\"778\",\"status\":2}", false);
        // The wait is for the first AnchorStateChange. Pushes are handled in order, so both 2012
        // messages have been processed when the map is read.
        await(() -> event("AnchorStateChange") != null);
        // An update without appId is dropped; the other is stored before the event goes out.
        assertNull(UserGlobals.anchorStates.get("777"));
        assertEquals(Integer.valueOf(2), UserGlobals.anchorStates.get("778"));

        socket.push(user.userId, 2004, "{\"userGold\":321}", false);
        await(() -> event("Change_Enough") != null);
        assertEquals(321, HomeHelper.getUserGold());
    }

    @Test
    public void anAiTalkPushToTheUserGoesIntoTheSendersChat() throws Exception {
        openHome();
        // Also waits for the IM client to report the user as its current user, because the push
        // has to end up in an IM conversation.
        await(() -> socket.isOnline(user.userId) && user.id.equals(RongIMClient.getInstance().getCurrentUserId()));
        // The conversation is keyed by the sender's fromUid, here 30002, not by the target, which
        // is the user.
        socket.push(user.userId, 3015012, "{\"fromUid\":30002,\"targetUid\":" + user.id
                + ",\"nickName\":\"Asha\",\"message\":\"Are you there?\",\"contentType\":2}", false);
        await(() -> RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "30002") != null);
        Message got = RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "30002").getLatestMessage();
        assertEquals("Are you there?", ((TextMessage) got.getContent()).getContent());
    }

    @Test
    public void callGiftGoldAndRoomPushesReachTheScreens() throws Exception {
        openHome();
        await(() -> socket.isOnline(user.userId));
        socket.push(user.userId, 2006, "{\"cname\":\"call-9\",\"reason\":2}", false);
        socket.push(user.userId, 2008, "{\"cname\":\"call-9\"}", false);
        socket.push(user.userId, 2003, "{\"goodsName\":\"Rose\",\"goodsNum\":\"3\",\"senderUserId\":\"20001\"}", false);
        socket.push(user.userId, 2009, "{\"countDown\":30}", false);
        socket.push(user.userId, 2301, "{\"roomId\":\"r1\",\"totalNum\":4}", false);
        // The wait is on the last two pushes (2009 and 2301); with in-order handling, the events
        // of 2006, 2008 and 2003 are already recorded by then.
        await(() -> event("Not_Enough") != null && !roomEvents.isEmpty());
        // Each code posts its own event: 2006 posts Call_CancelOrRefuse with its bean, 2008
        // Call_Start, 2003 SpecialEffectGift, 2009 Not_Enough, and 2301 a UserListChanged.
        assertEquals("call-9", ((com.valmelor.data.bean.Socket2006Bean) event("Call_CancelOrRefuse").value).getCname());
        assertTrue(event("Call_Start") != null);
        assertEquals("Rose", ((com.valmelor.data.bean.Socket2003Bean) event(com.dallavan.service.data.EventBusBaseData.SpecialEffectGift).value).getGoodsName());
        assertEquals(30, ((com.valmelor.data.bean.Socket2009Bean) event("Not_Enough").value).getCountDown());
        assertEquals(4, roomEvents.get(0).totalNum);
    }

    @Test
    public void anIncomingCallOpensTheCallScreenOnceAChannel() throws Exception {
        openHome();
        await(() -> socket.isOnline(user.userId));
        // nanoTime gives a channel name that no earlier test has pushed.
        String channel = "call-" + System.nanoTime();
        String invite = "{\"cname\":\"" + channel + "\",\"name\":\"Anchor\",\"appId\":\"YOUR_APP_ID\"}";

        socket.push(user.userId, 2007, invite, false);
        Intent[] started = new Intent[1];
        // The intent is cached in the array because getNextStartedActivity removes it from the
        // queue; a second call would return the next one or null.
        await(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(CallWaitActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(channel, ((Socket2007Bean) started[0].getSerializableExtra("callBean")).getCname());

        // The same channel again, later than Home's one-second guard: dropped.
        Thread.sleep(1100);
        events.clear();
        socket.push(user.userId, 2007, invite, false);
        socket.push(user.userId, 2012, "{\"appId\":\"YOUR_APP_ID\",\"userId\":\"20003\",\"id\":\"779\",\"status\":1}", false);
        // The 2012 push after the repeated invite works as a marker. Once its AnchorStateChange
        // arrives, the invite ahead of it has been handled, so the null checks below are not
        // merely early.
        await(() -> event("AnchorStateChange") != null);
        assertNull(event("Call_Invite"));
        // The application's queue is empty, so no second CallWaitActivity was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRechargeRewardDueAfterHomeClosesShowsNoDialogAndDoesNotCrash() throws Exception {
        openHome();
        await(() -> socket.isOnline(user.userId));
        socket.push(user.userId, 3015011, "{\"newChargeAward\":true,\"award\":[{\"goodsName\":\"Rose\",\"goodsNum\":1}]}", false);
        // Pushes are handled in order: once the gold push is in, the reward's 7 s popup is waiting.
        socket.push(user.userId, 2004, "{\"userGold\":10}", false);
        await(() -> event("Change_Enough") != null);
        // Home is destroyed first; idleMainLooper(7, SECONDS) then advances the looper clock, so
        // the queued popup runs with Home gone.
        home.pause().stop().destroy();
        home = null;
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        // A null latest dialog means no dialog was shown at any point in this test.
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCallFromPopularThatCantBePaidOffersTheRechargeAndPlacesNoCall() throws Exception {
        // A second server user acts as the callee that the user tries to call from Popular.
        BackendState.User anchor = backend.state.login("device-home-anchor");
        anchor.role = "anchor";
        user.freeCards = 0; // and no gold (login)
        List<String> answers = new CopyOnWriteArrayList<>(); // the call asked of the stand-in, and its answer
        // Keeps the original requestLink handler and wraps it. Each call records the callee's id
        // plus "placed" or the error code, and an error is rethrown so the app gets the same
        // reply.
        BackendServer.Endpoint link = backend.endpoint("requestLink");
        backend.register("requestLink", call -> {
            try {
                Object placed = link.handle(call);
                answers.add(call.business.get("linkUserId").getAsString() + " placed");
                return placed;
            } catch (BackendServer.BackendError e) {
                answers.add(call.business.get("linkUserId").getAsString() + " " + e.code);
                throw e;
            }
        });
        // Granted up front, so the app's checks for camera and microphone pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        UserGlobals.showThirdPay = UserGlobals.showHomeList = UserGlobals.showRobotMsg = false; // as a new process has them
        openHome();
        await(() -> UserGlobals.showHomeList && UserGlobals.showRobotMsg); // Home's tabs are built (userCheck)
        // Switches to the tab whose list is viewpager_vertical; the looper is then drained so the
        // switch takes effect.
        home.get().findViewById(R.id.view_quality).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView popular = home.get().findViewById(R.id.viewpager_vertical);
        await(() -> popular.getAdapter().getItemCount() > 0);
        // Measured and laid out by hand because a RecyclerView binds view holders only during
        // layout; position 0 needs a holder before its call button can be clicked.
        popular.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        popular.layout(0, 0, 1000, 2000);
        popular.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.callImg).performClick();
        Intent[] wait = new Intent[1];
        // Same caching as above, this time on Home's own queue of started activities.
        await(() -> wait[0] != null || (wait[0] = shadowOf(home.get()).getNextStartedActivity()) != null);
        // Robolectric does not start the activity itself, so the call-wait screen is built from
        // the captured intent.
        ActivityController<CallWaitActivity> screen = Robolectric.buildActivity(CallWaitActivity.class, wait[0]).setup();

        // The server answers 3002009: the recharge dialog over the call-wait screen, and no call.
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag(DialogTags.TAG) instanceof RechargeDialog);
        RechargeDialog recharge = (RechargeDialog) screen.get().getSupportFragmentManager().findFragmentByTag(DialogTags.TAG);
        assertTrue(recharge.getDialog().isShowing());
        assertFalse(screen.get().isFinishing());
        // An exact list: requestLink was asked once, for this anchor, and answered 3002009.
        assertEquals(List.of(anchor.userId + " 3002009"), answers);
        assertNull(shadowOf(screen.get()).getNextStartedActivity()); // no call screen

        // Its close closes the call-wait screen: the user is back on Popular.
        recharge.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.get().isFinishing());
        // The server-side gold is still 0, so nothing was charged.
        assertEquals(0, user.gold);
        screen.pause().stop().destroy();
    }

    @Test
    public void homeConnectsImCountsUnreadAndSendsGifts() throws Exception {
        // A stale IM token is refused; a new one is asked of addImUser and the connect is tried again.
        RoomGuideStore.putStringApp("imToken", "stale-token");
        openHome();
        // Home's IM connect finishes only when the current user id matches; by then the stored
        // imToken has been replaced.
        await(() -> user.id.equals(RongIMClient.getInstance().getCurrentUserId()));
        assertNotEquals("stale-token", RoomGuideStore.getStringApp("imToken", ""));

        // Read before publishing, so the check holds whatever unread count earlier tests left
        // behind.
        int before = RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE);
        events.clear();
        ImServer.publish("30001", user.id, TextMessage.obtain("hello"));
        await(() -> event("refreshImUnread") != null);
        assertEquals(before + 1, event("refreshImUnread").value);

        // The arguments are the target id, gift name, an empty string and the count "2". The
        // message is read back without waiting, so it is already in the conversation and marked
        // SENT when the call returns.
        IMHelper.senGiftMsg("30001", "Rose", "", "2");
        Message sent = RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "30001").getLatestMessage();
        assertTrue(sent.getContent() instanceof GiftMessage);
        assertEquals("2", ((GiftMessage) sent.getContent()).getGiftNum());
        assertEquals(Message.SentStatus.SENT, sent.getSentStatus());
    }

    @Test
    public void aPayMessageRefreshesVipAndGoldFromTheAccount() throws Exception {
        openHome();
        await(() -> user.id.equals(RongIMClient.getInstance().getCurrentUserId()));
        assertFalse(HomeHelper.isVip());

        // The backend credits the user (a test sets it paid) and tells the app by IM.
        user.vip = true;
        user.gold = 900;
        // The payment details travel in the extra as JSON; the app then refreshes from the
        // account, which reports the vip and gold just set on the server user.
        IMPayMessage pay = new IMPayMessage("{}".getBytes());
        pay.setExtra("{\"orderId\":\"o1\",\"amount\":9.99,\"currency\":\"USD\",\"type\":1}");
        ImServer.publish("999999999", user.id, pay);
        await(() -> event("RefreshVipORBean") != null);
        assertTrue(HomeHelper.isVip());
        assertEquals(900, HomeHelper.getUserGold());
        assertTrue(event("RECHARGE") != null);
    }

    @Test
    public void aRefreshWithAnInvalidTokenFinishesAndKeepsTheAccount() throws Exception {
        // Home is not opened here; refreshVip is called directly, with an unusable token in the
        // store.
        HomeHelper.setVip(0);
        RoomGuideStore.putStringApp("userToken", "not-a-token");
        boolean[] done = new boolean[1];
        // The callback flips the flag, so await can tell that the refresh has finished, whatever
        // its outcome.
        HomeHelper.refreshVip(() -> done[0] = true);
        await(() -> done[0]);
        assertFalse(HomeHelper.isVip());
        assertNull(event("RefreshVipORBean"));
        // The account API's invalid-token reply clears the token: the next start goes to Login.
        assertEquals("", RoomGuideStore.getStringApp("userToken", "x"));
    }

    @Test
    public void aGooglePlayPurchaseEndsUnpaidAndHomesRecheckCreditsAPaidOne() throws Exception {
        openHome();
        // Home loads the product config, then the store's details of each product.
        await(() -> PayHelper.findSkuItemById(true, "vip_month") != null);
        List<PaymentResult> results = new CopyOnWriteArrayList<>();
        // results::add receives the outcome of the flow; the order id and user id are passed along
        // with the product that Home loaded.
        GPPayManager.getInstance().pay(true, PayHelper.findSkuItemById(true, "vip_month"), "order1", user.userId, results::add, null, null, null);

        // The purchase runs in the pay screen; the store takes no payment, the flow ends unpaid.
        Intent payScreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ProxyPayActivity> pay = Robolectric.buildActivity(ProxyPayActivity.class, payScreen).setup();
        await(() -> !results.isEmpty());
        assertFalse(results.get(0).success);
        assertTrue(pay.get().isFinishing());
        boolean[] done = new boolean[1];
        // A fresh refresh confirms that the unpaid flow granted no VIP.
        HomeHelper.refreshVip(() -> done[0] = true);
        await(() -> done[0]);
        assertFalse(HomeHelper.isVip());

        // Home asks the store every 30 s: a purchase that a test has paid is credited once and consumed.
        PaidStore.hold(BillingClient.SkuType.INAPP, "coins_600", "tok-home");
        backend.state.paidPurchases.add("tok-home");
        // Advances the looper clock by 30 s, so Home's periodic store check runs.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // The held list empties once the purchase is consumed; only then is the server-side gold
        // checked.
        await(() -> PaidStore.held(BillingClient.SkuType.INAPP).isEmpty());
        assertEquals(600, user.gold);
        // The server tells the app the new balance (2004), which the top-up sheet shows.
        await(() -> HomeHelper.getUserGold() == 600);
    }

    @Test
    public void aCallJoinsItsChannelMeetsTheOtherSideAndLeaves() throws Exception {
        // Each callback appends to the list, so the final assertion checks both the events and
        // their order.
        List<String> seen = new CopyOnWriteArrayList<>();
        RTCManager rtc = RTCManager.getInstance();
        rtc.setOnMediaAgoralistener(new RTCManager.OnMediaAgoraListener() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                seen.add("joined " + uid);
            }

            @Override
            public void onJoinSuccess(String channel, int uid, int elapsed) {
                seen.add("in " + channel + " as " + uid);
            }

            @Override
            public void onRejoinSuccess(String channel, int uid, int elapsed) {
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                seen.add("offline " + uid);
            }

            @Override
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
                seen.add("left");
            }

            @Override
            public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            }
        });
        // The lambda records "ready", which is expected first in the list.
        rtc.initAgora(RuntimeEnvironment.getApplication(), () -> seen.add("ready"));
        assertTrue(rtc.isHasAgoraInited());
        rtc.setVideoConfig();
        rtc.joinChannel("call-1", Integer.parseInt(user.id), "rtc-token");
        // The other side of the call.
        RtcEngine other = RtcEngine.create(RuntimeEnvironment.getApplication(), "app", new IRtcEngineEventHandler() {
        });
        other.setClientRole(io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER);
        other.joinChannel("t", "call-1", null, 4242);
        // The looper is idled after each step so that each callback is delivered before the next
        // step.
        ShadowLooper.idleMainLooper();
        other.leaveChannel();
        ShadowLooper.idleMainLooper();
        rtc.leaveChannel();
        ShadowLooper.idleMainLooper();

        // Only the join, the peer's arrival and departure, and the leave are recorded; the rejoin
        // and remote-video callbacks add nothing.
        assertEquals(List.of("ready", "in call-1 as " + user.id, "joined 4242", "offline 4242", "left"), seen);
        rtc.destoryAgoraEngine();
    }
}
