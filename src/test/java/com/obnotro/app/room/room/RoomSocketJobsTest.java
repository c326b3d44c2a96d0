package com.obnotro.app.room.room;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.storage.MmkvStore;
import app.storage.RoomGuideStore;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.ralneria.message.AbsMessage;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.activity.HomeActivity;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.data.bean.YihaUserInfo;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;
import standin.socket.SocketServer;

/**
 * The room's jobs that come back over the app's socket: the user logs in, Home connects, the user enters a room.
 * The app keeps one socket a process, so each socket job has a class (and JVM) of its own; they share these helpers.
 */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomSocketJobsTest {

    public static BackendServer backend;
    static SocketServer socket;
    public static BackendState.User user;

    @BeforeClass
    public static void startStandIns() throws Exception {
        backend = Standins.backend();
        socket = new SocketServer(backend.state, AbsMessage.sEncryKey).start(0);
        System.setProperty("chatplay.socketHost", "127.0.0.1");
        System.setProperty("chatplay.socketPort", String.valueOf(socket.port()));
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        socket.stop();
        backend.stop();
    }

    @Before
    public void login() throws ReflectiveOperationException {
        // Robolectric empties the main looper as each test ends (a device's never drops a message): a push the socket
        // thread handed EventBus just then left its main-thread poster waiting on a lost message, so no later push
        // reached a screen. Each test gets a new bus, as a new start of the app would.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        user = backend.state.login("device-room");
        YihaUserInfo info = new YihaUserInfo();
        info.setUserId(user.userId);
        info.setId(user.id);
        info.setAppId(user.appId);
        info.setNickname(user.nickname);
        info.setHeadImg("");
        LoginBean bean = new LoginBean();
        bean.setToken(user.token);
        bean.setUserInfo(info);
        RoomGuideStore.putStringApp("userToken", user.token);
        RoomGuideStore.putStringApp("userId", user.userId);
        RoomGuideStore.putStringApp("vsId", user.id);
        UserModel.insertLoginBean(bean);
        MmkvStore.putBoolean("gotoLogin", true);
    }

    /** Home, which connects the socket. */
    static HomeActivity home() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        Standins.await(() -> socket.isOnline(user.userId));
        return home;
    }

    /** Home, then the room of another user: its screen and its voice service. */
    public static LiveRoomActivity enterFromHome(RoomHomeEndpoints.Room room) throws Exception {
        HomeActivity home = home();
        RoomManager.getInstance().enterRoom(home, room.userId, room.roomId, 1, false);
        return open(home);
    }

    /** The room screen that Home was asked to open, with the voice service it starts and binds. */
    static LiveRoomActivity open(HomeActivity home) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RoomVoiceService voice = Robolectric.buildService(RoomVoiceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RoomVoiceService.class), voice.onBind(null));
        Intent[] started = new Intent[1];
        // Other screens asked for (the room's microphone permission request has no component) are passed over.
        Standins.await(() -> {
            if (started[0] == null || !String.valueOf(started[0].getComponent()).contains(LiveRoomActivity.class.getName())) {
                started[0] = shadowOf(home).getNextStartedActivity();
            }
            return started[0] != null && String.valueOf(started[0].getComponent()).contains(LiveRoomActivity.class.getName());
        });
        LiveRoomActivity screen = Robolectric.buildActivity(LiveRoomActivity.class, started[0]).setup().visible().get();
        Intent service;
        while (!RoomVoiceService.class.getName().equals((service = shadowOf(app).getNextStartedService()).getComponent().getClassName())) {
            // other services Home started
        }
        voice.onStartCommand(service, 0, 1);
        return screen;
    }

    /** Lays the view out at 360x640 dp and tells whether a view of it shows the text. */
    public static boolean shows(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void aMessageSentInTheRoomComesBackOverTheSocketIntoTheChat() throws Exception {
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(backend.state.login("owner-chat"), "Evening talk", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        EditText input = screen.findViewById(R.id.et_comment);
        input.setText("hello over the socket");
        screen.findViewById(R.id.ll_send_msg).performClick();
        View chat = screen.findViewById(R.id.rv_room_comment_list);
        Standins.await(() -> shows(chat, "hello over the socket"));
    }

    /** What a user on another phone asks the backend (the gateway's method and business body); the reply as text. */
    public static String as(BackendState.User other, String method, String business) {
        return Standins.as(backend, other, method, business);
    }

    /** Each call of the stand-in's method from now on, recorded once the stand-in has answered it. */
    static java.util.List<BackendServer.Call> answered(String method) {
        java.util.List<BackendServer.Call> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
        BackendServer.Endpoint endpoint = backend.endpoint(method);
        backend.register(method, call -> {
            Object reply = endpoint.handle(call);
            calls.add(call);
            return reply;
        });
        return calls;
    }

    static <T> T fragment(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static android.app.Dialog dialog(Class<?> type) {
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return type.isInstance(latest) && latest.isShowing() ? latest : null;
    }

    static void tapRow(View list, int position) {
        shows(list, "");
        ((androidx.recyclerview.widget.RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
