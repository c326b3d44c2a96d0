/*
 * Exercises the app's match, call, chat and Messages screens under Robolectric against a backend
 * server and a socket server that run in this process, started once for the class. Each test logs
 * the shared user in through openHome and then builds each next screen itself from the Intent the
 * previous screen started, which started() waits for. record() and replies() wrap the endpoint
 * registered for a backend method to capture what the app sends or what it is answered.
 * Standins.as issues a backend call on behalf of a given user, as the comments beside those calls
 * describe. The users are static and shared, so closeHome and several finally blocks put back the
 * gold, cards, roles and endpoints a test changes, and timed steps advance the main looper's clock
 * instead of sleeping.
 */
package com.valmelor.activity;

import static com.obnotro.app.room.room.RoomSocketJobsTest.shows;
import static com.valmelor.activity.VscreensJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.match.common.user.UserGlobals;
import com.google.gson.JsonObject;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.Standins;
import com.ralneria.message.AbsMessage;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.data.bean.IMRobotLinkMessage;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.data.bean.MatchAnchorBean;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.dialog.GiftDialog;
import com.valmelor.dialog.MatchFailDialog;
import com.valmelor.dialog.RechargeDialog;
import com.valmelor.util.HomeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.gift.widget.GiftView;
import app.storage.MmkvStore;
import base.DialogTags;
import app.storage.RoomGuideStore;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.socket.SocketServer;

/**
 * Jobs on the socket and IM: the random match's call (prepare screen, link, 1:1 video call and its pushes), calls from Popular
 * and an anchor's call to the user, each charged to the user at the anchor's own price (shown in the lists and on the
 * profile), a free card that pays only an anchor within its limit, the anchors recommended after a call, the robot call,
 * the chat and the Messages tab.
 */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class CallAndChatJobsTest {

    /**
     * Shared by every test; its state holds the users whose gold, VIP, role and free cards the
     * tests set and then read back to check what the server charged.
     */
    private static BackendServer backend;
    /**
     * Built on the backend's state and the app's AbsMessage.sEncryKey, and started on port 0, with
     * the port in use read back through port() when the system properties are set.
     */
    private static SocketServer socket;
    /**
     * The one caller for the whole class; openHome sets its VIP and gold, tests that need cards
     * set freeCards, and closeHome sets freeCards back to 0.
     */
    private static BackendState.User user;
    /**
     * Asha; no price is set here, yet the tests expect her rows and call screens to show 60 a
     * minute and her minutes to cost 60 gold.
     */
    private static BackendState.User anchor;
    /** A second anchor, dearer than Asha (60 a minute) and than the free card's limit (the config's freecardlinkPrice, unset: 300). */
    private static BackendState.User bela;
    /**
     * Set by openHome and torn down by closeHome; it stays null only until the first openHome.
     */
    private ActivityController<HomeActivity> home;

    @BeforeClass
    public static void startStandIns() throws Exception {
        backend = Standins.backend();
        socket = new SocketServer(backend.state, AbsMessage.sEncryKey).start(0);
        // Points the app's socket at the local server: the host is the loopback address and the
        // port is whatever the socket server got.
        System.setProperty("chatplay.socketHost", "127.0.0.1");
        System.setProperty("chatplay.socketPort", String.valueOf(socket.port()));
        // One user for the class: the app's socket keeps the first connection it is given.
        user = backend.state.login("device-call");
        // Each login uses its own device string, so the backend holds three separate users: the
        // caller and two anchors.
        anchor = backend.state.login("device-call-anchor");
        // The role decides whether a user is listed and matched as an anchor;
        // aMatchThatFindsNoAnchor sets it to "user" so that no match can succeed.
        anchor.role = "anchor";
        anchor.nickname = "Asha";
        bela = backend.state.login("device-call-bela");
        bela.role = "anchor";
        bela.nickname = "Bela";
        // Bela's 500 sits above both the 300 card limit and the caller's 120 or 600 gold after one
        // minute, which is what the free-card and price tests rely on.
        bela.price = 500;
    }

    @After
    public void closeHome() {
        // Runs whatever the last test left queued on the main looper before the screen is
        // destroyed, so no late callback reaches a half-torn-down Home.
        ShadowLooper.idleMainLooper();
        if (home != null) {
            // Steps through pause, stop and destroy in the order the lifecycle requires; destroy
            // cannot be skipped to directly.
            home.pause().stop().destroy();
        }
        // Only some tests give the user cards; putting them back to 0 keeps a card from paying a
        // call in a later test. Gold and VIP need no reset because openHome sets both.
        user.freeCards = 0;
    }

    /** The user logged in as LoginActivity leaves one, then Home opened (its flags as a new process has them). */
    private void openHome(boolean vip, long gold) throws Exception {
        // A single chained assignment sets all three flags to false, the values a new process
        // starts with before Home loads its config.
        UserGlobals.showThirdPay = UserGlobals.showHomeList = UserGlobals.showRobotMsg = false;
        // The server-side VIP flag and gold are set before Home is built, so Home's first fetch
        // reads them.
        user.vip = vip;
        user.gold = gold;
        // Builds the same login result the login screen would store, from the server's own record
        // of the user, so the app's token and ids match the backend's.
        YihaUserInfo info = new YihaUserInfo();
        info.setUserId(user.userId);
        info.setId(user.id);
        info.setAppId(user.appId);
        info.setNickname(user.nickname);
        info.setHeadImg(user.headImg);
        LoginBean bean = new LoginBean();
        bean.setToken(user.token);
        bean.setUserInfo(info);
        // Stores the token and both ids under the keys the app reads them from; the user's id goes
        // under "vsId".
        RoomGuideStore.putStringApp("userToken", user.token);
        RoomGuideStore.putStringApp("userId", user.userId);
        RoomGuideStore.putStringApp("vsId", user.id);
        UserModel.insertLoginBean(bean);
        MmkvStore.putBoolean("gotoLogin", true);
        // setup() creates, starts, resumes and makes the activity visible, so Home is running when
        // this returns.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits until Home has the server's VIP flag and gold and the socket server sees the user
        // online. Without this a later step could read stale values, or a push could be sent
        // before the socket is connected.
        Standins.await(() -> HomeHelper.isVip() == vip && HomeHelper.getUserGold() == gold && socket.isOnline(user.userId));
    }

    /** Records the business part of each call of a method, then answers as the stand-in does. */
    private static List<JsonObject> record(String method) {
        // Each call wraps whatever endpoint is registered at that moment, so wrappers stack: when
        // callFromPopular records appCallBackOneToOne a second time, the list from the first call
        // keeps growing too.
        List<JsonObject> received = new ArrayList<>();
        BackendServer.Endpoint endpoint = backend.endpoint(method);
        backend.register(method, call -> {
            // The request is recorded before it is handled, so it is captured even when the
            // handler then throws a BackendError.
            received.add(call.business);
            // Delegates to the endpoint being replaced, so the app gets the same reply it would
            // get without the recording.
            return endpoint.handle(call);
        });
        return received;
    }

    /** The code of each answer that the stand-in gives to a method from now on (200, or the error's). */
    private static List<Integer> replies(String method) {
        // A copy-on-write list, so the test can read it while polling as answers are added.
        List<Integer> codes = new java.util.concurrent.CopyOnWriteArrayList<>();
        BackendServer.Endpoint endpoint = backend.endpoint(method);
        backend.register(method, call -> {
            try {
                // A normal reply is counted as 200.
                Object reply = endpoint.handle(call);
                codes.add(200);
                return reply;
            } catch (BackendServer.BackendError e) {
                // A BackendError adds its own code and is thrown again, so the app still sees the
                // failure. Other exceptions are passed on without being counted.
                codes.add(e.code);
                throw e;
            }
        });
        return codes;
    }

    /** Home's Recommend tab: its Popular (0) and Star (1) lists, once each holds both anchors. */
    private RecyclerView[] recommendLists() throws InterruptedException {
        // Taps Home's Recommend tab and runs the queued work, so its fragment and child pages are
        // attached before the walk below.
        home.get().findViewById(R.id.view_quality).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView[] lists = new RecyclerView[2];
        // Only top-level fragments are searched for the RecommendFragment; its pages live in that
        // fragment's child fragment manager.
        for (Fragment tab : home.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.valmelor.fragment.RecommendFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    // A PopularFragment goes in slot 0, and any other child page goes in slot 1,
                    // which assumes Recommend holds just the two pages.
                    lists[page instanceof com.valmelor.fragment.PopularFragment ? 0 : 1] = page.getView().findViewById(R.id.viewpager_vertical);
                }
            }
        }
        // Two rows each, for Asha and Bela, the only users with the anchor role. The other tests
        // then reach Asha at row 0 and Bela at row 1, as the price checks in the Popular test
        // confirm.
        Standins.await(() -> lists[0].getAdapter().getItemCount() == 2 && lists[1].getAdapter().getItemCount() == 2);
        return lists;
    }

    /** Calls the Popular row's anchor, who answers: the call screen, opened, once both are in its channel. */
    private ActivityController<VideoChatViewActivity> callFromPopular(RecyclerView popular, int position, BackendState.User called) throws Exception {
        // Tapping the call icon makes Home start the waiting screen; started() then collects that
        // Intent.
        row(popular, position).findViewById(R.id.callImg).performClick();
        ActivityController<CallWaitActivity> wait = Robolectric.buildActivity(CallWaitActivity.class, started(home.get(), CallWaitActivity.class)).setup();
        // The accept is sent only once the screen holds the link reply, because the app drops an
        // accept that arrives earlier.
        Standins.await(() -> field(wait.get(), "requestLinkBean") != null);
        // The called anchor accepts on the link's own channel name, read from the waiting screen's
        // private field.
        Standins.as(backend, called, "acceptLink", "{\"cname\":\"" + ((com.valmelor.data.bean.RequestLinkBean) field(wait.get(), "requestLinkBean")).getCname() + "\"}");
        // Waits for the waiting screen to start the call screen in reaction to the accept.
        Intent call = started(wait.get(), VideoChatViewActivity.class);
        wait.pause().stop().destroy();
        // Recording begins before the call screen is built, so its own join report is caught, and
        // a new list per call makes a size of 1 count only this call's join.
        List<JsonObject> joins = record("appCallBackOneToOne");
        ActivityController<VideoChatViewActivity> chat = Robolectric.buildActivity(VideoChatViewActivity.class, call).setup();
        Standins.await(() -> joins.size() == 1);
        // Lets the balance reply land before the anchor joins, so it cannot hide the count-down a
        // test asserts later.
        balanceRefreshed(chat.get());
        // The called anchor reports joining with eventType "1", the same report every test uses to
        // put both sides in the call before charging starts.
        Standins.as(backend, called, "appCallBackOneToOne", "{\"cname\":\"" + call.getStringExtra("agora_channelName") + "\",\"uid\":\"" + called.id + "\",\"eventType\":\"1\"}");
        return chat;
    }

    /** Matches, opens the VIP prepare screen and lets the anchor's app join the match channel with its camera on. */
    private static MatchPrepareIsVipActivity matchedAnchorOnCamera() throws Exception {
        // Only a VIP is sent to this prepare screen; started() waits until matching starts it, so
        // callers must log in as VIP first.
        Intent prepare = started(Robolectric.buildActivity(MatchingActivity.class).setup().get(), MatchPrepareIsVipActivity.class);
        MatchPrepareIsVipActivity screen = Robolectric.buildActivity(MatchPrepareIsVipActivity.class, prepare).setup().get();
        // A second RtcEngine plays the anchor's app, with an empty event handler because nothing
        // the anchor receives is checked.
        RtcEngine anchorApp = RtcEngine.create(RuntimeEnvironment.getApplication(), "app", new IRtcEngineEventHandler() {
        });
        anchorApp.enableVideo();
        // Broadcaster role, with video enabled, so the user's prepare screen gets a stream from
        // the anchor.
        anchorApp.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        MatchAnchorBean bean = (MatchAnchorBean) prepare.getSerializableExtra("MatchAnchorBean");
        // Joins with the match's token and channel and the anchor's id as its uid;
        // Integer.parseInt throws unless that id is numeric and fits in an int.
        anchorApp.joinChannel(bean.getToken(), bean.getCname(), null, Integer.parseInt(anchor.id));
        // time_lin turning visible is the sign that the prepare screen has seen the anchor join.
        Standins.await(() -> screen.findViewById(R.id.time_lin).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void aVipMatchLinksToTheAnchorsCallAndHangsUp() throws Exception {
        openHome(true, 600);
        // Recorded before the match, so the first report in the list is the call screen's own
        // join.
        List<JsonObject> reports = record("appCallBackOneToOne");
        MatchPrepareIsVipActivity prepare = matchedAnchorOnCamera();
        String cname = ((MatchAnchorBean) prepare.getIntent().getSerializableExtra("MatchAnchorBean")).getCname();
        // Asha's price shown to a VIP on the prepare screen.
        Standins.await(() -> "60/min".equals(((TextView) prepare.findViewById(R.id.item_price)).getText().toString()));

        prepare.findViewById(R.id.match_like).performClick();
        // The call opens on the match's channel, not on a new link.
        Intent call = started(prepare, VideoChatViewActivity.class);
        assertEquals(cname, call.getStringExtra("agora_channelName"));
        VideoChatViewActivity chat = Robolectric.buildActivity(VideoChatViewActivity.class, call).setup().get();
        // One child in the remote container: the anchor's video view, from the engine that joined
        // in matchedAnchorOnCamera.
        assertEquals(1, ((ViewGroup) chat.findViewById(R.id.remote_video_view_container)).getChildCount());
        balanceRefreshed(chat); // (its reply, left in flight, would set the next test's VIP and gold)
        chat.findViewById(R.id.btn_call).performClick();
        // Two reports: the join sent when the call screen was set up, and the leave sent by the
        // hang-up button.
        Standins.await(() -> reports.size() == 2);
        assertEquals("1", reports.get(0).get("eventType").getAsString());
        assertEquals(cname, reports.get(1).get("cname").getAsString());
        assertEquals("2", reports.get(1).get("eventType").getAsString());
    }

    @Test
    public void aMatchCallIsChargedEachMinuteThenCountsDownTheLastAndPlaysTheGiftsSent() throws Exception {
        // 121 gold pays two of Asha's 60-gold minutes and leaves 1, too little for a third.
        openHome(true, 121);
        MatchPrepareIsVipActivity prepare = matchedAnchorOnCamera();
        String cname = ((MatchAnchorBean) prepare.getIntent().getSerializableExtra("MatchAnchorBean")).getCname();
        prepare.findViewById(R.id.match_like).performClick();
        VideoChatViewActivity chat = Robolectric.buildActivity(VideoChatViewActivity.class,
                started(prepare, VideoChatViewActivity.class)).setup().get();
        assertEquals("Asha", ((TextView) chat.findViewById(R.id.tv_to)).getText().toString());
        balanceRefreshed(chat);

        // Both are in the call (the anchor's app reports its join): the server charges the first minute, then each next one.
        Standins.as(backend, anchor, "appCallBackOneToOne", "{\"cname\":\"" + cname + "\",\"uid\":\"" + anchor.id + "\",\"eventType\":\"1\"}");
        TextView balance = chat.findViewById(R.id.balance_tv);
        TextView time = chat.findViewById(R.id.time_tv);
        // 121 − 60 = 61, on both the screen and the server.
        Standins.await(() -> "61".equals(balance.getText().toString()) && user.gold == 61);
        // With 61 left a full minute is still paid, so the count-down stays hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.time_lin).getVisibility());
        // A minute on, the second minute leaves too little for a third: the screen counts down the paid time.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // 61 − 60 = 1 pays no further minute, so the last paid one counts down. Either 60 or 59 is
        // accepted because a tick may land before the text is read.
        Standins.await(() -> time.getText().toString().matches("End Time (60|59)[sS]") && time.isShown());
        assertEquals("1", balance.getText().toString());
        assertEquals(1, user.gold);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second further in, the count-down is under a minute, which is when the recharge
        // prompt shows.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.go_recharge_lin).getVisibility()); // under a minute: the recharge prompt

        Standins.await(() -> chat.findViewById(R.id.btn_gift).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.btn_gift).performClick();
        ShadowLooper.idleMainLooper();
        // The gift panel is looked up by its tag, "GiftDialog".
        GiftDialog gifts = (GiftDialog) chat.getSupportFragmentManager().findFragmentByTag("GiftDialog");
        Standins.await(() -> ((RecyclerView) gifts.getView().findViewById(R.id.gift_vp)).getAdapter() != null);
        // each gift shows its picture, which the server serves
        RecyclerView grid = gifts.getView().findViewById(R.id.gift_vp);
        Standins.await(() -> {
            // Measures and lays the grid out at 1000 by 1000 on every poll, so that its first row
            // exists and its image can be checked.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1000, 1000);
            return ((android.widget.ImageView) grid.getChildAt(0).findViewById(R.id.img_gift)).getDrawable() != null;
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The panel has the server's balance and the receiver (send does nothing until the receiver's reply is in).
        TextView coins = gifts.getView().findViewById(R.id.coins_tv);
        // The panel shows the server's balance of 1, and mInfo, the receiver's reply, must be set
        // before send does anything.
        Standins.await(() -> "1".equals(coins.getText().toString()) && field(gifts, "mInfo") != null);
        gifts.getView().findViewById(R.id.send_tv).performClick();
        // Sending the gift takes the last gold: the balance goes from 1 to 0.
        Standins.await(() -> "0".equals(((TextView) chat.findViewById(R.id.balance_tv)).getText().toString()));
        assertEquals(0, user.gold);

        // The server tells both sides of the gift (2003); the effect's row names the sender.
        GiftView effects = chat.findViewById(R.id.giftView);
        // Item 0 of the effect view shows the sender's nickname once the gift push comes in.
        Standins.await(() -> user.nickname.equals(effects.itemController.items[0].sendNameText.getText().toString()));

        // The paid time runs out: the call ends, and nothing more is charged.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // After another 60 s the last paid minute is over. The screen finishes, and with 0 gold
        // nothing more can be taken.
        assertTrue(chat.isFinishing());
        assertEquals(0, user.gold);
    }

    @Test
    public void eachAnchorShowsTheirOwnPriceAndACallFromPopularWaitsForTheAnswerThenIsChargedIt() throws Exception {
        openHome(true, 600);
        // Camera and microphone are granted up front, so the waiting and call screens go on
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Records the link request so the test can check whom the call is meant for.
        List<JsonObject> asked = record("requestLink");
        // Each anchor's row in the Popular and the Star lists shows their own price (to a VIP), and so does their profile.
        RecyclerView[] lists = recommendLists();
        for (RecyclerView list : lists) {
            // The same price text shows in both lists: 60/min for Asha and 500/min for Bela.
            assertEquals("60/min", ((TextView) row(list, 0).findViewById(R.id.item_price)).getText().toString());
            assertEquals("500/min", ((TextView) row(list, 1).findViewById(R.id.item_price)).getText().toString());
        }
        RecyclerView popular = lists[0];
        // Tapping the row, rather than its call icon, opens the anchor's profile.
        row(popular, 1).performClick();
        ActivityController<HomePageActivity> profile = Robolectric.buildActivity(HomePageActivity.class, started(home.get(), HomePageActivity.class)).setup();
        TextView price = profile.get().findViewById(R.id.priceTv);
        // contentEquals compares with the CharSequence as it stands, so the TextView's text need
        // not be a String.
        Standins.await(() -> "500".contentEquals(price.getText()));
        // The profile is torn down before the call, which leaves Home as the screen that starts
        // the waiting screen.
        profile.pause().stop().destroy();

        row(popular, 1).findViewById(R.id.callImg).performClick();
        Intent wait = started(home.get(), CallWaitActivity.class);
        CallWaitActivity screen = Robolectric.buildActivity(CallWaitActivity.class, wait).setup().get();
        assertEquals("Bela", ((TextView) screen.findViewById(R.id.invites_context)).getText().toString());
        Standins.await(() -> asked.size() == 1);
        // The request names Bela by her userId.
        assertEquals(bela.userId, asked.get(0).get("linkUserId").getAsString());

        // The anchor accepts: the server tells the caller (2008), and the call opens on the link's channel
        // (the caller's app drops an accept that comes before the link's reply, which it keeps unshown).
        Standins.await(() -> field(screen, "requestLinkBean") != null);
        Standins.as(backend, bela, "acceptLink", "{\"cname\":\"" + ((com.valmelor.data.bean.RequestLinkBean) field(screen, "requestLinkBean")).getCname() + "\"}");
        Intent call = started(screen, VideoChatViewActivity.class);
        // The link's channel begins with "link_", then the caller's id, then the anchor's id; only
        // the prefix is checked.
        assertTrue(call.getStringExtra("agora_channelName").startsWith("link_" + user.id + "_" + bela.id));
        assertEquals("Bela", ((com.valmelor.data.bean.RequestLinkBean) call.getSerializableExtra("RequestLinkBean")).getTargetUserInfo().getNickname());

        // Both in the call: its first minute takes Bela's price, 500 of the caller's 600 gold, too little for a second, so the screen counts down its end.
        List<JsonObject> joins = record("appCallBackOneToOne");
        VideoChatViewActivity chat = Robolectric.buildActivity(VideoChatViewActivity.class, call).setup().get();
        Standins.await(() -> joins.size() == 1);
        balanceRefreshed(chat);
        String cname = call.getStringExtra("agora_channelName");
        Standins.as(backend, bela, "appCallBackOneToOne", "{\"cname\":\"" + cname + "\",\"uid\":\"" + bela.id + "\",\"eventType\":\"1\"}");
        TextView time = chat.findViewById(R.id.time_tv);
        // 600 − 500 = 100 after the first minute, which pays no second one, so the count-down
        // shows right away.
        Standins.await(() -> time.isShown() && time.getText().toString().matches("End Time (60|59)[sS]"));
        assertEquals("100", ((TextView) chat.findViewById(R.id.balance_tv)).getText().toString());
        assertEquals(100, user.gold);
        // The anchor refuses on the live channel; the call screen finishing is what the test waits
        // for.
        Standins.as(backend, bela, "refuseLink", "{\"cname\":\"" + cname + "\"}"); // the anchor hangs up
        Standins.await(chat::isFinishing);
    }

    @Test
    public void aFreeCardPaysOnlyACallToAnAnchorWithinItsLimitAndTheAnchorsRecommendedAfterAreThoseWithinTheUsers() throws Exception {
        // Two cards: one for Asha's call, and one that must be left over after Bela's.
        user.freeCards = 2;
        // The shared flag starts unset; Asha's call sets it, which is why Bela's request still
        // carries it.
        UserGlobals.linkCardUsable = false;
        // Not VIP, with 520 gold: more than Bela's 500 for one minute, but not enough for two.
        openHome(false, 520);
        // Waits for Home to load the server's card count before any call is placed.
        Standins.await(() -> UserGlobals.freeCardCount == 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        List<JsonObject> asked = record("requestLink");
        RecyclerView popular = recommendLists()[0];
        // Asha's price (60) is within the card's limit: her call is free, and the card pays it.
        ActivityController<VideoChatViewActivity> free = callFromPopular(popular, 0, anchor);
        // The first request asks to use a card.
        assertTrue(asked.get(0).get("linkCardUsable").getAsBoolean());
        // The card is taken once the call starts: 2 → 1.
        assertEquals(1, user.freeCards);
        // 61 s passes a full minute after the anchor's join, so a charge would have run if the
        // card had not paid.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // Gold is untouched at 520.
        assertEquals(520, user.gold);
        Standins.as(backend, anchor, "refuseLink", "{\"cname\":\"" + free.getIntent().getStringExtra("agora_channelName") + "\"}");
        Standins.await(free.get()::isFinishing);
        // The free call screen is torn down before the second call, so the two are never live at
        // once.
        free.pause().stop().destroy();

        // Bela's (500) is above it: the app still asks for the card (its flag stays set from Asha's call), but the call is charged and the card kept.
        ActivityController<VideoChatViewActivity> paid = callFromPopular(popular, 1, bela);
        assertTrue(asked.get(1).get("linkCardUsable").getAsBoolean());
        // Unlike in Asha's call, Bela's app really joins the channel (null token), which the call
        // screen's otherJoinChannel flag waits for.
        RtcEngine belasApp = RtcEngine.create(RuntimeEnvironment.getApplication(), "app", new IRtcEngineEventHandler() {
        });
        belasApp.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        belasApp.joinChannel(null, paid.getIntent().getStringExtra("agora_channelName"), null, Integer.parseInt(bela.id));
        // Charged Bela's price: 520 − 500 = 20.
        Standins.await(() -> user.gold == 20);
        Standins.await(() -> paid.get().otherJoinChannel);
        // Bela's price is above the card's limit, so the card is kept.
        assertEquals(1, user.freeCards);

        // The call ends with a card left: the anchors recommended are those within the larger of the user's gold (20) and the card's limit: Asha, not Bela.
        Standins.as(backend, bela, "refuseLink", "{\"cname\":\"" + paid.getIntent().getStringExtra("agora_channelName") + "\"}");
        Standins.await(paid.get()::isFinishing);
        // Fragments present before the call screen is destroyed; only a recommendation dialog not
        // in this list counts as the new one.
        List<Fragment> before = new ArrayList<>(home.get().getSupportFragmentManager().getFragments());
        paid.pause().stop().destroy();
        Fragment[] after = new Fragment[1];
        Standins.await(() -> {
            // Each poll moves the clock on by one second, so a dialog shown after a delay still
            // appears.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof com.valmelor.dialog.RecListDialog && !before.contains(f)) {
                    after[0] = f;
                }
            }
            return after[0] != null;
        });
        RecyclerView recommended = ((androidx.fragment.app.DialogFragment) after[0]).getDialog().findViewById(R.id.recyclerView);
        // The limit is the larger of 20 and 300, so 300: Asha's 60 is within it and Bela's 500 is
        // not, which leaves one row.
        Standins.await(() -> recommended.getAdapter().getItemCount() == 1 && shows(recommended, "Asha"));
        assertFalse(shows(recommended, "Bela"));
    }

    @Test
    public void aLikeWithoutGoldForAMinuteOffersTheRecharge() throws Exception {
        // 10 gold is below Asha's 60 a minute.
        openHome(true, 10);
        MatchPrepareIsVipActivity prepare = matchedAnchorOnCamera();
        prepare.findViewById(R.id.match_like).performClick();
        // A like without gold for a minute opens the recharge dialog instead of a call.
        Standins.await(() -> dialog(prepare, com.valmelor.dialog.RechargeDialog.class));
    }

    /** A user without VIP, with one free call card, is matched and taps like on the anchor's preview. */
    private MatchPreparenotVipActivity likedWithAFreeCard() throws Exception {
        // One card and no gold: only the card can pay.
        user.freeCards = 1;
        // The shared card flag starts unset.
        UserGlobals.linkCardUsable = false;
        openHome(false, 0);
        // Waits until the app has the server's card count before matching.
        Standins.await(() -> UserGlobals.freeCardCount == 1);
        // A user without VIP is sent to the non-VIP preview, not the VIP prepare screen.
        Intent matched = started(Robolectric.buildActivity(MatchingActivity.class).setup().get(), MatchPreparenotVipActivity.class);
        MatchPreparenotVipActivity preview = Robolectric.buildActivity(MatchPreparenotVipActivity.class, matched).setup().get();
        // Tapping like opens the like dialog, and the dialog places the call once it fills.
        preview.findViewById(R.id.match_like).performClick();
        return preview;
    }

    @Test
    public void aNonVipsMatchedCallIsPaidByTheFreeCard() throws Exception {
        // Recorded before the like, since the dialog sends the request after it fills.
        List<JsonObject> asked = record("requestLink");
        MatchPreparenotVipActivity preview = likedWithAFreeCard();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the like dialog fills, then calls
        // The waiting screen is built from the Intent the preview started.
        CallWaitActivity screen = Robolectric.buildActivity(CallWaitActivity.class, started(preview, CallWaitActivity.class)).setup().get();
        Standins.await(() -> field(screen, "requestLinkBean") != null);
        // The request asks to use the card.
        assertTrue(asked.get(0).get("linkCardUsable").getAsBoolean());
        assertEquals(1, user.freeCards); // kept while it rings
        // The anchor answers: the call starts, and the card pays it.
        Standins.as(backend, anchor, "acceptLink", "{\"cname\":\"" + ((com.valmelor.data.bean.RequestLinkBean) field(screen, "requestLinkBean")).getCname() + "\"}");
        // The screen reacts to the accept by starting the call; this only waits for that, and the
        // call screen itself is never built.
        started(screen, VideoChatViewActivity.class);
        // The card paid for the accepted call: 1 → 0, and gold stays 0.
        assertEquals(0, user.freeCards);
        assertEquals(0, user.gold);
    }

    @Test
    public void anAnchorsCallRingsTheUserWhoAnswersAndPaysEachMinuteUntilTheAnchorHangsUp() throws Exception {
        // 120 gold pays exactly two of Asha's minutes.
        openHome(false, 120);
        anchor.gold = 0; // the user pays the anchor's call, not the anchor
        // The anchor asks for a link to the user by userId, so the user's side rings.
        Standins.as(backend, anchor, "requestLink", "{\"linkUserId\":\"" + user.userId + "\"}");
        // Home starts the ringing screen in response to the request.
        CallWaitActivity ring = Robolectric.buildActivity(CallWaitActivity.class, started(home.get(), CallWaitActivity.class)).setup().get();
        assertEquals("Asha", ((TextView) ring.findViewById(R.id.invites_context)).getText().toString());
        // Answering accepts the link and opens the call.
        ring.findViewById(R.id.answer_button).performClick();
        Intent call = started(ring, VideoChatViewActivity.class);
        VideoChatViewActivity chat = Robolectric.buildActivity(VideoChatViewActivity.class, call).setup().get();
        assertEquals("Asha", ((TextView) chat.findViewById(R.id.tv_to)).getText().toString());
        balanceRefreshed(chat);

        // Both in the call: the user's gold drops by Asha's price each minute, and the last one counts down on their screen.
        String cname = call.getStringExtra("agora_channelName");
        // The anchor's join report starts the charging.
        Standins.as(backend, anchor, "appCallBackOneToOne", "{\"cname\":\"" + cname + "\",\"uid\":\"" + anchor.id + "\",\"eventType\":\"1\"}");
        TextView balance = chat.findViewById(R.id.balance_tv);
        TextView time = chat.findViewById(R.id.time_tv);
        // 120 − 60 = 60 after the first minute.
        Standins.await(() -> "60".equals(balance.getText().toString()) && user.gold == 60);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // 60 − 60 = 0 after the second, so the second minute counts down.
        Standins.await(() -> time.isShown() && time.getText().toString().matches("End Time (60|59)[sS]"));
        assertEquals("0", balance.getText().toString());
        assertEquals(0, user.gold);
        // Asha's gold was set to 0 above and stays 0: the user is charged, not the caller.
        assertEquals(0, anchor.gold);
        Standins.as(backend, anchor, "refuseLink", "{\"cname\":\"" + cname + "\"}");
        Standins.await(chat::isFinishing);
    }

    @Test
    public void aUserWithNoGoldOrCardWhoAnswersAnAnchorsCallIsToldToRecharge() throws Exception {
        openHome(false, 0);
        // Counts the answer codes, so the test can check the accept was refused.
        List<Integer> answers = replies("acceptLink");
        List<JsonObject> refusals = record("refuseLink");
        Standins.as(backend, anchor, "requestLink", "{\"linkUserId\":\"" + user.userId + "\"}");
        CallWaitActivity ring = Robolectric.buildActivity(CallWaitActivity.class, started(home.get(), CallWaitActivity.class)).setup().get();
        ring.findViewById(R.id.answer_button).performClick();
        Standins.await(() -> answers.size() == 1);
        // The accept fails with code 3002009.
        assertEquals(3002009, (int) answers.get(0));
        // the recharge dialog over the ringing screen, and the anchor's ringing ended
        Standins.await(() -> ring.getSupportFragmentManager().findFragmentByTag(DialogTags.TAG) instanceof RechargeDialog && refusals.size() == 1);
    }

    @Test
    public void theBackKeyOnAnAnchorsRingingCallRefusesIt() throws Exception {
        openHome(false, 120);
        List<JsonObject> refusals = record("refuseLink");
        Standins.as(backend, anchor, "requestLink", "{\"linkUserId\":\"" + user.userId + "\"}");
        Intent ringing = started(home.get(), CallWaitActivity.class);
        ActivityController<CallWaitActivity> ring = Robolectric.buildActivity(CallWaitActivity.class, ringing).setup();
        // A full back press, down then up, as the framework delivers it.
        ring.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ring.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The screen finishes at once on the back key.
        assertTrue(ring.get().isFinishing());
        ring.pause().stop().destroy();
        // the anchor's ringing ends: the call is refused on its channel
        Standins.await(() -> refusals.size() == 1);
        // The refusal names the channel of the ringing call, carried in its "callBean" extra.
        assertEquals(((com.valmelor.data.bean.Socket2007Bean) ringing.getSerializableExtra("callBean")).getCname(), refusals.get(0).get("cname").getAsString());
    }

    @Test
    public void aCallCancelledBeforeTheServerAnswersItsLinkIsCancelledForTheAnchorToo() throws Exception {
        openHome(true, 600);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        List<JsonObject> refusals = record("refuseLink");
        // "asked" is added when the request comes in, and the link's channel once it is answered.
        List<String> links = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        BackendServer.Endpoint requestLink = backend.endpoint("requestLink");
        // Replaces requestLink with a handler that holds its reply until the user has cancelled;
        // the finally block puts the original back.
        backend.register("requestLink", call -> {
            links.add("asked");
            try {
                // The 15 s bound keeps the handler from waiting forever if the test fails before
                // counting down.
                answer.await(15, TimeUnit.SECONDS); // the server answers once the user has cancelled
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Object reply = requestLink.handle(call);
            // Turns the reply into a JSON tree to read its channel name, whatever type the reply
            // is.
            links.add(((com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(reply)).get("cname").getAsString());
            return reply;
        });
        try {
            RecyclerView popular = recommendLists()[0];
            row(popular, 0).findViewById(R.id.callImg).performClick();
            ActivityController<CallWaitActivity> wait = Robolectric.buildActivity(CallWaitActivity.class, started(home.get(), CallWaitActivity.class)).setup();
            // The request has reached the server, and its reply is still held.
            Standins.await(() -> links.size() == 1);
            wait.get().findViewById(R.id.cancel_button).performClick();
            assertTrue(wait.get().isFinishing());
            wait.pause().stop().destroy();
            // Releases the held reply only after the waiting screen is gone.
            answer.countDown();
            Standins.await(() -> links.size() == 2 && refusals.size() == 1);
            // The late link is refused on its own channel, the one the server just answered with.
            assertEquals(links.get(1), refusals.get(0).get("cname").getAsString());
        } finally {
            // Counting down again does nothing if the latch is already at 0, and it frees a held
            // handler if an assertion failed first.
            answer.countDown();
            backend.register("requestLink", requestLink);
        }
    }

    @Test
    public void aMatchRequestTheServerFailsIsTriedAgain() throws Exception {
        openHome(true, 600);
        // The endpoint as it stands, which the failing wrapper falls back to.
        BackendServer.Endpoint matchAnchor = backend.endpoint("matchAnchor");
        boolean[] failed = new boolean[1];
        // Registered before replies(), so replies() wraps the failing handler and sees the 500 as
        // well.
        backend.register("matchAnchor", call -> {
            if (!failed[0]) {
                failed[0] = true;
                throw new BackendServer.BackendError(500, "busy"); // the first try fails
            }
            return matchAnchor.handle(call);
        });
        List<Integer> tries = replies("matchAnchor");
        MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class).setup().get();
        Standins.await(() -> {
            // Each poll moves one second on, so a retry queued after a delay can run.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return tries.size() == 2;
        });
        // Exactly two tries: the failed one, then the one that succeeds.
        assertEquals(Arrays.asList(500, 200), tries);
        // The successful match opens the VIP prepare screen.
        started(matching, MatchPrepareIsVipActivity.class);
    }

    @Test
    public void aLikeTheUserBacksOutOfPlacesNoCall() throws Exception {
        List<JsonObject> asked = record("requestLink");
        MatchPreparenotVipActivity preview = likedWithAFreeCard();
        // Runs the queued work, so the like dialog is attached before it is looked up.
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment like = (androidx.fragment.app.DialogFragment) preview.getSupportFragmentManager().findFragmentByTag(DialogTags.TAG);
        assertTrue(like instanceof com.valmelor.dialog.MatchLikeDialog);
        // Backs out of the dialog's own window, not the activity.
        like.getDialog().onBackPressed();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // longer than the like takes to fill
        // The preview stays open after backing out.
        assertFalse(preview.isFinishing());
        // getNextStartedActivity would return any Intent the preview started; null means the like
        // started nothing.
        assertEquals(null, shadowOf(preview).getNextStartedActivity());
        // No link request was sent.
        assertTrue(asked.isEmpty());
    }

    @Test
    public void aMatchThatFindsNoAnchorGivesUpAfterSevenTriesAndShowsPopular() throws Exception {
        openHome(true, 0);
        // Each failed match attempt is one recorded request.
        List<JsonObject> tries = record("matchAnchor");
        // With neither user an anchor, every match request fails to find one.
        anchor.role = bela.role = "user"; // no anchor to match
        try {
            MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class).setup().get();
            Standins.await(() -> {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return dialog(matching, MatchFailDialog.class);
            });
            // Exactly seven requests before the fail dialog shows.
            assertEquals(7, tries.size());
            MatchFailDialog fail = (MatchFailDialog) matching.getSupportFragmentManager().findFragmentByTag(DialogTags.TAG);
            // The fail dialog's button closes matching and leads to Popular.
            fail.getDialog().findViewById(R.id.button).performClick();
            assertTrue(matching.isFinishing());
            ShadowLooper.idleMainLooper();
            boolean popular = false;
            for (Fragment tab : home.get().getSupportFragmentManager().getFragments()) {
                // True if any RecommendFragment in Home is not hidden.
                popular |= tab instanceof com.valmelor.fragment.RecommendFragment && !tab.isHidden();
            }
            assertTrue(popular);
        } finally {
            // Restores both roles even if an assertion failed, so later tests can list and match
            // the anchors.
            anchor.role = bela.role = "anchor";
        }
    }

    @Test
    public void aRobotCallMessageRingsANonVipUserAndAnsweringOpensVip() throws Exception {
        openHome(false, 0);
        // Waits for the IM client to connect as the user's id; IM addresses users by id, while the
        // backend uses userId.
        Standins.await(() -> user.id.equals(RongIMClient.getInstance().getCurrentUserId()));
        List<JsonObject> reads = record("userReadAngleMessage");
        // The message's content is an empty JSON object; what the screen needs is carried in the
        // extra.
        IMRobotLinkMessage link = new IMRobotLinkMessage("{}".getBytes());
        // The extra names the anchor by userId and the message id "7", which the screen stores and
        // reports as read.
        link.setExtra("{\"angleUserId\":\"" + anchor.userId + "\",\"angleAppId\":\"YOUR_APP_ID\",\"nickName\":\"Asha\",\"msgId\":\"7\"}");
        ImServer.publish(anchor.id, user.id, link);
        // Home starts the robot call screen when the message arrives.
        Intent ring = started(home.get(), RobotCallFromIMActivity.class);
        RobotCallFromIMActivity call = Robolectric.buildActivity(RobotCallFromIMActivity.class, ring).setup().get();
        assertEquals("Asha", ((TextView) call.findViewById(R.id.tv_to)).getText().toString());
        // One child in the preview container.
        assertEquals(1, ((ViewGroup) call.findViewById(R.id.cardPreView)).getChildCount());
        // The read id is stored under a key made of the anchor's userId plus
        // "UserReadAngleMessageId", with an empty string as the default.
        Standins.await(() -> "7".equals(RoomGuideStore.getStringApp(anchor.userId + "UserReadAngleMessageId", "")));
        assertEquals(anchor.userId, reads.get(0).get("angleUserId").getAsString());
        call.findViewById(R.id.answer_button_lin).performClick();
        // Answering as a user without VIP leads to the VIP screen.
        started(call, VipOpenActivity.class);
    }

    @Test
    public void theChatShowsTheAnchorsStateAndTypingAndReportsRobotMessagesRead() throws Exception {
        openHome(true, 0);
        Standins.await(() -> user.id.equals(RongIMClient.getInstance().getCurrentUserId()));
        List<JsonObject> reads = record("userReadAngleMessage");
        TextMessage hello = TextMessage.obtain("hello");
        // robotType "1" with msgId "5": opening the chat must report this message read.
        hello.setExtra("{\"robotType\":\"1\",\"angleUserId\":\"" + anchor.userId + "\",\"angleAppId\":\"YOUR_APP_ID\",\"msgId\":\"5\"}");
        ImServer.publish(anchor.id, user.id, hello);
        // The chat is opened on the anchor's IM id.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("targetId", anchor.id)).setup().get();
        TextView name = chat.findViewById(R.id.nickname);
        // The title shows Asha and exactly one read report has arrived.
        Standins.await(() -> "Asha".equals(name.getText().toString()) && reads.size() == 1);
        assertEquals("5", reads.get(0).get("msgId").getAsString());

        // A 2012 push about Asha with status 2; the test expects the chat's state label to show
        // "Offline" after it.
        socket.push(user.userId, 2012, "{\"appId\":\"YOUR_APP_ID\",\"userId\":\"" + anchor.userId + "\",\"id\":\"" + anchor.id + "\",\"status\":2}", false);
        TextView state = chat.findViewById(R.id.info_online);
        Standins.await(() -> "Offline".equals(state.getText().toString()));
        ImServer.typing(anchor.id, user.id);
        // While the anchor types, the name label shows "Type...".
        Standins.await(() -> "Type...".equals(name.getText().toString()));
        // Within 6 s of looper time the label returns to the nickname.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("Asha", name.getText().toString());
    }

    @Test
    public void theMessagesTabPinsTheStaffChatAndDropsRobotChatsForVip() throws Exception {
        openHome(true, 0);
        Standins.await(() -> user.id.equals(RongIMClient.getInstance().getCurrentUserId()));
        // A user with the robot role, whose conversation the Messages tab removes for a VIP.
        BackendState.User robot = backend.state.login("device-call-robot");
        robot.role = "robot";
        // A message from the fixed id "999999999", which the test expects as the first
        // conversation.
        ImServer.publish("999999999", user.id, TextMessage.obtain("Welcome"));
        ImServer.publish(robot.id, user.id, TextMessage.obtain("hey"));
        ImServer.publish(anchor.id, user.id, TextMessage.obtain("hi"));
        home.get().findViewById(R.id.view_msg).performClick();
        ShadowLooper.idleMainLooper();
        // Waits until the robot's conversation is gone from the IM client, not just hidden from
        // the list.
        Standins.await(() -> RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, robot.id) == null);
        RecyclerView list = home.get().findViewById(R.id.rc_conversation_list);
        assertTrue(list.isShown());
        // The list shows every remaining conversation, no more and no fewer.
        assertEquals(RongIMClient.getInstance().getConversationList().size(), list.getAdapter().getItemCount());
        assertEquals("999999999", RongIMClient.getInstance().getConversationList().get(0).getTargetId());
        // The anchor's conversation is kept.
        assertTrue(RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, anchor.id) != null);
    }

    /** The call screen's balance, refreshed 5 s in, shows: its reply is in, and won't hide a count-down that comes later. */
    private static void balanceRefreshed(VideoChatViewActivity chat) throws InterruptedException {
        // Moves the main looper's clock 5 s on, so the delayed refresh runs.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Standins.await(() -> chat.findViewById(R.id.balance_lin).getVisibility() == View.VISIBLE);
    }

    private static boolean dialog(FragmentActivity host, Class<?> type) {
        // Searches only the host's top-level fragments; any fragment class matches, not just
        // dialogs, and child fragments are not searched.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return true;
            }
        }
        return false;
    }

    /** A value that a screen keeps from a server reply without showing it. */
    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class, so a field declared in a
            // superclass is not found.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an AssertionError instead of returning null.
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity to start a screen of the given type (screens it starts before that are passed over). */
    private static Intent started(Activity activity, Class<?> type) throws InterruptedException {
        // A one-element array, so the lambda can hand its result back.
        Intent[] next = new Intent[1];
        Standins.await(() -> {
            // Each call removes the Intent it returns from the activity's queue, so Intents of
            // other types are dropped and a later started() cannot find them.
            Intent i = shadowOf(activity).getNextStartedActivity();
            // Matches on the component's class name against the requested screen type.
            if (i != null && type.getName().equals(i.getComponent().getClassName())) {
                next[0] = i;
            }
            // The wait ends at the first Intent of the requested type.
            return next[0] != null;
        });
        return next[0];
    }
}
