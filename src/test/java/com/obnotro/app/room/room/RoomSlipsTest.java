package com.obnotro.app.room.room;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;
import app.network.ServiceCache;

import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.message.pojo.RoomPkSwitchMsg;
import com.obnotro.app.room.room.create.RoomCreateProxy;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.rook_pk.RoomPkCloseDialog;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.Map;

import kotlinx.coroutines.SessionAndViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;
import standin.backend.BackendState;

/** Rules of the voice room that plain slips had broken, through the room screen against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class RoomSlipsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        com.facebook.drawee.backends.pipeline.Fresco.initialize(AppContextHolder.context);
        server = Standins.backend();
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        // RoomModel keeps the service it made first, before the stand-in's address was set.
        java.lang.reflect.Field service = RoomModel.class.getDeclaredField("roomService");
        service.setAccessible(true);
        service.set(null, null);
        com.dallavan.match.common.user.UserGlobals.roomServiceBound = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Back in a live room (type 3) asks the live room's screen first: its owner, in a PK with another room, confirms closing it. */
    @Test
    public void backInALiveRoomsPkAsksItsOwnerToConfirm() throws Exception {
        BackendState.User owner = server.state.login("owner-device");
        RegisterBean bean = new RegisterBean();
        bean.token = owner.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = owner.userId;
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        RoomAo create = new RoomAo();
        create.title = "Live tonight";
        create.type = 3;
        Object[] made = new Object[1];
        RoomCreateProxy.createRoom(create, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map data) {
                made[0] = data;
            }
        });
        Standins.await(() -> made[0] != null);
        String roomId = ((String) ((Map) made[0]).get("cname")).split("_")[0];

        RoomVoiceService voice = Robolectric.buildService(RoomVoiceService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RoomVoiceService.class), voice.onBind(null));
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomManager.getInstance().enterRoom(home, owner.userId, roomId, 1, false);
        Intent[] started = new Intent[1];
        Standins.await(() -> started[0] != null || (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, started[0]).setup().visible().get();
        // The room the voice service is started with (its start, which also dials the socket, is left out here).
        RoomManager.getInstance().getRoomData().setRoomAo((RoomAo) started[0].getSerializableExtra("roomAo"));

        // The PK moves the room's voice to the PK's channel, as the live view does when a PK starts.
        EventBus.getDefault().post(new RoomPkSwitchMsg(1, "pk_" + roomId, "pk-token", null));
        Standins.await(() -> RoomManager.getInstance().cpRoomIsPk());
        room.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RoomPkCloseDialog);
        assertFalse(room.isFinishing());
    }
}
