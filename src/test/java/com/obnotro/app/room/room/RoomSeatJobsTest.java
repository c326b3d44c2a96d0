/*
 * Exercises the seat jobs on a real LiveRoomActivity against one backend shared by the class:
 * locking and muting from the seat menu, a guest leaving a seat, joining the mic queue in apply
 * mode, and opening the room rank. Each test logs a user in by saving a RegisterBean and creates a
 * room through RoomCreateProxy. It then opens the room with open, which binds a RoomVoiceService
 * and launches the activity from the intent RoomManager starts. Taps first reset
 * ClickThrottle.lastClickTime and lay views out through shown. Results are awaited with
 * Standins.await because the replies arrive asynchronously.
 */
package com.obnotro.app.room.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;

import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.create.RoomCreateProxy;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.room.main.MicroAdapter;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.Map;

import kotlinx.coroutines.SessionAndViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import standin.backend.BackendState;

/** The seats' jobs from the room screen: lock and mute from the seat menu, the apply list, the room rank. */
@RunWith(AppTestRunner.class)
public class RoomSeatJobsTest {

    /** One backend for the class: the app keeps its first HTTP client and room service. */
    private static BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Both context holders are pointed at the Robolectric application.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // The library loader does nothing, so MMKV's own native-library load is skipped.
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        com.facebook.drawee.backends.pipeline.Fresco.initialize(AppContextHolder.context);
        // Started lazily once, so later tests share its users and rooms. That is why each test
        // logs in under its own device name.
        if (server == null) {
            server = Standins.backend();
        }
        // The app config is reassigned for each test.
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        // Each test's room screen binds its own voice service (the last test's screen is left open).
        com.dallavan.match.common.user.UserGlobals.roomServiceBound = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Logs the device in on the backend and saves its token and userId as the app's RegisterBean,
     * making it the app's current user. Calling this again switches the app to another user, as
     * the leave and apply tests do after creating the room as owner.
     */
    private static BackendState.User login(String device) {
        BackendState.User user = server.state.login(device);
        RegisterBean bean = new RegisterBean();
        bean.token = user.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = user.userId;
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        return user;
    }

    /** The logged-in user creates a room; its id. */
    private static String createRoom() throws Exception {
        // Only the title is set on the new room.
        RoomAo ao = new RoomAo();
        ao.title = "Seats";
        // Holds the callback's data so the await below can see it.
        Map<?, ?>[] created = new Map<?, ?>[1];
        RoomCreateProxy.createRoom(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map data) {
                created[0] = data;
            }
        });
        Standins.await(() -> created[0] != null);
        // The room id is the part of cname before the first underscore, so a cname of "r7_1" gives
        // "r7". A reply without cname throws here.
        return ((String) created[0].get("cname")).split("_")[0];
    }

    /** The logged-in user enters the room as the room list does; its screen, with the voice service bound. */
    private static LiveRoomActivity open(String roomId) throws Exception {
        // The service is created by hand and registered for bindService, so the activity's bind
        // receives this instance's binder.
        RoomVoiceService voice = Robolectric.buildService(RoomVoiceService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RoomVoiceService.class), voice.onBind(null));
        // A bare FragmentActivity is the screen RoomManager enters the room from.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomManager.getInstance().enterRoom(home, roomId, roomId, 1, false);
        // The activity intent is started asynchronously, hence the wait before taking it.
        Standins.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        // Visible so the room's views are attached and can be tapped.
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, started).setup().visible().get();
        // Passes the service the start intent the activity sent, with flags 0 and start id 1.
        voice.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 1);
        return room;
    }

    /**
     * Measures and lays the view out at exactly 720x1280 so a RecyclerView creates its holders.
     * Without this, findViewHolderForAdapterPosition can return null.
     */
    private static View shown(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        return view;
    }

    /** A person's tap on the seat, a second after the last tap, then on the menu's row with the text. */
    private static void seatMenu(LiveRoomActivity room, RecyclerView seats, int orderNo, int text) throws Exception {
        // Remembers the current popup so the wait can tell when the tap has shown a new one.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        app.storage.ClickThrottle.lastClickTime = 0;
        ((RecyclerView) shown(seats)).findViewHolderForAdapterPosition(orderNo).itemView.performClick();
        Standins.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        // The menu's content is cast to a ViewGroup whose direct children are TextViews. Any other
        // layout makes the casts throw.
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicks the first row whose text matches. If no row matches, the AssertionError below
        // names the missing text.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (room.getString(text).contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + room.getString(text) + " in the seat menu");
    }

    /**
     * Reads the adapter's data, not the views, so it reflects updates before any relayout. orderNo
     * is the list index.
     */
    private static MicroBean seat(RecyclerView seats, int orderNo) {
        return ((MicroAdapter) seats.getAdapter()).getData().get(orderNo);
    }

    @Test
    public void theOwnerLocksUnlocksMutesAndUnmutesASeatFromItsMenu() throws Exception {
        login("owner-seats");
        LiveRoomActivity room = open(createRoom());
        RecyclerView seats = room.findViewById(R.id.recyclerView_micro);
        // More than 4 seats are required because seats 3 and 4 are used.
        Standins.await(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() > 4);

        seatMenu(room, seats, 3, R.string.str_lock);
        // Locking asks for confirmation, and the latest dialog is taken as that confirm.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        app.storage.ClickThrottle.lastClickTime = 0;
        confirm.findViewById(R.id.dialog_button_start).performClick();
        Standins.await(() -> seat(seats, 3).status == MicroBean.STATUS_LOCK);
        // Unlocking is tapped with no confirm and awaited back to STATUS_DEFAULT.
        seatMenu(room, seats, 3, R.string.str_unlock);
        Standins.await(() -> seat(seats, 3).status == MicroBean.STATUS_DEFAULT);

        seatMenu(room, seats, 4, R.string.str_turn_off);
        Standins.await(() -> seat(seats, 4).isMute());
        // Lays the list out again so the holder for seat 4 shows the mute before the icon check.
        shown(seats);
        assertEquals(View.VISIBLE, seats.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_micro_tip).getVisibility());
        seatMenu(room, seats, 4, R.string.str_turn_on);
        Standins.await(() -> !seat(seats, 4).isMute());
        // The end state shows each action stayed on its own seat and was undone.
        assertTrue(!seat(seats, 3).isMute() && seat(seats, 4).status == MicroBean.STATUS_DEFAULT);
    }

    @Test
    public void aSeatedGuestLeavesTheSeatFromItsCardAndGoesBackToAudience() throws Exception {
        login("owner-leave");
        String roomId = createRoom();
        // Another phone in the room's channel hears the guest only while the guest speaks from a seat.
        java.util.List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The channel name is the room id plus "_1", and this engine joins it as uid 4242.
        io.agora.rtc2.RtcEngine.create(RuntimeEnvironment.getApplication(), "app", new io.agora.rtc2.IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                heard.add("speaks");
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                heard.add("listens");
            }
        }).joinChannel("t", roomId + "_1", null, 4242);
        // Logging in again makes the guest the app's user after the owner created the room.
        BackendState.User guest = login("guest-leave");
        LiveRoomActivity room = open(roomId);
        RecyclerView seats = room.findViewById(R.id.recyclerView_micro);
        Standins.await(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() > 1);
        app.storage.ClickThrottle.lastClickTime = 0;
        ((RecyclerView) shown(seats)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The seat must hold the guest and the other phone must have heard exactly one join before
        // the card is opened.
        Standins.await(() -> seat(seats, 1).userInfo != null && guest.userId.equals(seat(seats, 1).userInfo.userId) && heard.equals(java.util.Arrays.asList("speaks")));
        // The tap on one's own seat opens one's card, with leave as its seat action.
        app.storage.ClickThrottle.lastClickTime = 0;
        ((RecyclerView) shown(seats)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row 0 of the card's action list is taken as the leave action.
        RecyclerView actions = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_pop_action);
        ((RecyclerView) shown(actions)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // After leaving, the seat keeps a userInfo whose userId is null, so the check reads the
        // field rather than expecting null.
        Standins.await(() -> seat(seats, 1).status == MicroBean.STATUS_DEFAULT && seat(seats, 1).userInfo.userId == null);
        Standins.await(() -> heard.equals(java.util.Arrays.asList("speaks", "listens")));
        // Leaving the seat also leaves the local microphone muted.
        assertTrue(app.agora.VoiceEngine.getInstance().state.localAudioMuted);
    }

    @Test
    public void inApplyModeAGuestsTapOnAFreeSeatPutsThemInTheMicQueue() throws Exception {
        login("owner-apply");
        String roomId = createRoom();
        RoomAo mode = new RoomAo(roomId);
        // takeMicMode 1 is saved as the owner through updateRoomInfo before the guest logs in.
        mode.takeMicMode = 1;
        Object[] done = new Object[1];
        com.obnotro.app.room.room.updateinfo.RoomServiceProxy.updateRoomInfo(mode, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map data) {
                done[0] = data;
            }
        });
        Standins.await(() -> done[0] != null);
        BackendState.User guest = login("guest-apply");
        LiveRoomActivity room = open(roomId);
        RecyclerView seats = room.findViewById(R.id.recyclerView_micro);
        // Also waits for isApplyMode, so the tap goes down the apply path and not straight to the
        // seat.
        Standins.await(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() > 2
                && RoomManager.getInstance().getRoomData().isApplyMode());
        app.storage.ClickThrottle.lastClickTime = 0;
        ((RecyclerView) shown(seats)).findViewHolderForAdapterPosition(2).itemView.performClick();
        Standins.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                instanceof com.obnotro.app.room.room.applyer.ApplyerCpPopView);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View apply = panel.getContentView().findViewById(R.id.lin_apply_voice_seat);
        Standins.await(() -> apply.isShown());
        apply.performClick();
        // The panel closes once the apply request is taken.
        Standins.await(() -> !panel.isShowing());
        // Asked again, the panel shows the guest's place in the queue instead of the seat choices.
        app.storage.ClickThrottle.lastClickTime = 0;
        ((RecyclerView) shown(seats)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The same panel instance is read again after the second tap.
        TextView name = panel.getContentView().findViewById(R.id.tv_pop_seat_name);
        Standins.await(() -> panel.isShowing() && guest.nickname.contentEquals(name.getText()));
        assertEquals(View.VISIBLE, panel.getContentView().findViewById(R.id.lin_has_apply).getVisibility());
        // The guest is first in the queue.
        assertEquals("1", ((TextView) panel.getContentView().findViewById(R.id.tv_pop_no)).getText().toString());
        // Applying does not seat the guest: seat 2 stays at STATUS_DEFAULT.
        assertEquals(MicroBean.STATUS_DEFAULT, seat(seats, 2).status);
    }

    @Test
    public void theRankOpensFromTheRoomAndListsWhoGaveInIt() throws Exception {
        BackendState.User owner = login("owner-rank");
        String roomId = createRoom();
        // Logged in on the backend only, without saving a RegisterBean, so the app stays logged in
        // as the owner.
        BackendState.User fan = server.state.login("fan-rank");
        fan.gold = 500;
        // Points RoomSocketJobsTest's helpers at this class's server so its as calls reach the
        // same backend.
        RoomSocketJobsTest.backend = server;
        String room = "{\"roomId\":\"" + roomId + "\"";
        RoomSocketJobsTest.as(fan, "enterRoom", room + "}");
        // The gift is sent before the room is opened, so the rank has it when first loaded.
        RoomSocketJobsTest.as(fan, "sendGift", room + ",\"goodsId\":\"2\",\"goodsNum\":2,\"receiverUserId\":\"" + owner.userId + "\"}");
        LiveRoomActivity screen = open(roomId);
        app.storage.ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.ll_room_list_extrance).performClick();
        com.obnotro.app.room.room.rank.RoomRankFragment[] rank = new com.obnotro.app.room.room.rank.RoomRankFragment[1];
        // The rank fragment sits inside the dialog fragment's child manager. Each poll looks both
        // up again until the fan's nickname is shown.
        Standins.await(() -> {
            com.obnotro.app.room.room.rank.Online_ContributionDialogFragment pop = RoomSocketJobsTest.fragment(
                    screen.getSupportFragmentManager(), com.obnotro.app.room.room.rank.Online_ContributionDialogFragment.class);
            rank[0] = pop == null ? null : RoomSocketJobsTest.fragment(pop.getChildFragmentManager(),
                    com.obnotro.app.room.room.rank.RoomRankFragment.class);
            return rank[0] != null && rank[0].getView() != null && RoomSocketJobsTest.shows(rank[0].getView(), fan.nickname);
        });
        // The asserted rank number text is pinned as "198".
        assertEquals("198", ((TextView) rank[0].getView().findViewById(R.id.tv_rank_num)).getText().toString());
    }
}
