/*
 * Runs the room features of the app against an in-process backend server from Standins. Each test
 * seeds that server's state (users, rooms, goods, banners, the PK match queue) directly and reads
 * it back to check what the app's requests did. The login helper signs a user in on the server and
 * saves that login where the app's request wrappers read it. Calling it again switches the acting
 * user. Requests report into a Result callback, and screens are built with Robolectric. Both are
 * waited on by waitFor, which alternates idling the main looper and sleeping until a condition
 * holds or ten seconds pass. setUp clears static network and account caches and RoomModel's cached
 * service, so each test talks only to its own server. tearDown stops that server.
 */
package com.obnotro.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;
import app.network.RetrofitHolder;
import app.network.ServiceCache;
import app.storage.RoomGuideStore;

import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.common.user.UserInfoBean;
import com.obnotro.app.room.home.MessageActivity;
import com.obnotro.app.room.home.Room_RoomSquareFragment;
import com.obnotro.app.room.home.model.Room_HomeModel;
import com.obnotro.app.room.level.Room_RoomPersonalLevelActivity;
import com.obnotro.app.room.mine.ThemeSetActivity;
import com.obnotro.app.room.purchase.data.Room_AllAccountAo;
import com.obnotro.app.room.purchase.data.Room_AllPropBean;
import com.obnotro.app.room.purchase.data.Room_CreateOrderAo;
import com.obnotro.app.room.purchase.data.Room_Order;
import com.obnotro.app.room.purchase.data.Room_PurchaseProxy;
import com.obnotro.app.room.room.create.RoomCreateProxy;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.rook_pk.api.RoomPkProxy;
import com.obnotro.app.room.rook_pk.bean.InvitePkBean;
import com.obnotro.app.room.rook_pk.bean.RoomPkAo;
import com.obnotro.app.room.rook_pk.bean.RoomPkListBean;
import com.obnotro.app.room.rook_pk.bean.RoomPkTimeBean;
import com.dallavan.match.message.pojo.RoomPkInfoMsg;
import com.qualerex.chatplay.AppTestRunner;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.activity.HomeActivity;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.data.bean.YihaUserInfo;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;
import com.qualerex.chatplay.Standins;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** Room home jobs (room lists, store purchase, room level page, theme page) against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class RoomHomeJobsTest {

    /**
     * Created anew in each setUp and stopped in tearDown.
     */
    private BackendServer server;
    /**
     * Gives the tests direct access to room-side state: rooms, banners, goods, the theme in use
     * per user, and the PK match queue.
     */
    private RoomHomeEndpoints home;

    /** What one request delivered: the data on success, else "error:<code>". */
    private static final class Result<T> extends RetrofitCallback<T> {
        /**
         * Holds every delivery in arrival order, although await returns only the first.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void onSuccess(T data) {
            got.add(data);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            got.add("error:" + errorCode);
        }

        /**
         * Waits until at least one success or error has arrived and returns the first. An error
         * comes back as the string "error:<code>", so callers can compare it with an expected
         * code.
         */
        Object await() {
            waitFor(() -> !got.isEmpty());
            return got.get(0);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // The deadline is 10,000 ms from the first call.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round runs the main looper's pending work, so callbacks posted there by network
            // threads get delivered. The 10 ms sleep then lets background threads make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt while sleeping fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the loop, so one that became true just at the
        // deadline still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // The loader callback passed here does nothing.
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        com.facebook.drawee.backends.pipeline.Fresco.initialize(AppContextHolder.context);
        server = Standins.backend();
        home = RoomHomeEndpoints.of(server);
        RetrofitHolder.appConfig = zc.AppConfig.getInstance();
        // Drops the Retrofit instance and cached services that an earlier test may have built for
        // its own server.
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
        // Clears the account manager singleton that an earlier test may have set.
        com.valmelor.data.account.AccountDataManager.accountDataManager = null;
        // RoomModel keeps the first service it was given, which an earlier test's server bound.
        java.lang.reflect.Field cached = RoomModel.class.getDeclaredField("roomService");
        cached.setAccessible(true);
        // The field is static, so null is passed as the receiver object.
        cached.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
        RetrofitHolder.retrofit = null;
        ServiceCache.services.clear();
    }

    /** Logs a user in on the backend and stores the login where the app's requests read it. */
    private BackendState.User login(String device) {
        // The server issues the token and user id. The saved RegisterBean then makes every later
        // request act as this user until another login replaces it.
        BackendState.User user = server.state.login(device);
        RegisterBean bean = new RegisterBean();
        bean.token = user.token;
        bean.userInfo = new UserInfoBean();
        bean.userInfo.userId = user.userId;
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        return user;
    }

    /**
     * Asks for the first page of at most 20 rooms with the given list flag. In these tests flag 0
     * is the popular list and flag 1 is the joined list.
     */
    private List<String> roomIds(int flag) {
        MemberAo ao = new MemberAo();
        ao.pageNo = 1;
        ao.pageSize = 20;
        Result<CopyOnWriteArrayList<RoomBean>> result = new Result<>();
        Room_HomeModel.queryRoomList(flag, ao, result);
        List<String> ids = new ArrayList<>();
        // An error delivery is a String, so this cast fails the test in that case.
        for (RoomBean room : (List<RoomBean>) result.await()) {
            ids.add(room.roomId);
        }
        return ids;
    }

    @Test
    public void roomListsArePopularFirstAndJoinedHoldsOnlyMine() {
        BackendState.User me = login("dev-me");
        RoomHomeEndpoints.Room quiet = home.addRoom(server.state.login("dev-a"), "Quiet", "IN");
        RoomHomeEndpoints.Room busy = home.addRoom(server.state.login("dev-b"), "Busy", "IN");
        // Busy has 9 online and Quiet has 2. Busy must therefore come first in the popular list,
        // which orders rooms by online number, highest first.
        quiet.onlineNumber = 2;
        busy.onlineNumber = 9;
        // Both rooms belong to other users, so the joined list can only contain Quiet, through
        // this membership.
        quiet.members.add(me.userId);

        List<String> popular = roomIds(0);
        assertEquals(busy.roomId, popular.get(0));
        assertEquals(quiet.roomId, popular.get(1));
        List<String> joined = roomIds(1);
        assertEquals(1, joined.size());
        assertEquals(quiet.roomId, joined.get(0));
    }

    @Test
    public void partyHomeShowsItsBannerAndHotRoomsAndATapEntersTheRoom() {
        login("dev-owner");
        RoomAo create = new RoomAo();
        create.title = "Evening talk";
        Result<Map> created = new Result<>();
        RoomCreateProxy.createRoom(create, created);
        // The created room's id comes back in the response map, under "roomId".
        String roomId = (String) ((Map) created.await()).get("roomId");
        // Seeds one banner under key 6, so the fragment's banner_layout becomes visible.
        home.banners.put(6, new ArrayList<>(java.util.Arrays.asList(new RoomHomeEndpoints.Banner())));
        // The viewer is a different user from the room's owner.
        login("dev-me");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new Room_RoomSquareFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        ArrayList<View> names = new ArrayList<>();
        // Each poll measures and lays out the decor at 1000 by 2000 px, so rows for data that has
        // just arrived get created and bound. The poll stops once some view shows the room's
        // title.
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1000, 2000);
            root.findViewsWithText(names, "Evening talk", View.FIND_VIEWS_WITH_TEXT);
            return !names.isEmpty();
        });
        assertEquals(View.VISIBLE, host.findViewById(R.id.banner_layout).getVisibility());
        View item = names.get(0);
        // Walks up from the title's text view to the row that is a direct child of the
        // RecyclerView, and the row is what gets clicked.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), started.getComponent().getClassName());
        // The started LiveRoomActivity gets a RoomAo under "roomAo" that carries the created
        // room's id.
        assertEquals(roomId, ((RoomAo) started.getSerializableExtra("roomAo")).roomId);
    }

    /** Home, as this user signed in on the device opens it (it connects IM and asks for the user's level). */
    private HomeActivity home(BackendState.User user) {
        // The process-wide audit flags as a new process has them (an earlier Home in this JVM set them).
        UserGlobals.showThirdPay = UserGlobals.showHomeList = UserGlobals.showRobotMsg = false;
        // Builds the LoginBean from the server's user, with the numeric-style id and the userId
        // stored separately and an empty avatar.
        YihaUserInfo info = new YihaUserInfo();
        info.setUserId(user.userId);
        info.setId(user.id);
        info.setHeadImg("");
        LoginBean bean = new LoginBean();
        bean.setToken(user.token);
        bean.setUserInfo(info);
        // Stores the token and user id in RoomGuideStore, sets the gotoLogin flag in MmkvStore and
        // inserts the LoginBean through UserModel, all before Home is built.
        RoomGuideStore.putStringApp("userToken", user.token);
        RoomGuideStore.putStringApp("userId", user.userId);
        app.storage.MmkvStore.putBoolean("gotoLogin", true);
        UserModel.insertLoginBean(bean);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The room tab of Home for a user whose level the backend reports, once Home has stored that level. */
    private View roomTabOnHome(int level) {
        // Each level gets its own device name, so every call produces a distinct server user.
        BackendState.User user = server.state.login("dev-level-" + level);
        user.level = level;
        HomeActivity activity = home(user);
        // Home stores the level asynchronously. After the level appears, one more idle lets the UI
        // work queued behind it run before the tab is read.
        waitFor(() -> SessionAndViewUtils.getUserLevel() == level);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.view_room);
    }

    @Test
    @Config(application = MYApplication.class)
    public void messagesScreenListsTheChatsOfTheImLoginThatHomeMade() {
        BackendState.User me = server.state.login("dev-me");
        home(me);
        // IM login is complete once RongIMClient's current user id equals the user's id field, not
        // its userId.
        waitFor(() -> me.id.equals(RongIMClient.getInstance().getCurrentUserId()));
        BackendState.User friend = server.state.login("dev-friend");
        // Delivers a text message from the friend to this user through the IM server.
        ImServer.publish(friend.id, me.id, TextMessage.obtain("See you in the room"));

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View root = messages.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // Lays the screen out at 720 by 1280 px on each poll, until the chat list shows the
        // message's text.
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            root.findViewsWithText(found, "See you in the room", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    @Test
    @Config(application = MYApplication.class)
    public void theMessagesScreenTurnedKeepsOneChatList() {
        // recreate() destroys the activity and builds it again, as a configuration change does.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().recreate().get();
        int lists = 0;
        for (Fragment f : messages.getSupportFragmentManager().getFragments()) {
            // Only fragments in the fl_message_content container are counted. A second list added
            // on recreation would make the count 2.
            lists += f.getId() == R.id.fl_message_content ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    @Test
    @Config(application = MYApplication.class)
    public void homeShowsTheRoomTabFromLevelThreeAndItOpensTheRoomSquare() {
        // A level 1 user has the tab hidden, and a level 3 user has it shown.
        assertEquals(View.GONE, roomTabOnHome(1).getVisibility());
        View tab = roomTabOnHome(3);
        assertEquals(View.VISIBLE, tab.getVisibility());
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean square = false;
        // The tab's context is Home, so this searches Home's fragments for a visible room square.
        for (Fragment f : ((FragmentActivity) tab.getContext()).getSupportFragmentManager().getFragments()) {
            square |= f instanceof Room_RoomSquareFragment && f.isVisible();
        }
        assertTrue(square);
    }

    @Test
    public void buyingAPropChargesGoldAndShortGoldIsRefused() {
        BackendState.User me = login("dev-me");
        // Starting from 350, the balance after buying goods 101 is expected to be 50, so the
        // purchase costs 300.
        me.gold = 350;
        Room_CreateOrderAo order = new Room_CreateOrderAo();
        order.userId = me.userId;
        order.goodsId = "101";
        order.payWay = 5;

        Result<Room_Order> bought = new Result<>();
        Room_PurchaseProxy.buyPropVc(order, bought);
        assertTrue(bought.await() instanceof Room_Order);
        assertEquals(50, me.gold);

        Room_AllAccountAo all = new Room_AllAccountAo();
        all.userId = me.userId;
        Result<Room_AllPropBean> owned = new Result<>();
        Room_PurchaseProxy.getUserTotalAccountProperties(all, owned);
        // The test expects the first property group's first detail to be the goods just bought.
        List<PropDetailBean> props = ((Room_AllPropBean) owned.await()).props.get(0).propDetails;
        assertEquals("101", props.get(0).propId);

        Result<Room_Order> again = new Result<>();
        Room_PurchaseProxy.buyPropVc(order, again);
        // A second purchase needs 300 but only 50 remains, so it is refused with NOT_ENOUGH_GOLD
        // and the balance stays 50.
        assertEquals("error:" + RoomHomeEndpoints.NOT_ENOUGH_GOLD, again.await());
        assertEquals(50, me.gold);
    }

    @Test
    public void levelPageShowsTheOwnRoomsLevel() {
        RoomHomeEndpoints.Room room = home.addRoom(login("dev-me"), "Mine", "IN");
        room.grade = 2;
        // With grade 2 and 300 exp, the page should show Lv.2 now and Lv.3 next. It should read
        // 300/2000 and set progress to 300 / 2000 × 100 = 15.
        room.exp = 300;

        Room_RoomPersonalLevelActivity activity =
                Robolectric.buildActivity(Room_RoomPersonalLevelActivity.class).setup().get();
        TextView grade = activity.findViewById(R.id.room_level_cur_grade);
        // Grade text is filled after the request completes, so the test waits for it to become
        // non-empty.
        waitFor(() -> grade.getText().length() > 0);
        assertEquals("Lv.2", grade.getText().toString());
        assertEquals("Lv.3", ((TextView) activity.findViewById(R.id.room_level_next_grade)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.room_level_cur_exp)).getText().toString().contains("300/2000"));
        assertEquals(15, ((ProgressBar) activity.findViewById(R.id.progressView)).getProgress());
    }

    @Test
    public void levelPageShowsTheUsersOwnLevelWhenTheyOwnNoRoom() {
        // The user owns no room here, so the page falls back to the user's own level, 4.
        login("dev-me").level = 4;
        Room_RoomPersonalLevelActivity activity =
                Robolectric.buildActivity(Room_RoomPersonalLevelActivity.class).setup().get();
        TextView grade = activity.findViewById(R.id.room_level_cur_grade);
        waitFor(() -> grade.getText().length() > 0);
        assertEquals("Lv.4", grade.getText().toString());
    }

    @Test
    public void levelPageAskedToStartOnItsSecondPageOpens() {
        login("dev-me").level = 4;
        // ROOM_LEVEL_FROM set to 1 asks the page to open on its second page, and the level is
        // still expected to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Room_RoomPersonalLevelActivity.class)
                .putExtra(Room_RoomPersonalLevelActivity.ROOM_LEVEL_FROM, 1);
        Room_RoomPersonalLevelActivity activity =
                Robolectric.buildActivity(Room_RoomPersonalLevelActivity.class, intent).setup().get();
        TextView grade = activity.findViewById(R.id.room_level_cur_grade);
        waitFor(() -> grade.getText().length() > 0);
        assertEquals("Lv.4", grade.getText().toString());
    }

    @Test
    public void themePageUsesAnUnlockedThemeAndOnlyTellsOfALockedOne() {
        BackendState.User me = login("dev-me");
        me.gold = 1000;
        Room_CreateOrderAo order = new Room_CreateOrderAo();
        order.goodsId = "301";
        Result<Room_Order> bought = new Result<>();
        // The theme goods 301 is bought first so that it counts as unlocked.
        Room_PurchaseProxy.buyPropVc(order, bought);
        bought.await();
        // Adds a second theme, 302, which this user never buys, so it should show as locked.
        home.addGoods("302", "Day theme", 500, 3, 1, 1);

        ThemeSetActivity activity = Robolectric.buildActivity(ThemeSetActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_theme);
        waitFor(() -> {
            // measure(0, 0) passes UNSPECIFIED for both dimensions. The fixed layout then lets the
            // list bind its rows, and polling stops at exactly two.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() == 2;
        });
        // Row 0 is expected to be the owned theme 301 and row 1 the locked theme 302.
        View owned = list.getChildAt(0);
        View locked = list.getChildAt(1);
        assertEquals(View.GONE, owned.findViewById(R.id.theme_item_is_lock).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.theme_item_is_lock).getVisibility());

        locked.performClick();
        // Tapping the locked theme only shows the str_theme_condition toast. The server records no
        // theme in use, which is checked right away.
        assertEquals(activity.getString(R.string.str_theme_condition), ShadowToast.getTextOfLatestToast());
        assertFalse(home.themeInUse.containsKey(me.userId));

        // Tapping the owned theme makes the server record 301 as in use. After a relayout, row 0
        // must then show its check mark.
        owned.performClick();
        waitFor(() -> home.themeInUse.containsKey(me.userId));
        assertEquals(Integer.valueOf(301), home.themeInUse.get(me.userId));
        waitFor(() -> {
            list.layout(0, 0, 1000, 2000);
            return list.getChildAt(0).findViewById(R.id.theme_item_is_check).getVisibility() == View.VISIBLE;
        });
    }

    /**
     * The tests use the owner's userId as the room id as well.
     */
    private RoomPkAo pkAo(BackendState.User owner) {
        RoomPkAo ao = new RoomPkAo();
        ao.userId = owner.userId;
        ao.roomId = owner.userId;
        return ao;
    }

    /**
     * Returns whatever the request delivered, so a success carrying no PK comes back as null.
     */
    private Object pkInfo(BackendState.User owner) {
        Result<RoomPkInfoMsg> info = new Result<>();
        RoomPkProxy.queryPkInfo(pkAo(owner), info);
        return info.await();
    }

    @Test
    public void roomPkInviteIsAcceptedByTheTargetRoomAndClosed() {
        BackendState.User a = server.state.login("dev-a");
        BackendState.User b = server.state.login("dev-b");
        home.addRoom(a, "A", "IN");
        home.addRoom(b, "B", "IN");
        login("dev-a");
        Result<List<RoomPkTimeBean>> times = new Result<>();
        RoomPkProxy.queryRoomPkTimeOption(pkAo(a), times);
        // Takes the second offered duration, which the started PK later reports as its
        // stateDuration.
        long time = ((List<RoomPkTimeBean>) times.await()).get(1).timeOption;
        RoomPkAo invite = pkAo(a);
        // Targets B's room, using B's userId as its room id.
        invite.targetRoomId = b.userId;
        invite.fireDuration = time;
        Result<InvitePkBean> invited = new Result<>();
        RoomPkProxy.invitePk(invite, invited);
        long inviteId = ((InvitePkBean) invited.await()).inviteId;

        login("dev-b");
        Result<List<RoomPkListBean>> inbox = new Result<>();
        RoomPkProxy.queryInviteMsg(pkAo(b), inbox);
        // B's inbox must list A's room with the same invite id the invite returned.
        RoomPkListBean from = ((List<RoomPkListBean>) inbox.await()).get(0);
        assertEquals(a.userId, from.getRoomId());
        assertEquals(Long.valueOf(inviteId), from.getInviteId());
        RoomPkAo accept = pkAo(b);
        accept.inviteId = inviteId;
        // State 1 answers the invite, and here the reply returns the started PK.
        accept.state = 1;
        Result<RoomPkInfoMsg> started = new Result<>();
        RoomPkProxy.inviteHandle(accept, started);
        RoomPkInfoMsg pk = (RoomPkInfoMsg) started.await();
        assertEquals(a.userId, pk.launchRoomId);
        // The started PK holds both rooms, with A's room as the one that launched it.
        assertEquals(2, pk.roomList.size());
        assertEquals(time, pk.stateDuration);

        login("dev-a");
        assertEquals(pk.pkId, ((RoomPkInfoMsg) pkInfo(a)).pkId);
        Result<InvitePkBean> again = new Result<>();
        // Inviting again while the PK is running is refused with PK_IN_PROGRESS.
        RoomPkProxy.invitePk(invite, again);
        assertEquals("error:" + RoomHomeEndpoints.PK_IN_PROGRESS, again.await());
        Result<Object> closed = new Result<>();
        // After A closes the PK, neither room reports a PK.
        RoomPkProxy.closePk(pkAo(a), closed);
        closed.await();
        assertNull(pkInfo(a));
        login("dev-b");
        assertNull(pkInfo(b));
    }

    @Test
    public void randomPkMatchPairsTheSecondRoomWithTheWaitingOne() {
        BackendState.User a = server.state.login("dev-a");
        BackendState.User b = server.state.login("dev-b");
        home.addRoom(a, "A", "IN");
        home.addRoom(b, "B", "IN");
        login("dev-a");
        RoomPkProxy.initPkMatch(pkAo(a), new Result<>());
        // The first request only queues A's room, so no PK exists yet.
        waitFor(() -> home.pkMatchQueue.contains(a.userId));
        assertNull(pkInfo(a));

        login("dev-b");
        Result<Object> matched = new Result<>();
        // The raw cast lets a Result<Object> take the callback type that initPkMatch expects.
        RoomPkProxy.initPkMatch(pkAo(b), (RetrofitCallback) matched);
        matched.await();
        RoomPkInfoMsg pk = (RoomPkInfoMsg) pkInfo(b);
        // The second room is paired with the waiting one. A's room counts as the launcher, and the
        // queue ends empty.
        assertEquals(a.userId, pk.launchRoomId);
        assertTrue(home.pkMatchQueue.isEmpty());
    }
}
