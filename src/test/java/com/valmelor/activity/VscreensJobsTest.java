/*
 * Drives the screens a logged-in user reaches, using Robolectric against the backend server from
 * Standins: Home's tabs, matching, profiles, editing, the shops and payments, reports, feedback
 * and rewards. Each test signs a new backend user in through signIn, which writes storage and the
 * login bean and clears the UserGlobals flags; anchors come from anchor. Tests change
 * backend.state or its config and put the switches back in finally blocks, or wrap an endpoint
 * with record to see what the app sent. Replies that arrive later are waited for with await, which
 * runs the main looper in small steps. shown, dialog and row find the visible fragment, a dialog
 * and a laid-out list row.
 */
package com.valmelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.match.common.user.UserGlobals;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.R;
import com.valmelor.UserModel;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.data.bean.MatchAnchorBean;
import com.valmelor.data.bean.YihaUserInfo;
import com.dordeno.xiaoying.vivaiap.payment.ProxyPayActivity;
import com.valmelor.dialog.PaymentMethodDialog;
import com.valmelor.dialog.RechargeDialog;
import com.valmelor.dialog.SignSuccessDialog;
import com.valmelor.fragment.GameFargment;
import com.valmelor.im.IMHelper;
import com.valmelor.fragment.HomeFragment;
import com.valmelor.fragment.MineFragment;
import com.valmelor.fragment.PopularFragment;
import com.valmelor.adapter.PopularListAdapter;
import com.valmelor.adapter.QueryStarAdapter;
import com.valmelor.fragment.RecommendFragment;
import com.valmelor.helper.PayHelper;
import com.valmelor.util.HomeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.storage.MmkvStore;
import app.storage.RoomGuideStore;
import com.qualerex.chatplay.Standins;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.RoomRestEndpoints;

/** The com/valmelor screens' jobs after the start: Home, match, profiles, edit, shop, report, rewards. */
@RunWith(AppTestRunner.class)
@Config(application = com.valmelor.MYApplication.class)
public class VscreensJobsTest {

    /**
     * Assigned once before the tests and never replaced in this class.
     */
    private static BackendServer backend;
    /**
     * A counter shared by signIn, anchor and the Telegram helper, so every backend login in the
     * class gets a new device name, such as vscreens-0 and then anchor-1.
     */
    private static int devices;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Standins.backend();
    }

    /**
     * Logs a new user in as LoginActivity leaves it: token, ids and the login bean stored; the
     * process-wide flags and caches as a new process has them (the app's storage is new per test).
     */
    private static BackendState.User signIn(boolean vip) {
        // A new backend user for each call, so no test sees the gold, cards or VIP state of
        // another test's user.
        return signIn(backend.state.login("vscreens-" + devices++), vip);
    }

    private static BackendState.User signIn(BackendState.User user, boolean vip) {
        // UserGlobals are static fields that outlive a test in the same JVM, so they are reset to
        // what a new process starts with.
        UserGlobals.showThirdPay = UserGlobals.showHomeList = UserGlobals.showRobotMsg = false;
        UserGlobals.moneyConfigJson = UserGlobals.vipMoneyConfigJson = null;
        // Set before the login bean is built, so the bean's copy of the user agrees with the
        // backend user.
        user.vip = vip;
        RoomGuideStore.putStringApp("userToken", user.token);
        RoomGuideStore.putStringApp("userId", user.userId);
        RoomGuideStore.putStringApp("vsId", user.id);
        MmkvStore.putBoolean("gotoLogin", true);
        Map<String, Object> login = new HashMap<>();
        login.put("token", user.token);
        login.put("userInfo", user);
        Gson gson = new Gson();
        // The data goes through JSON: the map becomes {token, userInfo} and is read as a
        // LoginBean. Each backend-user field whose name matches a field of the bean's user info
        // carries over, and Gson drops the rest.
        UserModel.insertLoginBean(gson.fromJson(gson.toJson(login), LoginBean.class));
        return user;
    }

    /** Opens the report screen on the given user, as their profile does. */
    private static ReportActivity reportScreen(BackendState.User user) {
        // Only the three ids are set, and the info is passed as the UserInfo extra.
        YihaUserInfo info = new YihaUserInfo();
        info.setId(user.id);
        info.setUserId(user.userId);
        info.setAppId(user.appId);
        return Robolectric.buildActivity(ReportActivity.class, new Intent().putExtra("UserInfo", info)).setup().get();
    }

    private static BackendState.User anchor(String name) {
        // Anchors share the device counter with signIn, so anchors from earlier tests stay on the
        // same backend; tests that check a matched anchor check only its role.
        BackendState.User anchor = backend.state.login("anchor-" + devices++);
        anchor.role = "anchor";
        anchor.nickname = name;
        return anchor;
    }

    /** Records the business part of each call of a method, then answers as the stand-in does. */
    private static List<JsonObject> record(String method) {
        // The list is live: the app's calls add to it as they reach the wrapper, and the test
        // reads it afterwards.
        List<JsonObject> received = new ArrayList<>();
        BackendServer.Endpoint endpoint = backend.endpoint(method);
        // Wraps whatever handler is registered now, and the wrapper stays registered after the
        // test; wrapping the same method again sends each call to both lists.
        backend.register(method, call -> {
            received.add(call.business);
            return endpoint.handle(call);
        });
        return received;
    }

    private static Fragment shown(FragmentActivity activity) {
        // Of the fragments in Home's main container, returns the first one that is added and not
        // hidden, in the order the manager lists them, or null while none is shown.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.frame_container) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void homeTabsSwitchTheirFragments() throws Exception {
        signIn(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home's default tab is HomeFragment; await allows for it to appear only after the looper
        // has run.
        await(() -> shown(home) instanceof HomeFragment);
        home.findViewById(R.id.view_quality).performClick();
        // Idling the looper commits the fragment transaction the tap started, before shown reads
        // the manager.
        ShadowLooper.idleMainLooper();
        assertTrue(shown(home) instanceof RecommendFragment);
        home.findViewById(R.id.view_game).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(home) instanceof GameFargment);
        home.findViewById(R.id.view_mine).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(home) instanceof MineFragment);
        home.findViewById(R.id.view_home).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(home) instanceof HomeFragment);
    }

    @Test
    public void underReviewHomeHasThreeTabsAndItsGameTabPlaysTheGameInTheWebScreen() throws Exception {
        backend.state.showRobotMsg = false; // the user check of a store review
        // One game entry in the configuration, from which the URL the web screen gets is built;
        // this key is not removed afterwards.
        backend.state.config.put("uri_game_under_review", "[{\"gameUrl\":\"https://games.example/ludo\",\"picUrl\":\"\"}]");
        try {
            BackendState.User user = signIn(false);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // With the switch off, Home opens on MatchRecommedFragment and hides the message tab.
            await(() -> shown(home) instanceof com.valmelor.fragment.MatchRecommedFragment);
            assertEquals(View.GONE, home.findViewById(R.id.view_msg).getVisibility());
            home.findViewById(R.id.view_game).performClick();
            ShadowLooper.idleMainLooper();
            View games = shown(home).getView();
            await(() -> {
                // The tap is repeated each round because the play button may do nothing until the
                // game list has come; peekNextStartedActivity leaves the intent for
                // getNextStartedActivity below.
                games.findViewById(R.id.play).performClick();
                return shadowOf(home).peekNextStartedActivity() != null;
            });
            Intent web = shadowOf(home).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            // The game URL gets the app id, the user id and the token appended as query
            // parameters.
            assertEquals("https://games.example/ludo?appId=YOUR_APP_ID&userId=" + user.userId + "&token=" + user.token,
                    web.getStringExtra("webview_url"));
            home.findViewById(R.id.view_mine).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(shown(home) instanceof MineFragment);
        } finally {
            backend.state.showRobotMsg = true;
        }
    }

    @Test
    public void homeAsksForThePermissionsAndOffersTheStoresUpdate() throws Exception {
        backend.state.config.put("updateVersion", "99_1"); // version 19901, a forced update
        try {
            signIn(false);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            await(() -> dialog(home, com.valmelor.dialog.PermissionsDialog.class) != null); // Home asks once the audit switch has answered
            DialogFragment permissions = dialog(home, com.valmelor.dialog.PermissionsDialog.class);
            permissions.getDialog().findViewById(R.id.allow).performClick();
            // containsAll lets the request ask for more permissions than the camera and the
            // microphone.
            assertTrue(java.util.Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                    .containsAll(java.util.Arrays.asList(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)));
            await(() -> dialog(home, com.valmelor.dialog.UpdateDialog.class) != null);
            com.valmelor.dialog.UpdateDialog update = dialog(home, com.valmelor.dialog.UpdateDialog.class);
            // A forced update: the dialog cannot be cancelled and its close button is hidden.
            assertFalse(update.isCancelable());
            assertEquals(View.GONE, update.getDialog().findViewById(R.id.iv_close).getVisibility());
            update.getDialog().findViewById(R.id.tv_updated).performClick();
            Intent store = shadowOf(home).getNextStartedActivity();
            // The update button opens the store's details page for the app's package and aims the
            // intent at the store's package.
            assertEquals("market://details?id=com.qualerex.chatplay", store.getDataString());
            assertEquals("com.android.vending", store.getPackage());
        } finally {
            // Removed so that later Homes see no pending update.
            backend.state.config.remove("updateVersion");
        }
    }

    /** Signs in a user of earlier days, to whom Home offers the Telegram task with the given awards. */
    private static void signInForTheTelegramTask(String awards) {
        // The messenger link and the award list come from config, which stays set for later tests.
        backend.state.config.put("tg_url", "https://t.me/chatplay_example");
        backend.state.config.put("tg_award_list", awards);
        BackendState.User user = backend.state.login("telegram-" + devices++);
        // An old creation time makes the user one of earlier days.
        user.gmtCreate = "2020-01-01 10:00:00";
        signIn(user, false);
    }

    @Test
    public void theTelegramTaskOpenOnHomeSurvivesARotation() throws Exception {
        signInForTheTelegramTask("[{\"desc\":\"x50\",\"name\":\"Gold\"}]");
        org.robolectric.android.controller.ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> dialog(home.get(), com.valmelor.dialog.TelegramDialog.class) != null);
        home.recreate(); // the screen turns: the system makes the dialog again, without its task
        ShadowLooper.idleMainLooper();
        // The rebuilt activity must not finish because the restored dialog has no task.
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void aUserOfEarlierDaysIsShownTheTelegramTaskWhoseButtonOpensTelegram() throws Exception {
        signInForTheTelegramTask("[{\"desc\":\"x50\",\"name\":\"Gold\"},{\"desc\":\"x1\",\"name\":\"Free call card\"}]");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> dialog(home, com.valmelor.dialog.TelegramDialog.class) != null);
        View awards = dialog(home, com.valmelor.dialog.TelegramDialog.class).getDialog().findViewById(R.id.recyclerView);
        // Waits until the list shows the second award, so both awards are in it.
        await(() -> com.obnotro.app.room.room.RoomSocketJobsTest.shows(awards, "Free call card")); // both awards the task gives
        dialog(home, com.valmelor.dialog.TelegramDialog.class).getDialog().findViewById(R.id.tv_go).performClick();
        Intent telegram = shadowOf(home).getNextStartedActivity();
        // The button's intent is aimed at the messenger's package, with the configured link as its
        // data.
        assertEquals("org.telegram.messenger", telegram.getPackage());
        assertEquals("https://t.me/chatplay_example", telegram.getDataString());
        home.findViewById(R.id.view_quality).performClick(); // from now on the Telegram button shows
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_tg).getVisibility());
    }

    @Test
    public void aRoomLeftOpenFloatsOverHomeUntilItCloses() throws Exception {
        signIn(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        android.view.ViewGroup content = home.findViewById(android.R.id.content);
        View floating = null;
        // Keeps the last FloatView among the content's direct children; the checks below fail on
        // null if Home added none.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof com.obnotro.app.room.room.floatroom.FloatView) {
                floating = content.getChildAt(i);
            }
        }
        assertEquals(View.GONE, floating.getVisibility());
        androidx.localbroadcastmanager.content.LocalBroadcastManager rooms =
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(home);
        rooms.sendBroadcast(new Intent("ACTION_HAYA_ROOM_BACK")); // as the room screen does when the room is kept
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before the
        // view is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, floating.getVisibility());
        assertTrue(UserGlobals.floatingRoomShowing);
        rooms.sendBroadcast(new Intent("ACTION_HAYA_ROOM_CLOSE")); // as RoomManager.exitRoom does
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, floating.getVisibility());
        assertFalse(UserGlobals.floatingRoomShowing);
        // Home's user check answers before the next test, whose new storage its answer would fill
        await(() -> !RoomGuideStore.getStringApp("robot_black_payInfo", "").isEmpty());
    }

    @Test
    public void theGameTabListsTheConfiguredGamesAndOpensOne() throws Exception {
        // The game configured for this test, which the Game tab must list as its only entry.
        backend.state.config.put("uri_game_under_review", "[{\"gameUrl\":\"https://games.example/carrom\",\"picUrl\":\"\"}]");
        BackendState.User user = signIn(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> shown(home) instanceof HomeFragment);
        home.findViewById(R.id.view_game).performClick();
        ShadowLooper.idleMainLooper();
        // The Game tab's list is read from the fragment shown after the tap.
        RecyclerView games = shown(home).getView().findViewById(R.id.recycler_view);
        await(() -> games.getAdapter().getItemCount() == 1);
        // A fixed 1000x2000 px measure and layout makes the list bind its rows; without it
        // findViewHolderForAdapterPosition finds none.
        games.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        games.layout(0, 0, 1000, 2000);
        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webview_url").startsWith("https://games.example/carrom?appId=YOUR_APP_ID&userId=" + user.userId));
    }

    @Test
    public void aMatchOpensTheVipOrThePreviewPrepareScreen() throws Exception {
        // An anchor to match with, though any anchor on the backend may be the one matched.
        anchor("Asha");
        signIn(true);
        // A VIP user is sent to MatchPrepareIsVipActivity with a full match, whose channel name is
        // set.
        Intent vip = matchedScreen();
        assertEquals(MatchPrepareIsVipActivity.class.getName(), vip.getComponent().getClassName());
        MatchAnchorBean bean = (MatchAnchorBean) vip.getSerializableExtra("MatchAnchorBean");
        // state.users is keyed by user id, so the bean's link user id looks the matched user up
        // directly.
        assertEquals("anchor", backend.state.users.get(bean.getLinkUserId()).role);
        assertFalse(bean.getCname().isEmpty());

        // On the same backend, a new non-VIP user with one free card gets the preview screen
        // instead, whose bean carries no channel name.
        signIn(false).freeCards = 1;
        Intent preview = matchedScreen();
        assertEquals(MatchPreparenotVipActivity.class.getName(), preview.getComponent().getClassName());
        assertNull(((MatchAnchorBean) preview.getSerializableExtra("MatchAnchorBean")).getCname());
    }

    @Test
    public void theNonVipPreviewSendsItsVoiceToVipAndItsLikeRingsTheAnchor() throws Exception {
        anchor("Isha");
        signIn(false).freeCards = 1;
        MatchPreparenotVipActivity preview = Robolectric.buildActivity(MatchPreparenotVipActivity.class, matchedScreen()).setup().get();
        preview.findViewById(R.id.say_lin).performClick();
        // The voice entry sends a non-VIP user to the VIP screen.
        assertEquals(VipOpenActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        preview.findViewById(R.id.match_like).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the like dialog fills, then calls
        Intent call = shadowOf(preview).getNextStartedActivity();
        assertEquals(CallWaitActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("CallFromMatch", call.getStringExtra("from"));
        // The UserInfo extra's user id is a key of state.users, and that user must be an anchor.
        assertEquals("anchor", backend.state.users.get(((YihaUserInfo) call.getSerializableExtra("UserInfo")).getUserId()).role);
        assertTrue(preview.isFinishing());
    }

    private static Intent matchedScreen() throws Exception {
        // Building MatchingActivity starts the match, and the screen it starts is awaited.
        Activity matching = Robolectric.buildActivity(MatchingActivity.class).setup().get();
        return awaitStarted(matching);
    }

    @Test
    public void nextOnTheMatchedAnchorOrItsProfileMatchesAgain() throws Exception {
        BackendState.User anchor = anchor("Esha");
        signIn(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until Home has loaded the user as VIP before the prepare screen is opened.
        await(HomeHelper::isVip);
        Map<String, Object> match = new HashMap<>();
        match.put("linkUid", anchor.id);
        match.put("linkUserId", anchor.userId);
        match.put("linkAppId", anchor.appId);
        match.put("linkName", anchor.nickname);
        // The bean is made from a map through JSON, so only keys that match MatchAnchorBean's
        // fields are set.
        match.put("cname", "match_" + anchor.id);
        match.put("token", "rtc-token");
        match.put("lianmaiLinkType", 1);
        Gson gson = new Gson();
        Intent intent = new Intent().putExtra("MatchAnchorBean", gson.fromJson(gson.toJson(match), MatchAnchorBean.class));
        // Opened directly with the bean, not through a match, so the anchor is known to be Esha.
        MatchPrepareIsVipActivity prepare = Robolectric.buildActivity(MatchPrepareIsVipActivity.class, intent).setup().get();
        TextView price = prepare.findViewById(R.id.item_price);
        // The price shows once the anchor's details have come.
        await(() -> "60/min".equals(price.getText().toString()));
        // Runs the looper's tasks due within five seconds, after which Next must be visible.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, prepare.findViewById(R.id.next_lin).getVisibility());
        prepare.findViewById(R.id.next_lin).performClick();
        assertTrue(prepare.isFinishing());
        // Next finishes the preview, and matching restarts from Home; the started intent is
        // recorded on home, so it is read there.
        Intent next = awaitStarted(home);
        assertEquals(MatchingActivity.class.getName(), next.getComponent().getClassName());

        // Closing the preview opens the anchor's profile, whose Next matches again too.
        MatchPrepareIsVipActivity again = Robolectric.buildActivity(MatchPrepareIsVipActivity.class, intent).setup().get();
        // Close opens the anchor's profile, which is built from the intent the preview started.
        again.findViewById(R.id.close).performClick();
        HomePageActivity profile = Robolectric.buildActivity(HomePageActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.im_button_next).getVisibility());
        profile.findViewById(R.id.im_button_next).performClick();
        assertTrue(profile.isFinishing());
        // The profile's Next also finishes it and starts matching from Home.
        assertEquals(MatchingActivity.class.getName(), awaitStarted(home).getComponent().getClassName());
    }

    @Test
    public void aMatchWithoutVipOrCardOffersTheRecharge() throws Exception {
        anchor("Bina");
        signIn(false);
        MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class).setup().get();
        // With neither VIP nor a free card, the recharge dialog opens and no screen starts.
        await(() -> dialog(matching, RechargeDialog.class) != null);
        assertNull(shadowOf(matching).getNextStartedActivity());
    }

    @Test
    public void recommendListsTheAnchorsOfTheChosenLanguageAndATapOpensTheProfile() throws Exception {
        signIn(false);
        // Two anchors with different languages; the hin filter must leave only Kiran.
        BackendState.User kiran = anchor("Kiran");
        kiran.lang = "hi";
        anchor("Meena").lang = "ta";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each list must hold at least two anchors before the filter is applied.
        RecyclerView[] views = recommendLists(home, 2, R.id.hin);
        // Popular rows give the id through getVsId and Star rows through getUid, and both must
        // give the backend id.
        assertEquals(kiran.id, ((PopularListAdapter) views[0].getAdapter()).getDataSource().get(0).getVsId());
        assertEquals(kiran.id, ((QueryStarAdapter) views[1].getAdapter()).getDataSource().get(0).getUid());
        views[0].measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        views[0].layout(0, 0, 1000, 2000);
        views[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened with the anchor's id as vsId.
        assertEquals(kiran.id, profile.getStringExtra("vsId"));
    }

    /**
     * Home's Recommend tab: its Popular (0) and Star (1) lists, once each holds at least the given
     * number of anchors, then one language picked in its filter (the language's button); one anchor of it.
     */
    private static RecyclerView[] recommendLists(HomeActivity home, int least, int language) throws InterruptedException {
        await(() -> shown(home) instanceof HomeFragment);
        home.findViewById(R.id.view_quality).performClick();
        ShadowLooper.idleMainLooper();
        Fragment recommend = shown(home);
        RecyclerView[] views = new RecyclerView[2];
        for (Fragment page : recommend.getChildFragmentManager().getFragments()) {
            // PopularFragment goes to index 0 and every other page to index 1; with more than two
            // pages, the last one listed takes index 1.
            int i = page instanceof PopularFragment ? 0 : 1;
            views[i] = page.getView().findViewById(R.id.viewpager_vertical);
        }
        // Waits for the data before filtering, so the filter applies to loaded lists; with least 2
        // it waits until each list has two or more anchors.
        await(() -> ((PopularListAdapter) views[0].getAdapter()).getDataSource().size() >= least
                && ((QueryStarAdapter) views[1].getAdapter()).getDataSource().size() >= least);

        recommend.getView().findViewById(R.id.lang_img).performClick();
        // The language filter is a popup window, and its button with the given id is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(language).performClick();
        // After the filter each list must hold exactly one anchor.
        await(() -> ((PopularListAdapter) views[0].getAdapter()).getDataSource().size() == 1
                && ((QueryStarAdapter) views[1].getAdapter()).getDataSource().size() == 1);
        return views;
    }

    @Test
    public void theRecommendListsShowTheAnchorsAgeFromTheBirthdayEditInfoSaved() throws Exception {
        signIn(false);
        BackendState.User anchor = anchor("Lakshmi");
        anchor.lang = "te";
        // as Edit info saves it; the first of January of 25 years ago: 25 on any day of this year
        anchor.birthday = (java.time.LocalDate.now().getYear() - 25) + "-01-01 00:00:00";
        backend.state.showRobotMsg = false; // under review Home opens on the recommended list
        try {
            HomeActivity review = Robolectric.buildActivity(HomeActivity.class).setup().get();
            await(() -> shown(review) instanceof com.valmelor.fragment.MatchRecommedFragment);
            // Under review, the recommended list is this fragment's rv.
            RecyclerView list = shown(review).getView().findViewById(R.id.rv);
            com.valmelor.adapter.MatchRecommendListAdapter rows = (com.valmelor.adapter.MatchRecommendListAdapter) list.getAdapter();
            int[] at = {-1};
            // Polls until the anchor's id is in the list and keeps its index; the assignment
            // inside the lambda stores it.
            await(() -> (at[0] = rows.getDataSource().stream().map(a -> a.getVsId()).collect(java.util.stream.Collectors.toList()).indexOf(anchor.id)) >= 0);
            // Scrolls so that the row at that index is bound when row lays the list out.
            list.scrollToPosition(at[0]);
            assertAgeBesideName(row(list, at[0]));
        } finally {
            backend.state.showRobotMsg = true;
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get(); // the review over: Popular and Star
        // The tel filter leaves Lakshmi, whose language is te, so the first row of each list is
        // hers.
        RecyclerView[] views = recommendLists(home, 1, R.id.tel);
        assertAgeBesideName(row(views[0], 0));
        assertAgeBesideName(row(views[1], 0));
    }

    /** A row reads "name,25" on one line: the age just right of the name, at its top. */
    private static void assertAgeBesideName(View row) {
        TextView name = row.findViewById(R.id.name), age = row.findViewById(R.id.age);
        assertEquals(",25", age.getText().toString());
        // Same parent, same top, and the age's left edge at the name's right edge: the age follows
        // the name on one line.
        assertTrue(age.getParent() == name.getParent() && age.getTop() == name.getTop() && age.getLeft() == name.getRight());
    }

    @Test
    public void theCallCardsANewVipGetsStillShowAfterARotation() throws Exception {
        BackendState.User user = signIn(false);
        // A controller is kept so the activity can be recreated below.
        org.robolectric.android.controller.ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits until the IM client is connected as this user and Home's tab shows, so the
        // published message reaches a running Home.
        await(() -> user.id.equals(io.rong.imlib.RongIMClient.getInstance().getCurrentUserId()) && shown(home.get()) instanceof HomeFragment);
        user.vip = true;
        com.valmelor.data.bean.IMPayMessage pay = new com.valmelor.data.bean.IMPayMessage("{}".getBytes());
        pay.setExtra("{\"orderId\":\"o1\",\"amount\":9.99,\"currency\":\"USD\",\"type\":1}");
        // Publishes the pay message to this user's IM id, which brings the call-card dialog up on
        // Home.
        io.rong.imlib.ImServer.publish("999999999", user.id, pay);
        await(() -> dialog(home.get(), com.valmelor.dialog.FreeCardDialog.class) != null);
        home.recreate(); // the screen turns while the cards are shown
        ShadowLooper.idleMainLooper();
        // After recreate the dialog is looked up on the new activity instance, and it still shows
        // the card count.
        DialogFragment cards = dialog(home.get(), com.valmelor.dialog.FreeCardDialog.class);
        assertEquals("Free Call Cards X3", ((TextView) cards.getDialog().findViewById(R.id.tv_cardnum)).getText().toString());
    }

    @Test
    public void aNewVipGetsCallCardsAndPopularGuidesThemThroughItsList() throws Exception {
        BackendState.User user = signIn(false);
        anchor("Hema");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> user.id.equals(io.rong.imlib.RongIMClient.getInstance().getCurrentUserId()) && shown(home) instanceof HomeFragment);
        // The store's payment is verified (a test sets the user paid) and the backend tells the app by IM.
        user.vip = true;
        com.valmelor.data.bean.IMPayMessage pay = new com.valmelor.data.bean.IMPayMessage("{}".getBytes());
        pay.setExtra("{\"orderId\":\"o1\",\"amount\":9.99,\"currency\":\"USD\",\"type\":1}");
        io.rong.imlib.ImServer.publish("999999999", user.id, pay);
        await(() -> dialog(home, com.valmelor.dialog.FreeCardDialog.class) != null);
        DialogFragment cards = dialog(home, com.valmelor.dialog.FreeCardDialog.class);
        assertEquals("Free Call Cards X3", ((TextView) cards.getDialog().findViewById(R.id.tv_cardnum)).getText().toString());
        // Next on the cards dialog switches Home to the Recommend tab.
        cards.getDialog().findViewById(R.id.next).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(home) instanceof RecommendFragment);

        await(() -> home.findViewById(R.id.iv_start) != null); // the slide guide over Popular
        ((View) home.findViewById(R.id.iv_start).getParent()).performClick();
        await(() -> home.findViewById(R.id.iv_start) != null); // then the tap guide
        ((View) home.findViewById(R.id.iv_start).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // Both guides are gone: no iv_start is left, the bottom bar shows and the guide is marked
        // as seen.
        assertNull(home.findViewById(R.id.iv_start));
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_bottom_black).getVisibility());
        assertTrue(RoomGuideStore.getBooleanApp("showSlideGuideView"));
    }

    @Test
    public void mineShowsTheAccountAndOpensItsEntries() throws Exception {
        BackendState.User user = signIn(false);
        user.gold = 250;
        RoomRestEndpoints.of(backend).beans.put(user.userId, 30); // the beans of a gift received
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> shown(home) instanceof HomeFragment);
        home.findViewById(R.id.view_mine).performClick();
        ShadowLooper.idleMainLooper();
        View mine = shown(home).getView();
        // Waits until Mine shows the backend's nickname, gold and beans.
        await(() -> user.nickname.equals(((TextView) mine.findViewById(R.id.name_tv)).getText().toString())
                && "250".equals(((TextView) mine.findViewById(R.id.tv_top_num)).getText().toString())
                && "30".equals(((TextView) mine.findViewById(R.id.tv_bean_num)).getText().toString()));
        // A LinkedHashMap keeps the taps in this order. Each started intent is taken off the
        // queue, so the next read gets the next tap's intent.
        Map<Integer, Class<?>> entries = new java.util.LinkedHashMap<>();
        entries.put(R.id.iv_edit, EditInfoActivity.class);
        entries.put(R.id.membership_center_layout, VipOpenActivity.class);
        entries.put(R.id.buy_coins_layout, RechargeActivity.class);
        entries.put(R.id.feedback_layout, FeedBackActivity.class);
        entries.put(R.id.about_layout, AboutActivity.class);
        entries.put(R.id.rl_store, com.obnotro.app.room.store.Yiha_StoreActivity.class);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            mine.findViewById(entry.getKey()).performClick();
            assertEquals(entry.getValue().getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theHiddenResetClearsTheAccountAndStartsANewDevice() throws Exception {
        signIn(false);
        // A stored device ID with the dev42_ prefix and a number part.
        RoomGuideStore.putString(RuntimeEnvironment.getApplication(), "device_id", "dev42_1700000000000");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> shown(home) instanceof HomeFragment);
        home.findViewById(R.id.view_mine).performClick();
        ShadowLooper.idleMainLooper();
        shown(home).getView().findViewById(R.id.reset).performClick();
        assertTrue(home.isFinishing());
        assertEquals("", RoomGuideStore.getStringApp("userToken", ""));
        String device = String.valueOf(RoomGuideStore.getString(RuntimeEnvironment.getApplication(), "device_id", ""));
        // The reset keeps the prefix and replaces the number: the new ID must be dev42_ plus
        // digits and differ from the old one.
        assertTrue(device, device.matches("dev42_\\d+") && !device.equals("dev42_1700000000000"));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProfileShowsItsPhotosAndOpensOneWhoseMenuReportsAndBlocks() throws Exception {
        BackendState.User user = signIn(false);
        Robolectric.buildActivity(HomeActivity.class).setup(); // Home connects the IM, whose blacklist the block uses
        await(() -> user.id.equals(io.rong.imlib.RongIMClient.getInstance().getCurrentUserId()));
        // The anchor is made after Home has connected the IM, and the profile is opened on it
        // directly.
        BackendState.User anchor = anchor("Chitra");
        anchor.photos.add("https://img.example/1.jpg");
        anchor.photos.add("https://img.example/2.jpg");
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("vsId", anchor.id)).setup().get();
        TextView name = page.findViewById(R.id.nameTv);
        await(() -> "Chitra".equals(name.getText().toString()));
        // The photo count shows the two photos added above.
        assertEquals("2", ((TextView) page.findViewById(R.id.secrets_num)).getText().toString());
        RecyclerView photos = page.findViewById(R.id.viewpager_secrets);
        ShadowLooper.idleMainLooper();
        photos.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // A 1000x300 px layout so the photo row binds its first item.
        photos.layout(0, 0, 1000, 300);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview opens at the tapped photo's position, for this anchor.
        assertEquals(0, preview.getIntExtra("listPosition", -1));
        assertEquals(anchor.id, preview.getStringExtra("vsId"));

        PhotoPreviewActivity photo = Robolectric.buildActivity(PhotoPreviewActivity.class, preview).setup().get();
        await(() -> "Chitra".equals(((TextView) photo.findViewById(R.id.name_tv)).getText().toString()));
        menu(photo, R.id.tv_report).performClick();
        Intent report = shadowOf(photo).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(anchor.userId, ((YihaUserInfo) report.getSerializableExtra("UserInfo")).getUserId());
        await(() -> "Block".equals(menu(photo, R.id.tv_block).getText().toString())); // once the block state is in
        menu(photo, R.id.tv_block).performClick();
        await(() -> "Blocked".equals(ShadowToast.getTextOfLatestToast()));
        // Each blacklisted id is stored followed by a comma.
        assertTrue(RoomGuideStore.getStringApp("Blacklist", "").contains(anchor.id + ","));
        menu(photo, R.id.tv_block).performClick();
        await(() -> "Unblocked".equals(ShadowToast.getTextOfLatestToast()));
        // After unblocking, the id no longer appears anywhere in the list.
        assertFalse(RoomGuideStore.getStringApp("Blacklist", "").contains(anchor.id));
    }

    /** Opens a screen's more menu and gives one of its entries. */
    private static TextView menu(Activity screen, int entry) {
        // Each call taps more again and so opens a new popup, and the entry is taken from the
        // latest popup.
        screen.findViewById(R.id.more).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry);
    }

    @Test
    public void aProfileShowsItsGiftWallAndCallsTheAnchor() throws Exception {
        signIn(false);
        BackendState.User anchor = anchor("Gita");
        // The anchor has received three of the gift with id 1, so the wall has one entry that
        // shows x3.
        backend.state.giftsReceived.put(anchor.userId, new HashMap<>(Map.of("1", 3)));
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, new Intent().putExtra("vsId", anchor.id)
                .putExtra("targetUserId", anchor.userId).putExtra("targetAppId", anchor.appId)).setup().get(); // as Popular opens it
        RecyclerView wall = page.findViewById(R.id.rv_gift);
        await(() -> wall.getAdapter().getItemCount() == 1);
        assertEquals("x3", ((TextView) row(wall, 0).findViewById(R.id.gift_wall_item_num)).getText().toString());

        // The call needs the camera and the microphone, which are granted before the button is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        Intent[] call = new Intent[1];
        await(() -> {
            // Taps again each round until a screen starts, because the button may do nothing
            // before the profile has loaded.
            page.findViewById(R.id.videoButton).performClick();
            return (call[0] = shadowOf(page).getNextStartedActivity()) != null;
        });
        assertEquals(CallWaitActivity.class.getName(), call[0].getComponent().getClassName());
        assertEquals(anchor.id, ((YihaUserInfo) call[0].getSerializableExtra("UserInfo")).getId());
    }

    @Test
    public void aProfileOpenedByItsIdAloneShowsTheAnchorsGiftWall() throws Exception {
        signIn(false);
        BackendState.User anchor = anchor("Hema");
        backend.state.giftsReceived.put(anchor.userId, new HashMap<>(Map.of("1", 2)));
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("vsId", anchor.id)).setup().get(); // as a chat's portrait opens it
        RecyclerView wall = page.findViewById(R.id.rv_gift);
        await(() -> wall.getAdapter().getItemCount() == 1);
        // Opened by vsId alone, the wall still shows the anchor's gift count.
        assertEquals("x2", ((TextView) row(wall, 0).findViewById(R.id.gift_wall_item_num)).getText().toString());
    }

    @Test
    public void sayHiOpensTheChatWithTheAnchor() throws Exception {
        signIn(false);
        BackendState.User anchor = anchor("Farah");
        IMHelper.initRongIM(); // as Home does at the start
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("vsId", anchor.id)).setup().get();
        TextView name = page.findViewById(R.id.nameTv);
        await(() -> "Farah".equals(name.getText().toString()));
        // Say hi is shown on an anchor's profile and opens the chat with the anchor's id as its
        // target.
        assertEquals(View.VISIBLE, page.findViewById(R.id.im_button_sayhi).getVisibility());
        page.findViewById(R.id.im_button_sayhi).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(anchor.id, chat.getStringExtra("targetId"));
        // The chat screen is built from the started intent.
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        TextView nickname = screen.findViewById(R.id.nickname);
        await(() -> "Farah".equals(nickname.getText().toString()));
        // The chat's call icon must become visible once the target has loaded.
        await(() -> screen.findViewById(R.id.chat_call_img).getVisibility() == View.VISIBLE);
    }

    /** Home, its Mine tab, then the edit button's screen with the profile loaded. */
    private static EditInfoActivity editInfo(BackendState.User user) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> shown(home) instanceof HomeFragment);
        home.findViewById(R.id.view_mine).performClick();
        ShadowLooper.idleMainLooper();
        shown(home).getView().findViewById(R.id.iv_edit).performClick();
        // The edit screen is built from the intent Mine's edit button started.
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView name = edit.findViewById(R.id.name_tv);
        // The edit screen is ready once its name matches the backend nickname.
        await(() -> user.nickname.equals(name.getText().toString()));
        return edit;
    }

    @Test
    public void editInfoChangesTheNameBirthdayAndLanguage() throws Exception {
        BackendState.User user = signIn(false);
        EditInfoActivity edit = editInfo(user);
        edit.findViewById(R.id.name_lin).performClick();
        ShadowLooper.idleMainLooper();
        // The name dialog is a fragment of the edit screen, found by its type.
        DialogFragment dialog = dialog(edit, com.valmelor.dialog.EditTextDialog.class);
        ((EditText) dialog.getDialog().findViewById(R.id.edit_content)).setText("Meera");
        dialog.getDialog().findViewById(R.id.dialog_sure).performClick();
        TextView name = edit.findViewById(R.id.name_tv);
        await(() -> "Meera".equals(name.getText().toString()));
        // The new name is saved on the backend user as well as shown.
        assertEquals("Meera", user.nickname);

        edit.findViewById(R.id.age_lin).performClick();
        ShadowLooper.idleMainLooper();
        com.valmelor.dialog.AgeSelectDialog age = dialog(edit, com.valmelor.dialog.AgeSelectDialog.class);
        com.aigestudio.wheelpicker.WheelPicker year = age.birthdayView.findViewById(R.id.wheel_year);
        // a finger on the dialog drags the year wheel down by three rows: three years back
        View window = age.getDialog().getWindow().getDecorView();
        int[] at = new int[2];
        year.getLocationInWindow(at);
        float x = at[0] + year.getWidth() / 2f, y = at[1] + year.getHeight() / 2f;
        // Down at the centre, a move of three fifths of the wheel's height further down, then up;
        // for a 500 px wheel the finger moves 300 px.
        float[] ys = {y, y + year.getHeight() * 3 / 5f, y + year.getHeight() * 3 / 5f};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Each event's time is its index, so the three events form one gesture on the dialog's
            // decor view.
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, i, actions[i], x, ys[i], 0));
        }
        String birthday = age.birthdayView.getBirthDay();
        // The year part of the chosen birthday is the current year minus three.
        assertEquals(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 3), birthday.substring(0, 4));
        age.tvVerify.performClick();
        TextView shown = edit.findViewById(R.id.age_tv);
        // The backend stores the birthday with a midnight time appended.
        await(() -> (birthday + " 00:00:00").equals(user.birthday));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the age shown is the completed years since that birthday
        assertEquals(String.valueOf(java.time.Period.between(java.time.LocalDate.parse(birthday,
                java.time.format.DateTimeFormatter.ofPattern("y-M-d")), java.time.LocalDate.now()).getYears()), shown.getText().toString());

        edit.findViewById(R.id.lan_lin).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment language = dialog(edit, com.valmelor.dialog.LanguageDialog.class);
        // The second language button; both the screen and the backend must then show ta.
        language.getDialog().findViewById(R.id.language_lin_2).performClick();
        language.getDialog().findViewById(R.id.continue_tv).performClick();
        TextView lang = edit.findViewById(R.id.lan_tv);
        await(() -> "ta".equals(lang.getText().toString()) && "ta".equals(user.lang));
    }

    /** A picture in the app's cache, as the system picker hands one back. */
    private static Intent picked() throws java.io.IOException {
        // A 40x30 picture, not square, so the crop's square output can be told apart from the
        // source.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(android.net.Uri.fromFile(file));
    }

    @Test
    public void editInfoTakesThePickedPictureCroppedAsTheAvatar() throws Exception {
        BackendState.User user = signIn(false);
        EditInfoActivity edit = editInfo(user);
        edit.findViewById(R.id.head_img).performClick();
        // The avatar tap starts a content pick for a result.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answering the pick with the file starts the crop for a result.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, picked());
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The crop screen runs on the crop intent, and its result code and data are handed back to
        // the edit screen.
        Activity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup().get();
        shadowOf(edit).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The avatar is stored on the backend user as a local .jpg file URI.
        await(() -> user.headImg.startsWith("file:") && user.headImg.endsWith(".jpg"));
        android.graphics.Bitmap avatar = android.graphics.BitmapFactory.decodeFile(android.net.Uri.parse(user.headImg).getPath());
        // The cropped avatar is square even though the source was 40x30.
        assertEquals(avatar.getWidth(), avatar.getHeight());
    }

    @Test
    public void theAlbumDeletesAPictureAndAddsAPickedOne() throws Exception {
        BackendState.User user = signIn(false);
        user.photos.add("https://img.example/old.jpg");
        EditInfoActivity edit = editInfo(user);
        TextView count = edit.findViewById(R.id.photo_tv);
        await(() -> "1".equals(count.getText().toString()));
        edit.findViewById(R.id.photo_lin).performClick();
        // The album is built from the intent the photo entry started.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        RecyclerView pictures = album.findViewById(R.id.recycler_view);
        // Deleting the only photo leaves one item in the list: the add tile in row 0.
        row(pictures, 0).findViewById(R.id.iv_close).performClick();
        await(() -> user.photos.isEmpty() && pictures.getAdapter().getItemCount() == 1);

        row(pictures, 0).findViewById(R.id.iv_add).performClick();
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, picked());
        // After the pick the photo is stored, and the list holds it plus the add tile.
        await(() -> user.photos.size() == 1 && pictures.getAdapter().getItemCount() == 2);
        assertTrue(user.photos.get(0).startsWith("file:"));
        assertEquals("1", ((TextView) album.findViewById(R.id.photo_tv)).getText().toString());
    }

    @Test
    public void phoneBindingSendsAnOtpAndBindsThePhoneWithIt() throws Exception {
        BackendState.User user = signIn(false);
        // Nothing in the app opens this screen (the manifest declares it); it is opened as it stands.
        PhoneBindingActivity bind = Robolectric.buildActivity(PhoneBindingActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.phone_et)).setText("9876543210");
        bind.findViewById(R.id.get_otp).performClick();
        await(() -> "Verification code sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        bind.findViewById(R.id.next).performClick();
        assertEquals("Enter your OTP!", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.code_et)).setText(backend.state.texts.get("9876543210"));
        bind.findViewById(R.id.next).performClick();
        // A correct code binds the phone and finishes the screen.
        await(bind::isFinishing);
        assertEquals("9876543210", user.mobile);

        PhoneBindingActivity again = Robolectric.buildActivity(PhoneBindingActivity.class).setup().get();
        // Opened again with a phone bound, the screen shows the number and hides the form.
        await(() -> again.findViewById(R.id.success_lin).getVisibility() == View.VISIBLE);
        assertEquals("9876543210", ((TextView) again.findViewById(R.id.success_tv)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.edit_lin).getVisibility());
    }

    @Test
    public void theVipScreenListsVipPlansAfterTheCoinShopAndItsOrderStaysUnpaid() throws Exception {
        BackendState.User user = signIn(false);
        Robolectric.buildActivity(HomeActivity.class).setup(); // the pay channels and the store's prices come with Home
        // The payment channels and the store's VIP product must be known before the shop screens
        // open.
        await(() -> !com.valmelor.dialog.PayHttpHelper.getBeans().isEmpty() && PayHelper.findSkuItemById(true, "vip_month") != null);
        List<JsonObject> orders = record("recharge");
        RechargeActivity coins = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView packs = coins.findViewById(R.id.recharge_rv);
        await(() -> packs.getAdapter().getItemCount() == 2);
        // The first pack's price is on the top-up button, and the second row shows the other
        // pack's price.
        assertEquals("Top up $0.99", ((TextView) coins.findViewById(R.id.buy_button)).getText().toString());
        assertEquals("$4.99", ((TextView) row(packs, 1).findViewById(R.id.item_money)).getText().toString());

        VipOpenActivity vip = Robolectric.buildActivity(VipOpenActivity.class).setup().get();
        RecyclerView plans = vip.findViewById(R.id.recyclerView);
        // The VIP screen lists one plan.
        await(() -> plans.getAdapter().getItemCount() == 1);
        assertEquals("$9.99", ((TextView) row(plans, 0).findViewById(R.id.vip_list_price)).getText().toString());
        vip.findViewById(R.id.continue_tv).performClick();
        // Idles two seconds of looper time so that the payment sheet is shown.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        android.app.Dialog sheet = dialog(vip, PaymentMethodDialog.class).getDialog();
        assertEquals("$9.99", ((TextView) sheet.findViewById(R.id.payment_price)).getText().toString());
        sheet.findViewById(R.id.buy_button).performClick();
        await(() -> orders.size() == 1);
        // The VIP screen's order carries buyGoodsType 1 and the googleplay channel.
        assertEquals(1, orders.get(0).get("buyGoodsType").getAsInt());
        assertEquals("googleplay", orders.get(0).get("payChannel").getAsString());
        // Google Play's flow runs in the pay screen and ends unpaid: the app's failure path.
        Intent payScreen = awaitStarted(vip);
        assertEquals(ProxyPayActivity.class.getName(), payScreen.getComponent().getClassName());
        ProxyPayActivity pay = Robolectric.buildActivity(ProxyPayActivity.class, payScreen).setup().get();
        // The pay screen ends unpaid: it shows its failure toast and finishes, and neither the
        // backend nor the app marks the user VIP.
        await(() -> "Pay Fial".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());
        assertFalse(user.vip);
        assertFalse(HomeHelper.isVip());
    }

    @Test
    public void topUpTappedWhileTheOffersAreMissingLeavesTheRechargeScreenOpen() throws Exception {
        signIn(false);
        List<JsonObject> asked = new ArrayList<>();
        BackendServer.Endpoint offers = backend.endpoint("moneyConfig");
        // Every offers call fails, and the list records that the screen asked once.
        backend.register("moneyConfig", call -> {
            asked.add(call.business);
            throw new BackendServer.BackendError(500, "offers unavailable");
        });
        try {
            RechargeActivity coins = Robolectric.buildActivity(RechargeActivity.class).setup().get();
            await(() -> asked.size() == 1);
            coins.findViewById(R.id.buy_button).performClick();
            ShadowLooper.idleMainLooper();
            // With no offers, the top-up tap opens no sheet and leaves the screen open.
            assertNull(dialog(coins, PaymentMethodDialog.class));
            assertFalse(coins.isFinishing());
        } finally {
            backend.register("moneyConfig", offers);
        }
    }

    /** Mine's buy-coins entry, the recharge screen's packs, then its top-up button's payment sheet. */
    private static PaymentMethodDialog paymentSheet(HomeActivity home) throws Exception {
        home.findViewById(R.id.view_mine).performClick();
        ShadowLooper.idleMainLooper();
        shown(home).getView().findViewById(R.id.buy_coins_layout).performClick();
        // The recharge screen is built from the intent Mine started.
        RechargeActivity coins = Robolectric.buildActivity(RechargeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Both packs must be loaded before the top-up tap.
        await(() -> ((RecyclerView) coins.findViewById(R.id.recharge_rv)).getAdapter().getItemCount() == 2);
        coins.findViewById(R.id.buy_button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog(coins, PaymentMethodDialog.class);
    }

    @Test
    public void theRechargeSheetPaysByUpiAppWebCheckoutOrGooglePlay() throws Exception {
        BackendState.User user = signIn(false);
        // One UPI app configured, which is offered when the UPI method is chosen.
        backend.state.config.put("upi_app", "[{\"pageName\":\"in.upi.app\",\"appName\":\"UPI App\"}]");
        List<JsonObject> orders = record("recharge");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Three pay methods and the store's coins product must have come before the sheet opens.
        await(() -> shown(home) instanceof HomeFragment && com.valmelor.dialog.PayHttpHelper.getBeans().size() == 3
                && PayHelper.findSkuItemById(false, "coins_100") != null);
        PaymentMethodDialog pay = paymentSheet(home);
        RecyclerView methods = pay.getDialog().findViewById(R.id.payment_rv);
        assertEquals(View.VISIBLE, methods.getVisibility());
        // One row for each of the three methods: Google Play at 0, UPI at 1 and the web method at
        // 2.
        assertEquals(3, methods.getAdapter().getItemCount());
        // each row shows its method's icon (the server's picture with the method's name)
        await(() -> ((android.widget.ImageView) row(methods, 1).findViewById(R.id.pay_item_img)).getDrawable() != null);
        FragmentActivity coins = pay.requireActivity();

        row(methods, 1).performClick(); // UPI: the app is chosen, the order's link opens it
        pay.getDialog().findViewById(R.id.buy_button).performClick();
        // The latest dialog is the UPI app chooser, and its first row is the configured app.
        row(((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.recycler_view), 0).performClick();
        Intent upi = awaitStarted(coins);
        assertEquals(Intent.ACTION_VIEW, upi.getAction());
        // The UPI link carries an order number and the first pack's amount, 0.99.
        assertTrue(upi.getDataString(), upi.getDataString().matches("upi://pay\\?tr=order\\d+&am=0.99"));
        assertEquals("in.upi.app", orders.get(0).get("pageName").getAsString());

        row(methods, 2).performClick(); // a web method: its checkout page in the web screen
        pay.getDialog().findViewById(R.id.buy_button).performClick();
        Intent web = awaitStarted(coins);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webview_url").contains("checkout?orderId=order"));

        row(methods, 0).performClick(); // Google Play: the order is made, the store's flow ends unpaid
        pay.getDialog().findViewById(R.id.buy_button).performClick();
        // There are three orders now, in the order UPI, web and Google Play.
        await(() -> orders.size() == 3);
        assertEquals("googleplay", orders.get(2).get("payChannel").getAsString());
        ProxyPayActivity store = Robolectric.buildActivity(ProxyPayActivity.class, awaitStarted(coins)).setup().get();
        await(store::isFinishing);
        // The unpaid store flow adds no gold, either on the backend or in the app.
        assertEquals(0, user.gold);
        assertEquals(0, HomeHelper.getUserGold());
    }

    @Test
    public void underReviewTheRechargeSheetPaysByGooglePlayOnly() throws Exception {
        backend.state.showThirdPay = false; // the pay switch is off while the store reviews the app
        try {
            signIn(false);
            // Recorded after signIn, so only this test's orders are counted from here.
            List<JsonObject> orders = record("recharge");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            await(() -> shown(home) instanceof com.valmelor.fragment.MatchRecommedFragment
                    && !com.valmelor.dialog.PayHttpHelper.getBeans().isEmpty());
            PaymentMethodDialog pay = paymentSheet(home);
            // Under review the method list is hidden, and the buy button orders through Google
            // Play.
            assertEquals(View.GONE, pay.getDialog().findViewById(R.id.payment_rv).getVisibility());
            pay.getDialog().findViewById(R.id.buy_button).performClick();
            await(() -> orders.size() == 1);
            assertEquals("googleplay", orders.get(0).get("payChannel").getAsString());
        } finally {
            backend.state.showThirdPay = true;
        }
    }

    /** The item view of a list's row, the list laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        // Measures and lays the list out at exactly 1000x2000 px before looking up the holder,
        // since a list that has not been laid out binds none. A position outside the laid-out rows
        // gives null, and reading itemView then fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void vipDetailsShowTheDueDate() throws Exception {
        BackendState.User user = signIn(true);
        // The due date shown is the date part of vipExpire, without the time.
        user.vipExpire = "2030-01-31 23:59:59";
        VipDetailsActivity details = Robolectric.buildActivity(VipDetailsActivity.class).setup().get();
        TextView due = details.findViewById(R.id.time_tv);
        await(() -> "Due Date: 2030-01-31".equals(due.getText().toString()));
        // Renew opens the VIP screen.
        details.findViewById(R.id.renew_button).performClick();
        assertEquals(VipOpenActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReportIsSentWithItsReasonAndTheUserIsBlacklisted() throws Exception {
        signIn(false);
        BackendState.User anchor = anchor("Divya");
        List<JsonObject> reports = record("reportUser");
        ReportActivity report = reportScreen(anchor);
        report.findViewById(R.id.next).performClick();
        // With no reason chosen, sending only shows the prompt; the single report counted below
        // comes from the second tap.
        assertEquals("Please enter descriptio!", ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.radio_porn).performClick();
        ((EditText) report.findViewById(R.id.content_et)).setText("spam calls");
        report.findViewById(R.id.next).performClick();
        // A sent report finishes the screen.
        await(report::isFinishing);
        assertEquals(1, reports.size());
        assertEquals(anchor.userId, reports.get(0).get("reportUserId").getAsString());
        // The porn reason is sent as type 3.
        assertEquals(3, reports.get(0).get("type").getAsInt());
        assertTrue(RoomGuideStore.getStringApp("Blacklist", "").contains(anchor.id + ","));
    }

    @Test
    public void aReportedUserIsBlacklistedThoughAListedIdContainsTheirs() throws Exception {
        signIn(false);
        BackendState.User anchor = anchor("Esha");
        // A listed id that contains the anchor's id followed by a comma: for id 42 the list holds
        // 142,.
        RoomGuideStore.putStringApp("Blacklist", "1" + anchor.id + ",");
        ReportActivity report = reportScreen(anchor);
        report.findViewById(R.id.radio_porn).performClick();
        ((EditText) report.findViewById(R.id.content_et)).setText("rude");
        report.findViewById(R.id.next).performClick();
        await(report::isFinishing);
        // The report must still add the id, so 142, becomes 142,42, in that example.
        assertEquals("1" + anchor.id + "," + anchor.id + ",", RoomGuideStore.getStringApp("Blacklist", ""));
    }

    @Test
    public void feedbackIsSentWithItsKind() throws Exception {
        signIn(false);
        List<JsonObject> sent = record("feedbackCreate");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.radio_bug).performClick();
        ((EditText) feedback.findViewById(R.id.content_et)).setText("the call drops");
        feedback.findViewById(R.id.next).performClick();
        // Without an email, the feedback is refused with a toast.
        assertEquals("Please input email content!", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.email_et)).setText("me@mail.example");
        feedback.findViewById(R.id.next).performClick();
        await(feedback::isFinishing);
        assertEquals("Feedback successful!", ShadowToast.getTextOfLatestToast());
        // The bug kind is sent as type 3, with the content as typed.
        assertEquals(3, sent.get(0).get("type").getAsInt());
        assertEquals("the call drops", sent.get(0).get("content").getAsString());
    }

    @Test
    public void signingInGivesTheDaysGoldOnceADay() throws Exception {
        BackendState.User user = signIn(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The second supplier builds the timeout message: whether Home is finishing, its fragments
        // and any screen it started.
        await(() -> shown(home) instanceof HomeFragment, () -> home.isFinishing() + " " + home.getSupportFragmentManager().getFragments() + " " + shadowOf(home).getNextStartedActivity());
        HomeFragment fragment = (HomeFragment) shown(home);
        signInTheFirstDay(fragment);
        // Signing in on the first day gives 10 gold on the backend.
        assertEquals(10, user.gold);

        fragment.getView().findViewById(R.id.sign_in).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment again = dialog(fragment, com.valmelor.dialog.SignInDialog.class);
        TextView secondDay = again.getDialog().findViewById(R.id.two_day_text);
        // The dialog shows day two's 20 gold, but signing again on the same day is refused and the
        // gold stays at 10.
        await(() -> "+ 20".equals(secondDay.getText().toString()));
        again.getDialog().findViewById(R.id.sign_button).performClick();
        await(() -> "Signed in today".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, user.gold);
    }

    /** Home's Sign in, the first day signed in its dialog, until the success dialog shows. */
    private static void signInTheFirstDay(Fragment fragment) throws InterruptedException {
        fragment.getView().findViewById(R.id.sign_in).performClick();
        ShadowLooper.idleMainLooper();
        // The sign-in dialog belongs to the fragment, so dialog searches the fragment's child
        // manager.
        DialogFragment signIn = dialog(fragment, com.valmelor.dialog.SignInDialog.class);
        TextView firstDay = signIn.getDialog().findViewById(R.id.one_day_text);
        await(() -> "+ 10".equals(firstDay.getText().toString()));
        signIn.getDialog().findViewById(R.id.sign_button).performClick();
        // The success dialog shows once the sign-in has been accepted.
        await(() -> dialog(fragment, SignSuccessDialog.class) != null);
    }

    @Test
    public void underReviewSigningInGivesTheDaysGold() throws Exception {
        backend.state.showRobotMsg = false; // the user check of a store review
        try {
            BackendState.User user = signIn(false);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Under review the sign-in button is on MatchRecommedFragment, and signInTheFirstDay
            // needs only a fragment with sign_in.
            await(() -> shown(home) instanceof com.valmelor.fragment.MatchRecommedFragment);
            Fragment fragment = shown(home);
            signInTheFirstDay(fragment);
            assertEquals(10, user.gold);
        } finally {
            backend.state.showRobotMsg = true;
        }
    }

    @Test
    public void theFreeCardBarTakesACardThenCountsDown() throws Exception {
        BackendState.User user = signIn(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> shown(home) instanceof HomeFragment);
        View bar = shown(home).getView();
        // Waits for the card button; tapping it takes one card, shows the count and puts the
        // countdown in its place.
        await(() -> bar.findViewById(R.id.get_card_img).getVisibility() == View.VISIBLE);
        bar.findViewById(R.id.get_card_img).performClick();
        TextView count = bar.findViewById(R.id.free_card_number);
        // The count text uses the multiplication sign.
        await(() -> "Free ×1".equals(count.getText().toString()));
        assertEquals(1, user.freeCards);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.get_card_time).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.get_card_img).getVisibility());
    }

    private static <T extends DialogFragment> T dialog(Object host, Class<T> type) {
        // A Fragment host is searched through its child manager, and any other host is cast to
        // FragmentActivity. The first fragment of the type is returned, or null if there is none.
        List<Fragment> fragments = host instanceof Fragment
                ? ((Fragment) host).getChildFragmentManager().getFragments()
                : ((FragmentActivity) host).getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so the first intent found is kept and
        // returned.
        await(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The timeout message gets no extra text.
        await(condition, () -> "");
    }

    private static void await(BooleanSupplier condition, java.util.function.Supplier<String> what) throws InterruptedException {
        // Up to 200 rounds, each running 50 ms of main-looper time and then sleeping 25 ms so
        // other threads can deliver replies, which is at most 5 s of real sleep. The condition is
        // read once more for the assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertTrue("timed out " + what.get(), condition.getAsBoolean());
    }
}
