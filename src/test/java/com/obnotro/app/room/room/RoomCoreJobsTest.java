/*
 * Runs room jobs end to end against a BackendServer started on a free port for each test, with the
 * app's network caches reset to reach it. login makes a backend account and saves it as the app's
 * RegisterBean, so the device logged in last is the one the app acts as. createRoom goes through
 * RoomCreateProxy and returns the room id cut from the cname. Tests enter rooms through
 * RoomManager from a bare FragmentActivity, build LiveRoomActivity from the intent it started, and
 * poll with waitFor, which idles the main looper between checks and fails after ten seconds.
 */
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

import kotlinx.coroutines.SessionAndViewUtils;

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

    /**
     * The backend for the current test, made in setUp and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Both context holders point at the Robolectric application before MMKV and Fresco are
        // initialised with it.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // MMKV is given a loader that ignores the library name it is asked to load.
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        com.facebook.drawee.backends.pipeline.Fresco.initialize(AppContextHolder.context);
        server = new BackendServer();
        // Port 0 asks for any free port; baseUrl then reports the address actually bound.
        server.start(0);
        // The base URL is published before the cached Retrofit and services are cleared below, so
        // anything built afterwards sees this test's server.
        System.setProperty("chatplay.baseUrl", server.baseUrl());
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        // Dropping the cached Retrofit instance and services makes them be built again instead of
        // reusing an earlier test's.
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        // RoomModel keeps the service it made first, which points at an earlier test's backend.
        java.lang.reflect.Field service = RoomModel.class.getDeclaredField("roomService");
        // The private static roomService field is made writable and set to null; the null target
        // in set is used because the field is static.
        service.setAccessible(true);
        service.set(null, null);
        // roomServiceBound starts false in every test.
        com.dallavan.match.common.user.UserGlobals.roomServiceBound = false;
    }

    @After
    public void tearDown() {
        // Stops the server, then clears the same caches setUp clears.
        server.stop();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    /**
     * Makes or fetches the backend account for the device and saves a RegisterBean with its token,
     * userId, numeric id and level; a later call for another device switches who the app acts as.
     */
    private BackendState.User login(String device) {
        BackendState.User user = server.state.login(device);
        RegisterBean bean = new RegisterBean();
        bean.token = user.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = user.userId;
        // The backend's string id is parsed as a long, so it must be all digits.
        bean.userInfo.id = Long.parseLong(user.id);
        bean.userInfo.level = user.level;
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        return user;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is ten seconds from now; each round idles the main looper so posted
        // callbacks run, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 10_000;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The last check's result is asserted, so a condition still false at the deadline fails
        // the test instead of hanging it.
        assertTrue(ok);
    }

    private String createRoom(String title) throws Exception {
        // Type 0 is the room type every non-live test here uses.
        return createRoom(title, 0);
    }

    private String createRoom(String title, int type) throws Exception {
        RoomAo ao = new RoomAo();
        ao.title = title;
        ao.type = type;
        // A single-slot array filled by the callback; only onSuccess is overridden, so a failed
        // create leaves it empty until waitFor gives up.
        Object[] got = new Object[1];
        RoomCreateProxy.createRoom(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map data) {
                got[0] = data;
            }
        });
        waitFor(() -> got[0] != null);
        // cname has the form id_n, so the part before the first underscore is the room id, e.g.
        // "abc_1" gives "abc".
        return ((String) ((Map) got[0]).get("cname")).split("_")[0];
    }

    @Test
    public void enterARoomOpensTheRoomScreen() throws Exception {
        BackendState.User owner = login("owner-device");
        String roomId = createRoom("Evening talk");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomManager.getInstance().enterRoom(home, owner.userId, roomId, 1, false);
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the intent for the asserts below;
        // getNextStartedActivity also takes it off the queue.
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(LiveRoomActivity.class.getName(), started[0].getComponent().getClassName());
        // The type extra is the room type as a string, "0" for the room created above.
        assertEquals("0", started[0].getStringExtra("type"));
        RoomAo roomAo = (RoomAo) started[0].getSerializableExtra("roomAo");
        // The room's cname is its id followed by _1.
        assertEquals(roomId + "_1", roomAo.cname);
        assertEquals("Evening talk", RoomManager.getInstance().getRoomData().getRoomBean().title);

        // Robolectric does not launch the started intent, so the screen is built from it and made
        // visible.
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, started[0]).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the screen starts RoomVoiceService; the next started service intent must name
        // it.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals(RoomVoiceService.class.getName(), service.getComponent().getClassName());
        android.widget.TextView name = room.findViewById(com.obnotro.app.room.R.id.tv_room_name);
        waitFor(() -> "Evening talk".contentEquals(name.getText()));
    }

    @Test
    public void aLiveRoomOpensTheLiveScreenWithItsSeatList() throws Exception {
        BackendState.User owner = login("owner-device");
        // Type 3 is the live room type; the started intent carries it back as "3".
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
        // In the live layout the normal seat grid is hidden.
        assertEquals(View.GONE, room.findViewById(com.obnotro.app.room.R.id.recyclerView_micro).getVisibility());
        // The live seat list holds the taken seats besides the owner's: none yet; the owner is offered the invite.
        RecyclerView liveSeats = room.findViewById(com.obnotro.app.room.R.id.live_recyclerView_micro);
        assertEquals(0, liveSeats.getAdapter().getItemCount());
        android.widget.TextView join = room.findViewById(com.obnotro.app.room.R.id.tv_join_mic);
        assertEquals(room.getString(com.obnotro.app.room.R.string.str_invite), join.getText().toString());
        // The screen's lifecycle is run down to destroy before the test ends.
        live.pause().stop().destroy();
    }

    @Test
    public void aSwipeInALiveRoomEntersTheNextLiveRoom() throws Exception {
        // Three hosts each create a room while logged in; the guest logs in last, so the enter
        // below is made as the guest.
        login("host-a");
        String first = createRoom("Live A", 3);
        login("host-b");
        String second = createRoom("Live B", 3);
        login("host-c");
        createRoom("Chat C"); // not live: no live room's swipe leads to it
        login("guest-device");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomManager.getInstance().enterRoom(home, first, first, 1, false);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        org.robolectric.android.controller.ActivityController<LiveRoomActivity> live =
                Robolectric.buildActivity(LiveRoomActivity.class, started[0]).setup().visible();
        LiveRoomActivity room = live.get();
        // RoomService comes from the ServiceLocator; its live list must count exactly the two
        // type-3 rooms.
        com.dallavan.service.room.RoomService rooms = locator.ServiceLocator.get(com.dallavan.service.room.RoomService.class);
        waitFor(() -> rooms.getLiveListSize() == 2);
        // The swipe up, onto the next room's page.
        ((androidx.viewpager2.widget.ViewPager2) room.findViewById(com.obnotro.app.room.R.id.viewPage2)).setCurrentItem(1);
        // Each check takes one intent off home's queue, so intents for other components are
        // dropped until a LiveRoomActivity one arrives.
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null
                && String.valueOf(started[0].getComponent()).contains(LiveRoomActivity.class.getName()));
        // The next page leads to the second live room, not to the non-live Chat C.
        assertEquals(second + "_1", ((RoomAo) started[0].getSerializableExtra("roomAo")).cname);
        live.newIntent(started[0]); // the room screen is single (singleTask) and takes the next room
        // The name view is looked up afresh on every check, and the same activity object must come
        // to show Live B.
        waitFor(() -> room.findViewById(com.obnotro.app.room.R.id.tv_room_name) != null && "Live B".contentEquals(
                ((android.widget.TextView) room.findViewById(com.obnotro.app.room.R.id.tv_room_name)).getText()));
        live.pause().stop().destroy();
    }

    /** The view of the card that shows this text, laid out and seen (shown, a size of its own). */
    private static View seen(View card, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        card.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // found.get(0) throws when no view has the text, and a hidden or zero-sized view fails the
        // assert below.
        View view = found.get(0);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    /** A finger's tap on the middle of the view, through its window. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap point is the view's centre in window coordinates, e.g. a 200×80 view at (40,
        // 300) is tapped at (140, 340).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Down and then up, 10 ms apart, are sent to the root view so the touch goes through hit
        // testing as a finger's would, unlike performClick.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewUserCreatesARoomFromTheMineTabAndComesBackToIt() throws Exception {
        BackendState.User me = server.state.login("new-device");
        // Level 3 is one short of the level 4 the config saved below asks for.
        me.level = 3;
        login(me.device);
        // Creating a room needs VIP (a paid state the stand-ins never give): set here by the test alone.
        com.valmelor.util.HomeHelper.setVip(1);
        // The Room tab's square, its Mine tab.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // commitNow adds the square fragment at once, so its tab layout exists when tab 1 is
        // selected.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.obnotro.app.room.home.Room_RoomSquareFragment()).commitNow();
        ((com.google.android.material.tabs.TabLayout) host.findViewById(com.obnotro.app.room.R.id.tl)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = host.findViewById(com.obnotro.app.room.R.id.room_info_layout);
        // seen makes sure the entry is laid out with a size, which tap needs to find its centre.
        View createEntry = seen(mine, host.getString(com.obnotro.app.room.R.string.str_create_room));
        // Under the rich level that the config asks for (4), the tap only tells that level.
        app.storage.RoomGuideStore.putStringApp("AppConfig", "[{\"key\":\"richlevel_useranchor\",\"value\":\"4\"}]");
        tap(createEntry);
        // The latest dialog after the first tap is the level notice, whose text must be
        // str_you_rich_leve_some formatted with 4.
        android.app.Dialog tooLow = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(host.getString(com.obnotro.app.room.R.string.str_you_rich_leve_some, 4),
                ((android.widget.TextView) tooLow.findViewById(com.obnotro.app.room.R.id.tv_content)).getText().toString());
        // The level is raised to 4 and saved again through login, so the second tap passes the
        // check.
        me.level = 4;
        login(me.device);
        tap(createEntry);
        // A latest dialog other than the level notice means the tap opened a new one; its tv_ok
        // leads to CreateNewRoomActivity.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != tooLow);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.obnotro.app.room.R.id.tv_ok).performClick();
        Intent create = shadowOf(host).getNextStartedActivity();
        assertEquals(com.obnotro.app.room.room.create.CreateNewRoomActivity.class.getName(), create.getComponent().getClassName());

        com.obnotro.app.room.room.create.CreateNewRoomActivity screen = Robolectric
                .buildActivity(com.obnotro.app.room.room.create.CreateNewRoomActivity.class, create).setup().get();
        ((EditText) screen.findViewById(com.obnotro.app.room.R.id.et_room_name)).setText("My first room");
        // The create button goes through the backend and then starts LiveRoomActivity from the
        // create screen.
        screen.findViewById(com.obnotro.app.room.R.id.tv_create_room).performClick();
        Intent[] room = new Intent[1];
        waitFor(() -> (room[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(LiveRoomActivity.class.getName(), room[0].getComponent().getClassName());
        assertEquals("My first room", RoomManager.getInstance().getRoomData().getRoomBean().title);
        // The Mine tab now shows the room, and a tap on it goes back into it.
        android.widget.TextView title = mine.findViewById(com.obnotro.app.room.R.id.tv_room_title);
        waitFor(() -> "My first room".contentEquals(title.getText()));
        tap(seen(mine, "My first room"));
        waitFor(() -> (room[0] = shadowOf(host).getNextStartedActivity()) != null);
        // The test expects this user's room to have their userId as its id, so its cname is that
        // id followed by _1.
        assertEquals(me.userId + "_1", ((RoomAo) room[0].getSerializableExtra("roomAo")).cname);
    }

    @Test
    public void aRoomWithAPasswordAsksForItAtTheDoor() throws Exception {
        login("owner-device");
        String roomId = createRoom("Friends only");
        com.obnotro.app.room.room.data.Ao.RoomAo lock = new RoomAo(roomId);
        // Locks the room with a six-digit password through updateRoomInfo, then waits for the
        // backend's reply.
        lock.password = "246810";
        Object[] done = new Object[1];
        com.obnotro.app.room.room.updateinfo.RoomServiceProxy.updateRoomInfo(lock, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map data) {
                done[0] = data;
            }
        });
        waitFor(() -> done[0] != null);
        login("guest-device");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // true as the last argument is the one change from the other enter calls; here the
        // password dialog is read straight away.
        RoomManager.getInstance().enterRoom(home, roomId, roomId, 1, true);
        RoomEnterPwdDialog dialog = (RoomEnterPwdDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText code = dialog.findViewById(com.obnotro.app.room.R.id.v_edit_codeNum);
        // Typing the full code is all it takes: no confirm button is clicked before the room
        // screen starts.
        code.setText("246810");
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(LiveRoomActivity.class.getName(), started[0].getComponent().getClassName());
        // The typed password travels to the room screen inside the RoomAo extra.
        assertEquals("246810", ((RoomAo) started[0].getSerializableExtra("roomAo")).password);
    }

    /** The logged-in user enters the room and opens its screen; the room's voice service is bound. */
    private LiveRoomActivity openRoom(String roomId) throws Exception {
        // A real RoomVoiceService is created and its binder registered with the shadow
        // application, so a bindService to that component gets it.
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

    /** A guest enters the owner's room and opens its screen. */
    private LiveRoomActivity guestInRoom(BackendState.User guest) throws Exception {
        // The room is created as owner-device, then the session switches to the guest before the
        // screen opens, so the screen is the guest's.
        login("owner-device");
        String roomId = createRoom("Evening talk");
        login(guest.device);
        return openRoom(roomId);
    }

    /** The user of this device is in the room without its screen (as someone on another phone). */
    private void join(String device, String roomId) throws Exception {
        // Logging this device in switches the app's session; callers log the owner back in
        // afterwards.
        login(device);
        Object[] bean = new Object[1];
        RoomAo ao = new RoomAo(roomId);
        // cname is set by hand to the id followed by _1, the form createRoom's rooms have.
        ao.cname = roomId + "_1";
        // RoomModel is called directly, so the user enters on the backend without any screen.
        RoomModel.getInstance().enterRoom(ao, new RetrofitCallback<com.obnotro.app.room.room.data.RoomBean>() {
            @Override
            public void onSuccess(com.obnotro.app.room.room.data.RoomBean data) {
                bean[0] = data;
            }
        });
        waitFor(() -> bean[0] != null);
    }

    private static void layout(View view) {
        // Forces a 720×1280 layout so a RecyclerView creates rows for its data before its children
        // are read.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** The shown row of the list that holds the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Laying out first makes the child rows match the list's current data.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The first fragment of the manager that is an instance of type, or null when none is.
     */
    private static <T> T fragment(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void theOwnerInvitesSomeoneInTheRoomOntoAnEmptySeat() throws Exception {
        BackendState.User guest = server.state.login("guest-device");
        login("owner-device");
        String roomId = createRoom("Evening talk");
        // The guest is in the room as another phone would be, so the invite list has someone to
        // show.
        join(guest.device, roomId);
        // The owner logs in again because join switched the session to the guest.
        login("owner-device");
        // RECORD_AUDIO is granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        LiveRoomActivity room = openRoom(roomId);
        RecyclerView seats = room.findViewById(com.obnotro.app.room.R.id.recyclerView_micro);
        // More than two items means seat index 2 exists to be tapped.
        waitFor(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() > 2);
        layout(seats);
        seats.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The seat tap opens a popup; the first child of its content is then clicked to open
        // InvitePopView.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView()).getChildAt(0).performClick();
        com.obnotro.app.room.room.member.InvitePopView[] invite = new com.obnotro.app.room.room.member.InvitePopView[1];
        waitFor(() -> (invite[0] = fragment(room.getSupportFragmentManager(), com.obnotro.app.room.room.member.InvitePopView.class)) != null);
        com.obnotro.app.room.room.member.InviteInRoomMemberFragement[] inRoom = new com.obnotro.app.room.room.member.InviteInRoomMemberFragement[1];
        waitFor(() -> {
            // The dialog's decor view is laid out on each check before its child fragments are
            // searched for one with a view.
            layout(invite[0].getDialog().getWindow().getDecorView());
            return (inRoom[0] = fragment(invite[0].getChildFragmentManager(),
                    com.obnotro.app.room.room.member.InviteInRoomMemberFragement.class)) != null && inRoom[0].getView() != null;
        });
        RecyclerView people = inRoom[0].getView().findViewById(com.obnotro.app.room.R.id.recyclerView_pop_invite);
        waitFor(() -> row(people, guest.nickname) != null);
        app.storage.ClickThrottle.lastClickTime = 0; // a person's next tap comes over a second after the seat menu's
        row(people, guest.nickname).performClick();
        // the seat is held for the guest until they answer on their phone: agreed, it is theirs
        String agree = "{\"roomId\":\"" + roomId + "\",\"orderNo\":2,\"eventType\":2004}";
        // The guest answers as themselves through updateSeatInfo, retried until the reply holds
        // "status":1.
        waitFor(() -> com.qualerex.chatplay.Standins.as(server, guest, "updateSeatInfo", agree).contains("\"status\":1"));
    }

    @Test
    public void aGuestTakesAFreeSeatByTappingIt() throws Exception {
        BackendState.User guest = server.state.login("guest-device");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        LiveRoomActivity room = guestInRoom(guest);
        RecyclerView seats = room.findViewById(com.obnotro.app.room.R.id.recyclerView_micro);
        waitFor(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() > 1);
        // Seat index 1 is tapped here; the list is laid out at 720×1200 by hand instead of through
        // layout().
        seats.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        seats.layout(0, 0, 720, 1200);
        seats.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> {
            // The adapter's data at index 1 must then hold the guest's user.
            MicroBean seat = ((MicroAdapter) seats.getAdapter()).getData().get(1);
            return seat.userInfo != null && guest.userId.equals(seat.userInfo.userId);
        });
    }

    @Test
    public void theRoomsVoiceServiceJoinsTheRoomsChannel() throws Exception {
        BackendState.User guest = server.state.login("guest-device");
        login("owner-device");
        String roomId = createRoom("Evening talk");
        // The owner's phone speaks in the room's channel already; the guest listens (audience) and hears the owner.
        io.agora.rtc2.RtcEngine owner = io.agora.rtc2.RtcEngine.create(RuntimeEnvironment.getApplication(), "app",
                new io.agora.rtc2.IRtcEngineEventHandler() { });
        owner.setClientRole(io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER);
        owner.joinChannel("t", roomId + "_1", null, 4242);
        // Events may arrive off the test thread, so the list is copy-on-write; only type 1 events
        // are recorded, with their uid.
        List<Integer> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        stream.StreamEventListener guestHears = event -> {
            if (event.type == 1) {
                heard.add(event.uid);
            }
        };
        app.agora.VoiceEngine.getInstance().listeners.add(guestHears);
        login(guest.device);
        openRoom(roomId);
        // The screen asked for the voice service; building it from that intent and calling
        // startCommand runs its start path.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(RoomVoiceService.class, start).create().startCommand(0, 1);
        // Hearing uid 4242 shows the guest's engine is in the same channel as the owner's.
        waitFor(() -> heard.contains(4242));
        // The listener is taken off the shared VoiceEngine singleton so later tests do not feed
        // this list.
        app.agora.VoiceEngine.getInstance().listeners.remove(guestHears);
        owner.leaveChannel();
    }

    @Test
    public void aMessageTypedInTheRoomReachesTheRoomsChat() throws Exception {
        BackendState.User guest = server.state.login("guest-device");
        LiveRoomActivity room = guestInRoom(guest);
        EditText input = room.findViewById(com.obnotro.app.room.R.id.et_comment);
        List<Object> sent = new java.util.ArrayList<>(); // the input is emptied before the send goes out
        // The original sendMsg endpoint is wrapped: each reply is returned unchanged and also
        // recorded, so the test knows the send reached the server.
        BackendServer.Endpoint send = server.endpoint("sendMsg");
        server.register("sendMsg", call -> {
            Object reply = send.handle(call);
            sent.add(reply);
            return reply;
        });
        input.setText("hello room");
        room.findViewById(com.obnotro.app.room.R.id.ll_send_msg).performClick();
        // Both must hold: the input emptied and a send recorded.
        waitFor(() -> input.getText().length() == 0 && !sent.isEmpty());
        MessageAo ao = new MessageAo();
        ao.roomId = RoomManager.getInstance().getRoomData().getRoomBean().roomId;
        List<?>[] chat = new List<?>[1];
        // The backend's message list for the room must then hold exactly one message, the one just
        // sent.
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
