package com.valmelor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.QueryFansRecordBean;
import com.dallavan.service.match.Yiha_Service;
import com.google.gson.Gson;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.UserModel;
import com.valmelor.activity.AboutActivity;
import com.valmelor.activity.LoginActivity;
import com.valmelor.activity.WebViewActivity;
import com.valmelor.data.bean.LoginBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.storage.RoomGuideStore;
import listener.MatchCardNumListener;
import locator.ServiceLocator;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.GiftEndpoints;

/** What other parts ask of com/valmelor through the service locator: wallet, likes, fans, web pages, the gateway's token rule. */
@RunWith(AppTestRunner.class)
@Config(application = com.valmelor.MYApplication.class)
public class Yiha_ServiceImpTest {

    /**
     * Started once for the class and stopped in stopBackend; a test that replaces an endpoint must
     * put the original back, because later tests use the same server.
     */
    private static BackendServer backend;
    /**
     * Keys of every EventBusBaseData posted while the test is registered; a copy-on-write list
     * lets the posting side add while the waiting test thread reads.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private BackendState.User user;
    private Yiha_Service service;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Standins.backend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void signIn() {
        user = backend.state.login("locator");
        // Seeds a bean balance of 250 for this user, the figure the wallet test expects to find
        // stored.
        standin.backend.RoomRestEndpoints.of(backend).beans.put(user.userId, 250);
        RoomGuideStore.putStringApp("userToken", user.token);
        RoomGuideStore.putStringApp("userId", user.userId);
        Map<String, Object> login = new HashMap<>();
        login.put("token", user.token);
        login.put("userInfo", user);
        Gson gson = new Gson();
        // Round-tripping the map through Gson turns the backend's user into a LoginBean, which
        // relies on the two sharing field names.
        UserModel.insertLoginBean(gson.fromJson(gson.toJson(login), LoginBean.class));
        service = ServiceLocator.get(Yiha_Service.class);
        // Registered only after the service is looked up, and unregistered in unregister, so each
        // test records only its own events.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventBusBaseData event) {
        events.add(event.KEY);
    }

    @Test
    public void walletLikesAndFansComeFromTheBackend() throws Exception {
        service.getWalletInfo();
        Standins.await(() -> events.contains(EventBusBaseData.queryWalletInfo));
        // The backend balance is expected under userWalletInfoBalance; the default 0 would mean
        // nothing was written.
        assertEquals(250, RoomGuideStore.getIntApp("userWalletInfoBalance", 0));

        BackendState.User anchor = backend.state.login("locator-anchor");
        // A fresh anchor has no like yet, so the first query should ask for the like button, and
        // clicking like should flip it to unlike.
        service.queryLikeRelation(anchor.appId, anchor.userId);
        Standins.await(() -> events.contains(EventBusBaseData.showLikeButton));
        service.clickLike(anchor.appId, anchor.userId);
        Standins.await(() -> events.contains(EventBusBaseData.showUnlikeButton));
        // Clearing first makes the next wait prove that the second query itself reported the
        // unlike state, not the event left over from clickLike.
        events.clear();
        service.queryLikeRelation(anchor.appId, anchor.userId);
        Standins.await(() -> events.contains(EventBusBaseData.showUnlikeButton));

        // After a gift the listener gets the fan record; for an anchor never sent a gift it hears nothing.
        List<QueryFansRecordBean> records = new CopyOnWriteArrayList<>();
        GiftEndpoints.of(backend).giftSent(user, anchor.userId, 30);
        service.queryFansRecord(user.userId, user.appId, anchor.userId, anchor.appId, 0, records::add);
        Standins.await(() -> !records.isEmpty());
        assertEquals(30, records.get(0).fansExpense);
        BackendState.User other = backend.state.login("locator-other-anchor");
        service.queryFansRecord(user.userId, user.appId, other.userId, other.appId, 0, records::add);
        service.queryFansRecord(user.userId, user.appId, anchor.userId, anchor.appId, 0, records::add);
        Standins.await(() -> records.size() == 2);
        // Of the two further queries only the anchor with a gift should answer, so the count stops
        // at 2; idling the main looper flushes any late callback before the count is checked
        // again.
        ShadowLooper.idleMainLooper();
        assertEquals(2, records.size());
    }

    @Test
    public void theHostPageCarriesTheUserAndAnInvalidTokenLeadsToLogin() throws Exception {
        // AppConfig is stored as a JSON list of key and value pairs. The link_become_host entry
        // gives the base page that goApplyHostWeb should open in WebViewActivity, with the user id
        // and token added as query parameters.
        RoomGuideStore.putStringApp("AppConfig", new Gson().toJson(List.of(Map.of("key", "link_become_host", "value", "https://pages.example/host"))));
        Robolectric.buildActivity(AboutActivity.class).setup();
        service.goApplyHostWeb();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        Uri url = Uri.parse(web.getStringExtra("webview_url"));
        assertEquals("/host", url.getPath());
        assertEquals(user.userId, url.getQueryParameter("userId"));
        assertEquals(user.token, url.getQueryParameter("token"));

        // Another login elsewhere makes this token invalid: the call fails and the app goes back to Login.
        backend.state.login("locator");
        // The card count call serves here only as a request that carries the now invalid token.
        boolean[] failed = askCardCount();
        Intent[] login = new Intent[1];
        // Because && binds before ||, once failed is set each poll takes the next started activity
        // and stores it. The wait ends when the failure has been reported and a screen has been
        // launched; a null read keeps polling.
        Standins.await(() -> login[0] != null || failed[0] && (login[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        // The default x tells a cleared entry, the empty string, apart from one never written.
        assertEquals("", RoomGuideStore.getStringApp("imToken", "x"));
        // No further screen may be queued, so the failure started Login exactly once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNicknameAndAvatarLinkWithAmpersandsReachTheHostPageWhole() {
        // Both values carry an ampersand; unless they are encoded in the page URL, they would
        // split into extra query parameters and the assertions would see cut-off values.
        user.nickname = "Ann & Bo";
        user.headImg = "https://img.example/a.png?v=1&size=2";
        Gson gson = new Gson();
        // The changed user is written back as the login bean so the service reads the new nickname
        // and avatar.
        UserModel.insertLoginBean(gson.fromJson(gson.toJson(Map.of("token", user.token, "userInfo", user)), LoginBean.class));
        RoomGuideStore.putStringApp("AppConfig", gson.toJson(List.of(Map.of("key", "link_become_host", "value", "https://pages.example/host"))));
        Robolectric.buildActivity(AboutActivity.class).setup();
        service.goApplyHostWeb();
        Uri url = Uri.parse(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("webview_url"));
        assertEquals("Ann & Bo", url.getQueryParameter("nickname"));
        assertEquals("https://img.example/a.png?v=1&size=2", url.getQueryParameter("headImg"));
        assertEquals(user.token, url.getQueryParameter("token"));
    }

    @Test
    public void aCardCountAnsweredWithoutDataTellsTheListenerItFailed() throws Exception {
        // The real handler is kept so the finally block can restore it on the shared backend.
        BackendServer.Endpoint cards = backend.endpoint("queryMatchCardNum");
        // A handler returning null answers the call with no data in it.
        backend.register("queryMatchCardNum", call -> null);
        try {
            boolean[] failed = askCardCount();
            Standins.await(() -> failed[0]);
        } finally {
            backend.register("queryMatchCardNum", cards);
        }
    }

    @Test
    public void rechargePaymentAndChatCallsOpenTheirScreens() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        service.showDiamondDialog();
        service.showPaymentMethodDialog("{\"configId\":\"coins_100\",\"itemCount\":100,\"price\":\"0.99\"}");
        // Idling the main looper lets both dialog fragments commit before the fragment manager is
        // read.
        ShadowLooper.idleMainLooper();
        List<String> shown = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            shown.add(f.getClass().getSimpleName());
        }
        // The list of names doubles as the failure message, showing which dialogs did appear.
        assertTrue(shown.toString(), shown.containsAll(List.of("RechargeDialog", "PaymentMethodDialog")));

        // A chat already open is closed before the new one opens (the chat screen is mapped when Home starts IM).
        com.valmelor.im.IMHelper.initRongIM();
        android.app.Activity open = Robolectric.buildActivity(com.valmelor.activity.ChatActivity.class, new Intent().putExtra("targetId", "999999999")).setup().get();
        service.startConversation(screen, "30001", "Alice");
        assertTrue(open.isFinishing());
        // The new chat is launched from the passed screen, so its intent is read from that
        // activity's shadow rather than the application's.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.valmelor.activity.ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("30001", chat.getStringExtra("targetId"));
    }

    /** Asks for the user's call cards; the flag turns true when the listener is told the ask failed. */
    private boolean[] askCardCount() {
        // A one-element array is used because the anonymous listener can only write through a
        // final reference.
        boolean[] failed = new boolean[1];
        service.queryMatchCardNum(new MatchCardNumListener() {
            @Override
            public void successListener(int link, int mix, int match, int downloaded) {
            }

            @Override
            public void onFailed() {
                failed[0] = true;
            }
        });
        return failed;
    }
}
