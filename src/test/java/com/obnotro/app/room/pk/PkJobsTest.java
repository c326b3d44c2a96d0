/*
 * Drives the room PK features through their real popups, dialogs and fragments. Their requests go
 * through the app's Retrofit layer to a backend server that each test starts fresh. Assertions
 * read both the widgets and what the server recorded, such as battles, polls, invites and game
 * PKs. setUp resets every cached client and service so requests reach this test's server, and
 * tearDown stops it. Helpers save a login, put RoomManager into a room with seats and tap list
 * rows. waitFor polls while idling the main looper, because responses come back on other threads
 * and their callbacks are posted. One test also starts a socket server to check that pushes reach
 * an open room screen.
 */
package com.obnotro.app.room.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;
import app.network.ServiceCache;
import app.storage.MmkvStore;
import app.storage.RoomGuideStore;

import com.dallavan.match.common.user.RegisterBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.message.pojo.PkInfoMessage;
import com.dallavan.match.message.pojo.RoomPkInfoMsg;
import com.obnotro.app.room.R;
import com.obnotro.app.room.game.pk.GamePkInfo;
import com.obnotro.app.room.game.pk.GamePkRankDialog;
import com.obnotro.app.room.game.pk.RoomGamePkDialog;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.QueryLevelInfoAo;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.QueryLevelInfoBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.room.main.TargetFragment;
import com.obnotro.app.room.room.main.WeelyStarGirlFragment;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.obnotro.app.room.rook_pk.PkChooseListener;
import com.obnotro.app.room.rook_pk.PkInvitationListener;
import com.obnotro.app.room.rook_pk.bean.InvitePkBean;
import com.obnotro.app.room.rook_pk.bean.RoomPkMatchBean;
import com.obnotro.app.room.rook_pk.ui.ChooseRoomPop;
import com.obnotro.app.room.rook_pk.ui.InvitationRoomPop;
import com.obnotro.app.room.widget.NewAnchorTargetFragment;
import com.obnotro.app.room.widget.WeekTargetFragment;
import com.qualerex.chatplay.AppTestRunner;
import com.ralneria.message.AbsMessage;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.activity.HomeActivity;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.data.bean.YihaUserInfo;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.SessionAndViewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.qualerex.chatplay.Standins;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.GiftEndpoints;
import standin.backend.PkGameEndpoints;
import standin.backend.RoomHomeEndpoints;
import standin.socket.SocketServer;

/** The PK jobs of a room (battle, room-vs-room PK, game PK) through their screens, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class PkJobsTest {

    private BackendServer server;
    private PkGameEndpoints pk;
    private FragmentActivity activity;

    /**
     * Polls for up to ten seconds of wall time. Each round idles the main looper, so posted
     * callbacks such as Retrofit results get to run, then sleeps 10 ms. The condition is checked
     * once more at the end, so a timeout fails with "timed out" rather than passing silently.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt while sleeping fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        Fresco.initialize(AppContextHolder.context);
        server = Standins.backend();
        pk = PkGameEndpoints.of(server);
        // The holder's Retrofit instance and the service cache are cleared, so requests in this
        // test don't reuse a client or services built against an earlier test's server.
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        // RoomModel keeps the service it made first, which points at an earlier test's backend.
        java.lang.reflect.Field service = RoomModel.class.getDeclaredField("roomService");
        service.setAccessible(true);
        service.set(null, null);
        // The activity is built only after the network state is reset, so anything it requests
        // goes to this test's server.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops the server and clears the cached client and services again, so nothing carries
        // into the next test.
        server.stop();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    /** Logs a user in on the backend and stores the login where the app's requests read it. */
    private BackendState.User login(String device) {
        // The server issues the token and user id. Saving the RegisterBean replaces any earlier
        // saved login, which is how the room-PK test switches from one user to another.
        BackendState.User user = server.state.login(device);
        RegisterBean bean = new RegisterBean();
        bean.token = user.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = user.userId;
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        return user;
    }

    /** Enters the owner's room as RoomManager keeps it, with these users on its seats. */
    private void inRoom(BackendState.User owner, BackendState.User... seated) {
        RoomBean room = new RoomBean();
        // The room id is the owner's user id. The tests rely on this when they query by me.userId
        // or look up pk.gamePks and pkByRoom by a user id.
        room.roomId = owner.userId;
        room.userId = owner.userId;
        RoomManager.getInstance().getRoomData().setRoomBean(room);
        // Seats follow the order of the arguments, so seat 0 is the first user passed. With no
        // seated users the seat list is empty.
        CopyOnWriteArrayList<MicroBean> seats = new CopyOnWriteArrayList<>();
        for (BackendState.User u : seated) {
            MicroBean seat = new MicroBean();
            seat.userInfo = new MemberBean();
            seat.userInfo.userId = u.userId;
            seat.userInfo.appId = u.appId;
            seats.add(seat);
        }
        RoomManager.getInstance().getRoomData().setMicroList(seats);
    }

    /** Lays a list out on a phone-sized area and taps a row (or the row's view with the given id). */
    private static void tapRow(RecyclerView list, int position, int viewId) {
        // Waits until the adapter has a row at the position; a position past the item count times
        // out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A RecyclerView gets no layout pass here unless it is measured and laid out. An exact
        // 720x1200 px area makes the view holders exist. Without it,
        // findViewHolderForAdapterPosition returns null, and a row outside 1200 px would not be
        // bound either.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        // Idles the main looper so the work the click posted runs before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's latest toast (ToastUtils shows it in a view of its own). */
    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast was shown. Otherwise it reads the text from the toast's own
        // view by the pay_txt id, because the message is not a plain toast text.
        return toast == null ? null : String.valueOf(((TextView) toast.getView().findViewById(R.id.pay_txt)).getText());
    }

    private static PopupWindow latestPopup() {
        // Returns the popup most recently shown in the application, which is how the seat picker
        // opened by an avatar click is reached.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private PkInfoMessage battleInfo(String roomId) {
        List<Object> got = new ArrayList<>();
        // Only onSuccess is overridden. If the request fails, the list stays empty and waitFor
        // fails on timeout.
        RoomServiceProxy.queryPkInfo(roomId, new RetrofitCallback<PkInfoMessage>() {
            @Override
            public void onSuccess(PkInfoMessage data) {
                got.add(data);
            }
        });
        waitFor(() -> !got.isEmpty());
        // The list is only a holder the anonymous callback can write into; its first item is the
        // fetched PK info.
        return (PkInfoMessage) got.get(0);
    }

    /** A fan enters the owner's room and sends the owner roses (1 gold each) worth this much. */
    private void giftsInRoom(BackendState.User owner, int worth) {
        // Adds a room for the owner with region "IN", then logs in a fan with exactly enough gold.
        // With worth 2500, for example, the fan enters the room and sends goods "1" with goodsNum
        // "2500" to the owner.
        RoomHomeEndpoints.of(server).addRoom(owner, "Room", "IN");
        BackendState.User fan = server.state.login("dev-fan");
        fan.gold = worth;
        // The JSON prefix is left unclosed so each request below can close it or append its own
        // fields.
        String room = "{\"roomId\":\"" + owner.userId + "\"";
        Standins.as(server, fan, "enterRoom", room + "}");
        Standins.as(server, fan, "sendGift", room + ",\"goodsId\":\"1\",\"goodsNum\":\"" + worth + "\",\"receiverUserId\":\"" + owner.userId + "\"}");
    }

    @Test
    public void battleIsStartedBetweenTwoPickedSeatsAndEachViewerVotesOnce() {
        // Left and right are logged in on the server only. The saved login is me, so every app
        // request in this test is made as me.
        BackendState.User left = server.state.login("dev-left");
        BackendState.User right = server.state.login("dev-right");
        BackendState.User me = login("dev-me");
        // Seats hold left at index 0 and right at index 1, which is why the picker taps row 0 for
        // the left avatar and row 1 for the right.
        inRoom(me, left, right);
        BattleChoosePopIndia pop = new BattleChoosePopIndia(activity);
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View content = pop.getContentView();

        // Tapping an avatar opens a seat-picker popup; latestPopup returns that popup.
        content.findViewById(R.id.battle_left_avatar).performClick();
        PopupWindow picker = latestPopup();
        tapRow(picker.getContentView().findViewById(R.id.pk_micro_rv), 0, 0);
        content.findViewById(R.id.battle_right_avatar).performClick();
        tapRow(latestPopup().getContentView().findViewById(R.id.pk_micro_rv), 1, 0);
        // The first mode and the first time option are picked before confirming.
        tapRow(content.findViewById(R.id.battle_mode_rv), 0, 0);
        tapRow(content.findViewById(R.id.battle_time_rv), 0, 0);
        content.findViewById(R.id.battle_confirm).performClick();
        // The popup closes only after the request, so the test waits for the server's record and
        // for the dismissal separately.
        waitFor(() -> !pk.battles.isEmpty());
        waitFor(() -> !pop.isShowing());
        // The server is fresh for each test, so the only battle it holds is the one just started.
        PkGameEndpoints.Battle battle = pk.battles.values().iterator().next();
        // The server keeps the two user ids in seat order, left before right, and records channel
        // 0.
        assertEquals(List.of(left.userId, right.userId), battle.userIds);
        assertEquals(0, battle.channel);

        // The running battle, as the room fetches it, in the battle dialog: a vote for the left side.
        BattleDialogIndia dialog = new BattleDialogIndia(activity);
        // The dialog is fed the battle as the backend reports it for this room, the same way the
        // room fetches it.
        dialog.setPkInfo(battleInfo(me.userId));
        dialog.findViewById(R.id.battle_send_layout).performClick();
        // battle_send_layout is the left side's vote, so the server's poll count for left has to
        // reach 1.
        waitFor(() -> battle.polls.get(left.userId) == 1);
        waitFor(() -> "1".contentEquals(((TextView) dialog.findViewById(R.id.battle_left_poll)).getText()));
        assertEquals(activity.getString(R.string.str_voted),
                ((TextView) dialog.findViewById(R.id.battle_rule_tv)).getText().toString());
        // The left side's supporter rank shows me, its one voter, first.
        dialog.findViewById(R.id.support_rank_layout).performClick();
        // The supporter rank opens as a dialog, so the latest shown dialog is the rank.
        android.app.Dialog rank = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> me.nickname.contentEquals(((TextView) rank.findViewById(R.id.support_rank_name)).getText()));
        assertEquals("1", ((TextView) rank.findViewById(R.id.support_rank_sort)).getText().toString());
        // A second vote of the same viewer is refused and counts nothing.
        dialog.findViewById(R.id.battle_send_layout_o).performClick();
        waitFor(() -> "already voted".equals(latestToast()));
        // The right side's count on the server stays 0 after the refused vote.
        assertEquals(0, (int) battle.polls.get(right.userId));
    }

    @Test
    public void battleCountsDownThenShowsTheWinnerAndCloses() {
        BackendState.User left = server.state.login("dev-left");
        BackendState.User right = server.state.login("dev-right");
        BackendState.User me = login("dev-me");
        inRoom(me, left, right);
        // The battle is created directly through the service with a 60-second duration, skipping
        // the picker popup.
        CreatePkGameAo ao = new CreatePkGameAo();
        ao.roomId = me.userId;
        ao.userId = me.userId;
        ao.durationTime = 60;
        ao.users = new ArrayList<>(List.of(new CreatePkGameAo.JoinedUserAo(left.appId, left.userId),
                new CreatePkGameAo.JoinedUserAo(right.appId, right.userId)));
        List<Object> created = new ArrayList<>();
        RoomServiceProxy.createPkGame(ao, new RetrofitCallback<PkInfoMessage>() {
            @Override
            public void onSuccess(PkInfoMessage data) {
                created.add(data);
            }
        });
        waitFor(() -> !created.isEmpty());
        PkGameEndpoints.Battle battle = pk.battles.values().iterator().next();
        // Setting three polls for right on the server makes right the leader when the result is
        // computed (3 against 0).
        battle.polls.put(right.userId, 3);

        BattleDialogIndia dialog = new BattleDialogIndia(activity);
        // The one-element array lets the anonymous listener record the isDrop value passed to
        // dismissPk.
        boolean[] endedWhenClosed = {false};
        dialog.setOnPkListener(new BattleChoosePopIndia.OnPKListener() {
            @Override
            public void sendGift(PkInfoMessage.UsersBean user) {
            }

            @Override
            public void dismissPk(boolean isDrop) {
                endedWhenClosed[0] = isDrop;
            }

            @Override
            public void showPk() {
            }
        });
        dialog.setPkInfo((PkInfoMessage) created.get(0));
        assertTrue(dialog.isShowing());
        // 61 seconds of looper time pass the 60-second duration, so the countdown text has to
        // reach 00:00. This clock is separate from the server's expiry time.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.str_time_left, "00:00"),
                ((TextView) dialog.findViewById(R.id.battle_remain_time)).getText().toString());

        // The time is up on the backend: the result names the right side the winner.
        battle.expireTime = System.currentTimeMillis() - 1;
        PkInfoMessage result = battleInfo(me.userId);
        assertEquals(3109, result.getMsgType());
        dialog.setPkInfo(result);
        // The _o views belong to the right side. Right won 3 to 0, so its end layout shows pk_win
        // and the left icon shows pk_lose.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.battle_end_layout_o).getVisibility());
        assertEquals(R.drawable.pk_win, shadowOf(((ImageView) dialog.findViewById(R.id.battle_end_icon_o))
                .getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.pk_lose, shadowOf(((ImageView) dialog.findViewById(R.id.battle_end_icon))
                .getDrawable()).getCreatedFromResId());
        // Eight more seconds of looper time let the result screen close the dialog, which calls
        // dismissPk with true.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertTrue(endedWhenClosed[0]);
    }

    /** A vote sent as the voter's own app sends it (the gateway's vote, with the voter's token). */
    private void voteAs(BackendState.User voter, int pkId, String targetUserId) throws Exception {
        // The voter's own token goes in userAuth, so the server counts the vote for that viewer
        // and not for the saved login.
        String body = "{\"userAuth\":{\"token\":\"" + voter.token + "\"},\"business\":{\"pkId\":" + pkId
                + ",\"targetUser\":{\"userId\":\"" + targetUserId + "\"}}}";
        // A separate OkHttpClient posts to the server's base URL with the method header set to
        // vote. The call is synchronous and its response is only closed; the result is checked
        // later through the dialog.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.baseUrl()).header("method", "vote")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), body)).build()).execute().close();
    }

    @Test
    @Config(application = MYApplication.class)
    public void battlePushesMoveThePkBarAndBringTheResultToTheRoom() throws Exception {
        // Port 0 lets the socket server take any free port. The system properties point the app at
        // it and are set before HomeActivity is built.
        SocketServer socket = new SocketServer(server.state, AbsMessage.sEncryKey).start(0);
        System.setProperty("chatplay.socketHost", "127.0.0.1");
        System.setProperty("chatplay.socketPort", String.valueOf(socket.port()));
        BackendState.User owner = server.state.login("dev-owner");
        BackendState.User left = server.state.login("dev-left");
        BackendState.User right = server.state.login("dev-right");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(server).addRoom(owner, "Battle room", "IN");
        BackendState.User me = server.state.login("dev-me");
        YihaUserInfo info = new YihaUserInfo();
        info.setUserId(me.userId);
        info.setId(me.id);
        info.setHeadImg("");
        LoginBean bean = new LoginBean();
        bean.setToken(me.token);
        bean.setUserInfo(info);
        // The login is written to these stores and to UserModel before HomeActivity is built.
        RoomGuideStore.putStringApp("userToken", me.token);
        RoomGuideStore.putStringApp("userId", me.userId);
        MmkvStore.putBoolean("gotoLogin", true);
        UserModel.insertLoginBean(bean);

        // Home connects the socket; then the room screen, as entering the room opens it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the socket server sees me connected, so later pushes can reach this user.
        waitFor(() -> socket.isOnline(me.userId));
        RoomManager.getInstance().enterRoom(home, owner.userId, room.roomId, 1, false);
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Drains the activities that home started and keeps the first one aimed at
            // LiveRoomActivity. Other intents are consumed and dropped; the loop also ends once
            // none are left.
            for (Intent i; started[0] == null && (i = shadowOf(home).getNextStartedActivity()) != null; ) {
                started[0] = LiveRoomActivity.class.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return started[0] != null;
        });
        // The room screen is built from the very intent that entering the room produced.
        Robolectric.buildActivity(LiveRoomActivity.class, started[0]).setup().visible().get();

        // A battle starts in the room: its people get it (3107) and its dialog opens.
        CreatePkGameAo ao = new CreatePkGameAo();
        ao.roomId = room.roomId;
        ao.durationTime = 60;
        ao.users = new ArrayList<>(List.of(new CreatePkGameAo.JoinedUserAo(left.appId, left.userId),
                new CreatePkGameAo.JoinedUserAo(right.appId, right.userId)));
        // The callback is empty. The dialog has to open from the push that the socket sends to the
        // room's people.
        RoomServiceProxy.createPkGame(ao, new RetrofitCallback<PkInfoMessage>() {
            @Override
            public void onSuccess(PkInfoMessage data) {
            }
        });
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof BattleDialogIndia);
        BattleDialogIndia dialog = (BattleDialogIndia) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        PkGameEndpoints.Battle battle = pk.battles.values().iterator().next();
        assertTrue(dialog.isShowing());

        // Another viewer votes for the right side: the bar moves (3108).
        voteAs(server.state.login("dev-viewer"), battle.pkId, right.userId);
        waitFor(() -> "1".contentEquals(((TextView) dialog.findViewById(R.id.battle_right_poll)).getText()));
        assertEquals("0", ((TextView) dialog.findViewById(R.id.battle_left_poll)).getText().toString());

        // The time is up: the result (3109) names the right side the winner.
        battle.expireTime = System.currentTimeMillis() - 1;
        // No query is made here; the end layout can only turn visible through the result push.
        waitFor(() -> dialog.findViewById(R.id.battle_end_layout_o).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.pk_win, shadowOf(((ImageView) dialog.findViewById(R.id.battle_end_icon_o))
                .getDrawable()).getCreatedFromResId());
        // The socket server is stopped at the end of the test.
        socket.stop();
    }

    @Test
    public void roomPkInvitationIsSentFromTheRoomListAndAcceptedByTheOtherRoom() {
        RoomHomeEndpoints home = RoomHomeEndpoints.of(server);
        BackendState.User other = server.state.login("dev-other");
        // Both rooms are added on the server. me logs in last, so the saved login and the
        // invitation are me's.
        home.addRoom(other, "Other room", "IN");
        BackendState.User me = login("dev-me");
        home.addRoom(me, "My room", "IN");
        inRoom(me);
        ChooseRoomPop choose = new ChooseRoomPop(activity, 300, 0);
        List<InvitePkBean> invited = new ArrayList<>();
        choose.setPkChooseListener(new PkChooseListener() {
            @Override
            public void exitPk() {
            }

            @Override
            public void matchRoom(RoomPkMatchBean bean) {
            }

            @Override
            public void inviteRoom(InvitePkBean bean) {
                invited.add(bean);
            }
        });
        choose.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RecyclerView rooms = choose.getContentView().findViewById(R.id.choose_room_rv);
        // The list holds its rows and a footer.
        waitFor(() -> rooms.getAdapter().getItemCount() > 1);
        // Tapping the action view of row 0 invites the other room and hands the invite to
        // inviteRoom.
        tapRow(rooms, 0, R.id.pk_room_action);
        waitFor(() -> !invited.isEmpty());
        // The app keeps the invite's expireTime as 30000; the server records that the invite
        // targets the other room.
        assertEquals(30_000L, invited.get(0).expireTime);
        assertEquals(other.userId, home.pkInvites.get(invited.get(0).inviteId).targetRoomId);

        // Switching the saved login to the other user makes the invitation list load as the
        // invited room's owner.
        login("dev-other");
        inRoom(other);
        InvitationRoomPop inbox = new InvitationRoomPop(activity);
        List<RoomPkInfoMsg> started = new ArrayList<>();
        inbox.setInvitationListener(new PkInvitationListener() {
            @Override
            public void agreeInvitation(RoomPkInfoMsg info) {
                started.add(info);
            }
        });
        inbox.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RecyclerView invitations = inbox.getContentView().findViewById(R.id.choose_room_rv);
        waitFor(() -> invitations.getAdapter().getItemCount() > 1);
        tapRow(invitations, 0, R.id.pk_room_action);
        // Accepting calls agreeInvitation with the PK info, whose launching room is me's.
        waitFor(() -> !started.isEmpty());
        assertEquals(me.userId, started.get(0).launchRoomId);
        // After acceptance the server has a PK for both rooms and no pending invite.
        assertTrue(home.pkByRoom.containsKey(me.userId));
        assertTrue(home.pkByRoom.containsKey(other.userId));
        assertTrue(home.pkInvites.isEmpty());
    }

    @Test
    public void gamePkIsCreatedAndItsRankListsThePlayersByProfit() throws Exception {
        BackendState.User first = server.state.login("dev-first");
        BackendState.User second = server.state.login("dev-second");
        BackendState.User me = login("dev-me");
        inRoom(me);
        RoomGamePkDialog create = new RoomGamePkDialog();
        List<GamePkInfo> created = new ArrayList<>();
        create.setRunnable(new RetrofitCallback<GamePkInfo>() {
            @Override
            public void onSuccess(GamePkInfo info) {
                created.add(info);
            }
        });
        // After show, the looper is idled and the test waits for the time adapter. startGamePk is
        // called only once the dialog's options have loaded.
        create.show(activity.getSupportFragmentManager(), "create");
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> create.getGameTimeAdapter() != null);
        create.startGamePk();
        waitFor(() -> !created.isEmpty());
        // The server keys game PKs by room id, which is me.userId here.
        PkGameEndpoints.GamePk game = pk.gamePks.get(me.userId);
        assertEquals(game.pkId, created.get(0).getPkId());
        assertEquals("Lucky wheel", created.get(0).getGameTitle());
        // A lucky-wheel round of the two in the room: its winner wins both chips.
        first.gold = second.gold = 50;
        String wheel = "{\"category\":1,\"roomId\":\"" + me.userId + "\",\"chipNum\":20,\"ownerJoin\":1,\"eventType\":";
        Standins.as(server, first, "updateGame", wheel + "3001}");
        Standins.as(server, second, "updateGame", wheel + "3002}");
        Standins.as(server, first, "updateGame", wheel + "3003}");
        // Sleeps in wall time until the round's end time, and not at all if it has already passed,
        // so the server settles the round.
        Thread.sleep(Math.max(0, GiftEndpoints.of(server).games.get(me.userId).endsAt - System.currentTimeMillis()));
        // The winner's profit is both 20-gold chips, 2 × 20 = 40.
        waitFor(() -> game.profit.containsValue(40));

        GamePkRankDialog rank = new GamePkRankDialog();
        rank.show(activity.getSupportFragmentManager(), "rank");
        shadowOf(Looper.getMainLooper()).idle();
        // Passes false and the PK id; the test then waits for the title that the response fills
        // in.
        rank.queryGamePkInfo(false, game.pkId);
        TextView title = rank.getContentView().findViewById(R.id.tv_title);
        waitFor(() -> "Lucky wheel".contentEquals(title.getText()));
        RecyclerView list = rank.getContentView().findViewById(R.id.rv);
        // Two rows, one for each player in the round.
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 0, 0);
        // Tapping a row closes the rank dialog, so it is no longer added to the fragment manager.
        assertFalse(rank.isAdded());

        // Another game PK while this one runs is refused with the backend's message.
        RoomGamePkDialog again = new RoomGamePkDialog();
        again.show(activity.getSupportFragmentManager(), "again");
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> again.getGameTimeAdapter() != null);
        // The server holds one running game PK, so this second request is refused with the message
        // shown as a toast.
        again.startGamePk();
        waitFor(() -> "a game PK is in progress".equals(latestToast()));
        // The refused request leaves the server's game PKs unchanged.
        assertEquals(1, pk.gamePks.size());
    }

    @Test
    public void weeklyStarShowsTheAnchorsStarsAndTheWeeksCountdown() {
        BackendState.User anchor = server.state.login("dev-anchor");
        BackendState.User me = login("dev-me");
        inRoom(anchor);
        // 2500 gold of roses sent to the anchor is what the asserted star stage of 2 comes from.
        giftsInRoom(anchor, 2500);
        // The room fetches the star of its anchor as it opens (CommonRoomFragment.queryLevelInfo).
        QueryLevelInfoAo ao = new QueryLevelInfoAo();
        ao.userId = me.userId;
        ao.targetUserId = anchor.userId;
        ao.targetAppId = anchor.appId;
        List<Object> got = new ArrayList<>();
        RoomModel.getInstance().queryLevelInfo(ao,
                new RetrofitCallback<QueryLevelInfoBean>() {
                    @Override
                    public void onSuccess(QueryLevelInfoBean data) {
                        // The callback stores the result in the static field, as the room does,
                        // before the fragment is added.
                        QueryLevelInfoBean.nowQueryLevelInfoBean = data;
                        got.add(data);
                    }
                });
        waitFor(() -> !got.isEmpty());
        assertEquals(2, QueryLevelInfoBean.nowQueryLevelInfoBean.curStageLevel4Real);

        WeelyStarGirlFragment star = new WeelyStarGirlFragment();
        // commitNow attaches the fragment at once, so its view exists for the checks after the
        // looper is idled.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, star).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(anchor.nickname, ((TextView) star.requireView().findViewById(R.id.tv_name)).getText().toString());
        assertTrue(star.getTv_countdown_time().getText().length() > 0);
    }

    @Test
    public void targetsPageShowsTheRoomsWeeklyTargets() {
        BackendState.User me = login("dev-me");
        inRoom(me);
        // 6000 gold of gifts sent into the room today makes the first target reached (state 1) and
        // the second not yet (state 0).
        giftsInRoom(me, 6000);
        TargetFragment targets = new TargetFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, targets).commitNow();
        // The pages list fills only after the targets load, so the test waits for it before idling
        // for layout.
        waitFor(() -> !targets.mFragments.isEmpty());
        // A frame lays the pager out, which makes its page.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WeekTargetFragment week = (WeekTargetFragment) targets.mFragments.get(0);
        assertEquals(3, week.roomTargetList.size());
        assertEquals(1, week.roomTargetList.get(0).state);
        assertEquals(0, week.roomTargetList.get(1).state);
        assertEquals(View.VISIBLE, week.ll_room_target.getVisibility());
        // The owner's targets count this week's days with gifts in the room: today, of the week's 7.
        ArrayList<View> days = new ArrayList<>();
        // Searches the page's views for the text "1/7 days" instead of reading a fixed view id.
        week.requireView().findViewsWithText(days, "1/7 days", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(days.isEmpty());
    }

    @Test
    public void targetPagesComeBackWhenTheScreenIsRecreated() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Each fragment is built with a JSON string holding one target and is added under its own
        // tag.
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewAnchorTargetFragment("[{\"type\":4,\"restTimeMills\":90000,\"cards\":[{\"state\":1}]}]"), "new")
                .add(android.R.id.content, new WeekTargetFragment("[{\"type\":0,\"restTimeMills\":90000,\"cards\":[{\"state\":1}]}]"), "week")
                .commitNow();
        // the screen turns: the system makes the pages again from what it saved
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager pages = screen.get().getSupportFragmentManager();
        // After recreation the fragments are found again by their tags and must still hold one
        // target each, so the JSON they were built with has to outlive recreation.
        assertEquals(1, ((NewAnchorTargetFragment) pages.findFragmentByTag("new")).anchorTargetList.size());
        assertEquals(1, ((WeekTargetFragment) pages.findFragmentByTag("week")).roomTargetList.size());
    }
}
