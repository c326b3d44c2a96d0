package com.valmelor;

import static com.obnotro.app.room.room.RoomSocketJobsTest.shows;
import static com.qualerex.chatplay.Standins.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.service.room.RoomService;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.Standins;
import com.ralneria.message.AbsMessage;
import com.valmelor.activity.HomeActivity;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.util.HomeHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import prefix.PrefixHelper;


import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.storage.MmkvStore;
import app.storage.RoomGuideStore;
import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import kotlinx.coroutines.SessionAndViewUtils;
import locator.ServiceLocator;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.socket.SocketServer;

/** Home's tabs and dialogs as the stand-ins serve them: the anchors recommended to a user with a free card, the level that the Me tab keeps, the names in the Messages tab. */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class HomeTabsJobsTest {

    private static BackendServer backend;
    private static SocketServer socket;
    /**
     * The only signed-in user; tests that change freeCards or level set them back at their end,
     * because the next test reuses this object.
     */
    private static BackendState.User user;
    /**
     * Anchor account that the recommendation and popular lists serve; it is the only anchor unless
     * a test adds more.
     */
    private static BackendState.User anchor;
    /**
     * Controller of the Home built by the current test, kept so closeHome can take it down.
     */
    private ActivityController<HomeActivity> home;

    @BeforeClass
    public static void startStandIns() throws Exception {
        backend = Standins.backend();
        // Port 0 lets the system pick a free port; port() reads it back for the app's settings
        // below.
        socket = new SocketServer(backend.state, AbsMessage.sEncryKey).start(0);
        // The host and port must be set before any Home is built, because the app connects its
        // socket from these properties.
        System.setProperty("chatplay.socketHost", "127.0.0.1");
        System.setProperty("chatplay.socketPort", String.valueOf(socket.port()));
        // One user for the class: the app's socket keeps the first connection it is given.
        user = backend.state.login("device-tabs");
        anchor = backend.state.login("device-tabs-anchor");
        // Role and nickname are set on the backend state, so the anchor lists return this account
        // with that name.
        anchor.role = "anchor";
        anchor.nickname = "Mira";
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        socket.stop();
        backend.stop();
    }

    @After
    public void closeHome() {
        // Runs the main-thread tasks still posted so they finish before the activity is destroyed.
        ShadowLooper.idleMainLooper();
        if (home != null) {
            // Walks Home through the rest of its lifecycle so its socket and listeners are
            // released before the next test opens another Home.
            home.pause().stop().destroy();
        }
    }

    /** The user logged in as LoginActivity leaves one, then Home opened (its flags as a new process has them). */
    private HomeActivity openHome(boolean vip) throws Exception {
        // Sign-in must come first, since Home reads the stored token and login bean while it is
        // created.
        signIn(vip);
        // setup runs create, start and resume; visible attaches the window so clicks and
        // visibility checks behave as on a device.
        home = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        await(() -> socket.isOnline(user.userId));
        return home.get();
    }

    private void signIn(boolean vip) {
        // Clears the three global flags so waits on them see the values set by this Home's
        // user-check answer, not the last test's.
        UserGlobals.showThirdPay = UserGlobals.showHomeList = UserGlobals.showRobotMsg = false;
        user.vip = vip;
        YihaUserInfo info = new YihaUserInfo();
        info.setUserId(user.userId);
        info.setId(user.id);
        info.setAppId(user.appId);
        info.setNickname(user.nickname);
        info.setHeadImg(user.headImg);
        LoginBean bean = new LoginBean();
        bean.setToken(user.token);
        bean.setUserInfo(info);
        RoomGuideStore.putStringApp("userToken", user.token);
        RoomGuideStore.putStringApp("userId", user.userId);
        RoomGuideStore.putStringApp("vsId", user.id);
        // The login bean carries the token and user info that Home reads as the current session.
        UserModel.insertLoginBean(bean);
        MmkvStore.putBoolean("gotoLogin", true);
        // The vip flag is stored as 1 or 0.
        HomeHelper.setVip(vip ? 1 : 0);
        RongIMClient.getInstance().disconnect(); // the IM client's user as a new process has it: none, not the last test's
    }

    @Test
    public void aVipWithAFreeCardLeftIsRecommendedAnchorsToCall() throws Exception {
        // With one free card and vip set, Home shows the recommendation dialog on opening.
        user.freeCards = 1;
        user.gold = 100;
        HomeActivity screen = openHome(true);
        DialogFragment[] dialog = new DialogFragment[1];
        // The one-element array lets the lambda keep the fragment it found; the wait ends only
        // once the dialog exists and is showing.
        await(() -> (dialog[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("RecListDialog")) != null
                && dialog[0].getDialog() != null && dialog[0].getDialog().isShowing());
        RecyclerView anchors = dialog[0].getDialog().findViewById(R.id.recyclerView);
        // Exactly one row is expected, the anchor account.
        await(() -> anchors.getAdapter().getItemCount() == 1 && shows(anchors, "Mira"));
        // Clears the card so no later Home opens the recommendation dialog.
        user.freeCards = 0;
    }

    @Test
    public void aFirstHomeSentToTheBackgroundBeforeTheUserCheckAnswersShowsItsTabsOnReturn() throws Exception {
        // Signs in without openHome, so no wait for the socket here.
        signIn(false);
        // Empty values for the stored switch keys make this launch look like a first one.
        RoomGuideStore.putStringApp(PrefixHelper.getPrefix(MYApplication.getAppContext()) + "_pay_switch", ""); // a first launch: no flags kept
        RoomGuideStore.putStringApp("robot_black_payInfo", "");
        BackendServer.Endpoint userCheck = backend.endpoint("userCheck");
        java.util.concurrent.CountDownLatch leftHome = new java.util.concurrent.CountDownLatch(1);
        // The wrapper holds the user-check answer on a latch until the test has sent Home to the
        // background, then hands the call to the original endpoint.
        backend.register("userCheck", call -> {
            try {
                leftHome.await(); // the server answers once the user has left
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return userCheck.handle(call);
        });
        try {
            home = Robolectric.buildActivity(HomeActivity.class).setup();
            // Pause, save state and stop, in that order, as when the user leaves the app.
            home.pause().saveInstanceState(new Bundle()).stop();
            leftHome.countDown();
            HomeActivity screen = home.get();
            // The tabs' fragment is committed even though Home's state has already been saved.
            await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.frame_container) != null);
            // Brings Home back to the front; its tab fragment must then be visible.
            home.restart().start().resume().visible();
            assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.frame_container).isVisible());
        } finally {
            // A second count-down does nothing once the latch is at zero; this one releases a
            // waiting server call if the test failed before the first.
            leftHome.countDown();
            // Puts the original user-check handler back for the later tests.
            backend.register("userCheck", userCheck);
        }
    }

    @Test
    public void theMeTabKeepsTheUsersLevelAndTheRoomTab() throws Exception {
        user.level = 3;
        user.gold = 77;
        HomeActivity screen = openHome(false);
        // The Room tab is visible once the user check has answered.
        await(() -> screen.findViewById(R.id.view_room).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.view_mine).performClick();
        // The Me tab's view exists only after the click has inflated it; it must show the user's
        // 77 gold.
        await(() -> screen.findViewById(R.id.tv_top_num) != null
                && "77".equals(((TextView) screen.findViewById(R.id.tv_top_num)).getText().toString()));
        // The level comes from the backend's user and is kept in the session.
        assertEquals(3, SessionAndViewUtils.getUserLevel());
        assertTrue(ServiceLocator.get(RoomService.class).showRoomList());
        // Resets the level for the later tests.
        user.level = 1;
    }

    @Test
    public void aPageOfPopularThatFailsIsAskedForAgainOnTheNextPull() throws Exception {
        List<BackendState.User> more = new ArrayList<>();
        // 39 added anchors plus the existing one make 40, which is pages 1 and 2 of 20 each.
        for (int i = 0; i < 39; i++) { // with Mira, two full pages of 20
            BackendState.User other = backend.state.login("device-tabs-popular-" + i);
            other.role = "anchor";
            more.add(other);
        }
        BackendServer.Endpoint list = backend.endpoint("getAngleListNew");
        boolean[] failed = {false};
        backend.register("getAngleListNew", call -> {
            // Only the first request for page 2 fails; the flag lets the retry through to the
            // original handler.
            if ("2".equals(call.string("pageNo")) && !failed[0]) {
                failed[0] = true;
                throw new BackendServer.BackendError(500, "busy"); // the first ask for page 2 fails
            }
            return list.handle(call);
        });
        try {
            HomeActivity screen = openHome(false);
            // The user-check answer sets both flags, which means the tabs are built.
            await(() -> UserGlobals.showHomeList && UserGlobals.showRobotMsg); // Home's tabs are built (userCheck)
            screen.findViewById(R.id.view_quality).performClick();
            ShadowLooper.idleMainLooper();
            RecyclerView popular = screen.findViewById(R.id.viewpager_vertical);
            await(() -> popular.getAdapter().getItemCount() == 20);
            // The refresh layout sits two levels above the list.
            SmartRefreshLayout pull = (SmartRefreshLayout) popular.getParent().getParent();
            // The load-more starts from the idle state, after the first page's load has finished.
            await(() -> pull.getState() == RefreshState.None);
            assertTrue(pull.autoLoadMore()); // the user pulls up for more
            // Waits until the failing request has been answered and the layout is idle again.
            await(() -> failed[0] && pull.getState() == RefreshState.None);
            assertTrue(pull.autoLoadMore()); // and again
            // 40 rows means page 2 was asked for again and appended; had the failed page been
            // skipped, this count would not be reached.
            await(() -> popular.getAdapter().getItemCount() == 40);
        } finally {
            // Restores the handler and sets the extra accounts back to plain users, so other
            // tests' anchor lists hold only the one anchor.
            backend.register("getAngleListNew", list);
            for (BackendState.User other : more) {
                other.role = "user";
            }
        }
    }

    @Test
    public void theMessagesTabNamesTheSenderThatAMessageCarries() throws Exception {
        openHome(false);
        // Waits for the IM client to be connected as this user and for the Messages tab to be
        // built.
        await(() -> user.id.equals(RongIMClient.getInstance().getCurrentUserId()) && UserGlobals.showRobotMsg); // the user check's answer built the tabs with Messages
        // the anchor's app attaches its user's name and portrait to what it sends
        TextMessage hello = TextMessage.obtain("hello");
        // The message carries its sender's name and portrait, and the conversation list is
        // expected to name the sender from it.
        hello.setUserInfo(new UserInfo(anchor.id, "Mira", Uri.parse("http://127.0.0.1/mira.png")));
        ImServer.publish(anchor.id, user.id, hello);
        home.get().findViewById(R.id.view_msg).performClick();
        ShadowLooper.idleMainLooper();
        // The conversation list exists only after the Messages tab is opened.
        await(() -> home.get().findViewById(R.id.rc_conversation_list) != null && shows(home.get().findViewById(R.id.rc_conversation_list), "Mira"));
    }
}
