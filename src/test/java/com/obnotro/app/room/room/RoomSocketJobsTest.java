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

/** The room's jobs that come back over the app's socket: the user logs in, Home connects, the user enters a room. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomSocketJobsTest {

    private static BackendServer backend;
    private static SocketServer socket;
    private static BackendState.User user;

    @BeforeClass
    public static void startStandIns() throws Exception {
        backend = Standins.backend();
        socket = new SocketServer(backend.state, AbsMessage.sEncryKey).start(0);
        System.setProperty("chatplay.socketHost", "127.0.0.1");
        System.setProperty("chatplay.socketPort", String.valueOf(socket.port()));
        user = backend.state.login("device-room");
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        socket.stop();
        backend.stop();
    }

    @Before
    public void login() {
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
        MmkvStore.putBoolean2("gotoLogin", true);
    }

    /** Home (which connects the socket), then the room of another user: its screen and its voice service. */
    private LiveRoomActivity enterFromHome(RoomHomeEndpoints.Room room) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Standins.await(() -> socket.isOnline(user.userId));
        RoomVoiceService voice = Robolectric.buildService(RoomVoiceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RoomVoiceService.class), voice.onBind(null));
        RoomManager.getInstance().enterRoom(home, room.userId, room.roomId, 1, false);
        Intent[] started = new Intent[1];
        Standins.await(() -> {
            if (started[0] == null || !LiveRoomActivity.class.getName().equals(started[0].getComponent().getClassName())) {
                started[0] = shadowOf(home).getNextStartedActivity();
            }
            return started[0] != null && LiveRoomActivity.class.getName().equals(started[0].getComponent().getClassName());
        });
        LiveRoomActivity screen = Robolectric.buildActivity(LiveRoomActivity.class, started[0]).setup().visible().get();
        Intent service;
        while (!RoomVoiceService.class.getName().equals((service = shadowOf(app).getNextStartedService()).getComponent().getClassName())) {
            // other services Home started
        }
        voice.onStartCommand(service, 0, 1);
        return screen;
    }

    private static boolean shows(View root, String text) {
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
}
