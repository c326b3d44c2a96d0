package io.agora.openlive.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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

import java.util.function.BooleanSupplier;

import kotlinx.coroutines.a0_2;

import locator.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        server = new BackendServer();
        server.start(0);
        System.setProperty("chatplay.baseUrl", server.baseUrl());
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        me = server.state.login("me");
        RegisterBean bean = new RegisterBean();
        bean.token = me.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = me.userId;
        a0_2.Z(AppContextHolder.context, bean);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("chatplay.baseUrl");
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        me.gold = 60;
        ServiceLocator.get(IArgoraService.class).CheckBeforeLianMai(room, anchor.id, "FromPerson");
        await(() -> shadowOf(room).peekNextStartedActivity() != null, 10_000);
        assertEquals(CallWaitActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        me.gold = 59;
        ServiceLocator.get(IArgoraService.class).CheckBeforeLianMai(room, anchor.id, "FromPerson");
        await(() -> room.getSupportFragmentManager().findFragmentByTag(DialogTags.TAG) != null, 10_000);
        assertTrue(room.getSupportFragmentManager().findFragmentByTag(DialogTags.TAG) instanceof RechargeDialog);
        assertNull(shadowOf(room).getNextStartedActivity());
    }
}
