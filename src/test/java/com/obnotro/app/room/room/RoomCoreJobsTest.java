package com.obnotro.app.room.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;
import app.network.ServiceCache;

import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.obnotro.app.room.room.create.RoomCreateProxy;
import com.obnotro.app.room.room.data.Ao.MessageAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.MessageBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.room.main.MicroAdapter;
import com.qualerex.chatplay.AppTestRunner;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.a0_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import standin.backend.BackendState;

/** The voice room's jobs through RoomManager and the room screen, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class RoomCoreJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        com.facebook.drawee.backends.pipeline.Fresco.initialize(AppContextHolder.context);
        server = new BackendServer();
        server.start(0);
        System.setProperty("chatplay.baseUrl", server.baseUrl());
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        // RoomModel keeps the service it made first, which points at an earlier test's backend.
        java.lang.reflect.Field service = RoomModel.class.getDeclaredField("roomService");
        service.setAccessible(true);
        service.set(null, null);
        com.dallavan.match.common.user.UserGlobals.roomServiceBound = false;
    }

    @After
    public void tearDown() {
        server.stop();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    private BackendState.User login(String device) {
        BackendState.User user = server.state.login(device);
        RegisterBean bean = new RegisterBean();
        bean.token = user.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = user.userId;
        a0_2.Z(AppContextHolder.context, bean);
        return user;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ok);
    }

    private String createRoom(String title) throws Exception {
        return createRoom(title, 0);
    }

    private String createRoom(String title, int type) throws Exception {
        RoomAo ao = new RoomAo();
        ao.title = title;
        ao.type = type;
        Object[] got = new Object[1];
        RoomCreateProxy.createRoom(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map data) {
                got[0] = data;
            }
        });
        waitFor(() -> got[0] != null);
        return ((String) ((Map) got[0]).get("cname")).split("_")[0];
    }

    @Test
    public void enterARoomOpensTheRoomScreen() throws Exception {
        BackendState.User owner = login("owner-device");
        String roomId = createRoom("Evening talk");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomManager.getInstance().enterRoom(home, owner.userId, roomId, 1, false);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(LiveRoomActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("0", started[0].getStringExtra("type"));
        RoomAo roomAo = (RoomAo) started[0].getSerializableExtra("roomAo");
        assertEquals(roomId + "_1", roomAo.cname);
        assertEquals("Evening talk", RoomManager.getInstance().getRoomData().getRoomBean().title);

        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, started[0]).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals(RoomVoiceService.class.getName(), service.getComponent().getClassName());
        android.widget.TextView name = room.findViewById(com.obnotro.app.room.R.id.tv_room_name);
        waitFor(() -> "Evening talk".contentEquals(name.getText()));
    }

    @Test
    public void aLiveRoomOpensTheLiveScreenWithItsSeatList() throws Exception {
        BackendState.User owner = login("owner-device");
        String roomId = createRoom("Live tonight", 3);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomManager.getInstance().enterRoom(home, owner.userId, roomId, 1, false);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals("3", started[0].getStringExtra("type"));

        org.robolectric.android.controller.ActivityController<LiveRoomActivity> live =
                Robolectric.buildActivity(LiveRoomActivity.class, started[0]).setup().visible();
        LiveRoomActivity room = live.get();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView name = room.findViewById(com.obnotro.app.room.R.id.tv_room_name);
        waitFor(() -> "Live tonight".contentEquals(name.getText()));
        assertEquals(View.GONE, room.findViewById(com.obnotro.app.room.R.id.recyclerView_micro).getVisibility());
        // The live seat list holds the taken seats besides the owner's: none yet; the owner is offered the invite.
        RecyclerView liveSeats = room.findViewById(com.obnotro.app.room.R.id.live_recyclerView_micro);
        assertEquals(0, liveSeats.getAdapter().getItemCount());
        android.widget.TextView join = room.findViewById(com.obnotro.app.room.R.id.tv_join_mic);
        assertEquals(room.getString(com.obnotro.app.room.R.string.str_invite), join.getText().toString());
        live.pause().stop().destroy();
    }

    /** A guest enters the owner's room and opens its screen. */
    private LiveRoomActivity guestInRoom(BackendState.User guest) throws Exception {
        login("owner-device");
        String roomId = createRoom("Evening talk");
        login(guest.device);
        // The room screen binds the room's voice service, which keeps its seats.
        RoomVoiceService voice = Robolectric.buildService(RoomVoiceService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RoomVoiceService.class), voice.onBind(null));
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomManager.getInstance().enterRoom(home, roomId, roomId, 1, false);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, started[0]).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    @Test
    public void aGuestTakesAFreeSeatByTappingIt() throws Exception {
        BackendState.User guest = server.state.login("guest-device");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        LiveRoomActivity room = guestInRoom(guest);
        RecyclerView seats = room.findViewById(com.obnotro.app.room.R.id.recyclerView_micro);
        waitFor(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() > 1);
        seats.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        seats.layout(0, 0, 720, 1200);
        seats.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> {
            MicroBean seat = ((MicroAdapter) seats.getAdapter()).getData().get(1);
            return seat.userInfo != null && guest.userId.equals(seat.userInfo.userId);
        });
    }

    @Test
    public void aMessageTypedInTheRoomReachesTheRoomsChat() throws Exception {
        BackendState.User guest = server.state.login("guest-device");
        LiveRoomActivity room = guestInRoom(guest);
        EditText input = room.findViewById(com.obnotro.app.room.R.id.et_comment);
        input.setText("hello room");
        room.findViewById(com.obnotro.app.room.R.id.ll_send_msg).performClick();
        waitFor(() -> input.getText().length() == 0);
        MessageAo ao = new MessageAo();
        ao.roomId = RoomManager.getInstance().getRoomData().getRoomBean().roomId;
        List<?>[] chat = new List<?>[1];
        RoomModel.getInstance().pullMsgList(ao, new RetrofitCallback<List<MessageBean>>() {
            @Override
            public void onSuccess(List<MessageBean> data) {
                chat[0] = data;
            }
        });
        waitFor(() -> chat[0] != null);
        assertEquals(1, chat[0].size());
    }
}
