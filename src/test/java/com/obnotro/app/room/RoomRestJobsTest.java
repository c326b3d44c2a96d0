/*
 * Drives the room screens and the RoomModel, RoomCreateProxy and Room_HomeModel requests under
 * Robolectric against a BackendServer that each test gets fresh from Standins.backend(), then
 * checks both the drawn views and the server's own state. setUp points the app's static holders
 * (context, Retrofit, service cache and RoomModel's cached roomService) at a clean state before
 * every test, and tearDown stops the server and clears Retrofit again. Requests answer
 * asynchronously, so tests poll with waitFor, which runs the main looper until a condition holds
 * or ten seconds pass, and Result keeps the outcome of one request. login saves the session the
 * app's requests read, so it runs before any screen or request in a test.
 */
package com.obnotro.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;
import app.network.ServiceCache;

import com.dallavan.match.common.user.RegisterBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.dallavan.match.common.user.UserInfoBean;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.room.RoomData;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.create.CreateRoomActivity;
import com.obnotro.app.room.room.create.RoomCreateProxy;
import com.obnotro.app.room.room.create.TagCloudLayout;
import com.obnotro.app.room.home.model.Room_HomeModel;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.Ao.RoomJoinManageAo;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.topic.TopicChoosePop;
import com.obnotro.app.room.room.updateinfo.RoomTagUpdateActivity;
import com.obnotro.app.room.home.Room_RoomCountryListActivity;
import com.obnotro.app.room.home.Room_RoomListActivity;
import com.obnotro.app.room.home.Room_VoiceRoomListFragment;
import com.obnotro.app.room.login.Room_CountryBean;
import com.obnotro.app.room.search.SearchRoomUserResultActivity;
import com.obnotro.app.room.sync.Room_EditRoomView;
import com.qualerex.chatplay.AppTestRunner;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.SessionAndViewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.qualerex.chatplay.Standins;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;
import standin.backend.RoomRestEndpoints;

/** The country room list, room search, room creation, room info, tag and topic editing and room membership against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class RoomRestJobsTest {

    /**
     * Replaced in every setUp; tests reach its state, its endpoint helpers and its per-endpoint
     * handlers through this field.
     */
    private BackendServer server;

    /** What one request delivered: the data on success, else "error:<code>". */
    private static final class Result<T> extends RetrofitCallback<T> {
        /**
         * Filled by whichever callback fires; await reads only the first entry.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void onSuccess(T data) {
            got.add(data);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // The code is folded into a string so a test can compare it directly, as the leave
            // test does with "error:" + RoomRestEndpoints.OWNER_CANNOT_LEAVE.
            got.add("error:" + errorCode);
        }

        @Override
        public void onException(Throwable throwable) {
            // The Throwable itself is stored, so a caller that casts await's result to the
            // expected data type fails with ClassCastException instead of passing.
            got.add(throwable);
        }

        /**
         * Blocks while running the main looper until any callback has fired, then returns the
         * first outcome; after ten seconds waitFor's assertion fails the test instead.
         */
        Object await() {
            waitFor(() -> !got.isEmpty());
            return got.get(0);
        }
    }

    /**
     * Checks the condition, runs the main looper's due tasks and sleeps 10 ms between checks, so
     * answers posted from network threads get delivered; it stops once the condition is true or
     * ten seconds have passed, and the final assertTrue fails with "timed out" if the condition is
     * still false.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idle only runs tasks that are already due and does not move the looper clock
            // forward, so delayed posts stay pending.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        // Both holders point at the Robolectric application; MMKV is given a loader that does
        // nothing, so MMKV does not load its native library itself.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        // The application starts Fresco; the search list shows Fresco views.
        Fresco.initialize(AppContextHolder.context);
        // A new server each test; the Retrofit instance and service cache are dropped next, so
        // services built later bind to this server rather than to the previous test's stopped one.
        server = Standins.backend();
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        // RoomModel keeps the first service it was given, which an earlier test's server bound.
        java.lang.reflect.Field cached = RoomModel.class.getDeclaredField("roomService");
        cached.setAccessible(true);
        // The receiver is null because the field is static; clearing it stops the next RoomModel
        // request from reusing a service bound to an old server.
        cached.set(null, null);
    }

    @After
    public void tearDown() {
        // After the server stops, Retrofit and the service cache are cleared again, so nothing
        // kept from this test still points at it.
        server.stop();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    /** Logs a user in on the backend and stores the login where the app's requests read it. */
    private BackendState.User login(String device) {
        // Only the token, userId and appId of the backend user are copied into the bean the app
        // saves.
        BackendState.User user = server.state.login(device);
        RegisterBean bean = new RegisterBean();
        bean.token = user.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = user.userId;
        bean.userInfo.appId = user.appId;
        // Saving replaces the current session, so calling login again (as the join test does for
        // the owner) switches which user the app's requests act as.
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        return user;
    }

    /** The text of the app's last toast (ToastUtils shows it in its own view). */
    private static String lastToast() {
        // The text is read from R.id.pay_txt inside ToastUtils.currentToast's view, so a toast
        // must have been shown first.
        return ((TextView) ToastUtils.currentToast.getView().findViewById(R.id.pay_txt)).getText().toString();
    }

    /**
     * Forces an exact 1000 by 2000 pixel measure and layout, so RecyclerViews create their rows
     * before a test counts them, clicks them or searches their text.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    @Test
    public void searchingADisplayIdListsThatUserAnUnknownOneNobodyAndAShortIdIsRefused() {
        login("dev-me");
        BackendState.User other = server.state.login("dev-other");
        SearchRoomUserResultActivity activity = Robolectric.buildActivity(SearchRoomUserResultActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        EditText search = activity.findViewById(R.id.et_search);

        search.setText("1234");
        // Starts the search as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(activity.getString(R.string.str_please_enter_correct_user_id), lastToast());
        // An id of only four characters is refused with a toast, and the field is emptied too.
        assertEquals("", search.getText().toString());

        search.setText(other.id);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View root = activity.getWindow().getDecorView();
        // Each pass lays the window out again, because results arrive asynchronously and list rows
        // only exist after a layout pass.
        waitFor(() -> {
            layout(root);
            List<View> names = new ArrayList<>();
            // The cast through the raw List type lets the List<View> variable be passed where
            // findViewsWithText wants an ArrayList<View>; at runtime names is an ArrayList, so the
            // call works.
            root.findViewsWithText((ArrayList<View>) (List) names, other.nickname, View.FIND_VIEWS_WITH_TEXT);
            return !names.isEmpty();
        });

        // an id that nobody has: the user found before is gone
        search.setText("99999999");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> {
            layout(root);
            // Passes once no view shows the earlier user's nickname any more.
            return found(root, other.nickname).isEmpty();
        });
    }

    @Test
    public void searchingADisplayIdBeyondTheIntRangeListsThatUser() {
        login("dev-me");
        BackendState.User other = server.state.login("dev-big-id");
        // The backend user's id is overwritten after login, so 3000000000, which is above the int
        // maximum of 2147483647, is the display id searched and returned.
        other.id = "3000000000";
        SearchRoomUserResultActivity activity = Robolectric.buildActivity(SearchRoomUserResultActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        EditText search = activity.findViewById(R.id.et_search);
        search.setText(other.id);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> {
            layout(root);
            return !found(root, other.nickname).isEmpty();
        });
    }

    @Test
    public void searchingAnUnknownRoomIdClearsTheFoundRoom() {
        BackendState.User me = login("dev-me");
        RoomHomeEndpoints.of(server).addRoom(me, "Found room", "IN");
        SearchRoomUserResultActivity activity = Robolectric.buildActivity(SearchRoomUserResultActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.et_search);
        RecyclerView rooms = activity.findViewById(R.id.room_list_rv);
        // Searching me.userId lists the room added for me; the wait holds until exactly one row is
        // drawn.
        search.setText(me.userId);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rooms.getChildCount() == 1);
        search.setText("99999999");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Adapter count and drawn rows are checked separately: the adapter can already be empty
        // while old rows are still on screen until the next pass, hence the extra idle before
        // counting children.
        waitFor(() -> rooms.getAdapter().getItemCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rooms.getChildCount()); // the row no longer drawn
    }

    @Test
    public void createScreenOffersTheRoomTypesOfTheAnchorRoleAndNeedsATitle() {
        BackendState.User me = login("dev-me");
        // The backend answers this user's anchor-role lookup with "29"; the screen must then offer
        // exactly two type tags, Chat then CP, with the first checked.
        RoomRestEndpoints.of(server).anchorRoles.put(me.userId, "29");
        CreateRoomActivity activity = Robolectric.buildActivity(CreateRoomActivity.class).setup().get();
        TagCloudLayout tags = activity.findViewById(R.id.tag_layout);
        waitFor(() -> tags.getChildCount() == 2);
        assertEquals("Chat", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("CP", ((TextView) tags.getChildAt(1)).getText().toString());
        assertTrue(((CheckedTextView) tags.getChildAt(0)).isChecked());

        // The tags behave as a single choice: checking the second unchecks the first.
        tags.getChildAt(1).performClick();
        assertTrue(((CheckedTextView) tags.getChildAt(1)).isChecked());
        assertTrue(!((CheckedTextView) tags.getChildAt(0)).isChecked());

        ((EditText) activity.findViewById(R.id.et_room_name)).setText("  ");
        activity.findViewById(R.id.tv_go_live).performClick();
        assertEquals(activity.getString(R.string.str_room_title_input_not_null), lastToast());
    }

    @Test
    public void createScreenKeepsTheStoredRoleWhenTheLookupAnswersNone() {
        BackendState.User me = login("dev-me");
        // The lookup answers an empty role while the saved session holds "8"; the stored role must
        // win, and the screen shows the single Dating tag.
        RoomRestEndpoints.of(server).anchorRoles.put(me.userId, "");
        RegisterBean bean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
        bean.userInfo.anchorRole = "8";
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        CreateRoomActivity activity = Robolectric.buildActivity(CreateRoomActivity.class).setup().get();
        TagCloudLayout tags = activity.findViewById(R.id.tag_layout);
        waitFor(() -> tags.getChildCount() == 1);
        assertEquals("Dating", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    @Test
    public void tagScreenSetsTheTappedTagOnTheRoom() {
        login("dev-me");
        RoomAo create = new RoomAo();
        create.title = "My room";
        Result<Map> created = new Result<>();
        // The room is created through the app's own create request; its roomId comes back in the
        // response map.
        RoomCreateProxy.createRoom(create, created);
        String roomId = (String) ((Map) created.await()).get("roomId");

        RoomAo roomAo = new RoomAo();
        roomAo.roomId = roomId;
        // The tag screen takes its room from the "roomAo" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomTagUpdateActivity.class).putExtra("roomAo", roomAo);
        ActivityController<RoomTagUpdateActivity> controller = Robolectric.buildActivity(RoomTagUpdateActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_room_tag);
        // Waits for two tag rows; the second one, tapped next, must end up as the room's Game tag.
        waitFor(() -> {
            layout(list);
            return list.getChildCount() == 2;
        });
        list.getChildAt(1).performClick();
        // The room is queried only after the tag screen has finished.
        waitFor(() -> controller.get().isFinishing());

        Result<RoomBean> info = new Result<>();
        RoomAo query = new RoomAo();
        query.roomId = roomId;
        RoomModel.getInstance().queryRoomInfo(query, info);
        assertEquals("Game", ((RoomBean) info.await()).tag);
        // The party home's Game tab lists the room; its Chat tab doesn't.
        assertEquals(1, popular("Game").size());
        assertTrue(popular("Chat").isEmpty());
    }

    /**
     * Asks for page 0 of rooms with the given tagStr and returns the delivered list; an error
     * string or Throwable delivered instead fails the cast.
     */
    private List<RoomBean> popular(String tag) {
        MemberAo ao = new MemberAo();
        ao.tagStr = tag;
        Result<CopyOnWriteArrayList<RoomBean>> rooms = new Result<>();
        Room_HomeModel.queryRoomList(0, ao, rooms);
        return (List<RoomBean>) rooms.await();
    }

    @Test
    public void joiningPutsTheUserAfterTheOwnerAndTheOwnerCannotLeave() {
        BackendState.User owner = server.state.login("dev-owner");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(server).addRoom(owner, "Room", "IN");
        BackendState.User me = login("dev-me");

        RoomJoinManageAo join = new RoomJoinManageAo();
        join.roomId = room.roomId;
        join.userId = me.userId;
        // Status 1 is the join request; the leave request below uses 0.
        join.status = 1;
        Result<Map> joined = new Result<>();
        RoomModel.getInstance().manageJoinRoom(join, joined);
        // A join that succeeds delivers a Map; an error would arrive as a String and fail this
        // check.
        assertTrue(joined.await() instanceof Map);
        assertTrue(room.members.contains(me.userId));

        com.obnotro.app.room.room.data.Ao.MemberAo page = new com.obnotro.app.room.room.data.Ao.MemberAo();
        page.roomId = room.roomId;
        page.pageNo = 1;
        // A page size of 200 fits both members in one page.
        page.pageSize = 200;
        Result<List<MemberBean>> members = new Result<>();
        RoomModel.getInstance().queryRoomMemberList(page, members);
        List<MemberBean> list = (List<MemberBean>) members.await();
        assertEquals(2, list.size());
        // The owner comes first, ahead of the member who joined later.
        assertEquals(owner.userId, list.get(0).userId);
        assertTrue(list.get(0).isOwner(list.get(0)));
        assertEquals(me.userId, list.get(1).userId);

        // The session switches to the owner; the leave request sets no userId, so it is refused
        // for the logged-in owner.
        login("dev-owner");
        RoomJoinManageAo leave = new RoomJoinManageAo();
        leave.roomId = room.roomId;
        leave.status = 0;
        Result<Map> left = new Result<>();
        RoomModel.getInstance().manageJoinRoom(leave, left);
        assertEquals("error:" + RoomRestEndpoints.OWNER_CANNOT_LEAVE, left.await());
    }

    @Test
    public void editSheetSavesTheOwnersNewNameAndNeedsAnAnnouncement() {
        login("dev-me");
        RoomAo create = new RoomAo();
        create.title = "Old name";
        Result<Map> created = new Result<>();
        RoomCreateProxy.createRoom(create, created);
        RoomAo roomAo = new RoomAo();
        roomAo.roomId = (String) ((Map) created.await()).get("roomId");
        Result<RoomBean> info = new Result<>();
        RoomModel.getInstance().queryRoomInfo(roomAo, info);
        RoomBean bean = (RoomBean) info.await();
        // The edit sheet reads the room from the RoomManager singleton's RoomData, so the queried
        // bean, its roomAo and its identification are placed there before the sheet opens.
        RoomData data = RoomManager.getInstance().getRoomData();
        data.setRoomAo(roomAo);
        data.setRoomBean(bean);
        data.setIdentification(bean.identification);

        ActivityController<Room_EditRoomView> controller = Robolectric.buildActivity(Room_EditRoomView.class).setup();
        Room_EditRoomView sheet = controller.get();
        EditText name = sheet.findViewById(R.id.et_room_name);
        EditText announce = sheet.findViewById(R.id.et_room_announce);
        assertEquals("Old name", name.getText().toString());

        name.setText("New name");
        sheet.findViewById(R.id.tv_submit_room_info).performClick();
        // With a new name but an empty announcement, submitting is refused with the announcement
        // toast.
        assertEquals(sheet.getString(R.string.str_room_announce_not_empty), lastToast());

        announce.setText("Welcome");
        sheet.findViewById(R.id.tv_submit_room_info).performClick();
        // Once the sheet has finished, the room is queried again to check that the backend stored
        // both fields.
        waitFor(sheet::isFinishing);
        Result<RoomBean> after = new Result<>();
        RoomModel.getInstance().queryRoomInfo(roomAo, after);
        RoomBean saved = (RoomBean) after.await();
        assertEquals("New name", saved.title);
        assertEquals("Welcome", saved.announcement);
    }

    @Test
    public void topicPopupSetsThePickedTopicsOnTheRoom() {
        login("dev-me");
        RoomAo create = new RoomAo();
        create.title = "Topics";
        Result<Map> created = new Result<>();
        RoomCreateProxy.createRoom(create, created);
        String roomId = (String) ((Map) created.await()).get("roomId");
        RoomBean bean = new RoomBean();
        bean.roomId = roomId;
        // Only roomId is set on the bean in RoomData; that is all the popup has to name the room
        // when it confirms.
        RoomManager.getInstance().getRoomData().setRoomBean(bean);

        // A bare Activity only provides a window to anchor the popup.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TopicChoosePop pop = new TopicChoosePop(host);
        pop.showAtLocation(host.getWindow().getDecorView(), android.view.Gravity.BOTTOM, 0, 0);
        View content = pop.getContentView();
        View confirm = content.findViewById(R.id.tv_topic_confirm);
        // Confirm stays unclickable until a topic is picked.
        assertTrue(!confirm.isClickable());
        // A one-element array lets the lambda hand the found list back out.
        RecyclerView[] page = new RecyclerView[1];
        waitFor(() -> {
            layout(content);
            ViewPager pager = content.findViewById(R.id.vp_topic);
            // The pager has no children until it is laid out; its first page holds the rv_topic
            // list.
            page[0] = pager.getChildCount() > 0 ? pager.getChildAt(0).findViewById(R.id.rv_topic) : null;
            return page[0] != null && page[0].getChildCount() == 3;
        });
        // Picks the first and third of the three topics, which the server must then hold as ids
        // 101 and 103, compared as a set.
        page[0].getChildAt(0).performClick();
        page[0].getChildAt(2).performClick();
        assertTrue(confirm.isClickable());
        confirm.performClick();
        waitFor(() -> !pop.isShowing());
        assertEquals(new java.util.LinkedHashSet<>(java.util.Arrays.asList(101L, 103L)),
                RoomRestEndpoints.of(server).roomTopics.get(roomId));
    }

    @Test
    public void countryListOpensTheRoomsOfTheTappedCountryOnly() {
        login("dev-me");
        RoomHomeEndpoints home = RoomHomeEndpoints.of(server);
        home.addRoom(server.state.login("dev-a"), "Delhi room", "IN");
        home.addRoom(server.state.login("dev-b"), "Texas room", "US");
        // Each country bean uses its code as both its code and its name.
        ArrayList<Room_CountryBean> countries = new ArrayList<>();
        for (String code : new String[]{"IN", "US"}) {
            Room_CountryBean country = new Room_CountryBean();
            country.countryCode = code;
            country.country = code;
            countries.add(country);
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Room_RoomCountryListActivity.class).putExtra("countryList", countries);
        Room_RoomCountryListActivity list = Robolectric.buildActivity(Room_RoomCountryListActivity.class, start).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        // One layout with no waiting: the grid is filled from the intent extra, so both countries
        // show at once.
        layout(grid);
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // next activity from that intent itself.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Room_RoomListActivity.class.getName(), next.getComponent().getClassName());

        Room_RoomListActivity rooms = Robolectric.buildActivity(Room_RoomListActivity.class, next).setup().get();
        View root = rooms.getWindow().getDecorView();
        waitFor(() -> {
            layout(root);
            return !found(root, "Delhi room").isEmpty();
        });
        // Only the tapped country's rooms are listed: the US room must be absent.
        assertTrue(found(root, "Texas room").isEmpty());
    }

    @Test
    public void aCountryRoomPageThatFailsToLoadIsAskedAgainFromTheFooter() {
        login("dev-me");
        RoomHomeEndpoints home = RoomHomeEndpoints.of(server);
        // Eleven rooms, so a first page of ten leaves one room for page 2.
        for (int i = 1; i <= 11; i++) {
            home.addRoom(server.state.login("dev-" + i), "Room " + i, "IN");
        }
        // The second page fails once, as a dropped connection would.
        BackendServer.Endpoint rooms = server.endpoint("queryExploreRoomInfoList");
        // Counts page-2 calls; the && skips the increment on other pages, and because the
        // increment comes after the test, only the first page-2 call throws.
        int[] failed = {0};
        server.register("queryExploreRoomInfoList", call -> {
            if (call.business.get("pageNo").getAsInt() == 2 && failed[0]++ == 0) {
                // A 500 BackendError makes that request fail as a server error.
                throw new BackendServer.BackendError(500, "busy");
            }
            return rooms.handle(call);
        });
        Room_CountryBean country = new Room_CountryBean();
        country.countryCode = "IN";
        country.country = "IN";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Room_RoomListActivity.class).putExtra("countryBean", country);
        Room_RoomListActivity screen = Robolectric.buildActivity(Room_RoomListActivity.class, start).setup().get();
        RecyclerView list = screen.findViewById(R.id.room_list_rv);
        // The user scrolls to the end of the first ten rooms.
        waitFor(() -> {
            // Scrolling to the last item makes the list ask for the next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layout(list);
            // Done once page 2 has failed and the list still holds only the first ten rooms.
            return failed[0] == 1 && roomsIn(list) == 10;
        });
        // The user taps the footer under them: the eleventh comes.
        waitFor(() -> {
            // Position 10 is just past the ten rooms, where the load-more footer sits.
            list.scrollToPosition(10);
            layout(list);
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(10);
            if (footer != null) {
                // The tap repeats on each pass until the retry delivers the eleventh room.
                footer.itemView.performClick();
            }
            return roomsIn(list) == 11;
        });
        // Exactly two page-2 requests: the one that failed and the retry from the footer.
        assertEquals(2, failed[0]);
    }

    /**
     * Counts the adapter's data items only; BaseQuickAdapter's getItemCount also includes header,
     * footer and load-more rows.
     */
    private static int roomsIn(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void theCountryRoomListIsShownOnceAfterTheScreenIsRecreated() {
        login("dev-me");
        RoomHomeEndpoints.of(server).addRoom(server.state.login("dev-a"), "Delhi room", "IN");
        Room_CountryBean country = new Room_CountryBean();
        country.countryCode = "IN";
        country.country = "IN";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Room_RoomListActivity.class).putExtra("countryBean", country);
        org.robolectric.android.controller.ActivityController<Room_RoomListActivity> rooms =
                Robolectric.buildActivity(Room_RoomListActivity.class, start).setup();
        // The screen turned: the list the framework restores is the only one.
        rooms.recreate();
        View root = rooms.get().getWindow().getDecorView();
        waitFor(() -> {
            layout(root);
            return !found(root, "Delhi room").isEmpty();
        });
        // Counting fragments of that type catches a second list added on top of the restored one;
        // exactly one must be attached.
        int lists = 0;
        for (androidx.fragment.app.Fragment shown : rooms.get().getSupportFragmentManager().getFragments()) {
            lists += shown instanceof Room_VoiceRoomListFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    @Test
    public void exchangeTurnsMyBeansIntoGoldAndRefusesAnOptionTheyDontCover() {
        BackendState.User me = login("dev-me");
        // The backend holds 600 beans for me.
        RoomRestEndpoints.of(server).beans.put(me.userId, 600);
        // The wallet as the app refreshes it (the Mine page and the purchase sheet ask for it).
        locator.ServiceLocator.get(com.dallavan.service.match.Yiha_Service.class).getWalletInfo();
        // The exchange screen is opened only after the saved session shows those 600 beans.
        waitFor(() -> SessionAndViewUtils.getCurrentUser().walletInfobean == 600);

        androidx.fragment.app.FragmentActivity host =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // ExchangeFragment goes straight into the content view of a plain FragmentActivity;
        // commitNow creates its view before the loop looks for the option list.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.obnotro.app.room.room.member.ExchangeFragment()).commitNow();
        RecyclerView[] options = new RecyclerView[1];
        waitFor(() -> {
            options[0] = host.findViewById(R.id.recyclerView);
            if (options[0] != null) {
                layout(options[0]);
            }
            return options[0] != null && options[0].getChildCount() == 3;
        });
        // The first option (100 beans for 10 coins) is chosen to begin with.
        host.findViewById(R.id.cl_confirm).performClick();
        // The first option takes 100 beans, from 600 down to 500, and credits 10 gold to me.
        waitFor(() -> RoomRestEndpoints.of(server).beans.get(me.userId) == 500);
        assertEquals(10, me.gold);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // The result dialog shows the 10 coins gained.
        assertEquals("10", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_coin)).getText().toString());

        // The third option costs more than the 500 beans left, so choosing it shows the
        // insufficient-balance toast.
        options[0].getChildAt(2).performClick();
        assertEquals("Beans insufficient balance", lastToast());
        host.findViewById(R.id.cl_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming with that option makes no exchange: the balance stays at 500.
        assertEquals(Integer.valueOf(500), RoomRestEndpoints.of(server).beans.get(me.userId));
    }

    /**
     * Collects the views whose text contains the given text; callers lay the tree out first so
     * list rows exist.
     */
    private static List<View> found(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }
}
