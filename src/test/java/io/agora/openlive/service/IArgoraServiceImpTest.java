/*
 * Runs IArgoraServiceImp, obtained from ServiceLocator, against the test backend. setUp logs a
 * user in on the server and saves its token and userId as the device session. Because answers come
 * back later, each test waits with await, which pumps the main looper until a condition holds or
 * time runs out. The last test instead drives the RTC engine, with a second engine joining the
 * same channel, and checks the order of events handed to a registered EventHandler.
 */
package io.agora.openlive.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.logproducer.AppContextHolder;
import base.DialogTags;
import app.network.RetrofitHolder;
import app.network.ServiceCache;

import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.agora.IArgoraService;
import com.qualerex.chatplay.AppTestRunner;
import com.valmelor.activity.CallWaitActivity;
import com.valmelor.dialog.RechargeDialog;

import io.agora.openlive.rtc.EventHandler;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.SessionAndViewUtils;

import locator.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.qualerex.chatplay.Standins;
import standin.backend.BackendServer;
import standin.backend.BackendState;

/** The video-link service as the app finds it: a user is looked up by vsId on the backend. */
@RunWith(AppTestRunner.class)
public class IArgoraServiceImpTest {

    private BackendServer server;
    private BackendState.User me;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        // Each test gets a fresh backend, which tearDown stops again.
        server = Standins.backend();
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        // Drops the client and services cached by an earlier test, whose backend is already
        // stopped.
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        me = server.state.login("me");
        RegisterBean bean = new RegisterBean();
        bean.token = me.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = me.userId;
        // Stores this user's token and userId as the current session.
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
    }

    @After
    public void tearDown() {
        server.stop();
        // The property and the caches are reset so that no later test is left pointing at this
        // test's stopped backend.
        System.clearProperty("chatplay.baseUrl");
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    /**
     * Polls until done holds or millis pass, idling the main looper each round so callbacks posted
     * from other threads run. A timeout returns quietly, and the caller's assertions report it.
     */
    private static void await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void userIsLookedUpByVsId() throws Exception {
        BackendState.User anchor = server.state.login("anchor");
        IArgoraService service = ServiceLocator.get(IArgoraService.class);
        assertTrue(service instanceof IArgoraServiceImp);
        String[] info = new String[4];
        // The four callback values fill info in argument order, and await watches slot 0, the
        // nickname.
        service.getUserInfo(anchor.id, (nickname, userId, appId, id) -> {
            info[0] = nickname;
            info[1] = userId;
            info[2] = appId;
            info[3] = id;
        });
        await(() -> info[0] != null, 10_000);
        assertArrayEquals(new String[] {anchor.nickname, anchor.userId, anchor.appId, anchor.id}, info);

        String[] ids = new String[2];
        service.getUserId(anchor.id, (userId, appId) -> {
            ids[0] = userId;
            ids[1] = appId;
        });
        await(() -> ids[0] != null, 10_000);
        assertArrayEquals(new String[] {anchor.userId, anchor.appId}, ids);
    }

    @Test
    public void unknownVsIdNeverAnswers() throws Exception {
        String[] info = new String[1];
        ServiceLocator.get(IArgoraService.class).getUserInfo("nobody", (nickname, userId, appId, id) -> info[0] = nickname);
        await(() -> false, 1_500);
        assertNull(info[0]);
    }

    @Test
    public void theCheckBeforeACallOpensTheCallWithGoldAndTheRechargeWithout() throws Exception {
        BackendState.User anchor = server.state.login("anchor");
        anchor.role = "anchor";
        // The permissions are granted once, so the two checks below differ only in the caller's
        // gold.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // At 60 gold the check starts CallWaitActivity; at 59 it shows RechargeDialog instead, so
        // for this anchor the cut lies between 59 and 60.
        me.gold = 60;
        ServiceLocator.get(IArgoraService.class).CheckBeforeLianMai(room, anchor.id, "FromPerson");
        await(() -> shadowOf(room).peekNextStartedActivity() != null, 10_000);
        assertEquals(CallWaitActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        me.gold = 59;
        ServiceLocator.get(IArgoraService.class).CheckBeforeLianMai(room, anchor.id, "FromPerson");
        await(() -> room.getSupportFragmentManager().findFragmentByTag(DialogTags.TAG) != null, 10_000);
        assertTrue(room.getSupportFragmentManager().findFragmentByTag(DialogTags.TAG) instanceof RechargeDialog);
        // getNextStartedActivity already consumed the first check's intent, so null here means the
        // refused check started nothing.
        assertNull(shadowOf(room).getNextStartedActivity());
    }

    @Test
    public void theEngineHandsItsEventsToTheRegisteredHandlers() throws Exception {
        IArgoraServiceImp service = (IArgoraServiceImp) ServiceLocator.get(IArgoraService.class);
        List<String> events = new ArrayList<>();
        // Only four events are recorded: the own join, a remote join, a remote user going offline,
        // and the own leave. The other callbacks are left empty.
        service.registerEventHandler(new EventHandler() {
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) { events.add("joined " + channel + " " + uid); }
            public void onUserJoined(int uid, int elapsed) { events.add("user " + uid); }
            public void onNetworkQuality(int uid, int txQuality, int rxQuality) { }
            public void onLastmileQuality(int quality) { }
            public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) { }
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) { events.add("left"); }
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) { }
            public void onUserOffline(int uid, int reason) { events.add("offline " + uid); }
        });
        boolean[] ready = new boolean[1];
        service.initAgora(RuntimeEnvironment.getApplication(), () -> ready[0] = true);
        // ready is already true when initAgora returns, so it calls its callback before returning.
        assertTrue(ready[0]);
        assertNotNull(service.creatSurfaceView());
        service.rtcEngine().joinChannel("", "live-1", "", 7);
        // A second engine with its own app id joins live-1 as broadcaster uid 8 and then leaves.
        // The first engine sees this as user 8 joining and then going offline.
        RtcEngine other = RtcEngine.create(RuntimeEnvironment.getApplication(), "other", new IRtcEngineEventHandler() { });
        other.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        other.joinChannel("", "live-1", "", 8);
        other.leaveChannel();
        service.rtcEngine().leaveChannel();
        await(() -> events.size() >= 4, 10_000);
        // Expected order: the own join with uid 7, the remote join, the remote going offline, then
        // the own leave.
        assertEquals(Arrays.asList("joined live-1 7", "user 8", "offline 8", "left"), events);
    }
}
